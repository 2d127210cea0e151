// Stand-in for the Play services error names; hands on to play-services-basement.
package common;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

public final class PlayServicesErrors {
    public static String getErrorString(int code) {
        return GooglePlayServicesUtilLight.getErrorString(code);
    }
}
