package picker;

import android.os.SystemClock;
import android.util.SparseLongArray;

/**
 * Lets a view's clicks through no more often than once per interval.
 */
public final class ClickGuard {

    private static final SparseLongArray LAST_CLICKS = new SparseLongArray();

    private ClickGuard() {
    }

    public static boolean isClickAllowed(int viewId, long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        long last = LAST_CLICKS.get(viewId, Long.MIN_VALUE);
        if (last != Long.MIN_VALUE && now - last < intervalMs) return false;
        LAST_CLICKS.put(viewId, now);
        return true;
    }
}
