/*
 * Shows categories as tabs and the chosen category's sub-categories as pager pages. Every resume
 * fetches the categories, and showCategories rebuilds the tabs and selects the one at tabPosition.
 * That selection reaches selectCategory, which fetches the sub-categories; the reply comes back
 * with its position, and showSubCategories builds the pages only if that tab is still the chosen
 * one. tabPosition and subCategories are the shared state that ties each reply to the current tab.
 */
package app.inventory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.CategoryList;
import com.ginexpos.billing.model.CategoryOutput;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.SubCategoryOutput;
import com.ginexpos.billing.service.AppPreferences;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.DispatchRunnable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The inventory's products: a tab per category, and under the chosen one (tabPosition) a product
 * page per sub-category (SubCategoryPagerAdapter). Categories come in through ResultCallbackTask
 * kind 0, sub-categories through DispatchRunnable kind 3 (the reply) and 2 (those kept).
 */
public class CategoryListFragment extends Fragment {
    /**
     * Kept across resumes so the rebuilt tabs reselect the same category.
     */
    public int tabPosition;
    public AppPreferences preferences;
    /**
     * Index i is the category of tab i.
     */
    public final List<CategoryList> categories = new ArrayList<>();
    /** The sub-categories of the chosen tab, as last shown. */
    public SubCategoryOutput subCategories;
    private TabLayout categoryTabs;
    private ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preferences = new AppPreferences(requireContext());
        View view = inflater.inflate(R.layout.fragment_category_list, container, false);
        categoryTabs = view.findViewById(R.id.category_tabs);
        pager = view.findViewById(R.id.sub_pager);
        ((TabLayout) view.findViewById(R.id.sub_tabs)).setupWithViewPager(pager);
        categoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Also reached from showCategories' tab.select() after the tabs are rebuilt.
                selectCategory(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // The chosen tab again: its pages are built anew from the sub-categories kept.
                if (subCategories != null)
                    requireActivity().runOnUiThread(new DispatchRunnable(CategoryListFragment.this, subCategories, tabPosition, 2));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so changes made in other screens show up when the user returns.
        ApiUtils.INSTANCE.getAPIService(requireActivity()).getAllItemCategories(preferences.getStr("USERTOKEN"), input(null))
                .enqueue(new Callback<CategoryOutput>() {
                    @Override
                    public void onResponse(@NonNull Call<CategoryOutput> call, @NonNull Response<CategoryOutput> response) {
                        // isAdded guards requireActivity(), which throws once the fragment is
                        // detached. A reply with no body is dropped.
                        if (isAdded() && response.body() != null)
                            requireActivity().runOnUiThread(new ResultCallbackTask(CategoryListFragment.this, response.body(), tabPosition, 0));
                    }

                    @Override
                    public void onFailure(@NonNull Call<CategoryOutput> call, @NonNull Throwable t) {
                    }
                });
    }

    private Input input(String categoryId) {
        Input input = new Input();
        input.setStatus(preferences.getStr("USERTYPE"));
        input.setCategory_id(categoryId);
        return input;
    }

    /** One tab per category; the tab at code is chosen. */
    public void showCategories(CategoryOutput output, int code) {
        categories.clear();
        if (output.getData() != null) categories.addAll(output.getData());
        // Old tabs are removed first, and the new ones are added unselected, so only the select
        // below starts a sub-category load.
        categoryTabs.removeAllTabs();
        for (CategoryList category : categories) categoryTabs.addTab(categoryTabs.newTab().setText(category.getCategoryName()), false);
        // An out-of-range code falls back to tab 0; for example code 5 with 3 categories selects
        // tab 0. With no categories getTabAt returns null and nothing is selected.
        TabLayout.Tab tab = categoryTabs.getTabAt(code < categories.size() ? code : 0);
        if (tab != null) tab.select();
    }

    /** Loads the sub-categories of the category at position. */
    public void selectCategory(int position) {
        // Set before the request so showSubCategories can drop replies for a tab left meanwhile.
        tabPosition = position;
        // Cleared so that reselecting during the wait cannot rebuild the previous category's
        // pages.
        subCategories = null;
        String id = String.valueOf(categories.get(position).getCategoryId());
        ApiUtils.INSTANCE.getAPIService(requireActivity()).getCategorySubCategories(preferences.getStr("USERTOKEN"), input(id))
                .enqueue(new Callback<SubCategoryOutput>() {
                    @Override
                    public void onResponse(@NonNull Call<SubCategoryOutput> call, @NonNull Response<SubCategoryOutput> response) {
                        if (isAdded() && response.body() != null)
                            requireActivity().runOnUiThread(new DispatchRunnable(CategoryListFragment.this, response, position, 3));
                    }

                    @Override
                    public void onFailure(@NonNull Call<SubCategoryOutput> call, @NonNull Throwable t) {
                    }
                });
    }

    /** A product page per sub-category of the category at position, unless another tab was chosen meanwhile. */
    public void showSubCategories(SubCategoryOutput output, Integer position) {
        // position is unboxed for the compare. Example: tap tab 1 then tab 2, and tab 1's late
        // reply meets tabPosition 2 and is dropped. A reply without data also leaves the pages and
        // the kept sub-categories unchanged.
        if (position != tabPosition || output.getData() == null) return;
        subCategories = output;
        // A new adapter each time, so the pages of the earlier category are replaced.
        pager.setAdapter(new SubCategoryPagerAdapter(this, getChildFragmentManager(), output.getData(),
                categories.get(position).getCategoryId()));
    }
}
