/*
 * Handles the confirming button of a language dialog by deleting or downloading one ML Kit
 * translation model for the stored language code. Mode 0 deletes the model; any other mode
 * downloads it, after a connectivity check and a Play services check. Both paths put a status line
 * and spinner on the activity first, then start a RemoteModelManager task. Success goes to a
 * LanguageDownloadCallback on the main thread. Failure goes to ModelListCallback kind 2 for
 * delete, or to LanguageDownloadCallback mode 2 for download.
 */
package app.ocr;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import eg.ahmed.mutarjim.LanguagesActivity;

import common.PlayServicesChecker;
import common.PlayServicesCodes;
import common.PlayServicesErrors;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public final class LanguageDownloadClickListener implements DialogInterface.OnClickListener {
  /**
   * Chooses the action in onClick: 0 means delete, any other value means download.
   */
  public final int mode;
  public final LanguagesActivity activity;
  public final String languageCode;
  
  public LanguageDownloadClickListener(LanguagesActivity activity, String languageCode, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.languageCode = languageCode;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    String code = this.languageCode;
    LanguagesActivity languagesActivity = this.activity;
    switch (this.mode) {
      case 0: {
        // Delete the downloaded model
        languagesActivity.statusView.setText("بيمسح " + LanguageTable.getNativeName(code) + "…");
        languagesActivity.progressBar.setVisibility(View.VISIBLE);
        // The model is rebuilt from the bare code, so the code must be one that
        // TranslateRemoteModel accepts.
        Task task = languagesActivity.remoteModelManager.deleteDownloadedModel(new TranslateRemoteModel.Builder(code).build());
        LanguageDownloadCallback callback = new LanguageDownloadCallback(languagesActivity, code, 0);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, callback);
        // Kind 2 takes ModelListCallback's non-1 failure branch, which shows the delete-failure
        // message.
        task.addOnFailureListener(new ModelListCallback(languagesActivity, 2));
        return;
      }
      default: {
        // Download the model, after checking the network and Play services
        ConnectivityManager connectivityManager = (ConnectivityManager) languagesActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If no ConnectivityManager is returned, the network check is skipped and the download is
        // still tried.
        if (connectivityManager != null) {
          NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
          // A missing or unconnected active network stops the download before any task starts,
          // leaving only a status message.
          if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            languagesActivity.statusView.setText("محتاج نت لتنزيل اللغة. وصّل الموبايل بالنت وجرّب تاني.");
            return;
          }
        }
        // A status of 0 is the only value treated as usable. Any other value is turned into
        // readable text by PlayServicesErrors below.
        int status = PlayServicesChecker.INSTANCE.checkAvailability(languagesActivity, PlayServicesCodes.VERSION_CODE);
        if (status == 0) {
          // The code goes into pendingCodes before notifyDataSetChanged, so the redraw already
          // sees the download as in progress.
          languagesActivity.pendingCodes.add(code);
          languagesActivity.statusView.setText("جاري تنزيل " + LanguageTable.getNativeName(code)
              + "… حوالي 30 ميجا.");
          languagesActivity.progressBar.setVisibility(View.VISIBLE);
          languagesActivity.adapter.notifyDataSetChanged();
          Task task = languagesActivity.remoteModelManager.download(new TranslateRemoteModel.Builder(code).build(),
              new DownloadConditions.Builder().build());
          LanguageDownloadCallback callback = new LanguageDownloadCallback(languagesActivity, code, 1);
          task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, callback);
          task.addOnFailureListener(new LanguageDownloadCallback(languagesActivity, code, 2));
          return;
        }
        languagesActivity.statusView.setText("تنزيل اللغات محتاج «خدمات Google Play». المشكلة: "
            + PlayServicesErrors.getErrorString(status)
            + " — حدّثها من متجر Play وجرّب تاني.");
        return;
      }
    }
  }
}
