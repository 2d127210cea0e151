// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package D;

import android.text.Editable;

public class b extends Editable.Factory {
    public static final Object a = new Object();
    public static volatile b b;
    public static Class<?> c;
}
