/*
 * Tests TimeUtil's local clock under Robolectric. getTimeLocal should advance with elapsed time,
 * setTimeLocal should set its current value, and a changed boot count should re-anchor it on the
 * stored time plus uptime.
 */
package mygame.plugin.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void getTimeLocalRunsOnFromFirstCall() {
        long first = TimeUtil.getTimeLocal(context);
        // Robolectric's SystemClock.sleep moves the simulated clock forward by exactly 500 ms, so
        // an exact equality can be asserted.
        SystemClock.sleep(500);
        assertEquals(first + 500, TimeUtil.getTimeLocal(context));
    }

    @Test
    public void setTimeLocalSetsAnchor() {
        TimeUtil.setTimeLocal(context, 1000);
        SystemClock.sleep(500);
        assertEquals(1500, TimeUtil.getTimeLocal(context));
    }

    @Test
    public void rebootReanchorsOnStoredTimePlusUptime() {
        long anchor = System.currentTimeMillis() + 1;
        TimeUtil.setTimeLocal(context, anchor);
        // Setting the global boot_count to 1 is how this test simulates a reboot.
        Settings.Global.putInt(context.getContentResolver(), "boot_count", 1);
        assertEquals(anchor + SystemClock.elapsedRealtime(), TimeUtil.getTimeLocal(context));
    }

}
