package app.search;

import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchViewFocusListener implements View.OnFocusChangeListener {

  public final SearchView searchView;

  public SearchViewFocusListener(SearchView searchView) {
    this.searchView = searchView;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    View.OnFocusChangeListener listener = searchView.onQueryTextFocusChangeListener;
    if (listener != null) {
      // The SearchView, not the inner view that changed focus, is reported as the source; nothing
      // happens when no listener is set.
      listener.onFocusChange(this.searchView, hasFocus);
    }
  }
}
