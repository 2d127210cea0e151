package app.ocr;

import android.net.Uri;

/**
 * يمثل قارئاً يستخرج النص من صورة
 */
public interface ImageRecognizer {
    /**
     * Implementations report the text or the failure through callback instead of returning or
     * throwing.
     */
    void recognize(Uri imageUri, ResultCallback callback);
}
