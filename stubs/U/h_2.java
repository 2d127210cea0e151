// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package U;

public class h_2 {
    public final String a;
    public final String b;

    public h_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
