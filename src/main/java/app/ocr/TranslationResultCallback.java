/*
 * Handles a successful language-detection or translation task on the main screen, chosen by mode.
 * Mode 0 turns a detected tag into a supported code and passes it to translateText. Any other mode
 * shows the translated string with a from-to label. Both cases start by clearing the loading
 * state.
 */
package app.ocr;

import android.view.View;

import com.google.mlkit.nl.translate.TranslateLanguage;

import eg.ahmed.mutarjim.MainActivity;

import com.google.android.gms.tasks.OnSuccessListener;

public final class TranslationResultCallback implements OnSuccessListener {
    public final int mode;
    public final MainActivity activity;
    public final String sourceLang;
    public final String targetLang;

    public TranslationResultCallback(MainActivity activity, String sourceLang, String targetLang, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
    }

    @Override
    public final void onSuccess(Object value) {
        String str = this.targetLang;
        String str2 = this.sourceLang;
        MainActivity mainActivity = this.activity;
        int i = this.mode;
        String obj = (String) value;
        switch (i) {
            case 0:
                mainActivity.setLoading("", false);
                String detected = TranslateLanguage.fromLanguageTag(obj);
                // fromLanguageTag gives null for a tag that ML Kit cannot translate, and the code
                // must also be in LanguageTable. Otherwise the user is asked to choose the
                // language by hand.
                if (detected == null || LanguageTable.indexOfCode(detected) < 0) {
                    mainActivity.showStatus("مش قادر أحدد لغة النص. اختار اللغة بنفسك من فوق.");
                    return;
                } else {
                    mainActivity.detectedView.setText("اللغة المكتشفة: " + LanguageTable.getNativeName(detected));
                    // The detected code is passed first, then the stored sourceLang and targetLang
                    // in that order.
                    mainActivity.translateText(detected, str2, str);
                    return;
                }
            default:
                mainActivity.setLoading("", false);
                StringBuilder sb = new StringBuilder();
                sb.append("من ");
                sb.append(LanguageTable.getNativeName(str2));
                sb.append(" إلى ");
                sb.append(LanguageTable.getNativeName(str));
                String modeLabel = sb.toString();
                // The label shown beside the output is built from the native names of the stored
                // source and target languages.
                mainActivity.outputView.setText(obj);
                if (modeLabel == null) {
                    modeLabel = "";
                }
                mainActivity.detectedView.setText(modeLabel);
                mainActivity.outputCard.setVisibility(View.VISIBLE);
                mainActivity.showStatus("");
                return;
        }
    }
}
