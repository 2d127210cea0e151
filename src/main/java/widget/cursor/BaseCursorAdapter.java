/*
 * BaseAdapter backed by a Cursor, with a valid flag that every read checks. When the cursor is
 * null or invalid, counts are 0 and items are null. changeCursor is the one place that swaps
 * cursors: it moves the content and data-set observers to the new cursor and closes the old one.
 * Filtering goes through a lazily created CursorFilter that calls back into this adapter.
 */
package widget.cursor;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import app.search.SuggestionsAdapter;

public abstract class BaseCursorAdapter
  extends BaseAdapter
  implements Filterable, CursorFilterClient
{
  /**
   * False while there is no cursor, or after the cursor reports it was invalidated or a requery
   * failed.
   */
  public boolean valid;
  public Cursor cursor;
  /**
   * Column index of "_id", set in changeCursor; -1 when there is no cursor.
   */
  public int idColumn;
  public AdapterDataObserver dataSetObserver;
  public boolean autoRequery;
  public CursorObserver observer;
  public CursorFilter filter;
  
  @Override
  public final int getCount() {
    return (this.valid && this.cursor != null) ? this.cursor.getCount() : 0;
  }
  
  @Override
  public final Object getItem(int paramInt) {
    if (this.valid && this.cursor != null) {
      this.cursor.moveToPosition(paramInt);
      // Returns the shared cursor moved to the row, not a copy, so the caller must read it before
      // the next move.
      return this.cursor;
    } 
    return null;
  }

  @Override
  public final long getItemId(int paramInt) {
    if (this.valid && this.cursor != null && 
      this.cursor.moveToPosition(paramInt)) {
      return this.cursor.getLong(this.idColumn);
    }
    // Invalid state or a failed move both give id 0.
    return 0L;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    if (!this.valid)
      throw new IllegalStateException("this should only be called when the cursor is valid"); 
    if (!this.cursor.moveToPosition(paramInt))
      throw new IllegalStateException("couldn't move cursor to position " + paramInt); 
    if (paramView == null)
      paramView = newView(paramViewGroup); 
    bindView(paramView, this.cursor);
    return paramView;
  }
  
  @Override
  public View getDropDownView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    if (this.valid) {
      this.cursor.moveToPosition(paramInt);
      if (paramView == null) {
        SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter)this;
        // Assumes this adapter is a SuggestionsAdapter and inflates its dropDownLayout without
        // attaching it to the parent.
        paramView = suggestionsAdapter.inflater.inflate(suggestionsAdapter.dropDownLayout, paramViewGroup, false);
      }
      bindView(paramView, this.cursor);
      return paramView;
    } 
    return null;
  }
  
  /** Replaces the cursor, moving the observers over, and closes the old one. */
  public void changeCursor(Cursor paramCursor) {
    Cursor cursor = this.cursor;
    // Passing the current cursor again changes nothing, and clearing the local copy stops the
    // close at the end.
    if (paramCursor == cursor) {
      cursor = null;
    } else {
      if (cursor != null) {
        if (this.observer != null)
          cursor.unregisterContentObserver(this.observer); 
        if (this.dataSetObserver != null)
          cursor.unregisterDataSetObserver(this.dataSetObserver); 
      } 
      this.cursor = paramCursor;
      if (paramCursor != null) {
        if (this.observer != null)
          paramCursor.registerContentObserver(this.observer); 
        if (this.dataSetObserver != null)
          paramCursor.registerDataSetObserver(this.dataSetObserver); 
        // The new cursor must have an "_id" column, or this throws after the cursor has already
        // been stored and the observers registered.
        this.idColumn = paramCursor.getColumnIndexOrThrow("_id");
        this.valid = true;
        notifyDataSetChanged();
      } else {
        this.idColumn = -1;
        this.valid = false;
        notifyDataSetInvalidated();
      } 
    }
    // The old cursor is closed only after the adapter points at the new one.
    if (cursor != null)
      cursor.close(); 
  }
  
  public abstract View newView(ViewGroup paramViewGroup);
  
  public abstract void bindView(View paramView, Cursor paramCursor);
  
  public abstract String convertToString(Cursor paramCursor);
  
  @Override
  public final Filter getFilter() {
    // Created on first use and then reused, so all filtering shares one instance.
    if (this.filter == null) {
      CursorFilter cursorFilter = new CursorFilter();
      cursorFilter.adapter = this;
      this.filter = cursorFilter;
    } 
    return this.filter;
  }
}
