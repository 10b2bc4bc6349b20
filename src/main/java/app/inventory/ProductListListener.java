/*
 * Serves ProductListFragment as both a Retrofit callback and the search box listener. As a
 * callback, kind 0 only writes a successful response to a JSON file on external storage. Other
 * kinds pass a successful StockProductOutput to ProductListFragment.showProducts and switch to the
 * empty layout on a failure, an unsuccessful response or an exception. Both callback paths touch
 * views only while the fragment is added and visible. As a query listener it rebuilds the
 * adapter's items from originalItems by product name, swaps the empty layout and the list, and
 * refreshes the adapter.
 */
package app.inventory;

import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView.OnQueryTextListener;
import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.model.StockProductData;
import com.ginexpos.billing.model.StockProductOutput;
import com.ginexpos.billing.service.AppPreferences;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import app.billing.dispatch.FilterableListAdapter;
import app.databinding.ProductListBinding;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProductListListener implements Callback, OnQueryTextListener {
    /**
     * Selects the callback role: 0 is the cache-writing call and any other value is the call that
     * fills the list. The query methods ignore it.
     */
    public final int kind;
    public final ProductListFragment owner;

    public ProductListListener(ProductListFragment productListFragment, int i) {
        this.kind = i;
        this.owner = productListFragment;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (this.kind) {
            // A failure of the cache call is dropped after the null checks, and nothing on screen
            // changes.
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                break;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ProductListFragment productListFragment = this.owner;
                // Views are touched only when both isAdded() and isVisible() return true, so a late failure on a
                // detached screen changes nothing.
                if (productListFragment.isAdded() && productListFragment.isVisible()) {
                    // Loading is hidden first, and then the empty layout replaces the list.
                    productListFragment.hideLoading();
                    ProductListBinding binding = productListFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    RelativeLayout relativeLayout = (RelativeLayout) binding.emptyLayout;
                    Intrinsics.checkNotNull(relativeLayout);
                    relativeLayout.setVisibility(View.VISIBLE);
                    ProductListBinding binding2 = productListFragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    RecyclerView recyclerView = (RecyclerView) binding2.productList;
                    Intrinsics.checkNotNull(recyclerView);
                    recyclerView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // items is rebuilt from originalItems on every change, so filters never stack: typing "ri"
        // and then "ric" each start again from the full list.
        Intrinsics.checkNotNullParameter(newText, "newText");
        ProductListFragment productListFragment = this.owner;
        // If the adapter has not been created yet, the call does nothing and returns false.
        FilterableListAdapter filterableListAdapter = productListFragment.adapter;
        if (filterableListAdapter != null) {
            ArrayList arrayList = (ArrayList) filterableListAdapter.originalItems;
            // The visibility changes below use the fragment stored on the adapter, not this
            // listener's owner.
            ProductListFragment productListFragment2 = (ProductListFragment) filterableListAdapter.fragment;
            ArrayList arrayList2 = filterableListAdapter.items;
            // items is cleared in place so the adapter keeps the same list object, while
            // originalItems stays untouched as the source for later queries.
            arrayList2.clear();
            // An empty query restores the full list, and a null originalItems leaves items empty.
            if (newText.length() == 0) {
                if (arrayList != null) {
                    arrayList2.addAll(arrayList);
                }
            } else {
                // A non-empty query requires originalItems to be non-null and every product to
                // have a name, otherwise these null checks throw.
                Intrinsics.checkNotNull(arrayList);
                Iterator it = arrayList.iterator();
                Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                while (it.hasNext()) {
                    Object next = it.next();
                    Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                    StockProductData stockProductBaseModel = (StockProductData) next;
                    String productName = stockProductBaseModel.getProductName();
                    Intrinsics.checkNotNull(productName);
                    // The match is a case-insensitive substring test, so the query "SOAP" keeps
                    // "Bath soap" and drops "Shampoo".
                    if (StringsKt.contains(productName, newText, true)) {
                        arrayList2.add(stockProductBaseModel);
                    }
                }
            }
            // Exactly one of the empty layout and the list ends up visible, depending on whether
            // any row matched.
            if (!arrayList2.isEmpty()) {
                ProductListBinding binding = productListFragment2.binding;
                Intrinsics.checkNotNull(binding);
                ((RelativeLayout) binding.emptyLayout).setVisibility(View.GONE);
                ProductListBinding binding2 = productListFragment2.binding;
                Intrinsics.checkNotNull(binding2);
                ((RecyclerView) binding2.productList).setVisibility(View.VISIBLE);
            } else {
                ProductListBinding binding = productListFragment2.binding;
                Intrinsics.checkNotNull(binding);
                ((RelativeLayout) binding.emptyLayout).setVisibility(View.VISIBLE);
                ProductListBinding binding2 = productListFragment2.binding;
                Intrinsics.checkNotNull(binding2);
                ((RecyclerView) binding2.productList).setVisibility(View.GONE);
            }
            // The adapter is refreshed last, after items holds the final matches and the
            // visibility is settled.
            filterableListAdapter.refresh();
        }
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        Intrinsics.checkNotNullParameter(str, "query");
        // Submitting adds nothing, because filtering has already happened as the text changed.
        return false;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0:
                ProductListFragment productListFragment = this.owner;
                // Only a response that AppUtils.isSuccessful accepts is written, and any other
                // response is dropped with no change on screen.
                if (AppUtils.isSuccessful(call, response)) {
                    try {
                        if (productListFragment.isAdded() && productListFragment.isVisible()) {
                            // Caches the inventory response as JSON on external storage.
                            try {
                                int sdk = Build.VERSION.SDK_INT;
                                // From API 30 the file goes under Android/media, and on older
                                // versions under Android/data, both resolved from the public
                                // external storage root.
                                File externalStoragePublicDirectory = sdk >= 30
                                        ? Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.billing/.GinexPOS/Inventory/")
                                        : Environment.getExternalStoragePublicDirectory("/Android/data/com.ginexpos.billing/.GinexPOS/Inventory/");
                                // The file name includes the stored USERTYPE, so each user type
                                // has its own file; a type stored as "2" gives
                                // get_inventory_products_2.json.
                                StringBuilder sb2 = new StringBuilder("get_inventory_products_");
                                AppPreferences appPreferences = productListFragment.preferences;
                                Intrinsics.checkNotNull(appPreferences);
                                sb2.append(appPreferences.getStr("USERTYPE"));
                                sb2.append(".json");
                                File file = new File(externalStoragePublicDirectory, sb2.toString());
                                // The same folder path is computed again so any missing
                                // directories can be created before the file is opened.
                                String absolutePath = sdk >= 30
                                        ? Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.billing/.GinexPOS/Inventory/").getAbsolutePath()
                                        : Environment.getExternalStoragePublicDirectory("/Android/data/com.ginexpos.billing/.GinexPOS/Inventory/").getAbsolutePath();
                                File directory = new File(absolutePath);
                                // mkdirs runs before the FileOutputStream is created so that
                                // opening the file does not fail on a missing folder.
                                if (!directory.exists()) {
                                    directory.mkdirs();
                                }
                                // Gson serializes the whole response body, and a null body becomes
                                // the JSON text null.
                                String json = new Gson().toJson(response.body());
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                Intrinsics.checkNotNull(json);
                                byte[] bytes = json.getBytes(Charsets.UTF_8);
                                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                                try {
                                    fileOutputStream.write(bytes);
                                } finally {
                                    fileOutputStream.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            default:
                // This kind fills the list from the response body through showProducts.
                if (AppUtils.isSuccessful(call, response)) {
                    ProductListFragment productListFragment2 = this.owner;
                    try {
                        if (productListFragment2.isAdded() && productListFragment2.isVisible()) {
                            Object body = response.body();
                            Intrinsics.checkNotNull(body);
                            // An exception raised inside showProducts is caught below and leads to
                            // the empty state.
                            ProductListFragment.showProducts(productListFragment2, (StockProductOutput) body);
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        ProductListFragment productListFragment3 = this.owner;
                        if (productListFragment3.isAdded() && productListFragment3.isVisible()) {
                            productListFragment3.hideLoading();
                            ProductListBinding binding = productListFragment3.binding;
                            Intrinsics.checkNotNull(binding);
                            ((RelativeLayout) binding.emptyLayout).setVisibility(View.VISIBLE);
                            ProductListBinding binding2 = productListFragment3.binding;
                            Intrinsics.checkNotNull(binding2);
                            ((RecyclerView) binding2.productList).setVisibility(View.GONE);
                        }
                    }
                } else {
                    // When isSuccessful returns false, the empty state is shown, the same as on
                    // failure.
                    ProductListFragment productListFragment4 = this.owner;
                    if (productListFragment4.isAdded() && productListFragment4.isVisible()) {
                        productListFragment4.hideLoading();
                        ProductListBinding binding3 = productListFragment4.binding;
                        Intrinsics.checkNotNull(binding3);
                        ((RelativeLayout) binding3.emptyLayout).setVisibility(View.VISIBLE);
                        ProductListBinding binding4 = productListFragment4.binding;
                        Intrinsics.checkNotNull(binding4);
                        ((RecyclerView) binding4.productList).setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
