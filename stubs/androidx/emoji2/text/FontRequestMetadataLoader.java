// Stand-in for the emoji font library's font-provider loader (emoji font loading isn't served).
package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/** Reads the emoji font from a font provider on the executor (set under the lock). */
public class FontRequestMetadataLoader implements MetadataRepoLoader {
    public final Object lock = new Object();
    public Executor executor;
    private final Context context;
    private final String authority;

    public FontRequestMetadataLoader(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    @Override
    public void load(ExecutorShutdownCallback callback) {
        Executor executor;
        synchronized (lock) {
            executor = this.executor;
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
