package com.ginexpos.billing;

import android.os.Environment;

import java.io.File;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app names its public folders with a leading slash ("/Android/media/..."). Android puts them
 * under the external storage; Robolectric's own shadow would resolve them against this machine's
 * root. This keeps them in Robolectric's temporary external storage, as on a device.
 */
@Implements(Environment.class)
public class PublicStorageShadow extends ShadowEnvironment {
    @Implementation
    protected static File getExternalStoragePublicDirectory(String type) {
        return new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("external-files").toFile(), type);
    }
}
