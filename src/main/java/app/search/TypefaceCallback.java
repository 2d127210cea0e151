/*
 * Applies a typeface loaded for a text style request to a TextView, first adjusting its weight
 * where the platform allows. The request's asyncFontPending flag decides whether anything is
 * applied. The loaded typeface is stored back on the request. The view is held only weakly, so a
 * collected view is skipped.
 */
package app.search;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.ocr.SwitchRunnable;

import java.lang.ref.WeakReference;

public final class TypefaceCallback {

  public final TextStyleState request;
  public final int weight;
  public final int flags;
  public final WeakReference<TextView> textViewRef;

  public TypefaceCallback(TextStyleState request, int weight, int flags, WeakReference<TextView> textViewRef) {
    this.request = request;
    this.weight = weight;
    this.flags = flags;
    this.textViewRef = textViewRef;
  }

  public final void postToMainThread() {
    new Handler(Looper.getMainLooper()).post(new SwitchRunnable(5, this));
  }

  public final void applyTypeface(Typeface typeface) {
    // Only on API 28 or later with a weight other than -1 is the typeface rebuilt at that weight;
    // the bit of value 2 in flags selects italic, e.g. flags 3 gives italic true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            && weight != -1) {
      boolean italic = (flags & 2) != 0;
      typeface = FontWeightUtils.create(typeface, weight, italic);
    }
    if (request.asyncFontPending) {
      // The typeface is stored on the request before the view check, so it is kept even when the
      // view is gone.
      request.loadedTypeface = typeface;
      // Skip if the view reference is null
      final TextView textView = textViewRef.get();
      if (textView == null) {
        return;
      }
      // Attached views get the typeface posted to their queue, detached ones get it directly.
      if (textView.isAttachedToWindow()) {
        textView.post(new TypefaceRunnable(textView, typeface, request.typefaceStyle));
      } else {
        textView.setTypeface(typeface, request.typefaceStyle);
      }
    }
  }
}
