package com.ginexpos.billing.activity.additems;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.AddProductInput;
import com.ginexpos.billing.model.StatusResponse;

import app.api.BillingApi;
import app.category.CategoryResultReceiver;
import app.util.AppUtils;
import base.BaseActivity;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the inventory's add and edit screens share: R.layout.activity_item_form with the name field,
 * Back, Reports (the screen's password case) and Save, which refuses an empty name and otherwise
 * sends the screen's action; a yes from the server is toasted and the screen returns.
 */
public abstract class ItemFormActivity extends BaseActivity {
    protected EditText name;
    /** The category spinner (and for products the sub-category one), when the screen has them. */
    protected CategoryResultReceiver categories;

    /** Sends the screen's action with the trimmed name. */
    protected abstract Call<StatusResponse> save(BillingApi api, String token, String name);

    protected void setUp(int insetsKind, int reportCase, String title) {
        setContentView(R.layout.activity_item_form);
        padInsets(insetsKind);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        name = findViewById(R.id.et_name);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_reports).setOnClickListener(v -> showReportPassword(reportCase));
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            if (AppUtils.textLength(name) == 0) {
                showToast(new Toast(this), "Please Enter Name", this);
                return;
            }
            save(ApiUtils.INSTANCE.getAPIService(this), appPreferences.getStr("USERTOKEN"), name.getText().toString().trim())
                    .enqueue(new Callback<StatusResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
                            StatusResponse body = response.body();
                            showToast(new Toast(ItemFormActivity.this), serverMessage(response, body == null ? null : body.getMessage()), ItemFormActivity.this);
                            if (AppUtils.isSuccessful(call, response) && body != null && Boolean.TRUE.equals(body.getStatus())) finish();
                        }

                        @Override
                        public void onFailure(@NonNull Call<StatusResponse> call, @NonNull Throwable t) {
                            showToast(new Toast(ItemFormActivity.this), "Please check your internet connection", ItemFormActivity.this);
                        }
                    });
        });
    }

    /** Shows the category spinner, choosing categoryId; with products, the sub-category and product fields too. */
    protected void showCategories(int categoryId, String subCategoryId, boolean product) {
        Spinner spinner = findViewById(R.id.s_category);
        spinner.setVisibility(View.VISIBLE);
        findViewById(R.id.product_fields).setVisibility(product ? View.VISIBLE : View.GONE);
        categories = new CategoryResultReceiver(this, spinner, product ? findViewById(R.id.s_sub_category) : null);
        categories.load(categoryId, subCategoryId);
    }

    protected static RequestBody text(String value) {
        return RequestBody.create(value, MediaType.get("text/plain"));
    }

    protected String field(int id) {
        return ((TextView) findViewById(id)).getText().toString().trim();
    }

    /** The product form's fields (unit and tax as the caller sets them). */
    protected AddProductInput product(String productName) {
        AddProductInput input = new AddProductInput();
        input.setStatus(appPreferences.getStr("USERTYPE"));
        input.setProduct_name(productName);
        input.setCategory_id(categories.categoryId());
        input.setSub_category_id(categories.subCategoryId());
        input.setSelling_price(field(R.id.et_selling_price));
        input.setCost_price(field(R.id.et_cost_price));
        input.setMrp(field(R.id.et_mrp));
        input.setWholesale_price(field(R.id.et_wholesale_price));
        input.setStock(field(R.id.et_stock));
        input.setHsn_code(field(R.id.et_hsn));
        input.setSku(field(R.id.et_sku));
        input.setBarcode(field(R.id.et_barcode));
        return input;
    }
}
