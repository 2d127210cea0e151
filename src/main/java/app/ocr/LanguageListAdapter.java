/*
 * Backs the languages list with the activity's visibleLanguages and draws each row from its
 * downloadedCodes and pendingCodes sets, so a refresh shows their current state. Each row's button
 * hands its code to DownloadClickListener.
 */
package app.ocr;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import eg.ahmed.mutarjim.LanguagesActivity;
import eg.ahmed.mutarjim.R;

public final class LanguageListAdapter extends BaseAdapter {
    public final LanguagesActivity activity;

    public LanguageListAdapter(LanguagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // The count and the items come straight from visibleLanguages, so changing that list and
        // notifying the adapter changes the rows. Item ids are just positions.
        return this.activity.visibleLanguages.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.visibleLanguages.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        LanguagesActivity activity = this.activity;
        // A recycled row is reused as is. Every field below is set again, so nothing from the
        // language it showed before remains.
        View convertView = view == null ? LayoutInflater.from(activity).inflate(R.layout.row_lang, parent, false) : view;
        String code = (String) this.activity.visibleLanguages.get(position);
        TextView name = convertView.findViewById(R.id.tvName);
        TextView sub = convertView.findViewById(R.id.tvSub);
        TextView pill = convertView.findViewById(R.id.tvPill);
        Button action = convertView.findViewById(R.id.btnAct);
        name.setText(LanguageTable.getNativeName(code));
        String[] meta = (String[]) LanguageTable.byCode.get(code);
        // A code missing from LanguageTable.byCode shows the code itself as its subtitle.
        // Otherwise the third meta entry is used.
        sub.setText(meta == null ? code : meta[2]);
        boolean downloaded = this.activity.downloadedCodes.contains(code);
        int textColor;
        // A pending download takes precedence over downloaded. The button stays disabled until the
        // code leaves pendingCodes and the list is redrawn.
        if (this.activity.pendingCodes.contains(code)) {
            pill.setText("جاري التنزيل…");
            pill.setBackgroundResource(R.drawable.bg_pill_gold);
            action.setText("استنى");
            action.setEnabled(false);
            action.setBackgroundResource(R.drawable.bg_soft);
            textColor = R.color.muted;
        } else if (downloaded) {
            pill.setText("محمّلة ✓");
            pill.setBackgroundResource(R.drawable.bg_pill_green);
            action.setText("حذف");
            action.setEnabled(true);
            action.setBackgroundResource(R.drawable.bg_outline);
            textColor = R.color.green;
        } else {
            pill.setText("~30 م.ب");
            pill.setBackgroundResource(R.drawable.bg_pill_gold);
            action.setText("تنزيل");
            action.setEnabled(true);
            action.setBackgroundResource(R.drawable.bg_green);
            textColor = R.color.white;
        }
        action.setTextColor(this.activity.getColor(textColor));
        action.setFocusable(false);
        // A new listener on each bind ties the button to this row's current code, which matters
        // once views are recycled.
        action.setOnClickListener(new DownloadClickListener(this, code));
        return convertView;
    }
}
