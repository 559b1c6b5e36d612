/*
 * Computes a wall-clock time that ignores manual clock changes by adding monotonic since-boot time
 * to a saved anchor. setTimeLocal stores the anchor, the elapsed reading and the boot count
 * together; getTimeLocal reads them and re-anchors after a reboot or when the clock equals the
 * anchor.
 */
package mygame.plugin.util;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;

public class TimeUtil {

    // 取得本地时间
    public static long getTimeLocal(Context context) {
        long timeNow = System.currentTimeMillis();
        long timeNew = SystemClock.elapsedRealtime();

        long lastTime = PreUtil.getLong(context, "meem_local_time", timeNow);
        long lastSystem = PreUtil.getLong(context, "meem_local_elaptime", timeNew);

        int boot = Settings.Global.getInt(context.getContentResolver(), "boot_count", 0);
        // A changed boot count yields -1, since elapsedRealtime restarted and the saved reading no
        // longer applies.
        long deltaSystem = PreUtil.getLong(context, "meem_local_boot", boot) == boot ? timeNew - lastSystem : -1;
        long deltaReal = timeNow - lastTime;

        if (deltaReal <= 0) {
            // On the first call the defaults make both deltas 0, anchoring the current time.
            if (deltaReal == 0) {
                setTimeLocal(context, timeNow);
            }
            if (deltaSystem < 0) {
                // For example, an anchor of 1,000,000 and 5,000 ms of uptime give 1,005,000.
                timeNow = lastTime + timeNew;
                setTimeLocal(context, timeNow);
                return timeNow;
            }
            return lastTime + deltaSystem;
        } else {
            if (deltaSystem < 0) {
                long timeNex = lastTime + timeNew;
                // After a reboot, a wall clock ahead of that estimate wins.
                if (timeNow < timeNex) {
                    setTimeLocal(context, timeNex);
                    return timeNex;
                }
                setTimeLocal(context, timeNow);
                return timeNow;
            } else {
                // Within one boot the wall clock is ignored entirely.
                return lastTime + deltaSystem;
            }
        }
    }

    // 设置本地时间
    public static void setTimeLocal(Context context, long timeNow) {
        PreUtil.setLong(context, "meem_local_time", timeNow);
        PreUtil.setLong(context, "meem_local_elaptime", SystemClock.elapsedRealtime());
        PreUtil.setLong(context, "meem_local_boot", Settings.Global.getInt(context.getContentResolver(), "boot_count", 0));
    }

}
