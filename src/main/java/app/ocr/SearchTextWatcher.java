package app.ocr;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import eg.ahmed.mutarjim.LanguagesActivity;
import eg.ahmed.mutarjim.MainActivity;

/**
 * One watcher serves three hosts, chosen by mode: 0 for the languages search, 1 for the main input
 * counter, and any other value for a SearchView.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    public final KeyEvent.Callback host;

    public SearchTextWatcher(KeyEvent.Callback host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    private final void onEditableUpdated(Editable s) {
    }

    private final void onBeforeChangeAt(int action, int start, int before, CharSequence charSequence) {
    }

    private final void onChangeAt(int action, int start, int before, CharSequence charSequence) {
    }

    private final void onChangeRange(int action, int start, int before, CharSequence charSequence) {
    }

    private final void onChangeSpan(int action, int start, int before, CharSequence charSequence) {
    }

    private final void onChangeEnd(int action, int start, int before, CharSequence charSequence) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing happens before a change in any mode.
        int mode = this.mode;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                ((LanguagesActivity) this.host).filterLanguages();
                break;
            case 1:
                // Empty input clears the counter. Twelve characters show "12 حرف".
                int len = s.length();
                ((MainActivity) this.host).countView.setText(len == 0 ? "" : len + " حرف");
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Modes 0 and 1 react only in afterTextChanged. Only the SearchView host is updated here.
        switch (this.mode) {
            case 0:
            case 1:
                break;
            default:
                SearchView searchView = (SearchView) this.host;
                boolean isEmpty = TextUtils.isEmpty(searchView.V = searchView.p.getText());
                searchView.t(!isEmpty);
                boolean z = searchView.U;
                int i = View.GONE;
                // w becomes visible only when U is set, N is clear and the text is empty, and then
                // u_3 is hidden. In all other cases w is hidden.
                if (z && !searchView.N && isEmpty) {
                    searchView.u_3.setVisibility(View.GONE);
                    i = View.VISIBLE;
                }
                searchView.w.setVisibility(i);
                searchView.p();
                searchView.s();
                s.toString();
                break;
        }
    }
}
