/*
 * Retrofit callbacks for ProductListFragment: kind 0 handles a product delete, and any other kind
 * appends the next page of products. After a successful delete it shows a toast, passes the app's
 * external storage folder to ApiUtils.deleteFolder, reloads the products, and posts a
 * RefreshRunnable 200 ms later. A failed delete shows the message field from the server's error
 * body. The page path sets the fragment's hasMore flag and adds the returned rows to the adapter.
 * UI changes happen only while the fragment is added and visible.
 */
package app.inventory;

import okhttp3.ResponseBody;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.StockProductData;
import com.ginexpos.billing.model.StockProductOutput;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.billing.dispatch.FilterableListAdapter;
import app.util.AppUtils;
import base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ProductResponseCallback implements Callback {
    /**
     * 0 marks the delete request, and any other value marks the paged product load.
     */
    public final int kind;
    public final ProductListFragment owner;

    public ProductResponseCallback(ProductListFragment productListFragment, int i) {
        this.kind = i;
        this.owner = productListFragment;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (this.kind) {
            case 0:
                // A failed delete call is not reported on screen.
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                break;
            default:
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            Fragment fragment = this.owner;
            if (fragment.isAdded() && fragment.isVisible()) {
                try {
                    // The exception is thrown and caught at once, so it only puts a stack trace in
                    // the log and leaves the screen unchanged.
                    throw new InterruptedException("Something went wrong!");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0:
                if (AppUtils.isSuccessful(call, response)) {
                    ProductListFragment productListFragment = this.owner;
                    if (productListFragment.isAdded() && productListFragment.isVisible()) {
                        FragmentActivity baseActivity = productListFragment.requireActivity();
                        BaseActivity.showToast(new Toast(baseActivity), "Item Delete Successfully", productListFragment.requireActivity());
                        // Android/media is used from API 30 and Android/data below it; this folder
                        // is the parent of the Inventory folder where ProductListListener writes
                        // its cache file.
                        String absolutePath = Build.VERSION.SDK_INT >= 30 ? Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.billing/.GinexPOS/").getAbsolutePath() : Environment.getExternalStoragePublicDirectory("/Android/data/com.ginexpos.billing/.GinexPOS/").getAbsolutePath();
                        ApiUtils apiUtils = ApiUtils.INSTANCE;
                        Intrinsics.checkNotNull(absolutePath);
                        apiUtils.deleteFolder(absolutePath);
                        // The list is reloaded at once, and the RefreshRunnable follows 200 ms
                        // later on a Handler bound to the calling thread's looper.
                        ProductListFragment.reloadProducts(productListFragment);
                        new Handler().postDelayed(new RefreshRunnable(productListFragment, 1), 200L);
                    } else {
                        return;
                    }
                } else {
                    ProductListFragment productListFragment2 = this.owner;
                    if (productListFragment2.isAdded() && productListFragment2.isVisible()) {
                        try {
                            ResponseBody errorBody = response.errorBody();
                            Intrinsics.checkNotNull(errorBody);
                            // The error body must be JSON with a message field; anything else
                            // throws and is only logged, with no toast shown.
                            JSONObject jSONObject = new JSONObject(errorBody.string());
                            FragmentActivity baseActivity2 = productListFragment2.requireActivity();
                            BaseActivity.showToast(new Toast(baseActivity2), jSONObject.getString("message").toString(), productListFragment2.requireActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        return;
                    }
                }
                break;
            default:
            if (AppUtils.isSuccessful(call, response)) {
                ProductListFragment productListFragment3 = this.owner;
                if (productListFragment3.isAdded() && productListFragment3.isVisible()) {
                    Object body = response.body();
                    Intrinsics.checkNotNull(body);
                    // hasMore is true only when count equals Boolean.TRUE, so a null or false
                    // count sets it to false.
                    productListFragment3.hasMore = Intrinsics.areEqual(((StockProductOutput) body).getCount(), Boolean.TRUE);
                    Object body2 = response.body();
                    Intrinsics.checkNotNull(body2);
                    List<StockProductData> data = ((StockProductOutput) body2).getData();
                    FilterableListAdapter filterableListAdapter = productListFragment3.adapter;
                    Intrinsics.checkNotNull(filterableListAdapter);
                    // A null data list leaves both lists and the adapter unchanged, although
                    // hasMore has already been updated above.
                    if (data != null) {
                        ArrayList arrayList = filterableListAdapter.items;
                        Intrinsics.checkNotNull(arrayList);
                        // Rows are added to both items and originalItems, so a later search in
                        // ProductListListener also finds this page.
                        arrayList.addAll(data);
                        ArrayList arrayList2 = (ArrayList) filterableListAdapter.originalItems;
                        Intrinsics.checkNotNull(arrayList2);
                        arrayList2.addAll(data);
                        filterableListAdapter.refresh();
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
            break;
        }
    }
}
