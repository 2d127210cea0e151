package app.search;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import eg.ahmed.mutarjim.R;

public final class SearchViewLayoutListener implements View.OnLayoutChangeListener {

  public final SearchView searchView;

  public SearchViewLayoutListener(SearchView searchView) {
    this.searchView = searchView;
  }

  // Aligns the suggestion drop-down with the anchor view.
  @Override
  public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    SearchView searchView = this.searchView;

    if (searchView.dropDownAnchor.getWidth() > 1) {
      Resources resources = searchView.getContext().getResources();
      int platePadding = searchView.searchPlate.getPaddingLeft();
      Rect rect = new Rect();
      boolean isLayoutRtl = SearchViewUtils.isLayoutRtl(searchView);
      int horizontalOffset = 0;
      if (searchView.iconifiedByDefault) {
        int iconPadding = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) + resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
        horizontalOffset = iconPadding;
      }
      // Fills rect with the drop-down background's padding, which both the offset and the width
      // below use.
      searchView.searchSrcTextView.getDropDownBackground().getPadding(rect);
      // RTL only cancels the background's left padding; LTR also shifts by the plate's left padding
      // minus icon room, e.g. 16 - (8 + 40) = -32.
      searchView.searchSrcTextView.setDropDownHorizontalOffset(isLayoutRtl
              ? -rect.left
              : platePadding - (rect.left + horizontalOffset));

      AutoCompleteTextView autoComplete = searchView.searchSrcTextView;
      // Spans the anchor plus background padding and icon room, minus the plate's padding, e.g.
      // 300 + 8 + 8 + 40 - 16 = 340.
      autoComplete.setDropDownWidth((searchView.dropDownAnchor.getWidth() + rect.left + rect.right + horizontalOffset) - platePadding);
    }
  }
}
