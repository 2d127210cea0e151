// Stand-in for the Play services version constant, taken from play-services-basement.
package common;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

public final class PlayServicesCodes {
    public static final int VERSION_CODE = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
}
