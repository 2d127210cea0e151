// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public AutoCompleteTextView searchSrcTextView;
    public CharSequence userQuery;
    public boolean voiceButtonEnabled;
    public boolean iconified;
    public boolean iconifiedByDefault;
    public View goButton;
    public View voiceButton;
    public View dropDownAnchor;
    public View searchPlate;
    public View.OnFocusChangeListener onQueryTextFocusChangeListener;

    public SearchView(Context context) {
        super(context);
    }

    public void updateSubmitButton(boolean hasText) {
    }

    public void updateCloseButton() {
    }

    public void updateSubmitArea() {
    }

    public void onSubmitQuery() {
    }

    public void onItemClicked(int position) {
    }
}
