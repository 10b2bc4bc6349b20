/*
 * Drives paged loading for three product lists. On each downward scroll it stores the visible and
 * total item counts on the owning fragment. When the end of the loaded items is reached and that
 * fragment's load flag is set, it clears the flag, advances the fragment's page counter and
 * enqueues a Retrofit request for that page. The flag and page counter live on the fragment, and
 * nothing here sets the flag back to true, so later pages load only if other code resets it after
 * a response. Each branch reads the user type and token from the fragment's preferences.
 */
package app.products;

import app.callbacks.RequestCallback;

import app.inventory.ProductResponseCallback;
import app.inventory.ProductListFragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.ProductInput;
import com.ginexpos.billing.service.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

import app.api.BillingApi;

import app.catalog.ProductsFragment;

/**
 * One scroll listener for three fragments, selected by listenerType. Type 0 is
 * CategoryProductsFragment, type 1 is ProductListFragment and any other value is
 * ProductsFragment. A fragment that does not match its type throws ClassCastException on the first
 * scroll.
 */
public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Selects the branch in onScrolled and must agree with the concrete class of fragment, because
     * each branch casts it.
     */
    public final int listenerType;
    public final Fragment fragment;
    /**
     * Supplies the total item count and first visible position, so it must be the layout manager
     * attached to the scrolled RecyclerView.
     */
    public final LinearLayoutManager layoutManager;

    /**
     * The third argument becomes listenerType: pass 0, 1 or any other value, as the class comment
     * describes.
     */
    public InfiniteScrollListener(Fragment fragment, LinearLayoutManager linearLayoutManager, int i) {
        this.listenerType = i;
        this.fragment = fragment;
        this.layoutManager = linearLayoutManager;
    }

    // Requests the next page once a downward scroll reaches the end of the loaded items
    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        switch (this.listenerType) {
            case 0:
                CategoryProductsFragment categoryProductsFragment = (CategoryProductsFragment) this.fragment;
                // i2 is the vertical scroll delta, and only positive (downward) deltas are
                // checked. Upward scrolls and the zero-delta call RecyclerView makes after a
                // layout do nothing.
                if (i2 > 0) {
                    categoryProductsFragment.visibleItemCount = recyclerView.getChildCount();
                    categoryProductsFragment.totalItemCount = this.layoutManager.getItemCount();
                    int scrolledItems = this.layoutManager.findFirstVisibleItemPosition();
                    // The next page loads once the visible child count plus findFirstVisibleItemPosition() reaches the
                    // total. For example, 6 visible plus 10 reaches a total of 16.
                    if (categoryProductsFragment.canLoadMore && categoryProductsFragment.visibleItemCount + scrolledItems >= categoryProductsFragment.totalItemCount) {
                        // Clearing the flag before enqueueing stops later scroll events from
                        // requesting the same page again while this request is in flight.
                        categoryProductsFragment.canLoadMore = false;
                        // The counter is raised before it is sent, so a list showing page 1 asks
                        // for page 2.
                        categoryProductsFragment.currentPage++;
                        ProductInput productInput = new ProductInput();
                        AppPreferences appPreferences = categoryProductsFragment.appPreferences;
                        // Intrinsics.checkNotNull throws if the preferences, category id or
                        // sub-category id are null, so all three must be set before the list can
                        // scroll.
                        Intrinsics.checkNotNull(appPreferences);
                        productInput.setStatus(appPreferences.getStr("USERTYPE"));
                        String str = categoryProductsFragment.categoryId;
                        Intrinsics.checkNotNull(str);
                        productInput.setCategoryId(str);
                        String str2 = categoryProductsFragment.subCategoryId;
                        Intrinsics.checkNotNull(str2);
                        productInput.setSubCategoryId(str2);
                        productInput.setPage(String.valueOf(categoryProductsFragment.currentPage));
                        BillingApi apiService = ApiUtils.INSTANCE.getAPIService(categoryProductsFragment.requireActivity());
                        AppPreferences tokenPreferences = categoryProductsFragment.appPreferences;
                        Intrinsics.checkNotNull(tokenPreferences);
                        // String.valueOf turns a missing stored token into the text "null", which
                        // is then sent as the token argument.
                        Call product = apiService.getProduct(String.valueOf(tokenPreferences.getStr("USERTOKEN")), productInput);
                        Intrinsics.checkNotNull(product);
                        // RequestCallback is built with type 7 and this same fragment object.
                        product.enqueue(new RequestCallback(7, categoryProductsFragment));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Type 1 uses hasMore and preferences instead of canLoadMore and appPreferences.
                // Its ids are optional instead of null-checked.
                ProductListFragment categoryItemsFragment = (ProductListFragment) this.fragment;
                if (i2 > 0) {
                    categoryItemsFragment.visibleItemCount = recyclerView.getChildCount();
                    categoryItemsFragment.totalItemCount = this.layoutManager.getItemCount();
                    int scrolledItems2 = this.layoutManager.findFirstVisibleItemPosition();
                    if (categoryItemsFragment.hasMore && categoryItemsFragment.visibleItemCount + scrolledItems2 >= categoryItemsFragment.totalItemCount) {
                        categoryItemsFragment.hasMore = false;
                        categoryItemsFragment.currentPage++;
                        Input input = new Input();
                        AppPreferences appPreferences2 = categoryItemsFragment.preferences;
                        Intrinsics.checkNotNull(appPreferences2);
                        input.setStatus(String.valueOf(appPreferences2.getStr("USERTYPE")));
                        Integer num = categoryItemsFragment.categoryId;
                        // The Integer category id is sent as text, or as null when it is unset, so
                        // no null check fails here.
                        input.setCategory_id(num != null ? String.valueOf(num) : null);
                        String str3 = categoryItemsFragment.subCategoryId;
                        // The sub-category id becomes null when it is null, empty or the literal
                        // text "null". For example, "null" sends null, while "4" is sent as is.
                        input.setSub_category_id(str3 != null && !Intrinsics.areEqual(str3, "") && !Intrinsics.areEqual(categoryItemsFragment.subCategoryId, "null") ? categoryItemsFragment.subCategoryId : null);
                        input.setPage(String.valueOf(categoryItemsFragment.currentPage));
                        BillingApi apiService2 = ApiUtils.INSTANCE.getAPIService(categoryItemsFragment.requireActivity());
                        AppPreferences tokenPreferences2 = categoryItemsFragment.preferences;
                        Intrinsics.checkNotNull(tokenPreferences2);
                        Call call = apiService2.getAllProducts(String.valueOf(tokenPreferences2.getStr("USERTOKEN")), input);
                        Intrinsics.checkNotNull(call);
                        // ProductResponseCallback is built with this fragment and type 1.
                        call.enqueue(new ProductResponseCallback(categoryItemsFragment, 1));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any listenerType other than 0 and 1 lands here, for example 2 or -1. This branch
                // follows the same steps as type 0 up to the request it sends.
                ProductsFragment productsFragment = (ProductsFragment) this.fragment;
                if (i2 > 0) {
                    productsFragment.visibleItemCount = recyclerView.getChildCount();
                    productsFragment.totalItemCount = this.layoutManager.getItemCount();
                    int scrolledItems3 = this.layoutManager.findFirstVisibleItemPosition();
                    if (productsFragment.canLoadMore && productsFragment.visibleItemCount + scrolledItems3 >= productsFragment.totalItemCount) {
                        productsFragment.canLoadMore = false;
                        productsFragment.currentPage++;
                        ProductInput productInput2 = new ProductInput();
                        AppPreferences appPreferences3 = productsFragment.appPreferences;
                        Intrinsics.checkNotNull(appPreferences3);
                        productInput2.setStatus(appPreferences3.getStr("USERTYPE"));
                        String str4 = productsFragment.categoryId;
                        Intrinsics.checkNotNull(str4);
                        productInput2.setCategoryId(str4);
                        String str5 = productsFragment.subCategoryId;
                        Intrinsics.checkNotNull(str5);
                        productInput2.setSubCategoryId(str5);
                        productInput2.setPage(String.valueOf(productsFragment.currentPage));
                        BillingApi apiService3 = ApiUtils.INSTANCE.getAPIService(productsFragment.requireActivity());
                        AppPreferences tokenPreferences3 = productsFragment.appPreferences;
                        Intrinsics.checkNotNull(tokenPreferences3);
                        // The default type calls getPosProduct instead of getProduct, and
                        // RequestCallback type 14 handles the result.
                        Call productsCall = apiService3.getPosProduct(String.valueOf(tokenPreferences3.getStr("USERTOKEN")), productInput2);
                        Intrinsics.checkNotNull(productsCall);
                        productsCall.enqueue(new RequestCallback(14, productsFragment));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
