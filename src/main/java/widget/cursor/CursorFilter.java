/*
 * Filter for the search-suggestions adapter. performFiltering runs the suggestions query on
 * Filter's worker thread and wraps the resulting cursor in FilterResults. publishResults then
 * hands a new cursor to the adapter's changeCursor. It assumes its adapter is a
 * SuggestionsAdapter.
 */
package widget.cursor;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import app.search.SuggestionsAdapter;

public final class CursorFilter
  extends Filter
{
  public CursorFilterClient adapter;

  @Override
  public final CharSequence convertResultToString(Object paramObject) {
    Cursor cursor = (Cursor)paramObject;
    return ((SuggestionsAdapter)this.adapter).convertToString(cursor);
  }

  @Override
  public final FilterResults performFiltering(CharSequence paramCharSequence) {
    SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter)this.adapter;
    
    String str = (paramCharSequence == null) ? "" : paramCharSequence.toString();

    View view = suggestionsAdapter.searchView;
    Cursor cursor = null;
    // Only query while the search view is actually shown
    if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
      try {
        cursor = suggestionsAdapter.getSearchSuggestions(suggestionsAdapter.searchable, str);
        
        if (cursor != null) {
          // Calling getCount here makes the cursor do its work on this background thread, not
          // later on the UI thread.
          cursor.getCount();
        }
      } catch (RuntimeException runtimeException) {
        
        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", runtimeException);
        
        // A failed query is logged and treated as an empty result.
        cursor = null;
      } 
    }

    FilterResults filterResults = new FilterResults();
    if (cursor != null) {
      filterResults.count = cursor.getCount();
      filterResults.values = cursor;
    } else {
      filterResults.count = 0;
      filterResults.values = null;
    } 
    return filterResults;
  }
  
  @Override
  public final void publishResults(CharSequence paramCharSequence, FilterResults paramFilterResults) {
    Cursor cursor = ((BaseCursorAdapter)this.adapter).cursor;
    // A null result keeps the current cursor. The same cursor is skipped, though changeCursor
    // would ignore it anyway.
    if (paramFilterResults.values != null && paramFilterResults.values != cursor)
    {
      ((SuggestionsAdapter)this.adapter).changeCursor((Cursor)paramFilterResults.values);
    }
  }
}
