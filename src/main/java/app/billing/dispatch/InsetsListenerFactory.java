/*
 * Gathers several unrelated callbacks in one class, told apart by an int kind fixed at
 * construction. As a Firebase ComponentFactory it builds a session manager through
 * FirebasePerfRegistrar from the container it is given. As a Transformer it encodes a
 * MessagingEvent to bytes with the shared EventEncoders encoder. As a Continuation it either
 * returns a fixed number or turns a finished Task's Bundle into a string or an IOException, and as
 * an insets listener it pads a view left and right. Beyond the final kind it holds no state, and
 * no method depends on another having been called first.
 */
package app.billing.dispatch;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.FirebasePerfRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.CancellationException;

import encoding.StreamEncoder;
import hooks.Hook;
import messaging.MessagingEvent;
import serialization.EventEncoders;

/**
 * One class serves several callback interfaces. The kind selects behaviour only in then() and
 * onApplyWindowInsets(); create(), get() and apply() ignore it.
 */
public final class InsetsListenerFactory implements OnApplyWindowInsetsListener, Continuation<Object, Object>, Provider<Object>, Transformer<Object, Object>, ComponentFactory<Object>, Hook {
    /**
     * Values 23 and 24 give then() fixed answers; every other value, including the 26 set by the
     * container constructor, makes then() unwrap the task.
     */
    public final int kind;

    /**
     * No range check is made, so a kind that no case names simply takes the default branch of each
     * switch.
     */
    public InsetsListenerFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Fixes the kind at 26, which no switch names. then() therefore unwraps tasks, and
     * onApplyWindowInsets() takes the default padding. The container is not kept.
     */
    public InsetsListenerFactory(ComponentContainer container) {
        this.kind = 26;
    }

    /**
     * Delegates to FirebasePerfRegistrar.createSessionManager with the container handed in at call
     * time; the kind plays no part.
     */
    @Override
    public final Object create(ComponentContainer container) {
        return FirebasePerfRegistrar.createSessionManager(container);
    }

    /**
     * Always throws IllegalStateException, so resolving this object as a Provider fails at once
     * rather than yielding a value.
     */
    @Override
    public Object get() {
        throw new IllegalStateException();
    }

    @Override
    public Object apply(Object obj) {
        // The cast comes first, so input of any other type fails with ClassCastException before
        // any encoding starts.
        MessagingEvent event = (MessagingEvent) obj;
        StreamEncoder encoder = EventEncoders.encoder;
        // ByteArrayOutputStream itself never throws IOException, so a caught error can only come
        // from the encoder; if nothing was written the result is an empty array.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            encoder.encode(event, byteArrayOutputStream);
        } catch (IOException e) {
            // Encoding errors are ignored; whatever was written is returned.
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Kinds 23 and 24 return the boxed Integers 403 and -1 without reading the task, so for them
     * an unfinished or failed task does no harm; every other kind reads the task's Bundle.
     */
    @Override
    public final Object then(Task<Object> task) throws IOException {
        switch (this.kind) {
            case 23:
                return 403;
            case 24:
                return -1;
            default:
                // getResult fails on an unfinished or canceled task, rethrows an IOException
                // unchanged and wraps any other exception in RuntimeExecutionException.
                Bundle bundle = (Bundle) task.getResult(IOException.class);
                // A null Bundle and a Bundle with none of the three keys both end in
                // SERVICE_NOT_AVAILABLE, but only the second case is logged.
                if (bundle != null) {
                    // Keys are tried in a fixed order, registration_id, then unregistered, then
                    // error, so a Bundle holding registration_id "abc" and error "X" still returns
                    // "abc".
                    String registrationId = bundle.getString("registration_id");
                    if (registrationId != null) {
                        return registrationId;
                    }
                    String unregistered = bundle.getString("unregistered");
                    if (unregistered != null) {
                        return unregistered;
                    }
                    String error = bundle.getString("error");
                    // The error "RST" is thrown as INSTANCE_ID_RESET; any other non-null error
                    // text becomes the message unchanged, so "TIMEOUT" throws
                    // IOException("TIMEOUT").
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    } else if (error != null) {
                        throw new IOException(error);
                    } else {
                        // The new Throwable only puts the current stack trace in the log; it is
                        // not thrown.
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                } else {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
        }
    }

    // Every screen pads the view horizontally by the insets of type mask 7.
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Every branch, default included, runs the same three steps, so the kind makes no
        // difference here.
        switch (this.kind) {
            case 0: {
                Insets barInsets = insets.getInsets(7);
                // setPadding sets all four sides, so any top and bottom padding the view had
                // becomes 0; insets with left 24 and right 0 give padding 24, 0, 0, 0.
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                // The insets are returned unconsumed, so views further down the hierarchy still
                // receive them.
                return insets;
            }
            case 1: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 2: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 3: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 4: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 5: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 6: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 7: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 8: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 9: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 10: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 11: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 12: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 13: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 14: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 17: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 18: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 19: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 20: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 21: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            default: {
                Insets barInsets = insets.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
        }
    }
}
