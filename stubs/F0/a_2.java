// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package F0;

public class a_2 {
    // Throws when a value that must be there is null.
    public static void d(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }
}
