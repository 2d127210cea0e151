/*
 * Reports the outcome of a language-model task, with one instance per task that carries the
 * activity, the language code and a mode. On success, mode 0 reports a deletion and any other mode
 * reports a finished download on the languages screen. On failure, mode 2 reports a failed
 * download on the languages screen and any other mode reports it on the main screen with Play
 * services advice. Both success paths reload the downloaded models so the list redraws from fresh
 * state.
 */
package app.ocr;

import android.app.Activity;
import android.view.View;

import eg.ahmed.mutarjim.LanguagesActivity;
import eg.ahmed.mutarjim.MainActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/** Language-model delete/download listeners (success / failure) for the languages and main screens. */
public final class LanguageDownloadCallback implements OnSuccessListener, OnFailureListener {
    /**
     * Picks the branch in both callbacks. The activity is cast to LanguagesActivity or
     * MainActivity according to this value, so the mode must match the screen that was passed in.
     */
    public final int mode;
    public final Activity activity;
    public final String languageCode;

    public LanguageDownloadCallback(Activity activity, String languageCode, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.languageCode = languageCode;
    }

    @Override
    public void onSuccess(Object unusedResult) {
        int i = mode;
        switch (i) {
            default:
                LanguagesActivity activity = (LanguagesActivity) this.activity;
                // Removing the code from pendingCodes before the reload lets the row leave its
                // in-progress state and show the downloaded state.
                activity.pendingCodes.remove(this.languageCode);
                activity.progressBar.setVisibility(View.GONE);
                activity.statusView.setText("خلص تنزيل " + LanguageTable.getNativeName(this.languageCode) + " — الترجمة بها شغالة من غير نت.");
                activity.loadDownloadedModels();
                break;
            // The delete path touches no pending set. It only hides progress, reports the deletion
            // and reloads.
            case 0:
                LanguagesActivity activity2 = (LanguagesActivity) this.activity;
                activity2.progressBar.setVisibility(View.GONE);
                activity2.statusView.setText("اتمسحت لغة " + LanguageTable.getNativeName(this.languageCode) + ".");
                activity2.loadDownloadedModels();
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        String str = this.languageCode;
        int i = mode;
        Activity activity = this.activity;
        switch (i) {
            default:
                MainActivity activity2 = (MainActivity) activity;
                // The loading state is cleared first, whatever message follows.
                activity2.setLoading("", false);
                StringBuilder sb = new StringBuilder();
                sb.append("مش قادر أنزّل لغة ");
                sb.append(LanguageTable.getNativeName(str));
                sb.append(".");
                common.PlayServicesChecker playServicesChecker = common.PlayServicesChecker.INSTANCE;
                int code = common.PlayServicesCodes.VERSION_CODE;
                int code2 = playServicesChecker.checkAvailability(activity2, code);
                // A zero code gives only the network advice. Any other code is passed to getErrorString
                // and shown as the likely cause.
                if (code2 == 0) {
                    sb.append("\n\nاتأكد إن النت شغال وجرّب تاني. لو المشكلة فضلت، حدّث «خدمات Google Play» من متجر Play.");
                } else {
                    sb.append("\n\nالسبب على الأغلب «خدمات Google Play»: ");
                    sb.append(common.PlayServicesErrors.getErrorString(code2));
                    sb.append(". حدّثها من متجر Play وجرّب تاني.");
                }
                // An empty message from errorMessage adds nothing, so the text ends after the
                // advice. Otherwise the raw error is appended in parentheses as its own paragraph.
                String errorMessage = MainActivity.errorMessage(e);
                if (!errorMessage.isEmpty()) {
                    sb.append("\n\n(");
                    sb.append(errorMessage);
                    sb.append(")");
                }
                activity2.showStatus(sb.toString());
                break;
            case 2:
                LanguagesActivity activity3 = (LanguagesActivity) activity;
                // This is the same cleanup as the success path, so the row goes back to the state
                // that downloadedCodes gives it instead of staying pending.
                activity3.pendingCodes.remove(str);
                activity3.progressBar.setVisibility(View.GONE);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("تنزيل ");
                sb2.append(LanguageTable.getNativeName(str));
                sb2.append(" فشل. ");
                common.PlayServicesChecker playServicesChecker2 = common.PlayServicesChecker.INSTANCE;
                int code3 = common.PlayServicesCodes.VERSION_CODE;
                // This runs the same availability check as the main-screen branch: zero gives the
                // network advice and any other code is named through getErrorString. This branch
                // appends no exception text.
                int code4 = playServicesChecker2.checkAvailability(activity3, code3);
                if (code4 == 0) {
                    sb2.append("اتأكد إن النت شغال وجرّب تاني، ولو فضلت حدّث «خدمات Google Play» من متجر Play.");
                } else {
                    sb2.append("السبب على الأغلب «خدمات Google Play»: ");
                    sb2.append(common.PlayServicesErrors.getErrorString(code4));
                    sb2.append(".");
                }
                activity3.statusView.setText(sb2.toString());
                // getView reads pendingCodes, so this redraw is what clears the row's in-progress
                // state. No model reload happens here.
                activity3.adapter.notifyDataSetChanged();
                break;
        }
    }
}
