/*
 * Robolectric tests check the app's package name, icon and banner, then check that each field of
 * R.drawable and R.raw resolves to a resource of the same name and loads. ids() reflects over a
 * generated R inner class, checks each field's name against its id, and returns the ids for the
 * loading tests to use.
 */
package com.selretix.chocolateshop;

import static org.junit.Assert.*;

import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void appLoadsWithIconAndBanner() {
        var info = RuntimeEnvironment.getApplication().getApplicationInfo();
        assertEquals("com.selretix.chocolateshop", info.packageName);
        assertEquals(R.drawable.icon, info.icon);
        assertEquals(R.drawable.banner, info.banner);
    }

    @Test
    public void drawablesLoadById() throws Exception {
        for (int id : ids(R.drawable.class)) assertNotNull(res.getDrawable(id, null));
    }

    @Test
    public void rawFilesOpenById() throws Exception {
        for (int id : ids(R.raw.class)) {
            // read() returns -1 only at end of stream, so this fails on an empty raw file; the try
            // block closes each stream.
            try (var in = res.openRawResource(id)) { assertTrue(in.read() >= 0); }
        }
    }

    // Each id names its field's resource, and none of the type follows the last.
    private int[] ids(Class<?> type) throws Exception {
        var fields = type.getFields();
        int[] ids = new int[fields.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = fields[i].getInt(null);
            assertEquals(fields[i].getName(), res.getResourceEntryName(ids[i]));
        }
        // The top 16 bits hold package and type and the low 16 bits the entry index, so with
        // 0x7f080000 and 3 fields, 0x7f080003 must not resolve.
        int next = (ids[0] & 0xffff0000) + ids.length;
        assertThrows(Resources.NotFoundException.class, () -> res.getResourceEntryName(next));
        return ids;
    }
}
