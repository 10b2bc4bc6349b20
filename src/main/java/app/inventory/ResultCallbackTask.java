/*
 * Runnable that delivers a stored code and payload to a target chosen by kind. Kind 0 calls
 * CategoryListFragment.showCategories, kind 1 calls CategoryResultReceiver.handleCategoryOutput,
 * kinds 2 and 3 dispatch to an ActivityResultRegistry, and any other value goes to a ResultOwner's
 * ResultStore. run casts target and payload without checking, so callers must supply types that
 * match the kind.
 */
package app.inventory;

import android.content.Intent;
import android.content.IntentSender;

import com.ginexpos.billing.model.CategoryOutput;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

import app.category.CategoryResultReceiver;
import results.ResultOwner;
import results.ResultStore;

public final class ResultCallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int code;
    public final Object payload;

    /**
     * The Fragment constructor takes the same two ints, but last.
     */
    public ResultCallbackTask(int code, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }
    public ResultCallbackTask(Fragment f, CategoryOutput cat, int code, int kind) {
        // This constructor sets the same four fields as the other one; kind still decides how run
        // casts target and payload.
        this.kind = kind;
        this.target = f;
        this.payload = cat;
        this.code = code;
    }

    @Override
    public final void run() {
        int i = this.kind;

        switch (i) {
            case 0:
                ((CategoryListFragment) this.target).showCategories((CategoryOutput) this.payload, this.code);
                break;
            case 1:
                ((CategoryResultReceiver) this.target).handleCategoryOutput((CategoryOutput) this.payload, this.code);
                break;
            case 2:
                // Delivers the result to its registered callback, or keeps it pending when none is registered yet.
                ActivityResultRegistry activityResultRegistry = (ActivityResultRegistry) this.target;
                int i2 = this.code;
                Object obj = this.payload;
                // Kind 2 requires a SynchronousResult payload, and only the value it holds reaches
                // the registry.
                ActivityResultContract.SynchronousResult resultHolder = (ActivityResultContract.SynchronousResult) obj;
                final Object result = resultHolder.getValue();
                // A code with no registered key is ignored, and its result is dropped.
                activityResultRegistry.dispatchResult(i2, result);
                break;
            case 3:
                ActivityResultRegistry activityResultRegistry2 = (ActivityResultRegistry) this.target;
                int i3 = this.code;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.payload;
                // Kind 3 reports a failed IntentSender launch as result code 0, which is
                // RESULT_CANCELED, with the SendIntentException placed in an extra of an intent
                // carrying the intent-sender request action.
                activityResultRegistry2.dispatchResult(i3, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                break;
            // Any other kind casts target to ResultOwner and passes code and payload to the
            // ResultStore held in its receiver field.
            default:
                ((ResultStore) ((ResultOwner) this.target).receiver).deliver(this.code, this.payload);
        }
    }
}
