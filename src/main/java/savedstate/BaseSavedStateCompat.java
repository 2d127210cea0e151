package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A view state that keeps its parent's state, like AbsSavedState. EMPTY_STATE stands for "no
 * parent state".
 */
public class BaseSavedStateCompat implements Parcelable {
    public static final BaseSavedStateCompat EMPTY_STATE = new BaseSavedStateCompat();

    public static final Parcelable.Creator<BaseSavedStateCompat> CREATOR = new SavedStateCreator(0);

    public final Parcelable superState;

    private BaseSavedStateCompat() {
        this.superState = null;
    }

    public BaseSavedStateCompat(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    // Reads the parent state first, as writeToParcel writes it first.
    public BaseSavedStateCompat(Parcel parcel, ClassLoader classLoader) {
        Parcelable state = parcel.readParcelable(classLoader);
        this.superState = state != null ? state : EMPTY_STATE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
    }
}
