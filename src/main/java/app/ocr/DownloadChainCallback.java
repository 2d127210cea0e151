package app.ocr;

import eg.ahmed.mutarjim.MainActivity;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * One callback per download step. index is the position just finished in languages.
 */
public final class DownloadChainCallback implements OnSuccessListener {
    public final MainActivity activity;
    public final List languages;
    public final int index;
    public final Runnable onDone;

    public DownloadChainCallback(MainActivity activity, ArrayList languages, int index, DownloadRunnable onDone) {
        this.activity = activity;
        this.languages = languages;
        this.index = index;
        this.onDone = onDone;
    }

    @Override
    public final void onSuccess(Object unused) {
        // Continue with the next language once this one has finished downloading.
        int index = this.index + 1;
        // Only the index advances. The list and onDone are passed along unchanged.
        ArrayList languages = (ArrayList) this.languages;
        DownloadRunnable onDone = (DownloadRunnable) this.onDone;
        activity.downloadModelsFrom(languages, index, onDone);
    }
}
