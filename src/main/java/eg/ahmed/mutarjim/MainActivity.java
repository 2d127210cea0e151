/*
 * Main screen of a translator that turns typed text or text read from a photo into another
 * language. Setup restores the saved source, target and photo-script choices from the "mutarjim"
 * preferences and hands `this` to helper listener and callback classes, which read and update the
 * public fields below. Typed text goes from translateInput to optional language identification,
 * then to translateText, which checks downloaded models, and to downloadModelsFrom when models are
 * missing. Photo results arrive in onActivityResult and go to one recognizer, with handleOcrResult
 * retrying once on the other. onDestroy releases the translator, identifier and both recognizers.
 */
package eg.ahmed.mutarjim;

import app.ocr.DownloadChainCallback;
import app.ocr.DownloadDone;
import app.ocr.DownloadRunnable;
import app.ocr.LanguageDownloadCallback;
import app.ocr.LanguageTable;
import app.ocr.MainActionClickListener;
import app.ocr.ModelDownloadCheckCallback;
import app.ocr.OcrHelper;
import app.ocr.ResultCallback;
import app.ocr.SearchTextWatcher;
import app.ocr.SwitchRunnable;
import app.ocr.TessEngine;
import app.ocr.TranslationFailureListener;
import app.ocr.TranslationResultCallback;

