// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package androidx.appcompat.view.menu;

public class MenuItemImpl {
    public boolean collapseActionView() {
        return false;
    }
}
