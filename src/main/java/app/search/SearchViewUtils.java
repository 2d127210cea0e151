/*
 * Tells whether a view's resolved layout direction is right to left.
 */
package app.search;

import android.view.View;

public final class SearchViewUtils {

    private SearchViewUtils() {
    }

    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
