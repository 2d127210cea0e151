/*
 * Forwards item clicks from an AdapterView to the held SearchView by calling onItemClicked with
 * only the position, ignoring the clicked view and row id.
 */
package app.search;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public final class SearchViewItemListener implements AdapterView.OnItemClickListener {

  public final SearchView searchView;

  public SearchViewItemListener(SearchView searchView) {
    this.searchView = searchView;
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int position, long id) {
    this.searchView.onItemClicked(position);
  }
}
