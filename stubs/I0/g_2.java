// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package I0;

public class g_2 implements Runnable {
    public final D.a_2 a;
    public final int b;

    public g_2(D.a_2 a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
    }
}
