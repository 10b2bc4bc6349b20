package app.billing.dispatch;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.ginexpos.billing.activity.home.StockProductList;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.AddProductInput;
import com.ginexpos.billing.model.StatusResponse;
import com.google.android.material.textfield.TextInputEditText;

import app.util.AppUtils;
import base.BaseActivity;
import kotlin.jvm.internal.Ref;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Save button of a product dialog: refuses a missing name or price, else sends add_product with
 * what was typed and the spinner's choice, toasts the server's answer and closes the dialog.
 * Kind 1 (report home's quick add) takes sku, price, name, barcode, HSN/GST code, MRP, wholesale
 * price and the unit (holders: name, id). Kind 3 (stock screen) takes name, selling price, cost,
 * wholesale price, MRP, HSN code, quantity and the tax slab (holders: id, percent), files the item
 * under the category of the stock tab on screen and lists that tab afresh once it is added.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final TextInputEditText[] fields;
    public final BaseActivity activity;
    public final Ref.ObjectRef<String> first;
    public final Ref.ObjectRef<String> second;
    public final int kind;

    public SaveClickListener(Dialog dialog, TextInputEditText field1, TextInputEditText field2, TextInputEditText field3,
                             TextInputEditText field4, TextInputEditText field5, TextInputEditText field6,
                             TextInputEditText field7, BaseActivity activity, Ref.ObjectRef<String> first,
                             Ref.ObjectRef<String> second, int kind) {
        this.dialog = dialog;
        this.fields = new TextInputEditText[] {field1, field2, field3, field4, field5, field6, field7};
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    private String text(int index) {
        return String.valueOf(fields[index].getText()).trim();
    }

    @Override
    public void onClick(View view) {
        AddProductInput input = new AddProductInput();
        input.setStatus(activity.appPreferences.getStr("USERTYPE"));
        StockProductList.Page tab = kind == 1 ? null : ((StockProductList) activity).currentTab();
        if (kind == 1) {
            input.setSku(text(0));
            input.setSelling_price(text(1));
            input.setProduct_name(text(2));
            input.setBarcode(text(3));
            input.setHsn_code(text(4));
            input.setMrp(text(5));
            input.setWholesale_price(text(6));
            if (!String.valueOf(second.element).isEmpty()) input.setUnit_id(second.element);
        } else {
            input.setProduct_name(text(0));
            input.setSelling_price(text(1));
            input.setCost_price(text(2));
            input.setWholesale_price(text(3));
            input.setMrp(text(4));
            input.setHsn_code(text(5));
            input.setStock(text(6));
            if (!String.valueOf(first.element).isEmpty()) input.setTax_id(first.element);
            if (tab != null) input.setCategory_id(tab.requireArguments().getString("cat_id"));
        }
        if (input.getProduct_name().isEmpty()) {
            BaseActivity.showToast(new Toast(activity), "Please Enter Product Name", activity);
        } else if (input.getSelling_price().isEmpty()) {
            BaseActivity.showToast(new Toast(activity), "Please Enter Price", activity);
        } else {
            ApiUtils.INSTANCE.getAPIService(activity).addProduct(activity.appPreferences.getStr("USERTOKEN"), input)
                    .enqueue(new Callback<StatusResponse>() {
                        @Override
                        public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                            StatusResponse body = response.body();
                            BaseActivity.showToast(new Toast(activity), BaseActivity.serverMessage(response, body == null ? null : body.getMessage()), activity);
                            if (AppUtils.isSuccessful(call, response) && body != null && Boolean.TRUE.equals(body.getStatus()) && dialog.isShowing()) {
                                dialog.dismiss();
                                if (tab != null) tab.load();
                            }
                        }

                        @Override
                        public void onFailure(Call<StatusResponse> call, Throwable t) {
                            BaseActivity.showToast(new Toast(activity), "Please check your internet connection", activity);
                        }
                    });
        }
    }
}
