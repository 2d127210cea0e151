// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package w0;

import java.util.Map;

public class c_2 {
    public final String a;
    public final Map b;

    public c_2(String a, Map b) {
        this.a = a;
        this.b = b;
    }
}
