package app.search;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public final class SearchViewEditorListener implements TextView.OnEditorActionListener {

  public final SearchView searchView;

  public SearchViewEditorListener(SearchView searchView) {
    this.searchView = searchView;
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    searchView.onSubmitQuery();
    // Returning true consumes every editor action after onSubmitQuery() runs, whatever actionId or
    // event arrives.
    return true;
  }
}
