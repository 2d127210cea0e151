package app.search;

import android.graphics.Typeface;

/**
 * What a TextView waits for while its font loads.
 */
public final class TextStyleState {
    public boolean asyncFontPending;
    public Typeface loadedTypeface;
    public int typefaceStyle;
}
