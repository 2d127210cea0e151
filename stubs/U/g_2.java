// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package U;

public interface g_2 {
    Object apply(Object obj);
}
