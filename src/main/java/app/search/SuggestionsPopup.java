package app.search;

import android.widget.ListPopupWindow;

/**
 * The drop-down that shows search suggestions.
 */
public final class SuggestionsPopup {
    public final ListPopupWindow dropDown;

    public SuggestionsPopup(ListPopupWindow dropDown) {
        this.dropDown = dropDown;
    }

    // Showing again while shown lays the list out anew.
    public void update() {
        dropDown.show();
    }

    public void dismiss() {
        dropDown.dismiss();
    }
}
