/*
 * Edits a product. It hides the unit and tax spinners, fetches the product by the productId extra,
 * and fills the name, the eight price and code fields and the category spinners from the reply.
 * Save sends the form through product() with the same productId and sets no unit or tax id. A
 * failed fetch or an empty reply leaves the form blank and shows no message.
 */
package com.ginexpos.billing.activity.additems;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.AddProductInput;
import com.ginexpos.billing.model.AddProductOutput;
import com.ginexpos.billing.model.InputField;
import com.ginexpos.billing.model.StatusResponse;
import com.ginexpos.billing.model.StockProductData;

import app.api.BillingApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Edits the product it is handed (extra productId), shown as the server has it. */
public class EditProducts extends ItemFormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(8, 6, "Edit Product");
        findViewById(R.id.s_unit).setVisibility(View.GONE);
        findViewById(R.id.s_tax).setVisibility(View.GONE);
        InputField input = new InputField();
        input.setStatus(appPreferences.getStr("USERTYPE"));
        input.setProduct_id(getIntent().getStringExtra("productId"));
        ApiUtils.INSTANCE.getAPIService(this).getSingleProductDetail(appPreferences.getStr("USERTOKEN"), input)
                .enqueue(new Callback<AddProductOutput>() {
                    @Override
                    public void onResponse(@NonNull Call<AddProductOutput> call, @NonNull Response<AddProductOutput> response) {
                        // The form is filled only when both the body and its data are present; the
                        // HTTP status is not checked.
                        if (response.body() != null && response.body().getData() != null) show(response.body().getData());
                    }

                    @Override
                    public void onFailure(@NonNull Call<AddProductOutput> call, @NonNull Throwable t) {
                    }
                });
    }

    private void show(StockProductData p) {
        name.setText(p.getProductName());
        // values and ids must keep the same order and length, because values[i] fills the field
        // ids[i]. For example, the first value, the selling price, goes into et_selling_price.
        String[] values = {p.getSellingPrice(), p.getCostPrice(), p.getMrp(), p.getWholesalePrice(), p.getStock(), p.getHsnCode(), p.getSku(), p.getBarcode()};
        int[] ids = {R.id.et_selling_price, R.id.et_cost_price, R.id.et_mrp, R.id.et_wholesale_price, R.id.et_stock, R.id.et_hsn, R.id.et_sku, R.id.et_barcode};
        for (int i = 0; i < ids.length; i++) ((TextView) findViewById(ids[i])).setText(values[i]);
        // A null category id becomes 0, and String.valueOf turns a null sub-category id into the
        // text "null".
        showCategories(p.getCategoryId() == null ? 0 : p.getCategoryId(), String.valueOf(p.getSubCategoryId()), true);
    }

    @Override
    protected Call<StatusResponse> save(BillingApi api, String token, String name) {
        AddProductInput input = product(name);
        input.setProduct_id(getIntent().getStringExtra("productId"));
        return api.editProduct(token, input);
    }
}
