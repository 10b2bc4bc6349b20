/*
 * Fills a category spinner from the all-categories request and, when a sub-category spinner is
 * given, fills it with the chosen category's sub-categories. load keeps the wanted sub-category id
 * and sends the request; the reply goes through ResultCallbackTask to handleCategoryOutput, which
 * selects the wanted category and attaches the selection listener. Each category selection then
 * requests that category's sub-categories and hands them, with the wanted id, to
 * handleSubCategories through DispatchRunnable. The categories and subCategories lists stay in
 * step with the spinner positions, and categoryId() and subCategoryId() rely on that to read the
 * choices back.
 */
package app.category;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.CategoryList;
import com.ginexpos.billing.model.CategoryOutput;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.SubCategoryDetails;
import com.ginexpos.billing.model.SubCategoryOutput;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.DispatchRunnable;
import app.inventory.ResultCallbackTask;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills an add/edit screen's category spinner and, when it has one, the sub-category spinner of the
 * chosen category (first entry "None"), each with the item the screen was handed chosen. The
 * replies come in through ResultCallbackTask kind 1 and DispatchRunnable kind 4.
 */
public class CategoryResultReceiver {
    public final BaseActivity activity;
    public final Spinner categorySpinner;
    public final Spinner subCategorySpinner;
    public final List<CategoryList> categories = new ArrayList<>();
    public final List<SubCategoryDetails> subCategories = new ArrayList<>();
    /**
     * Kept across the round trip to the server and reused on every later category selection. It is
     * turned into text with String.valueOf when the reply is posted, so a null becomes "null".
     */
    private String wantedSubCategory;

    public CategoryResultReceiver(BaseActivity activity, Spinner categorySpinner, Spinner subCategorySpinner) {
        this.activity = activity;
        this.categorySpinner = categorySpinner;
        this.subCategorySpinner = subCategorySpinner;
    }

    /**
     * With a null categoryId the request carries no category; load uses it that way to fetch every
     * category.
     */
    private Input input(String categoryId) {
        Input input = new Input();
        input.setStatus(activity.appPreferences.getStr("USERTYPE"));
        input.setCategory_id(categoryId);
        return input;
    }

    /** Loads the categories choosing categoryId, then (with a sub-category spinner) subCategoryId. */
    public void load(int categoryId, String subCategoryId) {
        wantedSubCategory = subCategoryId;
        ApiUtils.INSTANCE.getAPIService(activity).getAllItemCategories(activity.appPreferences.getStr("USERTOKEN"), input(null))
                .enqueue(new Callback<CategoryOutput>() {
                    @Override
                    public void onResponse(@NonNull Call<CategoryOutput> call, @NonNull Response<CategoryOutput> response) {
                        // Only a reply with a body is posted on, with categoryId as the code to
                        // select. An empty or failed reply leaves the spinner as it was.
                        if (response.body() != null) activity.runOnUiThread(new ResultCallbackTask(categoryId, 1, CategoryResultReceiver.this, response.body()));
                    }

                    @Override
                    public void onFailure(@NonNull Call<CategoryOutput> call, @NonNull Throwable t) {
                    }
                });
    }

    public void handleCategoryOutput(CategoryOutput output, int code) {
        // Cleared and refilled so list index i is spinner position i.
        categories.clear();
        if (output.getData() != null) categories.addAll(output.getData());
        List<String> names = new ArrayList<>();
        int chosen = 0;
        for (CategoryList category : categories) {
            // The id is boxed, so the null check comes before the compare. If nothing matches,
            // position 0 stays chosen, and if ids repeat the last match wins. Example: ids [3, 7,
            // 9] with code 7 give chosen 1.
            if (category.getCategoryId() != null && category.getCategoryId() == code) chosen = names.size();
            names.add(category.getCategoryName());
        }
        categorySpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, names));
        categorySpinner.setSelection(chosen);
        // Without a sub-category spinner no listener is attached, so no sub-category request is
        // ever sent.
        if (subCategorySpinner == null) return;
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The category is read through categoryId() when the selection happens, so the
                // request follows the current choice.
                ApiUtils.INSTANCE.getAPIService(activity).getSubCategories(activity.appPreferences.getStr("USERTOKEN"), input(categoryId()))
                        .enqueue(new Callback<SubCategoryOutput>() {
                            @Override
                            public void onResponse(@NonNull Call<SubCategoryOutput> call, @NonNull Response<SubCategoryOutput> response) {
                                if (response.body() != null)
                                    activity.runOnUiThread(new DispatchRunnable(CategoryResultReceiver.this, response.body(), String.valueOf(wantedSubCategory), 4));
                            }

                            @Override
                            public void onFailure(@NonNull Call<SubCategoryOutput> call, @NonNull Throwable t) {
                            }
                        });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void handleSubCategories(SubCategoryOutput output, String value) {
        // Refilled so sub-category i sits at spinner position i + 1, behind the "None" entry.
        subCategories.clear();
        if (output.getData() != null) subCategories.addAll(output.getData());
        List<String> names = new ArrayList<>();
        names.add("None");
        int chosen = 0;
        for (SubCategoryDetails sub : subCategories) {
            // Compared as text because the wanted id arrives as a string. Example: value "12" with
            // ids [5, 12] gives names ["None", A, B] and chosen 2. With no match, "None" is
            // chosen.
            if (String.valueOf(sub.getSubcategoryId()).equals(value)) chosen = names.size();
            names.add(sub.getSubcategoryName());
        }
        subCategorySpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, names));
        subCategorySpinner.setSelection(chosen);
    }

    /** The chosen category's id, or null while none is loaded. */
    public String categoryId() {
        int position = categorySpinner.getSelectedItemPosition();
        // An empty spinner reports position -1, and the bounds check turns that into null.
        return position < 0 || position >= categories.size() ? null : String.valueOf(categories.get(position).getCategoryId());
    }

    /** The chosen sub-category's id, or null for "None". */
    public String subCategoryId() {
        // The minus one skips "None": position 0 gives -1 and so null.
        int position = subCategorySpinner.getSelectedItemPosition() - 1;
        return position < 0 || position >= subCategories.size() ? null : String.valueOf(subCategories.get(position).getSubcategoryId());
    }
}
