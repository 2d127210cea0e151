package app.ocr;

import android.content.DialogInterface;

import eg.ahmed.mutarjim.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Attached only to the dialog's positive button, so which is ignored.
 */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final List languages;
    public final Runnable onConfirm;

    public DownloadConfirmListener(MainActivity activity, ArrayList languages, DownloadRunnable onConfirm) {
        this.activity = activity;
        this.languages = languages;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The same list and onDone are passed on to every download step.
        ArrayList languages = (ArrayList) this.languages;
        DownloadRunnable onDone = (DownloadRunnable) this.onConfirm;
        // Start the download chain from the first missing language.
        activity.downloadModelsFrom(languages, 0, onDone);
    }
}
