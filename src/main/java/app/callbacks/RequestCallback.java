package app.callbacks;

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
            default:
                break;
        }
    }
}
