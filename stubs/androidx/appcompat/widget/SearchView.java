// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public AutoCompleteTextView p;
    public CharSequence V;
    public boolean U;
    public boolean N;
    public boolean M;
    public View u_3;
    public View w;
    public View x;
    public View r;
    public View.OnFocusChangeListener K;

    public SearchView(Context context) {
        super(context);
    }

    public void t(boolean hasText) {
    }

    public void p() {
    }

    public void s() {
    }

    public void o() {
    }

    public void l(int position) {
    }
}
