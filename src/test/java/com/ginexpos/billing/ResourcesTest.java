/*
 * Checks that raw numeric resource ids written into the code still match the generated resources.
 * A layout id must equal its pinned value, and inflating by a raw number must yield the expected
 * Material text-field views. A raw id must also resolve to a named entry, and another to the color
 * white.
 */
package com.ginexpos.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource pipeline: numeric ids in the code keep their values and name the views they mean. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void pinnedIdsFindTheirViews() {
        // Inflates under the app theme so the layout's themed views can resolve their attributes.
        ContextThemeWrapper ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        assertEquals(0x7f0c0058, R.layout.dialog_search);
        View root = LayoutInflater.from(ctx).inflate(2131492952, null);
        assertTrue(root.findViewById(2131296415) instanceof TextInputLayout);
        assertTrue(root.findViewById(2131296414) instanceof TextInputEditText);
        assertEquals("end_activity", ctx.getResources().getResourceEntryName(2130771993));
        assertEquals(0xFFFFFFFF, ctx.getColor(2131035025));
    }
}
