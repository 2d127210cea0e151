package app.ocr;

import android.content.DialogInterface;

import eg.ahmed.mutarjim.MainActivity;

import java.util.ArrayList;

/**
 * Attached only to the dialog's positive button, so which is ignored.
 */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final ArrayList languages;
    public final DownloadRunnable onDone;

    public DownloadConfirmListener(MainActivity activity, ArrayList languages, DownloadRunnable onDone) {
        this.activity = activity;
        this.languages = languages;
        this.onDone = onDone;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The same list and onDone are passed on to every download step.
        // Start the download chain from the first missing language.
        activity.downloadModelsFrom(languages, 0, onDone);
    }
}
