// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package r;

public class e_2 {
    public Object a;
    public int b;
}
