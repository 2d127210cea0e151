// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package D;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class j_2 implements TextWatcher {
    public final EditText a;

    public j_2(EditText a) {
        this.a = a;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
