/*
 * Lists translation languages, lets the user search them, and lets a tap download or delete that
 * language's model. onCreate wires the list, the search box and the click listener, filters once,
 * and then starts an asynchronous query for downloaded models. filterLanguages rebuilds
 * visibleLanguages from the language table, placing downloaded codes first. The shared
 * downloadedCodes and pendingCodes sets decide both that order and which dialog a tap opens.
 */
package eg.ahmed.mutarjim;

import app.ocr.LanguageClickListener;
import app.ocr.LanguageDownloadClickListener;
import app.ocr.LanguageListAdapter;
import app.ocr.LanguageTable;
import app.ocr.ModelListCallback;
import app.ocr.SearchTextWatcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.util.ArrayList;
import java.util.HashSet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public class LanguagesActivity extends Activity {

    /**
     * Passed as the mode argument to several listeners; LanguageDownloadClickListener gets it for
     * delete and 1 for download.
     */
    public static final int DEFAULT_VALUE = 0;

    public RemoteModelManager remoteModelManager;
    public LanguageListAdapter adapter;
    public ListView listView;
    public EditText searchEditText;
    public TextView headerView;
    public TextView statusView;
    public ProgressBar progressBar;

    // اللغات الظاهرة الآن (بعد الفلترة)
    public final ArrayList visibleLanguages = new ArrayList<>();

    /**
     * Codes of models known to be downloaded; it drives both the list order and the choice between
     * the delete and download dialogs.
     */
    public final HashSet downloadedCodes = new HashSet<>();
    // حالات اللغات اللي بننزلها أو بنحذفها دلوقتي

    public final HashSet pendingCodes = new HashSet<>();


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languages);
        remoteModelManager = RemoteModelManager.getInstance();
        listView = findViewById(R.id.lv);
        searchEditText = findViewById(R.id.etSearch);
        headerView = findViewById(R.id.tvHead);
        statusView = findViewById(R.id.tvStatus);
        progressBar = findViewById(R.id.pb);
        adapter = new LanguageListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LanguageClickListener(this));

//         لما يكتب اليوزر: نعيد فلترة البيانات
        searchEditText.addTextChangedListener(new SearchTextWatcher(this, DEFAULT_VALUE));

        // At this first call downloadedCodes is still empty, so every matching language goes into
        // the not-downloaded group.
        filterLanguages();
        loadDownloadedModels();


    }

    public final void filterLanguages() {
        // The query is trimmed and lowercased, e.g. " Ar " becomes "ar"; an empty result keeps
        // every row.
        String query = searchEditText.getText().toString().trim().toLowerCase();

//اللغه المنزله والمش منزله
        ArrayList notDownloaded = new ArrayList<>();
        // Clearing first keeps repeated calls from adding the same codes again.
        visibleLanguages.clear();

        String[][] languages = LanguageTable.languages;
        // Only the first 59 rows of LanguageTable.languages are read; column 0 is the code stored
        // in the list.
        for (int i = 0; i < 59; i++) {
            String[] lang = languages[i];
            if (!query.isEmpty()) {
                // lang[1] is matched as stored, while lang[2] is lowercased before matching; a row
                // is dropped only when neither contains the query.
                if (!lang[1].contains(query) && !lang[2].toLowerCase().contains(query)) continue;
            }
            if (downloadedCodes.contains(lang[0])) {
                visibleLanguages.add(lang[0]);
            } else {
                notDownloaded.add(lang[0]);
            }
        }
//ترتيب اللغه في الموديل
  visibleLanguages.addAll(notDownloaded);
  // The adapter is told to redraw after the downloaded group and then the rest have been placed in
  // visibleLanguages.
  adapter.notifyDataSetChanged();
    }


    public final void showDownloadOrDeleteDialog(String code) {
        // Taps on a code still in pendingCodes are ignored, so no second dialog opens for it.
        if (pendingCodes.contains(code)) return;

        // A downloaded code gets a delete confirmation (mode 0), any other gets a download one
        // (mode 1); both negative buttons only dismiss.
        if (downloadedCodes.contains(code)) {
            new AlertDialog.Builder(this).setTitle("حذف لغة " + LanguageTable.getNativeName(code)).setMessage("لو حذفتها، هتحتاج تنزّلها تاني بالنت قبل ما تترجم بها.").setPositiveButton("احذف", new LanguageDownloadClickListener(this, code, DEFAULT_VALUE)).setNegativeButton("إلغاء", null).show();
        } else {
            new AlertDialog.Builder(this).setTitle("تنزيل لغة " + LanguageTable.getNativeName(code)).setMessage("الحجم حوالي 30 ميجا على الموبايل.\n\nالتنزيل مرة واحدة بس، وبعدها الترجمة بها بتشتغل من غير نت.").setPositiveButton("نزّل", new LanguageDownloadClickListener(this, code, 1)).setNegativeButton("بعدين", null).show();
        }
    }

    public final void loadDownloadedModels() {
        // The progress bar is shown before the model query starts.
        progressBar.setVisibility(View.VISIBLE);
        Task downloadedModels = remoteModelManager.getDownloadedModels(TranslateRemoteModel.class);
        ModelListCallback callback = new ModelListCallback(this, DEFAULT_VALUE);
        // Two listeners go on the same task: case 0 runs on the main thread, and case 1 is added
        // without an executor.
        downloadedModels.addOnSuccessListener(TaskExecutors.MAIN_THREAD, callback);
        downloadedModels.addOnFailureListener(new ModelListCallback(this, 1));
    }

}
