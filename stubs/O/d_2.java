// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package O;

import android.content.Context;

public class d_2 {
    public Context a;
}
