// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package D;

public class a_2 implements U.g_2 {
    public final int a;
    public final Object b;

    public a_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Object apply(Object obj) {
        return null;
    }
}
