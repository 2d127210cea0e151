// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package F;

public class d_2 {
    public static void t(Object obj) {
    }
}
