// Stand-in for the emoji font loader's result callback (emoji font loading isn't served).
package androidx.emoji2.text;

import java.nio.ByteBuffer;

public interface MetadataRepoLoaderCallback {
    void loaded(ByteBuffer font);

    /** The load failed. */
    void failed(Throwable error);
}
