/*
 * Exercises the dispatch classes against real library objects such as Tasks, Bundle, JSONObject
 * and Kotlin type references. Covered are InsetsListenerFactory's token-reply unwrapping and event
 * encoding, DispatchRunnable run with several handler kinds, and ActivityCallback's formatting of
 * collections and type projections. Every assertion is on an observable result: a return value, a
 * thrown exception, a logged event or a submitted record.
 */
package com.ginexpos.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.emoji2.text.MetadataRepoLoaderCallback;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.AnalyticsLogger;
import app.billing.dispatch.ActivityCallback;
import app.billing.dispatch.InsetsListenerFactory;
import app.billing.dispatch.TypeReference;
import app.dispatch.DispatchRunnable;
import assignments.AssignmentTracker;
import config.ExperimentConfig;
import emoji.EmojiInitializer;
import events.ClickedEvent;
import events.EventMetadata;
import events.EventRecord;
import events.ReceivedEvent;
import events.ViewedEvent;
import intents.IntentDispatcher;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KTypeProjection;
import messaging.MessagingEvent;
import metrics.ResultHandler;
import personalization.ExperimentHandler;

/** The library kinds inside the first commit's dispatchers. */
@RunWith(RobolectricTestRunner.class)
public class DispatchKindsTest {
    private static Object then(Bundle reply) throws IOException {
        // Wraps the Bundle in an already successful Task, so then sees a finished reply.
        return new InsetsListenerFactory(0).then(Tasks.forResult(reply));
    }

    private static Bundle bundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    @Test
    public void thenUnwrapsTheTokenReply() throws Exception {
        // A registration_id reply yields the token itself. An error reply must throw IOException:
        // "RST" is expected to surface as INSTANCE_ID_RESET, while another code such as TOO_MANY
        // passes through unchanged.
        assertEquals("tok", then(bundle("registration_id", "tok")));
        assertEquals("INSTANCE_ID_RESET", assertThrows(IOException.class, () -> then(bundle("error", "RST"))).getMessage());
        assertEquals("TOO_MANY", assertThrows(IOException.class, () -> then(bundle("error", "TOO_MANY"))).getMessage());
        // A cancelled task must raise CancellationException, and a task that never completes must
        // raise IllegalStateException rather than block.
        assertThrows(CancellationException.class, () -> new InsetsListenerFactory(0).then(Tasks.forCanceled()));
        assertThrows(IllegalStateException.class, () -> new InsetsListenerFactory(0).then(new TaskCompletionSource<>().getTask()));
    }

    @Test
    public void applyEncodesAnEvent() {
        byte[] out = (byte[]) new InsetsListenerFactory(0).apply(new MessagingEvent("m1", "MESSAGE_DELIVERED"));
        // The exact string comparison also pins the key order, with messageId before event.
        assertEquals("{\"messageId\":\"m1\",\"event\":\"MESSAGE_DELIVERED\"}", new String(out, StandardCharsets.UTF_8));
    }

    @Test
    public void anArmIsLoggedOnceWhenItChangesAndNeverForAnEmptyChoice() throws Exception {
        AnalyticsLogger log = new AnalyticsLogger();
        ExperimentHandler handler = new ExperimentHandler(new AssignmentTracker(() -> log));
        JSONObject defaults = new JSONObject("{a:'x',b:'y'}");
        // Key a carries a full assignment; key b has an empty choiceId, which must log nothing.
        ExperimentConfig first = new ExperimentConfig(new JSONObject("{a:{choiceId:'c1',armIndex:2,group:'g',personalizationId:'p'},b:{choiceId:''}}"), defaults);
        // Running a twice with the same config logs it once, and b adds nothing, so these three
        // runs give the first two entries.
        for (String key : new String[] {"a", "a", "b"}) {
            new DispatchRunnable(handler, key, first, -1).run();
        }
        // A new choiceId for a logs again. Fields missing from the new assignment show as
        // arm_index -1 with an empty group and personalization_id, while arm_value still comes
        // from the defaults.
        new DispatchRunnable(handler, "a", new ExperimentConfig(new JSONObject("{a:{choiceId:'c2'}}"), defaults), 11).run();
        assertEquals(Arrays.asList("fp/personalization_assignment arm_index=2 arm_key=a arm_value=x group=g personalization_id=p", "fp/_fpc _fpid=c1",
                "fp/personalization_assignment arm_index=-1 arm_key=a arm_value=x group= personalization_id=", "fp/_fpc _fpid=c2"), log.events);
        // A tracker whose supplier yields a null logger must still run without throwing.
        new DispatchRunnable(new ExperimentHandler(new AssignmentTracker(() -> null)), "a", first, -1).run();
    }

