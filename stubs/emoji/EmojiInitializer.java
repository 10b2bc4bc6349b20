// Stand-in for the emoji font library's start-up initializer (emoji font loading isn't served).
package emoji;

import android.content.Context;

/** Starts the emoji font load for an app context (DispatchRunnable kind 5). */
public class EmojiInitializer {
    public final Context context;

    public EmojiInitializer(Context context) {
        this.context = context;
    }
}
