// Stand-in for the Play services availability check: the Play services app is a host that isn't
// here, so it answers 0 (available) unless a test sets another code.
package common;

import android.content.Context;

public final class PlayServicesChecker {
    public static final PlayServicesChecker INSTANCE = new PlayServicesChecker();

    /** The code checkAvailability answers; only tests set it. */
    public int code;

    public int checkAvailability(Context context, int minVersion) {
        return code;
    }
}
