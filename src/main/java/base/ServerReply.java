/*
 * Adapts a Retrofit callback to a screen. A 2xx reply with a body goes to done, any other reply
 * shows BaseActivity's server message in a toast, and a failed call shows a connection toast.
 */
package base;

import android.widget.Toast;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Hands a reply's body to the screen; an HTTP error or no connection is told in a toast. */
public final class ServerReply<T> implements Callback<T> {
    public interface Done<T> {
        void accept(T body);
    }

    private final BaseActivity activity;
    private final Done<T> done;

    public ServerReply(BaseActivity activity, Done<T> done) {
        this.activity = activity;
        this.done = done;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A 2xx reply with no body also falls through to the toast and never reaches done.
        if (AppUtils.isSuccessful(call, response) && response.body() != null) {
            done.accept(response.body());
        } else {
            BaseActivity.showToast(new Toast(activity), BaseActivity.serverMessage(response, null), activity);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        BaseActivity.showToast(new Toast(activity), "Please check your internet connection", activity);
    }
}
