package app.ocr;

import android.net.Uri;

import eg.ahmed.mutarjim.MainActivity;

/**
 * Receives one reading of a photo. Readable text goes into the input field; blank text, like an
 * error, goes to handleOcrResult, which retries once with the other engine.
 */
public final class ResultCallback {
    public final MainActivity activity;
    public final Uri uri;
    public final boolean primaryArabic;
    public final boolean firstAttempt;

    public ResultCallback(MainActivity activity, Uri uri, boolean primaryArabic, boolean firstAttempt) {
        this.activity = activity;
        this.uri = uri;
        this.primaryArabic = primaryArabic;
        this.firstAttempt = firstAttempt;
    }

    public final void onResult(String text) {
        String read = text == null ? "" : text.trim();
        if (read.isEmpty()) {
            MainActivity.handleOcrResult(activity, uri, primaryArabic, firstAttempt, null);
            return;
        }
        activity.inputText.setText(read);
        activity.setLoading("", false);
        activity.showStatus("");
    }

    public final void onError(Exception e) {
        MainActivity.handleOcrResult(activity, uri, primaryArabic, firstAttempt, e);
    }
}
