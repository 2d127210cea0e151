// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package D0;

public interface a_2 {
    Object get();
}
