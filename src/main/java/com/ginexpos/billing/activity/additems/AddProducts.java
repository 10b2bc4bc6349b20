/*
 * Adds a product from the item form. The category, sub-category and product fields are shown, and
 * two DelayedSelectTask runs fill the unit and tax spinners into the shared refs that save reads.
 */
package com.ginexpos.billing.activity.additems;

import android.os.Bundle;

import com.ginexpos.billing.R;
import com.ginexpos.billing.model.AddProductInput;
import com.ginexpos.billing.model.StatusResponse;

import app.api.BillingApi;
import app.billing.dispatch.DelayedSelectTask;
import kotlin.jvm.internal.Ref;
import retrofit2.Call;

public class AddProducts extends ItemFormActivity {
    /**
     * Each ref is written by a DelayedSelectTask and read at save; until one is written, its
     * element is null.
     */
    private final Ref.ObjectRef<String> unitName = new Ref.ObjectRef<>(), unitId = new Ref.ObjectRef<>();
    private final Ref.ObjectRef<String> taxId = new Ref.ObjectRef<>(), taxPercent = new Ref.ObjectRef<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(4, 2, "Add Product");
        showCategories(0, null, true);
        new DelayedSelectTask(this, findViewById(R.id.s_unit), unitName, unitId, 1).run();
        new DelayedSelectTask(this, findViewById(R.id.s_tax), taxId, taxPercent, 3).run();
    }

    @Override
    protected Call<StatusResponse> save(BillingApi api, String token, String name) {
        AddProductInput input = product(name);
        // Only the unit and tax ids are sent; the unit name and tax percent refs are not read
        // here.
        input.setUnit_id(unitId.element);
        input.setTax_id(taxId.element);
        return api.addProduct(token, input);
    }
}
