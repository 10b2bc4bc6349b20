package app.billing.dispatch;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.firebase.perf.FirebasePerfRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.CancellationException;

import checks.StateChecks;
import components.ScopedContainer;
import encoding.StreamEncoder;
import graphics.InsetValues;
import hooks.Hook;
import inject.InstanceProvider;
import messaging.MessagingEvent;
import registrar.InstanceFactory;
import serialization.EventEncoders;
import tasks.SimpleTask;
import tasks.TaskContinuation;
import tasks.TaskExecutionException;
import transport.PayloadTransformer;
import viewcompat.InsetsListener;
import viewcompat.WindowInsetsState;

/**
 * One class serves several callback interfaces. The kind selects behaviour only in then() and
 * onApplyInsets(); create(), get() and apply() ignore it.
 */
public final class InsetsListenerFactory implements InsetsListener, TaskContinuation, InstanceProvider, PayloadTransformer, InstanceFactory, Hook {
    public final int kind;

    public InsetsListenerFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Fixes the kind at 26, which no switch names. then() therefore unwraps tasks, and
     * onApplyInsets() takes the default padding. The container is not kept.
     */
    public InsetsListenerFactory(ScopedContainer container) {
        this.kind = 26;
    }

    @Override
    public final Object create(ScopedContainer container) {
        return FirebasePerfRegistrar.a(container);
    }

    @Override
    public Object get() {
        // Always throws, so this provider never supplies an instance.
        throw new IllegalStateException();
    }

    @Override
    public Object apply(Object obj) {
        // The unchecked cast throws ClassCastException for any input that is not a MessagingEvent.
        MessagingEvent event = (MessagingEvent) obj;
        StreamEncoder encoder = EventEncoders.encoder;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            encoder.encode(event, byteArrayOutputStream);
        } catch (IOException e) {
            // Encoding errors are ignored; whatever was written is returned.
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public final Object then(SimpleTask task) throws IOException {
        // Kinds 23 and 24 return the constants 403 and -1, boxed as Integer, without touching the
        // task. Every other kind, including 26, unwraps the task result.
        switch (this.kind) {
            case 23:
                return 403;
            case 24:
                return -1;
            default:
                Object lock = task.lock;
                Object result;
                // Completion, cancellation, the exception and the result are read together under
                // the task's own lock, so they come from one consistent state. The Bundle is
                // parsed after the lock is released.
                synchronized (lock) {
                    // Calling this on an unfinished task fails the check instead of waiting.
                    StateChecks.checkState("Task is not yet complete", task.complete);
                    // Cancellation takes precedence over any stored exception. An IOException is
                    // rethrown unchanged; any other exception is wrapped in
                    // TaskExecutionException.
                    if (!task.canceled) {
                        if (IOException.class.isInstance(task.exception)) {
                            throw IOException.class.cast(task.exception);
                        } else if (task.exception != null) {
                            throw new TaskExecutionException(task.exception);
                        } else {
                            result = task.result;
                        }
                    } else {
                        throw new CancellationException("Task is already canceled.");
                    }
                }
                Bundle bundle = (Bundle) result;
                // Keys are checked in a fixed order: registration_id, then unregistered, then
                // error. A bundle that holds both an id and an error returns the id.
                if (bundle != null) {
                    String registrationId = bundle.getString("registration_id");
                    if (registrationId != null) {
                        return registrationId;
                    }
                    String unregistered = bundle.getString("unregistered");
                    if (unregistered != null) {
                        return unregistered;
                    }
                    String error = bundle.getString("error");
                    // The code "RST" becomes INSTANCE_ID_RESET. Any other error string is rethrown
                    // verbatim as the message.
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    } else if (error != null) {
                        throw new IOException(error);
                    } else {
                        // A bundle with none of the three keys is logged with a stack trace before
                        // failing. A null bundle fails with the same message but is not logged.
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
    public final WindowInsetsState onApplyInsets(View view, WindowInsetsState insets) {
        // Every kind sets the same padding, including 15, 16 and 26, which reach the default. Top
        // and bottom padding are always set to 0, discarding any the view had. The insets object
        // is returned unchanged.
        switch (this.kind) {
            case 0: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 1: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 2: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 3: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 4: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 5: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 6: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 7: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 8: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 9: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 10: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 11: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 12: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 13: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 14: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 17: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 18: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 19: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 20: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            case 21: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
            default: {
                InsetValues barInsets = insets.impl.getInsets(7);
                view.setPadding(barInsets.left, 0, barInsets.right, 0);
                return insets;
            }
        }
    }
}
