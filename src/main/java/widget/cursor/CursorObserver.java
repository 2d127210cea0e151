/*
 * ContentObserver for a BaseCursorAdapter's cursor. When content changes and autoRequery is on, it
 * requeries the open cursor and stores the outcome in the adapter's valid flag.
 */
package widget.cursor;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public final class CursorObserver
  extends ContentObserver
{
  public final BaseCursorAdapter adapter;
  
  public CursorObserver(BaseCursorAdapter paramBaseCursorAdapter) {
    // new Handler() binds to the constructing thread's Looper, so this must be built on a thread
    // that has one, normally the UI thread.
    super(new Handler());
    this.adapter = paramBaseCursorAdapter;
  }

  @Override
  public final boolean deliverSelfNotifications() {
    // Also reacts to changes that this app's own writes cause.
    return true;
  }
  
  @Override
  public final void onChange(boolean paramBoolean) {
    BaseCursorAdapter baseCursorAdapter = this.adapter;
    if (baseCursorAdapter.autoRequery) {
      Cursor cursor = baseCursorAdapter.cursor;
      // A closed or missing cursor is skipped. A requery that returns false marks the adapter
      // invalid, so getCount then reports 0.
      if (cursor != null && !cursor.isClosed())
        baseCursorAdapter.valid = baseCursorAdapter.cursor.requery(); 
    } 
  }
}
