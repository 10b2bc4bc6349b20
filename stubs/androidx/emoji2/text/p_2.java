// Stand-in for the emoji font library's font-provider loader (emoji font loading isn't served).
package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/** Reads the emoji font from a font provider on the executor x (set under the lock v). */
public class p_2 implements i_2 {
    public final Object v = new Object();
    public Executor x;
    private final Context context;
    private final String authority;

    public p_2(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    @Override
    public void c(k callback) {
        Executor executor;
        synchronized (v) {
            executor = x;
        }
        executor.execute(() -> {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse("content://" + authority + "/emoji"))) {
                callback.loaded(ByteBuffer.wrap(in.readAllBytes()));
            } catch (Throwable error) {
                callback.failed(error);
            }
        });
    }
}
