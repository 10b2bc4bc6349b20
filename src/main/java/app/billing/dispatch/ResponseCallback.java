package app.billing.dispatch;

import android.util.Log;

import com.ginexpos.billing.model.StatusResponse;

import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's reply to a logout from the report home or the account screen (kind 1). The local
 * logout doesn't wait for it, so the reply is only logged.
 */
public final class ResponseCallback implements Callback<StatusResponse> {
    public final BaseActivity activity;
    public final int kind;

    public ResponseCallback(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        Log.i("Logout", "server logout answered " + response.code());
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        Log.w("Logout", "server logout failed", t);
    }
}