    @Test
    public void inAppMessagingKindsSubmitTheirEvent() {
        ResultHandler handler = new ResultHandler();
        EventMetadata campaign = new EventMetadata();
        ViewedEvent viewed = new ViewedEvent();
        ClickedEvent clicked = new ClickedEvent();
        ReceivedEvent received = new ReceivedEvent();
        // Each event kind fills only its own slot of the record, the other two stay null, and all
        // three carry the campaign metadata.
        new DispatchRunnable(handler, viewed, campaign, 8).run();
        new DispatchRunnable(handler, clicked, campaign, 9).run();
        new DispatchRunnable(handler, received, campaign, 10).run();
        List<List<Object>> events = new ArrayList<>();
        for (EventRecord r : handler.submitted) {
            events.add(Arrays.asList(r.viewed, r.clicked, r.received, r.metadata));
        }
        assertEquals(Arrays.asList(Arrays.asList(viewed, null, null, campaign), Arrays.asList(null, clicked, null, campaign),
                Arrays.asList(null, null, received, campaign)), events);
    }

    @Test
    public void theIntentKindCompletesEvenWhenTheHandlerThrows() {
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        // An intent with an unhandled action makes run throw, yet the TaskCompletionSource must
        // still be completed so anyone waiting on it is released.
        assertThrows(IllegalArgumentException.class, () -> new DispatchRunnable(new IntentDispatcher(), new Intent("other"), done, 1).run());
        assertTrue(done.getTask().isComplete());
    }

    @Test
    public void theEmojiKindReportsTheMissingFontProvider() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        List<Throwable> failures = new ArrayList<>();
        MetadataRepoLoaderCallback callback = new MetadataRepoLoaderCallback() {
            @Override
            public void loaded(ByteBuffer font) {
            }

            @Override
            public void failed(Throwable error) {
                failures.add(error);
            }
        };
        // Under Robolectric no font provider exists, so the failure must arrive through the
        // callback's failed method, and the executor must end shut down.
        new DispatchRunnable(new EmojiInitializer(RuntimeEnvironment.getApplication()), callback, executor, 5).run();
        assertEquals("EmojiCompat font provider not available on this device.", failures.get(0).getMessage());
        assertTrue(executor.isShutdown());
    }

    @Test
    public void collectionsAndTypesFormatAsTheirCommentsSay() {
        AbstractCollection<Object> self = new AbstractCollection<Object>() {
            @Override
            public int getSize() {
                return 0;
            }

            @Override
            public Iterator<Object> iterator() {
                return Collections.emptyIterator();
            }
        };
        // Formatting the very collection passed to the constructor yields "(this Collection)"
        // instead of the collection printing itself; any other value prints as its string form, so
        // 7 gives "7".
        assertEquals("(this Collection)", new ActivityCallback(9, self).invoke(self));
        assertEquals("7", new ActivityCallback(9, self).invoke(7));

        TypeReference string = new TypeReference(JvmClassMappingKt.getKotlinClass(String.class), Collections.emptyList(), false);
        // List<String> is marked nullable, which adds the trailing "?" in the covariant case
        // below.
        TypeReference list = new TypeReference(JvmClassMappingKt.getKotlinClass(List.class), Collections.singletonList(KTypeProjection.invariant(string)), true);
        ActivityCallback ten = new ActivityCallback(10, string);
        // Star prints "*", variance adds an "in" or "out" prefix, and int's Kotlin class renders
        // as java.lang.Integer.
        assertEquals("*", ten.invoke(KTypeProjection.star));
        assertEquals("in java.lang.String", ten.invoke(KTypeProjection.contravariant(string)));
        assertEquals("out java.util.List<java.lang.String>?", ten.invoke(KTypeProjection.covariant(list)));
        assertEquals("java.lang.Integer", ten.invoke(KTypeProjection.invariant(new TypeReference(JvmClassMappingKt.getKotlinClass(int.class), Collections.emptyList(), false))));
    }
}
