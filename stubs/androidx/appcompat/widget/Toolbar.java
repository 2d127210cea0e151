// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewGroup;

import app.search.ExpandedActionViewMenuPresenter;

public class Toolbar extends ViewGroup {
    public ExpandedActionViewMenuPresenter expandedMenuPresenter;

    public Toolbar(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
