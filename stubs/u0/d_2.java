// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package u0;

public class d_2 {
    public final int a;
    public final String b;

    public d_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
