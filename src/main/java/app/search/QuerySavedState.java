/*
 * Saved state for a search view's query. BaseSavedStateCompat parcels only the parent state, and
 * CREATOR rebuilds instances through SavedStateCreator.
 */
package app.search;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.BaseSavedStateCompat;
import savedstate.SavedStateCreator;

public final class QuerySavedState extends BaseSavedStateCompat {

    public static final Parcelable.Creator<QuerySavedState> CREATOR = new SavedStateCreator(2);

    public QuerySavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
