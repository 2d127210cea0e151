/*
 * Shares one TextWatcher class among three hosts, chosen by mode. Mode 0 refilters the languages
 * list, mode 1 updates the main screen's character count, and any other mode refreshes a
 * SearchView's buttons as its query changes. The host is cast to the type its mode expects, so
 * mode and host must agree.
 */
package app.ocr;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import eg.ahmed.mutarjim.LanguagesActivity;
import eg.ahmed.mutarjim.MainActivity;

public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    public final KeyEvent.Callback host;

    public SearchTextWatcher(KeyEvent.Callback host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                ((LanguagesActivity) this.host).filterLanguages();
                break;
            case 1:
                // Empty input clears the count. Otherwise the count shows the length, so 12
                // characters gives "12 حرف".
                int len = s.length();
                ((MainActivity) this.host).countView.setText(len == 0 ? "" : len + " حرف");
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
            case 1:
                break;
            default:
                SearchView searchView = (SearchView) this.host;
                // The query text is saved into userQuery before the buttons update. The submit
                // button is shown only for non-empty text.
                boolean isEmpty = TextUtils.isEmpty(searchView.userQuery = searchView.searchSrcTextView.getText());
                searchView.updateSubmitButton(!isEmpty);
                boolean voiceEnabled = searchView.voiceButtonEnabled;
                int i = View.GONE;
                // The voice button shows only when it is enabled, the view is not iconified and the
                // text is empty, and then the go button is hidden. Otherwise the voice button hides.
                if (voiceEnabled && !searchView.iconified && isEmpty) {
                    searchView.goButton.setVisibility(View.GONE);
                    i = View.VISIBLE;
                }
                searchView.voiceButton.setVisibility(i);
                searchView.updateCloseButton();
                searchView.updateSubmitArea();
                break;
        }
    }
}
