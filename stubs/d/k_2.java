// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package d;

public class k_2 {
    public boolean collapseActionView() {
        return false;
    }
}
