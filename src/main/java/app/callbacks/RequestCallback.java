package app.callbacks;

import androidx.fragment.app.Fragment;

import com.ginexpos.billing.model.NewProductOutput;

import app.catalog.ProductsFragment;
import app.products.CategoryProductsFragment;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback whose handling kind picks: 2 the order delete (target OrderDetailsActivity),
 * 7 the next page of CategoryProductsFragment, 14 the next page of ProductsFragment.
 */
public final class RequestCallback implements Callback {
    public final int kind;
    public final Object target;

    public RequestCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 2:
                ((com.ginexpos.billing.activity.order.OrderDetailsActivity) target).answered(call, response, true);
                break;
            case 7:
            case 14: {
                // the page the server gave (none when it refused) goes onto the fragment's list
                NewProductOutput page = AppUtils.isSuccessful(call, response) ? (NewProductOutput) response.body() : new NewProductOutput();
                if (kind == 7 && ((Fragment) target).isAdded()) {
                    ((CategoryProductsFragment) target).showProducts(page);
                } else if (kind == 14 && ((Fragment) target).isAdded()) {
                    ((ProductsFragment) target).showProducts(page);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 2:
                ((com.ginexpos.billing.activity.order.OrderDetailsActivity) target).onRequestFailed();
                break;
            case 7:
            case 14:
                // no reply: taken as a refused one (the list stays and stops asking for more)
                onResponse(call, null);
                break;
            default:
                break;
        }
    }
}
