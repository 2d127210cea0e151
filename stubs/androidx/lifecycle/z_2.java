// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package androidx.lifecycle;

public class z_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final Registry f = new Registry();

    // Takes the lifecycle events.
    public static class Registry {
        public void d(k_2 event) {
        }
    }
}
