// Stand-in for the emoji font library's load callback (emoji font loading isn't served).
package androidx.emoji2.text;

import java.nio.ByteBuffer;
import java.util.concurrent.ThreadPoolExecutor;

/** Passes the load's result on, then shuts the loading executor down. */
public class ExecutorShutdownCallback {
    private final MetadataRepoLoaderCallback callback;
    private final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void loaded(ByteBuffer font) {
        try {
            callback.loaded(font);
        } finally {
            executor.shutdown();
        }
    }

    public void failed(Throwable error) {
        try {
            callback.failed(error);
        } finally {
            executor.shutdown();
        }
    }
}
