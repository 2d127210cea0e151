/*
 * One Parcelable creator class serves three saved-state types, chosen by kind. Kind 0 yields the
 * shared empty BaseSavedStateCompat, kind 1 a SearchViewSavedState, and any other value a
 * QuerySavedState. The two createFromParcel overloads differ only in the ClassLoader they pass,
 * null in the one without it.
 */
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import app.search.QuerySavedState;
import app.search.SearchViewSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
  public final int kind;
  
  public SavedStateCreator(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object createFromParcel(Parcel paramParcel, ClassLoader paramClassLoader) {
    switch(kind) {
      case 0:
        // An empty state must have been written with a null super state. Anything else in the
        // parcel is rejected instead of being silently dropped.
        if (paramParcel.readParcelable(paramClassLoader) != null) {
          throw new IllegalStateException("superState must be null");
        }
        // Returns the shared singleton, so callers get the same instance each time.
        return BaseSavedStateCompat.EMPTY_STATE;
      case 1:
        return new SearchViewSavedState(paramParcel, paramClassLoader);
      default:
        return new QuerySavedState(paramParcel, paramClassLoader);
    }
  }

  @Override
  public final Object createFromParcel(Parcel paramParcel) {
    switch(kind) {
      case 0:
        if (paramParcel.readParcelable(null) != null) {
          throw new IllegalStateException("superState must be null");
        }
        return BaseSavedStateCompat.EMPTY_STATE;
      case 1:
        return new SearchViewSavedState(paramParcel, null);
      default:
        return new QuerySavedState(paramParcel, null);
    }
  }
  
  @Override
  public final Object[] newArray(int paramInt) {
    // The array's element type must match the kind so that typed casts of the array hold.
    switch(kind) {
      case 0:
        return new BaseSavedStateCompat[paramInt];
      case 1:
        return new SearchViewSavedState[paramInt];
      default:
        return new QuerySavedState[paramInt];
    }
  }
}
