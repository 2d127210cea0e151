/*
 * Reads Arabic text from photos with Tesseract without blocking the caller: recognize hands the
 * image and its callback to a WorkRunnable on executor. getDataPath puts the Arabic trained data
 * where Tesseract can load it, and loadBitmap decodes the chosen image. Both of those read through
 * context, so context has to be assigned before either is called.
 */
package app.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;

import com.googlecode.tesseract.android.TessBaseAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;

/**
 * Reads Arabic from photos with Tesseract. Work runs on executor, and results are posted to
 * mainHandler.
 */
public final class TessEngine implements ImageRecognizer {
    public ExecutorService executor;
    public Handler mainHandler;
    public Context context;
    public TessBaseAPI tessApi;
    public Typeface typeface;
    public Object metadata;

    /**
     * Leaves every field null, so executor must be assigned before recognize and context before
     * getDataPath or loadBitmap.
     */
    public TessEngine() {
    }

    /**
     * Only keeps what it is given.
     */
    public TessEngine(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }

    @Override
    public void recognize(Uri imageUri, ResultCallback callback) {
        executor.execute(new WorkRunnable(this, imageUri, callback, 0));
    }

    /**
     * Copies the Arabic trained data out of the assets once, and returns the folder that holds
     * tessdata/.
     */
    public String getDataPath() throws IOException {
        File dir = context.getFilesDir();
        File data = new File(dir, "tessdata/ara.traineddata");
        // Only the file's existence is checked, so once the first copy is done, later calls do no
        // I/O and just return the path.
        if (!data.exists()) {
            data.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open("tessdata/ara.traineddata");
                 OutputStream out = new FileOutputStream(data)) {
                // Copies in 8 KB chunks, stopping when read reports the end of the asset.
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
        }
        // Returns the folder above tessdata/ with a trailing slash, which is the data path form
        // that Tesseract's init takes.
        return dir.getAbsolutePath() + "/";
    }

    public Bitmap loadBitmap(Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bmp = BitmapFactory.decodeStream(in);
            // decodeStream returns null rather than throwing when it cannot decode the data, so
            // that case is turned into an IOException here.
            if (bmp == null) throw new IOException("الصورة مش مفهومة");
            return bmp;
        }
    }
}
