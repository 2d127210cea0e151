// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package r;

import android.net.Uri;

public class g_2 {
    public Uri a;
    public int e;
}
