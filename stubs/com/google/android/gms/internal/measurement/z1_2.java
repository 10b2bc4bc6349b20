// Stand-in for the emoji font loader's result callback (emoji font loading isn't served).
package com.google.android.gms.internal.measurement;

import java.nio.ByteBuffer;

public interface z1_2 {
    void loaded(ByteBuffer font);

    /** The load failed. */
    void o(Throwable error);
}
