// Stands in for ML Kit's InputImage: decodes the picture behind a Uri through the ContentResolver
// with BitmapFactory and keeps the Bitmap.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;

public class InputImage {
    private final Bitmap bitmap;

    private InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Cannot open " + uri);
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("Cannot decode an image from " + uri);
        return new InputImage(bitmap);
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }
}
