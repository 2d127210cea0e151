/*
 * Receives the set of translation models already on the device and decides whether a translation
 * can run now. When both languages are present, it replaces the activity's translator with one for
 * this pair and starts translating the text. Otherwise it asks the user to download what is
 * missing. A confirm starts the download chain with a DownloadRunnable that carries the pair and
 * the text for afterwards.
 */
package app.ocr;

import android.app.AlertDialog;

import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import eg.ahmed.mutarjim.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public final class ModelDownloadCheckCallback implements OnSuccessListener {
    public final MainActivity activity;
    public final String sourceLang;
    public final String targetLang;
    public final String text;

    public ModelDownloadCheckCallback(MainActivity activity, String sourceLang, String targetLang, String text) {
        this.activity = activity;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
        this.text = text;
    }

    @Override
    public final void onSuccess(Object value) {
        Set set = (Set) value;
        MainActivity activity = this.activity;
        // Only language codes are compared, so the set is flattened to the code of each model.
        ArrayList downloaded = new ArrayList();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            downloaded.add(((TranslateRemoteModel) it.next()).getLanguage());
        }
        ArrayList missing = new ArrayList();
        String str = this.sourceLang;
        // The source is checked before the target, which fixes the order of the names in the
        // dialog and the order of the downloads.
        if (!downloaded.contains(str)) {
            missing.add(str);
        }
        String str2 = this.targetLang;
        if (!downloaded.contains(str2)) {
            missing.add(str2);
        }
        // The loading state from the check is cleared before either branch, and the translate
        // branch then sets its own.
        activity.setLoading("", false);
        if (missing.isEmpty()) {
            activity.setLoading("بترجم…", true);
            Translator translator = activity.translator;
            // Any earlier translator is closed before the new client is stored, so the activity
            // holds only one.
            if (translator != null) {
                translator.close();
                activity.translator = null;
            }
            Task translate = (activity.translator = Translation.getClient(new TranslatorOptions.Builder().setSourceLanguage(str).setTargetLanguage(str2).build()))
                    .translate(this.text);
            // Mode 1 marks a translation result and failure mode 2 a translation error. Success
            // runs on the main thread.
            OnSuccessListener successCallback = new TranslationResultCallback(activity, str, str2, 1);
            translate.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successCallback);
            translate.addOnFailureListener(new TranslationFailureListener(activity, 2));
            return;
        }
        DownloadRunnable onDone = new DownloadRunnable(activity, str, str2, this.text);
        StringBuilder sb = new StringBuilder();
        sb.append("محتاج تنزّل: ");
        for (int i = 0; i < missing.size(); i++) {
            if (i > 0) {
                sb.append(" و ");
            }
            sb.append(LanguageTable.getNativeName((String) missing.get(i)));
        }
        // The estimate is 30 per missing language, so one missing language gives 30 and two give
        // 60.
        int approx = missing.size() * 30;
        sb.append("\n\nحجم التنزيل حوالي ");
        sb.append(approx);
        sb.append(" ميجا على الموبايل، وبيحصل مرة واحدة بس. بعد كده الترجمة بتشتغل من غير نت خالص.");
        // Declining only dismisses the dialog, so nothing is downloaded and the text is not
        // translated.
        new AlertDialog.Builder(activity).setTitle("تنزيل اللغة").setMessage(sb.toString()).setPositiveButton("نزّل", new DownloadConfirmListener(activity, missing, onDone)).setNegativeButton("بعدين", null).show();
    }
}
