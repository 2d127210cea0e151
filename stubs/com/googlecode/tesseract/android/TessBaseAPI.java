// Stands in for tess-two's TessBaseAPI (its Android-only natives don't load here): hands on to
// Debian's libtesseract through tess4j's JNA mapping (TessAPI; JNA finds libtesseract.so.5).
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;
import com.sun.jna.Pointer;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.TessAPI;

public class TessBaseAPI {
    public static final class PageSegMode {
        public static final int PSM_AUTO = ITessAPI.TessPageSegMode.PSM_AUTO;

        private PageSegMode() {}
    }

    private final TessAPI api = TessAPI.INSTANCE;
    private ITessAPI.TessBaseAPI handle = api.TessBaseAPICreate();
    private ByteBuffer pixels;

    /** datapath is the folder that holds tessdata/, as in tess-two. */
    public synchronized boolean init(String datapath, String language) {
        File tessdata = new File(datapath, "tessdata");
        for (String lang : language.split("\\+")) {
            if (!new File(tessdata, lang + ".traineddata").isFile()) return false;
        }
        return api.TessBaseAPIInit3(handle(), tessdata.getPath(), language) == 0;
    }

    public synchronized void setPageSegMode(int mode) {
        api.TessBaseAPISetPageSegMode(handle(), mode);
    }

    // libtesseract has no debug switch of this kind; nothing reads it.
    public void setDebug(boolean enabled) {
    }

    public synchronized void setImage(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        pixels = grayPixels(bitmap);
        api.TessBaseAPISetImage(handle(), pixels, w, h, 1, w);
    }

    /** The recognized text as libtesseract gives it, or null when there is nothing to read. */
    public synchronized String getUTF8Text() {
        Pointer text = api.TessBaseAPIGetUTF8Text(handle());
        if (text == null) return null;
        try {
            return text.getString(0, StandardCharsets.UTF_8.name());
        } finally {
            api.TessDeleteText(text);
        }
    }

    public synchronized void clear() {
        api.TessBaseAPIClear(handle());
        pixels = null;
    }

    /** Frees the native engine; the object cannot be used afterwards. */
    public synchronized void recycle() {
        if (handle != null) {
            api.TessBaseAPIEnd(handle);
            api.TessBaseAPIDelete(handle);
            handle = null;
        }
        pixels = null;
    }

    private ITessAPI.TessBaseAPI handle() {
        if (handle == null) throw new IllegalStateException("TessBaseAPI was recycled");
        return handle;
    }

    /** One byte of luminance per pixel, row by row, transparent parts taken as white. */
    public static ByteBuffer grayPixels(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] row = new int[w];
        ByteBuffer out = ByteBuffer.allocateDirect(w * h);
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int c : row) {
                int a = c >>> 24;
                int lum = (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
                out.put((byte) ((lum * a + 255 * (255 - a)) / 255));
            }
        }
        out.flip();
        return out;
    }
}