import common.PlayServicesChecker;
import common.PlayServicesCodes;
import common.PlayServicesErrors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.vision.text.TextRecognizer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends Activity {

    /**
     * Fallback target-spinner position, meaning the first entry of LanguageTable.languages.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Request codes that onActivityResult matches against; a camera result takes its image from
     * pendingImageUri, not from the returned intent.
     */
    public static final int REQ_CAMERA = 1001;
    public static final int REQ_GALLERY = 1002;

    public RemoteModelManager modelManager;
    public Translator translator;
    public LanguageIdentifier languageIdentifier;
    public OcrHelper textRecognizer;
    public TessEngine backgroundRecognizer;

    public Spinner srcSpinner, tgtSpinner;
    public EditText inputText;
    public TextView outputView, statusView, detectedView, countView,
            arabicModeView, latinModeView;
    public LinearLayout outputCard;
    public ProgressBar progressBar;
    public Button translateButton, cameraButton, galleryButton;

    public Uri pendingImageUri;
    /**
     * "ar" sends photos to backgroundRecognizer first; any other value sends them to
     * textRecognizer first. It is persisted under the "photoLang" key.
     */
    public String photoLanguage = "ar";

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_main);
        modelManager = RemoteModelManager.getInstance();
        languageIdentifier = LanguageIdentification.getClient();
        textRecognizer = new OcrHelper(this);
        TessEngine engine = new TessEngine();
        // A single-thread executor runs tasks one at a time in submission order, so the release
        // task queued in onDestroy runs after any recognition already queued.
        engine.executor = Executors.newSingleThreadExecutor();
        engine.mainHandler = new Handler(Looper.getMainLooper());
        engine.context = getApplicationContext();
        backgroundRecognizer = engine;
        srcSpinner = findViewById(R.id.spSrc);
        tgtSpinner = findViewById(R.id.spTgt);
        inputText = findViewById(R.id.etIn);
        outputView = findViewById(R.id.tvOut);
        statusView = findViewById(R.id.tvStatus);
        detectedView = findViewById(R.id.tvDetected);
        countView = findViewById(R.id.tvCount);
        outputCard = findViewById(R.id.cardOut);
        progressBar = findViewById(R.id.pb);
        translateButton = findViewById(R.id.btnTranslate);
        cameraButton = findViewById(R.id.btnCam);
        galleryButton = findViewById(R.id.btnGal);
        arabicModeView = findViewById(R.id.tvModeArabic);
        latinModeView = findViewById(R.id.tvModeLatin);
        // Read before updateModeButtons so the two mode pills show the saved choice on the first
        // frame.
        photoLanguage = getSharedPreferences("mutarjim", MODE_PRIVATE)
                .getString("photoLang", "ar");
        updateModeButtons();
        arabicModeView.setOnClickListener(new MainActionClickListener(this, 0));
        latinModeView.setOnClickListener(new MainActionClickListener(this, 1));
        // The source list gets an extra first entry for automatic detection, so source positions
        // are table index + 1, while target positions equal table indexes.
        List<String> srcItems = new ArrayList<>();
        srcItems.add("كشف تلقائي");
        for (String[] l : LanguageTable.languages) srcItems.add(l[1]);
        ArrayAdapter<String> srcAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, srcItems);
        srcAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        srcSpinner.setAdapter(srcAdapter);
        List<String> tgtItems = new ArrayList<>();
        for (String[] l : LanguageTable.languages) tgtItems.add(l[1]);
        ArrayAdapter<String> tgtAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, tgtItems);
        tgtAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        tgtSpinner.setAdapter(tgtAdapter);
        SharedPreferences sp = getSharedPreferences("mutarjim", MODE_PRIVATE);
        String savedSrc = sp.getString("src", "auto");
        String savedTgt = sp.getString("tgt", "ar");
        // Example: "auto" gives position 0, and a code at table index 3 gives position 4; the
        // range check keeps the result within 0..languages.length, the size of the source list.
        int srcIdx = "auto".equals(savedSrc) ? 0 : LanguageTable.indexOfCode(savedSrc) + 1;
        if (srcIdx < 0 || srcIdx > LanguageTable.languages.length) {
            srcIdx = 0;
        }
        // Only a negative index is replaced here; there is no upper-bound check on the target
        // position.
        int tgtIdx = LanguageTable.indexOfCode(savedTgt);
        if (tgtIdx < 0) {
            tgtIdx = DEFAULT_VALUE;
        }
        srcSpinner.setSelection(srcIdx);
        tgtSpinner.setSelection(tgtIdx);
        findViewById(R.id.btnLangs).setOnClickListener(new MainActionClickListener(this, 2));
        findViewById(R.id.btnSwap).setOnClickListener(new MainActionClickListener(this, 3));
        findViewById(R.id.btnClear).setOnClickListener(new MainActionClickListener(this, 4));
        findViewById(R.id.btnCopy).setOnClickListener(new MainActionClickListener(this, 5));
        findViewById(R.id.btnShare).setOnClickListener(new MainActionClickListener(this, 6));
        translateButton.setOnClickListener(new MainActionClickListener(this, 7));
        cameraButton.setOnClickListener(new MainActionClickListener(this, 8));
        galleryButton.setOnClickListener(new MainActionClickListener(this, 9));
        inputText.addTextChangedListener(new SearchTextWatcher(this, 1));
        // A non-zero result only shows a warning; the screen stays usable, and downloadModelsFrom
        // checks again before each download.
        int availability = PlayServicesChecker.INSTANCE.checkAvailability(this, PlayServicesCodes.VERSION_CODE);
        if (availability != 0) {
            showStatus("«خدمات Google Play» مش متاحة على الموبايل ("
                    + PlayServicesErrors.getErrorString(availability)
                    + "). تنزيل لغات الترجمة محتاجها، فحدّثها من متجر Play الأول.");
        }
    }

    /**
     * In Arabic mode the Arabic pill gets the green background and green text while the Latin pill
     * gets gold and muted; otherwise the styles swap.
     */
    public final void updateModeButtons() {
        boolean arabicMode = "ar".equals(photoLanguage);
        arabicModeView.setBackgroundResource(arabicMode
                ? R.drawable.bg_pill_green : R.drawable.bg_pill_gold);
        arabicModeView.setTextColor(getColor(arabicMode
                ? R.color.green : R.color.muted));
        latinModeView.setBackgroundResource(arabicMode
                ? R.drawable.bg_pill_gold : R.drawable.bg_pill_green);
        latinModeView.setTextColor(getColor(arabicMode
                ? R.color.muted : R.color.green));
    }

    /**
     * Empty or whitespace-only input stops with a prompt before any preference is written.
     */
    public final void translateInput() {
        String text = inputText.getText().toString().trim();
        if (text.isEmpty()) {
            showStatus("اكتب كلمة أو جملة الأول.");
            return;
        }
        int ti = tgtSpinner.getSelectedItemPosition();
        // Spinner reports a negative position when nothing is selected, so target falls back to
        // the first language.
        if (ti < 0) ti = 0;
        String tgt = LanguageTable.languages[ti][0];
        int si = srcSpinner.getSelectedItemPosition();
        // Source position 0 means "auto"; position 2 maps to languages[1] because of the extra
        // first entry.
        String src = si <= 0 ? "auto" : LanguageTable.languages[si - 1][0];
        // Saved before translating, so the chosen pair persists even if identification or
        // translation later fails.
        getSharedPreferences("mutarjim", MODE_PRIVATE).edit()
                .putString("src", src).putString("tgt", tgt).apply();
        if (!"auto".equals(src)) {
            translateText(src, tgt, text);
            return;
        }
        // The detected code is delivered on the main thread to TranslationResultCallback, which is
        // given the target code and the text.
        setLoading("بحدد اللغة…", true);
        languageIdentifier.identifyLanguage(text)
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                        new TranslationResultCallback(this, tgt, text, 0))
                .addOnFailureListener(new TranslationFailureListener(this, 0));
    }

    public final void translateText(String src, String tgt, String text) {
        // Same source and target skips the model check and shows the input unchanged with a note
        // naming the language.
        if (src.equals(tgt)) {
            String note = "النص أصلاً بـ" + LanguageTable.getNativeName(src) + ".";
            outputView.setText(text);
            detectedView.setText(note);
            outputCard.setVisibility(View.VISIBLE);
            showStatus("");
            return;
        }
        setLoading("بجهّز الترجمة…", true);
        // The list of already-downloaded translation models goes, on the main thread, to
        // ModelDownloadCheckCallback with the pair and text.
        modelManager.getDownloadedModels(TranslateRemoteModel.class)
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                        new ModelDownloadCheckCallback(this, src, tgt, text))
                .addOnFailureListener(new TranslationFailureListener(this, 1));
    }

    /**
     * Works through codes from index i, one download per call; when i reaches the end (at once for
     * an empty list) loading stops and done runs. Any check failure ends the chain without running
     * done.
     */
    public final void downloadModelsFrom(ArrayList<String> codes, int i, DownloadDone done) {
        if (i >= codes.size()) {
            setLoading("", false);
            done.run();
            return;
        }
        String code = codes.get(i);
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connectivity is checked before each model; if no ConnectivityManager is returned, the
        // check is skipped.
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                setLoading("", false);
                showStatus("محتاج نت لتنزيل اللغة. وصّل الموبايل بالنت وجرّب تاني.");
                return;
            }
        }
        int status = PlayServicesChecker.INSTANCE.checkAvailability(this, PlayServicesCodes.VERSION_CODE);
        if (status != 0) {
            setLoading("", false);
            showStatus("تنزيل اللغات محتاج «خدمات Google Play». المشكلة عندك: "
                    + PlayServicesErrors.getErrorString(status)
                    + " — حدّثها من متجر Play وجرّب تاني.");
            return;
        }
        setLoading("جاري تنزيل لغة " + LanguageTable.getNativeName(code)
                + "… حوالي 30 ميجا، استنى شوية.", true);
        // Default conditions put no Wi-Fi or charging requirement on the download.
        DownloadConditions c = new DownloadConditions.Builder().build();
        modelManager.download(new TranslateRemoteModel.Builder(code).build(), c)
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                        new DownloadChainCallback(this, codes, i, (DownloadRunnable) done))
                .addOnFailureListener(new LanguageDownloadCallback(this, code, 1));
    }

    @Override
    public final void onActivityResult(int req, int res, Intent d) {
        super.onActivityResult(req, res, d);
        // Cancelled or failed picks are ignored without any message.
        if (res != RESULT_OK) return;
        Uri uri = null;
        if (req == REQ_CAMERA) uri = pendingImageUri;
        else if (req == REQ_GALLERY && d != null) uri = d.getData();
        if (uri == null) {
            showStatus("مفيش صورة.");
            return;
        }
        setLoading("بقرا الكلام من الصورة…", true);
        // The first pass uses the script chosen by photoLanguage; ResultCallback is built with
        // firstAttempt true so a failure can fall back once.
        boolean arabic = "ar".equals(photoLanguage);
        if (arabic) {
            backgroundRecognizer.recognize(uri, new ResultCallback(this, uri, true, true));
        } else
            textRecognizer.recognize(uri, new ResultCallback(this, uri, false, true));
    }

    /**
     * Runs when a recognition pass yields nothing or fails. On the second pass it stops and
     * reports the error text, or a no-text message when error is null; on the first pass the error
     * is ignored and the other recognizer is tried.
     */
    public static void handleOcrResult(MainActivity activity, Uri uri, boolean primaryArabic,
            boolean firstAttempt, Exception error) {
        if (!firstAttempt) {
            activity.setLoading("", false);
            activity.showStatus(error != null
                    ? "مش قادر أقرا الصورة: " + errorMessage(error)
                    : "مفيش كلام واضح في الصورة. جرّب تصوّر أقرب وبنور أحسن.");
            return;
        }
        // Nothing readable on the first pass: retry once with the other script.
        activity.setLoading("مفيش كلام واضح بـ" + (primaryArabic ? "العربي" : "اللاتيني")
                + "، بجرّب " + (primaryArabic ? "اللاتيني" : "العربي") + "…", true);
        (!primaryArabic ? activity.backgroundRecognizer : activity.textRecognizer)
                .recognize(uri, new ResultCallback(activity, uri, !primaryArabic, false));
    }

    public static String errorMessage(Exception error) {
        // A null exception or a null message both yield an empty string, so the status never shows
        // "null".
        String msg = error == null ? "" : error.getMessage();
        return msg != null ? msg : "";
    }

    /**
     * Disabling the three buttons while on blocks a second translation or image request during
     * work.
     */
    public final void setLoading(String msg, boolean on) {
        progressBar.setVisibility(on ? View.VISIBLE : View.GONE);
        // An empty message leaves the previous status visible when turning loading off, but clears
        // it when turning loading on.
        if (msg != null && !msg.isEmpty()) statusView.setText(msg);
        else if (on) statusView.setText("");
        translateButton.setEnabled(!on);
        cameraButton.setEnabled(!on);
        galleryButton.setEnabled(!on);
    }

    public final void showStatus(String msg) {
        statusView.setText(msg == null ? "" : msg);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (translator != null) translator.close();
        if (languageIdentifier != null) languageIdentifier.close();
        // The OcrHelper holds its ML Kit TextRecognizer in state, which is closed directly.
        if (textRecognizer != null) ((TextRecognizer) textRecognizer.state).close();
        if (backgroundRecognizer != null) {
            // Queued on the engine's own executor so release happens on its worker thread after
            // pending recognitions; shutdown then refuses new tasks but lets queued ones finish.
            SwitchRunnable release = new SwitchRunnable(0, backgroundRecognizer);
            ExecutorService executor = backgroundRecognizer.executor;
            executor.execute(release);
            executor.shutdown();
        }
    }
}
