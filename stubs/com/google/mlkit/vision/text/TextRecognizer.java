// Stands in for ML Kit's Latin TextRecognizer: reads the image with Tesseract "eng" (Debian's
// libtesseract through the TessBaseAPI stand-in), from $TESSDATA_PREFIX or Debian's tessdata folder.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.googlecode.tesseract.android.TessBaseAPI;
import java.io.File;
import java.io.IOException;

public class TextRecognizer {
    private static final String DEFAULT_TESSDATA = "/usr/share/tesseract-ocr/5/tessdata";
    private TessBaseAPI tess;
    private boolean closed;

    TextRecognizer(TextRecognizerOptions options) {}

    /** Reads the text at once on the calling thread; the Task is complete when it is returned. */
    public synchronized Task<Text> process(InputImage image) {
        if (closed) return Tasks.forException(new IllegalStateException("TextRecognizer is closed"));
        try {
            if (tess == null) {
                String prefix = System.getenv("TESSDATA_PREFIX");
                // TESSDATA_PREFIX names the tessdata folder itself; TessBaseAPI wants its parent.
                File tessdata = new File(prefix != null && !prefix.isEmpty() ? prefix : DEFAULT_TESSDATA);
                TessBaseAPI api = new TessBaseAPI();
                if (!api.init(tessdata.getAbsoluteFile().getParent(), "eng")) {
                    api.recycle();
                    throw new IOException("No Tesseract eng data in " + tessdata);
                }
                api.setPageSegMode(TessBaseAPI.PageSegMode.PSM_AUTO);
                tess = api;
            }
            tess.setImage(image.getBitmapInternal());
            String raw = tess.getUTF8Text();
            tess.clear();
            return Tasks.forResult(new Text(raw == null ? "" : raw.trim()));
        } catch (Exception | LinkageError e) {
            return Tasks.forException(e instanceof Exception ? (Exception) e : new IOException(e.toString(), e));
        }
    }

    public synchronized void close() {
        closed = true;
        if (tess != null) tess.recycle();
        tess = null;
    }
}
