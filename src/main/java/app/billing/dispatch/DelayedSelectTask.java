/*
 * Loads a product dialog's spinner options from the units route in the background and keeps the
 * user's pick in two shared holders. run enqueues getUnits with the stored user type and token. On
 * a reply with a body, fill builds parallel label and value lists, then installs the adapter and a
 * selection listener. Kind 1 reads the unit list as name and id; any other kind reads the tax list
 * as id and percent. A failed call leaves the spinner as it was.
 */
package app.billing.dispatch;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.TaxList;
import com.ginexpos.billing.model.UnitList;
import com.ginexpos.billing.model.UnitOutput;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import kotlin.jvm.internal.Ref;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills a product dialog's spinner from the server's units route and keeps the choice in the two
 * holders the dialog's save listener reads. Kind 1 (report home's quick add): the units, holders
 * unit name and unit id. Kind 3 (stock screen's add dialog): the tax slabs, holders tax id and
 * tax percent.
 */
public final class DelayedSelectTask implements Runnable {
    public final BaseActivity activity;
    public final Spinner spinner;
    /**
     * Set to the chosen pair's first value on each selection, with second getting its second
     * value; whoever shares these refs reads them later.
     */
    public final Ref.ObjectRef<String> first;
    public final Ref.ObjectRef<String> second;
    public final int kind;

    public DelayedSelectTask(BaseActivity activity, Spinner spinner, Ref.ObjectRef<String> first, Ref.ObjectRef<String> second, int kind) {
        this.activity = activity;
        this.spinner = spinner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        Input input = new Input();
        input.setStatus(activity.appPreferences.getStr("USERTYPE"));
        ApiUtils.INSTANCE.getAPIService(activity).getUnits(activity.appPreferences.getStr("USERTOKEN"), input)
                .enqueue(new Callback<UnitOutput>() {
                    @Override
                    public void onResponse(Call<UnitOutput> call, Response<UnitOutput> response) {
                        // A reply without a body, as on an HTTP error, leaves the spinner
                        // untouched.
                        if (response.body() != null) fill(response.body());
                    }

                    @Override
                    public void onFailure(Call<UnitOutput> call, Throwable t) {
                    }
                });
    }

    private void fill(UnitOutput output) {
        List<String> names = new ArrayList<>();
        // Kept index-aligned with names, so spinner position p maps to choices.get(p); a unit "kg"
        // with id 3 at position 0 gives first "kg" and second "3".
        List<String[]> choices = new ArrayList<>();
        // When the list that kind asks for is null, both lists stay empty and the spinner shows no
        // entries.
        if (kind == 1 && output.getData() != null) {
            for (UnitList unit : output.getData()) {
                names.add(unit.getUnitName());
                choices.add(new String[] {unit.getUnitName(), String.valueOf(unit.getUnitId())});
            }
        } else if (kind != 1 && output.getTaxes() != null) {
            for (TaxList tax : output.getTaxes()) {
                names.add(tax.getTaxName());
                choices.add(new String[] {String.valueOf(tax.getTaxId()), tax.getTaxPercent()});
            }
        }
        // Setting a new adapter replaces any entries from an earlier fill.
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, names));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both holders are overwritten together, so they always describe the same entry.
                first.element = choices.get(position)[0];
                second.element = choices.get(position)[1];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
