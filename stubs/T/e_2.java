// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package T;

public class e_2 implements Runnable {
    public final D.a_2 a;
    public final Object b;
    public final int c;

    public e_2(D.a_2 a, Object b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
    }
}
