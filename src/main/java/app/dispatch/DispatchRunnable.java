/*
 * Packs one of several deferred operations into a single Runnable. The constructor stores a
 * target, two arguments and a kind; run switches on kind, casts the three objects to the types
 * that branch expects and invokes it. The branches record permission answers, handle an intent and
 * then complete a task, show sub-categories, load emoji font metadata on a supplied executor,
 * start a session, signal handler readiness, submit event records, and log a personalization
 * assignment when it changes. Each kind must be paired with objects of matching types, because a
 * mismatch only fails with ClassCastException inside run.
 */
package app.dispatch;

import emoji.EmojiInitializer;

import intents.IntentDispatcher;

import app.inventory.CategoryListFragment;

import app.category.CategoryResultReceiver;

import analytics.AnalyticsLogger;
import analytics.AnalyticsProvider;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.ExecutorShutdownCallback;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.FontRequestMetadataLoader;
import androidx.emoji2.text.MetadataRepoLoaderCallback;

import assignments.AssignmentTracker;

import com.ginexpos.billing.model.SubCategoryOutput;
import com.google.firebase.perf.session.SessionManager;
import com.onesignal.core.activities.PermissionsActivity;
import com.onesignal.core.internal.application.impl.ApplicationService;

import config.ExperimentConfig;

import events.ClickedEvent;
import events.EventMetadata;
import events.EventRecord;
import events.EventRecordBuilder;
import events.ReceivedEvent;
import events.ViewedEvent;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import metrics.ResultHandler;

import org.json.JSONObject;

