/*
 * Receives the result of ML Kit model-manager tasks for the languages screen. On success the Set
 * of downloaded TranslateRemoteModel objects replaces the activity's downloadedCodes. It then
 * hides the spinner, writes a header with the count and an estimate of 30 per model, and refilters
 * the visible list. On failure, kind picks which error text goes to the status line.
 */
package app.ocr;

import android.view.View;

import com.google.mlkit.nl.translate.TranslateRemoteModel;

import eg.ahmed.mutarjim.LanguagesActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ModelListCallback
  implements OnSuccessListener, OnFailureListener {
  /**
   * 1 marks a failed read of the downloaded-model list; any other value marks a failed delete.
   */
  public final int kind;
  public final LanguagesActivity activity;
  
  public ModelListCallback(LanguagesActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    Set set = (Set) result;
    LanguagesActivity languagesActivity = this.activity;
    HashSet<String> hashSet = languagesActivity.downloadedCodes;
    // Clearing first makes downloadedCodes a full snapshot, so models deleted since the last call
    // disappear from it.
    hashSet.clear();
    
    Iterator<TranslateRemoteModel> iterator = set.iterator();
    while (iterator.hasNext()) {
      hashSet.add(iterator.next().getLanguage());
    }
    languagesActivity.progressBar.setVisibility(View.GONE);
    int i = hashSet.size();
    if (i == 0) {
      languagesActivity.headerView.setText("مفيش لغات منزّلة لسه — نزّل اللي تحتاجه بس.");
    } else {
      
      // The size estimate is count times 30: 3 models show 90, and 1 model uses the singular word.
      languagesActivity.headerView.setText("محمّل عندك: " + i + ((i == 1) ? " لغة" : " لغات") + " — حوالي " + (i * 30) + " ميجا من مساحة الموبايل.");
    } 
    
    // Runs last so the filter sees the refreshed downloadedCodes.
    languagesActivity.filterLanguages();
  }
  
  @Override
  public void onFailure(Exception e) {
    LanguagesActivity languagesActivity = this.activity;
    languagesActivity.progressBar.setVisibility(View.GONE);
    String str = e.getMessage();
    switch (kind) {
      case 1:
        // A null exception message is shown as an empty suffix rather than "null".
        languagesActivity.statusView.setText("مش قادر أقرا اللغات المنزّلة: " + ((str == null) ? "" : str));
        return;
      default:
        languagesActivity.statusView.setText("مش قادر أمسح اللغة: " + ((str == null) ? "" : str));
        return;
    }
  }
}
