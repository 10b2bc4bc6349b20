/*
 * The click dismisses the confirm dialog, then builds a StatusUpdateInput from the user type and
 * the product id of the adapter row at the stored position. It sends the delete request, and the
 * reply goes to ProductResponseCallback kind 0 on the fragment.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.StatusUpdateInput;
import com.ginexpos.billing.model.StockProductData;

import app.billing.dispatch.FilterableListAdapter;
import app.inventory.ProductListFragment;
import app.inventory.ProductResponseCallback;

/**
 * The Delete button of the product list's confirm dialog (kind 6): closes the dialog and deletes
 * the row's product; ProductResponseCallback kind 0 handles the reply.
 */
public final class DeleteProductListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ProductListFragment fragment;
    public final FilterableListAdapter adapter;
    /**
     * Captured when the dialog is built and used to index adapter.items at click time, so that
     * list must still hold a StockProductData at this index.
     */
    public final int position;
    public final int kind;

    public DeleteProductListener(Dialog dialog, ProductListFragment fragment, FilterableListAdapter adapter, int position, int kind) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the dialog is gone before the request is built and sent.
        dialog.dismiss();
        StatusUpdateInput input = new StatusUpdateInput();
        input.setStatus(fragment.preferences.getStr("USERTYPE"));
        input.setId(String.valueOf(((StockProductData) adapter.items.get(position)).getProductId()));
        ApiUtils.INSTANCE.getAPIService(fragment.requireActivity())
                .deleteProduct(fragment.preferences.getStr("USERTOKEN"), input)
                .enqueue(new ProductResponseCallback(fragment, 0));
    }
}
