/*
 * Saved state for a SearchView that adds one iconified flag on top of the base saved state.
 * writeToParcel writes the base state and then the flag, and the parcel constructor reads them
 * back in that same order.
 */
package app.search;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.BaseSavedStateCompat;
import savedstate.SavedStateCreator;

public final class SearchViewSavedState extends BaseSavedStateCompat {

  public static final Parcelable.Creator<SearchViewSavedState> CREATOR =
        new SavedStateCreator(1);

  public boolean isIconified;

  public SearchViewSavedState(Parcel parcel, ClassLoader classLoader) {
    super(parcel, classLoader);
    // readValue gives back the boxed Boolean written by writeToParcel, which is unboxed here.
    this.isIconified = (Boolean) parcel.readValue(null);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("SearchView.SavedState{");
    sb.append(Integer.toHexString(System.identityHashCode(this)));
    sb.append(" isIconified=");
    sb.append(this.isIconified);
    sb.append("}");
    return sb.toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    parcel.writeValue(Boolean.valueOf(this.isIconified));
  }

  /**
   * Used when saving: it wraps the superclass state, and isIconified stays false until the caller
   * sets it.
   */
  public SearchViewSavedState(Parcelable parcelable) {
    super(parcelable);
  }
}
