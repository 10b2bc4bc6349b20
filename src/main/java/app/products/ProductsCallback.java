/*
 * Handles Retrofit results for a category product list in one of two modes chosen by callbackType.
 * In mode 0 a successful response is written as JSON to a cache file named after the category and
 * sub-category, then passed to the fragment's showProducts. In mode 0, a network failure, an
 * unsuccessful response or an exception while showing switches the fragment to its empty view. In
 * any other mode, success deletes a cache folder on external storage and runs a delayed action on
 * the fragment, while an unsuccessful response shows the response message in a toast. UI work runs
 * only while the fragment is added and visible, so results that arrive after it leaves the screen
 * are dropped.
 */
package app.products;

import app.common.ActionRunnable;

import app.binding.ProductsBinding;

import app.util.AppUtils;

import base.BaseActivity;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.NewProductOutput;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance is bound to one fragment: callbackType 0 selects the product-list handling, and
 * any other value selects the folder-reset handling.
 */
public final class ProductsCallback implements Callback {
    public final int callbackType;
    public final CategoryProductsFragment fragment;

    public ProductsCallback(CategoryProductsFragment fragment, int i) {
        this.callbackType = i;
        this.fragment = fragment;
    }

    /**
     * Only mode 0 reacts to a network failure; other modes just check that call and t are
     * non-null.
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (this.callbackType) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                CategoryProductsFragment categoryProductsFragment = this.fragment;
                // The isAdded and isVisible guard keeps a late failure from touching a fragment
                // that has been detached or hidden.
                if (categoryProductsFragment.isAdded() && categoryProductsFragment.isVisible()) {
                    categoryProductsFragment.hideProgress();
                    // The list is swapped for the empty view; checkNotNull throws if the binding
                    // or either view is null.
                    ProductsBinding productsBinding = categoryProductsFragment.binding;
                    Intrinsics.checkNotNull(productsBinding);
                    RelativeLayout tvEmptyView = (RelativeLayout) productsBinding.emptyView;
                    Intrinsics.checkNotNull(tvEmptyView);
                    tvEmptyView.setVisibility(View.VISIBLE);
                    ProductsBinding productsBinding2 = categoryProductsFragment.binding;
                    Intrinsics.checkNotNull(productsBinding2);
                    RecyclerView recyclerViewProducts = (RecyclerView) productsBinding2.recyclerView;
                    Intrinsics.checkNotNull(recyclerViewProducts);
                    recyclerViewProducts.setVisibility(View.GONE);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                return;
        }
    }

    /**
     * AppUtils.isSuccessful decides the branch from both the call and the response before any body
     * is read.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.callbackType) {
            case 0:
                if (AppUtils.isSuccessful(call, response)) {
                    try {
                        CategoryProductsFragment categoryProductsFragment = this.fragment;
                        if (categoryProductsFragment.isAdded() && categoryProductsFragment.isVisible()) {
                            // Cache the response body as a JSON file before showing it
                            try {
                                // API level 30 and above use the media directory, older levels the
                                // data directory. The same choice is repeated for the folder
                                // created below.
                                String str = Build.VERSION.SDK_INT >= 30 ? Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.billing/.GinexPOS/PA/").getAbsolutePath() : Environment.getExternalStoragePublicDirectory("/Android/data/com.ginexpos.billing/.GinexPOS/PA/").getAbsolutePath();
                                // Both ids go into the file name: category 5 and sub-category 12
                                // give get_pos_category_products_5_12.json, and a null id becomes
                                // the text "null".
                                String str2 = "get_pos_category_products_" + categoryProductsFragment.categoryId + "_" + categoryProductsFragment.subCategoryId + ".json";
                                String str3 = File.separator;
                                str = str + str3 + str2;
                                File file = new File(str);
                                File file2 = new File(Build.VERSION.SDK_INT >= 30 ? Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.billing/.GinexPOS/PA/").getAbsolutePath() : Environment.getExternalStoragePublicDirectory("/Android/data/com.ginexpos.billing/.GinexPOS/PA/").getAbsolutePath());
                                // The folder must exist before FileOutputStream opens the file.
                                // The result of mkdirs is ignored, so a failure surfaces as an
                                // exception from the stream.
                                if (!file2.exists()) {
                                    file2.mkdirs();
                                }
                                // Gson turns the body back into JSON, which is written as UTF-8
                                // bytes; the finally block closes the stream even if write throws.
                                String json = new Gson().toJson(response.body());
                                FileOutputStream fos = new FileOutputStream(file);
                                Intrinsics.checkNotNull(json);
                                Charset charset = Charsets.UTF_8;
                                byte[] bytes = json.getBytes(charset);
                                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                                try {
                                    fos.write(bytes);
                                } finally {
                                    fos.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A null body makes checkNotNull throw, and the outer catch turns that
                            // into the empty view.
                            Object body = response.body();
                            Intrinsics.checkNotNull(body);
                            categoryProductsFragment.showProducts((NewProductOutput) body);
                        }
                    } catch (Exception e2) {
                        // Exceptions from showProducts also end here and leave the list hidden
                        // behind the empty view.
                        e2.printStackTrace();
                        CategoryProductsFragment categoryProductsFragment2 = this.fragment;
                        if (categoryProductsFragment2.isAdded() && categoryProductsFragment2.isVisible()) {
                            categoryProductsFragment2.hideProgress();
                            ProductsBinding productsBinding = categoryProductsFragment2.binding;
                            Intrinsics.checkNotNull(productsBinding);
                            RelativeLayout tvEmptyView = (RelativeLayout) productsBinding.emptyView;
                            Intrinsics.checkNotNull(tvEmptyView);
                            tvEmptyView.setVisibility(View.VISIBLE);
                            ProductsBinding productsBinding2 = categoryProductsFragment2.binding;
                            Intrinsics.checkNotNull(productsBinding2);
                            RecyclerView recyclerViewProducts = (RecyclerView) productsBinding2.recyclerView;
                            Intrinsics.checkNotNull(recyclerViewProducts);
                            recyclerViewProducts.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // An unsuccessful response gets the same empty-view handling as a network
                    // failure.
                    CategoryProductsFragment categoryProductsFragment3 = this.fragment;
                    if (categoryProductsFragment3.isAdded() && categoryProductsFragment3.isVisible()) {
                        categoryProductsFragment3.hideProgress();
                        ProductsBinding productsBinding3 = categoryProductsFragment3.binding;
                        Intrinsics.checkNotNull(productsBinding3);
                        RelativeLayout tvEmptyView2 = (RelativeLayout) productsBinding3.emptyView;
                        Intrinsics.checkNotNull(tvEmptyView2);
                        tvEmptyView2.setVisibility(View.VISIBLE);
                        ProductsBinding productsBinding4 = categoryProductsFragment3.binding;
                        Intrinsics.checkNotNull(productsBinding4);
                        RecyclerView recyclerViewProducts2 = (RecyclerView) productsBinding4.recyclerView;
                        Intrinsics.checkNotNull(recyclerViewProducts2);
                        recyclerViewProducts2.setVisibility(View.GONE);
                    }
                }
                return;
            default:
                if (AppUtils.isSuccessful(call, response)) {
                    Fragment baseFragment = this.fragment;
                    if (baseFragment.isAdded() && baseFragment.isVisible()) {
                        // This is the parent of the PA folder that mode 0 writes to, so deleting
                        // it also removes those cached product lists.
                        String absolutePath = Build.VERSION.SDK_INT >= 30 ? Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.billing/.GinexPOS/").getAbsolutePath() : Environment.getExternalStoragePublicDirectory("/Android/data/com.ginexpos.billing/.GinexPOS/").getAbsolutePath();
                        ApiUtils apiUtils = ApiUtils.INSTANCE;
                        Intrinsics.checkNotNull(absolutePath);
                        apiUtils.deleteFolder(absolutePath);
                        // After a 200 ms delay, ActionRunnable type 21 runs with the fragment. The
                        // no-argument Handler posts to the calling thread's looper, which by
                        // default for Retrofit on Android is the main thread.
                        new Handler().postDelayed(new ActionRunnable(21, baseFragment), 200L);
                    }
                } else {
                    Fragment baseFragment2 = this.fragment;
                    if (baseFragment2.isAdded() && baseFragment2.isVisible()) {
                        // The toast sits at the bottom, raised 250 pixels, and
                        // BaseActivity.showToast receives it with the response's status message.
                        Toast toast = new Toast(baseFragment2.requireActivity());
                        String message = response.message();
                        Activity activity = baseFragment2.requireActivity();
                        toast.setGravity(Gravity.BOTTOM, 0, 250);
                        BaseActivity.showToast(toast, message, activity);
                    }
                }
                return;
        }
    }
}
