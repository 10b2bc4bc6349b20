// Stand-in for the emoji font library's font loader type (emoji font loading isn't served).
package androidx.emoji2.text;

public interface MetadataRepoLoader {
    /** Starts the load; the callback hears the result. */
    void load(ExecutorShutdownCallback callback);
}
