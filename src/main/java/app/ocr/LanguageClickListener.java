/*
 * Opens the download-or-delete dialog for a tapped language. The tapped position indexes the
 * activity's visibleLanguages list, so that list must match the rows the adapter is showing.
 */
package app.ocr;

import android.view.View;
import android.widget.AdapterView;

import eg.ahmed.mutarjim.LanguagesActivity;

/**
 * Item-click listener that holds its activity so it can read the filtered list at tap time.
 */
public final class LanguageClickListener implements AdapterView.OnItemClickListener {
  public final LanguagesActivity activity;
  
  public LanguageClickListener(LanguagesActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    LanguagesActivity languagesActivity = this.activity;
    languagesActivity.showDownloadOrDeleteDialog((String) languagesActivity.visibleLanguages.get(position));
  }
}
