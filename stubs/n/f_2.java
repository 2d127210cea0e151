// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package n;

import android.content.Context;
import android.graphics.Typeface;

public class f_2 {
    public static final f_2 a = new f_2();

    public Typeface j(Context context, r.g_2[] fonts, int style) {
        return null;
    }
}
