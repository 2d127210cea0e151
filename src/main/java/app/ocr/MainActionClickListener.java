/*
 * Handles every control on the main screen through one listener class, with the action number
 * picking the behaviour. The actions set and save the photo language, open the languages screen,
 * swap languages, clear, copy, share, translate, take a photo or pick an image. Each case reads
 * and writes fields of the activity directly. The camera and gallery cases hand control to another
 * app through startActivityForResult with REQ_CAMERA or REQ_GALLERY.
 */
package app.ocr;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import eg.ahmed.mutarjim.LanguagesActivity;
import eg.ahmed.mutarjim.MainActivity;

import java.io.File;

/** Click handlers for the main screen controls (mode buttons, toolbar buttons, swap, etc.). */
public final class MainActionClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick. Any number above 8 falls through to the gallery picker.
     */
    public final int action;
    public final MainActivity activity;

    public MainActionClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.photoLanguage = "ar";
                activity.updateModeButtons();
                // The choice is stored under "photoLang" in the private "mutarjim" preferences
                // after updateModeButtons, so it can be read back later.
                activity.getSharedPreferences("mutarjim", Context.MODE_PRIVATE).edit().putString("photoLang", activity.photoLanguage).apply();
                break;
            case 1:
                activity.photoLanguage = "latin";
                activity.updateModeButtons();
                activity.getSharedPreferences("mutarjim", Context.MODE_PRIVATE).edit().putString("photoLang", activity.photoLanguage).apply();
                break;
            case 2:
                activity.startActivity(new Intent(activity, LanguagesActivity.class));
                break;
            case 3:
                int srcPosition = activity.srcSpinner.getSelectedItemPosition();
                // The source spinner's first entry is automatic detection, so a position p above
                // zero maps to LanguageTable.languages[p - 1]. A swap from auto has no fixed
                // language to put in the target, so it stops with a hint.
                String src = srcPosition <= 0 ? "auto" : LanguageTable.languages[srcPosition - 1][0];
                if ("auto".equals(src)) {
                    activity.showStatus("اختار اللغة الأولى الأول، وبعد كده نقدر نبدّل.");
                    break;
                } else {
                    // The target spinner has no auto entry and indexes the languages directly. A
                    // negative position, meaning no selection, is treated as 0.
                    int tgt = activity.tgtSpinner.getSelectedItemPosition();
                    if (tgt < 0) {
                        tgt = 0;
                    }
                    String oldTgt = LanguageTable.languages[tgt][0];
                    // Worked swap: with the source at position 3 (languages[2]), the target at 5,
                    // and indexOfCode giving 5 and 2 for those codes, the source spinner moves to
                    // 6 and the target spinner to 2.
                    activity.srcSpinner.setSelection(LanguageTable.indexOfCode(oldTgt) + 1);
                    activity.tgtSpinner.setSelection(LanguageTable.indexOfCode(src));
                    // When a translation is showing, it becomes the new input for the swapped
                    // pair. With empty output, the input is kept.
                    if (!activity.outputView.getText().toString().isEmpty()) {
                        activity.inputText.setText(activity.outputView.getText().toString());
                        break;
                    }
                }
                break;
            case 4:
                activity.inputText.setText("");
                activity.outputCard.setVisibility(View.GONE);
                activity.detectedView.setText("");
                activity.showStatus("");
                break;
            case 5:
                CharSequence out = activity.outputView.getText();
                // Copy and share do nothing when the output is null or empty.
                if (out != null && out.length() != 0) {
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("ترجمة", out));
                    Toast.makeText(activity, "اتنسخت", Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            case 6:
                CharSequence text = activity.outputView.getText();
                if (text != null && text.length() != 0) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, text.toString());
                    activity.startActivity(Intent.createChooser(intent, "مشاركة الترجمة"));
                    break;
                }
                break;
            case 7:
                activity.translateInput();
                break;
            case 8:
                try {
                    // Photos go into a photos folder under the external files directory, or under
                    // the cache directory when that is null. mkdirs creates the folder on first
                    // use.
                    File dir = activity.getExternalFilesDir(null);
                    if (dir == null) {
                        dir = activity.getCacheDir();
                    }
                    File photos = new File(dir, "photos");
                    if (!photos.exists()) {
                        photos.mkdirs();
                    }
                    // The timestamped name gives each capture a new file. The URI is stored on the
                    // activity before launch because the camera writes the image to it instead of
                    // returning it.
                    activity.pendingImageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(photos, "photo_" + System.currentTimeMillis() + ".jpg"));
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, activity.pendingImageUri);
                    // The camera app may read and write the URI.
                    camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Without a camera app, only a status is shown. Any exception thrown here is
                    // shown as a status with its message.
                    if (camera.resolveActivity(activity.getPackageManager()) == null) {
                        activity.showStatus("مفيش تطبيق كاميرا على الموبايل.");
                    } else {
                        activity.startActivityForResult(camera, MainActivity.REQ_CAMERA);
                    }
                    break;
                } catch (Exception e) {
                    activity.showStatus("مش قادر أفتح الكاميرا: ".concat(MainActivity.errorMessage(e)));
                    break;
                }
            default:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                activity.startActivityForResult(Intent.createChooser(pick, "اختار صورة"), MainActivity.REQ_GALLERY);
                break;
        }
    }
}
