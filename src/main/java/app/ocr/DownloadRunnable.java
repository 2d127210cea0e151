package app.ocr;

import eg.ahmed.mutarjim.MainActivity;

/**
 * Resumes a translation after its missing models have downloaded: translateText runs again from
 * the top with the same languages and text.
 */
public final class DownloadRunnable implements Runnable, DownloadDone {
    public final MainActivity activity;
    public final String sourceLang;
    public final String targetLang;
    public final String text;

    public DownloadRunnable(MainActivity activity, String sourceLang, String targetLang, String text) {
        this.activity = activity;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.translateText(sourceLang, targetLang, text);
    }
}
