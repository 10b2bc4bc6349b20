/*
 * Handles the edit and delete actions on one product row of ProductListFragment's list. Kind 0
 * opens EditProducts with the row's productId. Any other kind builds a confirmation dialog: its
 * cancel view dismisses the dialog, and its delete view hands the dialog, fragment, adapter and
 * position to DeleteProductListener. The row is looked up in the adapter's items by the position
 * captured at construction.
 */
package app.inventory;

import app.report.mobile.DialogDismissClickListener;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import app.billing.dispatch.FilterableListAdapter;
import app.dialogs.DeleteProductListener;
import app.util.AppUtils;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.additems.EditProducts;
import com.ginexpos.billing.model.StockProductData;

public final class ProductActionClickListener implements View.OnClickListener {
    public final int kind;
    public final ProductListFragment owner;
    /**
     * This adapter's items hold StockProductData rows, and the edit branch casts the row at
     * position to that type.
     */
    public final FilterableListAdapter productList;
    public final int position;

    public ProductActionClickListener(ProductListFragment productListFragment, FilterableListAdapter productListAdapter, int position, int kind) {
        this.kind = kind;
        this.owner = productListFragment;
        this.productList = productListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        FilterableListAdapter productListAdapter = this.productList;
        ProductListFragment productListFragment = this.owner;
        switch (i) {
            case 0:
                FragmentActivity baseActivity = productListFragment.requireActivity();
                // Only the product id travels as an extra, so EditProducts has just the id to go
                // on.
                productListFragment.startActivity(new Intent(baseActivity, EditProducts.class).putExtra("productId", String.valueOf(((StockProductData) productListAdapter.items.get(this.position)).getProductId())));
                productListFragment.requireActivity().overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
                break;
            default:
                FragmentActivity baseActivity2 = productListFragment.requireActivity();
                Dialog dialog = new Dialog(baseActivity2);
                // setupWindow lays out the window from dialog_layout, and width -1 with height -2
                // are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen width and fits
                // its content vertically.
                AppUtils.setupWindow(dialog.getWindow(), 0, dialog, R.layout.dialog_layout).setLayout(-1, -2);
                // Because the dialog is not cancelable, a back press or an outside touch leaves it
                // open.
                dialog.setCancelable(false);
                AppCompatTextView appCompatTextView = (AppCompatTextView) dialog.findViewById(R.id.cancel);
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) dialog.findViewById(R.id.else_title);
                ((AppCompatTextView) dialog.findViewById(R.id.alert_title)).setText("Are you sure want to delete this product?");
                appCompatTextView2.setText("Delete");
                appCompatTextView.setText("Cancel");
                appCompatTextView.setVisibility(View.VISIBLE);
                appCompatTextView.setOnClickListener(new DialogDismissClickListener(dialog, 7));
                // The deletion runs in DeleteProductListener, which receives the same adapter and
                // position so that it acts on the row shown.
                appCompatTextView2.setOnClickListener(new DeleteProductListener(dialog, productListFragment, productListAdapter, this.position, 6));
                // show() can throw, for example BadTokenException when the activity's window token
                // is no longer valid; each failure is only logged, and the click ends without a
                // dialog.
                try {
                    dialog.show();
                    break;
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                    break;
                } catch (IllegalStateException e2) {
                    e2.printStackTrace();
                    break;
                } catch (RuntimeException e3) {
                    e3.printStackTrace();
                    break;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    break;
                }
        }
    }
}
