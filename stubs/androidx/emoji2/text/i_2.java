// Stand-in for the emoji font library's font loader type (emoji font loading isn't served).
package androidx.emoji2.text;

public interface i_2 {
    /** Starts the load; the callback hears the result. */
    void c(k callback);
}
