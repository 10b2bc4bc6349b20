// Stand-in for the emoji font library's config (emoji font loading isn't served).
package androidx.emoji2.text;

/** An emoji config and the loader that reads its font. */
public class FontRequestEmojiCompatConfig {
    public final MetadataRepoLoader metadataLoader;

    public FontRequestEmojiCompatConfig(MetadataRepoLoader loader) {
        this.metadataLoader = loader;
    }
}
