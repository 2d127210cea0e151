// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package U;

public class b {
    public final Long a;
    public final Object b;
    public final O.a_2 c;

    public b(Long a, Object b, O.a_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