import personalization.ExperimentHandler;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import sessions.SessionCallback;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Kinds 0 to 10 are explicit, and any other value runs the
     * personalization-logging default.
     */
    public final int kind;
    /**
     * Receiver of the chosen operation. Its runtime type must match what the kind's branch casts
     * it to.
     */
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public DispatchRunnable(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kinds 0, 6 and 7 forward the three stored objects unchanged to static helpers on
                // the target's class.
                PermissionsActivity.recordAnswers((PermissionsActivity) this.target, (String[]) this.arg1, (int[]) this.arg2);
                return;
            case 1:
                IntentDispatcher intentDispatcher = (IntentDispatcher) this.target;
                Intent intent = (Intent) this.arg1;
                TaskCompletionSource completer = (TaskCompletionSource) this.arg2;
                // The finally block completes the task with a null result whether handleIntent
                // returns or throws, so anything waiting on the task is released. An exception
                // still propagates out of run after the task is completed.
                try {
                    intentDispatcher.handleIntent(intent);
                    return;
                } finally {
                    completer.setResult(null);
                }
            case 2:
                CategoryListFragment categoryListFragment = (CategoryListFragment) this.target;
                SubCategoryOutput subCatList = (SubCategoryOutput) this.arg1;
                Integer num = (Integer) this.arg2;
                // A null index stops the branch here with a NullPointerException before the
                // fragment is touched.
                Intrinsics.checkNotNull(num);
                categoryListFragment.showSubCategories(subCatList, num);
                return;
            case 3:
                CategoryListFragment listFragment = (CategoryListFragment) this.target;
                Response<SubCategoryOutput> response = (Response) this.arg1;
                Integer number = (Integer) this.arg2;

                // Retrofit returns a null body for an unsuccessful response, and the fragment is
                // then left unchanged. Unlike case 2, the index is passed on without a null check.
                SubCategoryOutput subCategoryOutput = response.body();
                if (subCategoryOutput == null) {
                    return;
                }
                listFragment.showSubCategories(subCategoryOutput, number);
                return;
            case 4:
                CategoryResultReceiver resultReceiver = (CategoryResultReceiver) this.target;
                SubCategoryOutput subCatList2 = (SubCategoryOutput) this.arg1;
                String value = (String) this.arg2;
                // A null string stops the branch with a NullPointerException before the receiver
                // is called.
                Intrinsics.checkNotNull(value);
                resultReceiver.handleSubCategories(subCatList2, value);
                return;
            case 5:
                final EmojiInitializer emojiInitializer = (EmojiInitializer) this.target;
                final MetadataRepoLoaderCallback loaderCallback = (MetadataRepoLoaderCallback) this.arg1;
                final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.arg2;
                try {
                    // create returns null when no emoji font provider is found. That leads to the
                    // throw below and from there into the catch.
                    FontRequestEmojiCompatConfig emojiConfig = DefaultEmojiCompatConfig.create(emojiInitializer.context);
                    if (emojiConfig != null) {
                        final FontRequestMetadataLoader metadataLoader = (FontRequestMetadataLoader) emojiConfig.metadataLoader;
                        synchronized (metadataLoader.lock) {
                            // The executor is stored under the loader's lock, and before the load is
                            // started on the next line.
                            metadataLoader.executor = threadPoolExecutor;
                        }
                        // The wrapper handed to load receives both the caller's callback and the
                        // executor. On this path the executor is not shut down here.
                        emojiConfig.metadataLoader.load(new ExecutorShutdownCallback(loaderCallback, threadPoolExecutor));
                        return;
                    }
                    // Thrown only to reach the catch below, so a missing provider is reported to
                    // the callback the same way as any other error.
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable error) {
                    // Any failure, from create, the cast or load, is reported to the callback. The
                    // executor is shut down so it is not left running after the failure.
                    loaderCallback.failed(error);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 6:
                SessionManager.startSession((SessionManager) this.target, (Context) this.arg1, (SessionCallback) this.arg2);
                return;
            case 7:
                ApplicationService.handlerReady((ApplicationService) this.target, (Runnable) this.arg1, (ApplicationService) this.arg2);
                return;
            case 8:
                ResultHandler resultHandler = (ResultHandler) this.target;
                ViewedEvent viewed = (ViewedEvent) this.arg1;
                EventMetadata metadata = (EventMetadata) this.arg2;

                // A fresh record is built for each event. copyOnWrite makes the builder's instance
                // a private mutable copy before the viewed event is set on it, as protobuf-lite
                // builders require.
                EventRecordBuilder recordBuilder = EventRecord.newBuilder();
                recordBuilder.copyOnWrite();
                EventRecord.setViewed(recordBuilder.instance, viewed);

                resultHandler.submit(recordBuilder, metadata);
                return;
            case 9:
                ResultHandler resultHandler2 = (ResultHandler) this.target;
                ClickedEvent clicked = (ClickedEvent) this.arg1;
                EventMetadata metadata2 = (EventMetadata) this.arg2;

                EventRecordBuilder recordBuilder2 = EventRecord.newBuilder();
                recordBuilder2.copyOnWrite();
                // Same construction as the viewed case, with the clicked event as the record's
                // payload. Case 10 repeats it for a received event.
                EventRecord.setClicked(recordBuilder2.instance, clicked);

                resultHandler2.submit(recordBuilder2, metadata2);
                return;
            case 10:
                ResultHandler resultHandler3 = (ResultHandler) this.target;
                ReceivedEvent received = (ReceivedEvent) this.arg1;
                EventMetadata metadata3 = (EventMetadata) this.arg2;

                EventRecordBuilder recordBuilder3 = EventRecord.newBuilder();
                recordBuilder3.copyOnWrite();
                EventRecord.setReceived(recordBuilder3.instance, received);

                resultHandler3.submit(recordBuilder3, metadata3);
                return;

            default:
                ExperimentHandler experimentHandler = (ExperimentHandler) this.target;
                String name = (String) this.arg1;
                ExperimentConfig config = (ExperimentConfig) this.arg2;
                // The tracker's map holds the last logged choice per key. It is shared across
                // runs, which is why reads and writes of it are locked below.
                final AssignmentTracker assignmentTracker = experimentHandler.tracker;
                final AnalyticsProvider analyticsImpl = (AnalyticsProvider) assignmentTracker.connectorProvider.get();
                // Nothing is logged when no analytics implementation is available or either JSON
                // object has no entries. For example, choices of {} has length 0 and returns here.
                if (analyticsImpl == null || config.choices.length() < 1 || config.defaults.length() < 1) {
                    return;
                }
                final JSONObject optJSONObject = config.choices.optJSONObject(name);
                if (optJSONObject != null) {
                    final String optString = optJSONObject.optString("choiceId");
                    // An entry without a choiceId is ignored, because optString then yields an
                    // empty string.
                    if (!optString.isEmpty()) {
                        // Only log when the assigned arm for this key has changed
                        synchronized ((Map) assignmentTracker.armMap) {
                            // The check and the update happen under one lock, so two runs for the
                            // same key and choice log at most once. A first run with choiceId a
                            // stores a and logs; a repeat of a returns here; a later b replaces a
                            // and logs again.
                            if (optString.equals(((Map) assignmentTracker.armMap).get(name))) {
                                return;
                            }
                            ((Map) assignmentTracker.armMap).put(name, optString);
                        }
                        // Logging happens after the lock is released. The arm value is looked up
                        // in defaults under the same key, and armIndex falls back to -1 when it is
                        // absent.
                        final Bundle bundle = new Bundle();
                        bundle.putString("arm_key", name);
                        bundle.putString("arm_value", config.defaults.optString(name));
                        bundle.putString("personalization_id", optJSONObject.optString("personalizationId"));
                        bundle.putInt("arm_index", optJSONObject.optInt("armIndex", -1));
                        bundle.putString("group", optJSONObject.optString("group"));
                        ((AnalyticsLogger) analyticsImpl).logEvent("fp", "personalization_assignment", bundle);
                        // A second event carries only the choiceId, under its own event name.
                        final Bundle bundle2 = new Bundle();
                        bundle2.putString("_fpid", optString);
                        ((AnalyticsLogger) analyticsImpl).logEvent("fp", "_fpc", bundle2);
                    }
                }
                return;
        }
    }
}
