/*
 * Forwards a tap on one language row's action button to the languages screen, which opens a
 * download-or-delete dialog for the code captured when the row was bound.
 */
package app.ocr;

import android.view.View;

public final class DownloadClickListener implements View.OnClickListener {
    public final LanguageListAdapter adapter;
    public final String languageCode;

    public DownloadClickListener(LanguageListAdapter adapter, String languageCode) {
        this.adapter = adapter;
        this.languageCode = languageCode;
    }

    @Override
    public final void onClick(View view) {
        LanguageListAdapter adapter = this.adapter;
        adapter.activity.showDownloadOrDeleteDialog(languageCode);
    }
}
