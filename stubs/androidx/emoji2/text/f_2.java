// Stand-in for the emoji font library's config (emoji font loading isn't served).
package androidx.emoji2.text;

/** An emoji config: b is its font loader. */
public class f_2 {
    public final i_2 b;

    public f_2(i_2 loader) {
        this.b = loader;
    }
}
