// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package J0;

import java.util.ArrayList;

public class d_2 implements U.g_2 {
    public final U.i_2 a;
    public final ArrayList b;
    public final O.c_2 c;
    public final int d;

    public d_2(U.i_2 a, ArrayList b, O.c_2 c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public Object apply(Object obj) {
        return null;
    }
}
