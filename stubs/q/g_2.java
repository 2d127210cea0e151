// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package q;

public class g_2 {
    public static int a;
}
