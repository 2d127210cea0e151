package app.ocr;

import eg.ahmed.mutarjim.MainActivity;

import java.util.ArrayList;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * One callback per download step. index is the position just finished in languages.
 */
public final class DownloadChainCallback implements OnSuccessListener {
    public final MainActivity activity;
    public final ArrayList languages;
    public final int index;
    public final DownloadRunnable onDone;

    public DownloadChainCallback(MainActivity activity, ArrayList languages, int index, DownloadRunnable onDone) {
        this.activity = activity;
        this.languages = languages;
        this.index = index;
        this.onDone = onDone;
    }

    @Override
    public final void onSuccess(Object unused) {
        // Continue with the next language once this one has finished downloading.
        // Only the index advances. The list and onDone are passed along unchanged.
        activity.downloadModelsFrom(languages, index + 1, onDone);
    }
}
