package app.search;

import android.graphics.Typeface;
import android.os.Build;

public final class FontWeightUtils {

    private FontWeightUtils() {
    }

    // Weight 1..1000, e.g. 700 for bold. Before API 28 the typeface is returned unchanged.
    public static Typeface create(Typeface typeface, int weight, boolean italic) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return typeface;
        }
        return Typeface.create(typeface, weight, italic);
    }
}
