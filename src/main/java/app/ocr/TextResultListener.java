/*
 * Serves as both success and failure listener for an ML Kit recognition task: on success it passes
 * the full text of the result to the callback, on failure the exception.
 */
package app.ocr;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.text.Text;

/**
 * تمرر نص نتيجة ML Kit أو خطأها إلى ResultCallback
 */
public final class TextResultListener implements OnSuccessListener, OnFailureListener {
    public final ResultCallback callback;

    /**
     * The same callback receives exactly one of the two outcomes of the task.
     */
    public TextResultListener(ResultCallback callback) { this.callback = callback; }

    @Override public void onSuccess(Object result) {
        Text regions = (Text) result;
        String text = regions.getText();
        callback.onResult(text);
    }

    @Override public void onFailure(Exception e) {
        callback.onError(e);
    }
}
