package app.ocr;

import android.view.View;
import android.widget.AdapterView;

import eg.ahmed.mutarjim.LanguagesActivity;

/**
 * Opens the download-or-delete dialog for the tapped language.
 */
public final class LanguageClickListener implements AdapterView.OnItemClickListener {
  public final LanguagesActivity activity;
  
  public LanguageClickListener(LanguagesActivity paramLanguagesActivity) {
    this.activity = paramLanguagesActivity;
  }
  
  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
    LanguagesActivity languagesActivity = this.activity;
    // The position indexes the filtered visibleLanguages list, not LanguageTable; the row id is
    // ignored.
    languagesActivity.showDownloadOrDeleteDialog((String) languagesActivity.visibleLanguages.get(paramInt));
  }
}
