/*
 * Relays cursor data-set events to one of two targets, chosen by kind. Kind 0 casts target to
 * BaseCursorAdapter and mirrors the cursor's state into its valid flag before notifying its own
 * observers. Any other kind casts target to SuggestionsPopup and refreshes or dismisses it. A
 * target whose type does not match kind fails with ClassCastException at the first event.
 */
package widget.cursor;

import android.database.DataSetObserver;

import app.search.SuggestionsPopup;

public final class AdapterDataObserver extends DataSetObserver {
   public final int kind;
   public final Object target;

   public AdapterDataObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged() {
      switch(kind) {
         case 0:
            BaseCursorAdapter adapter = (BaseCursorAdapter)this.target;
            // valid is set before notifying, because getCount and getView read it during the
            // redraw.
            adapter.valid = true;
            adapter.notifyDataSetChanged();
            return;
         default:
            SuggestionsPopup dropdown = (SuggestionsPopup)this.target;
            // An open popup is refreshed; a closed one is left alone until it is shown again.
            if (dropdown.dropDown.isShowing()) {
               dropdown.update();
            }
      }
   }

   @Override
   public final void onInvalidated() {
      switch(kind) {
         case 0:
            BaseCursorAdapter adapter = (BaseCursorAdapter)this.target;
            adapter.valid = false;
            adapter.notifyDataSetInvalidated();
            return;
         default:
            ((SuggestionsPopup)this.target).dismiss();
      }
   }
}
