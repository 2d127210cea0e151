/*
 * Turns a failed main-screen task into a status line. Each mode first clears the loading state,
 * then shows its own prefix followed by the exception text from errorMessage. Modes 0 and 1 have
 * their own prefixes, and any other mode, including the 2 used for translation, gets the
 * translation-failed prefix.
 */
package app.ocr;

import eg.ahmed.mutarjim.MainActivity;

import com.google.android.gms.tasks.OnFailureListener;

/** Failure listeners for the main-screen flows (detect, downloaded-model listing, translate). */
public final class TranslationFailureListener implements OnFailureListener {
    public final int mode;
    public final MainActivity activity;

    public TranslationFailureListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        MainActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.setLoading("", false);
                activity.showStatus("تعذر تحديد اللغة: ".concat(MainActivity.errorMessage(e)));
                break;
            case 1:
                activity.setLoading("", false);
                activity.showStatus("مشكلة في قراءة اللغات المنزّلة: ".concat(MainActivity.errorMessage(e)));
                break;
            default:
                activity.setLoading("", false);
                activity.showStatus("الترجمة فشلت: ".concat(MainActivity.errorMessage(e)));
                break;
        }
    }
}
