// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package P;

import android.content.Context;

public class f_2 {
    public final Context a;
    public final d_2 b;

    public f_2(Context a, d_2 b) {
        this.a = a;
        this.b = b;
    }
}
