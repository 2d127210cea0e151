/*
 * Robolectric tests of the main screen. They cover the language lists and saved choices,
 * translating from a chosen or detected source, prompting for and downloading missing models,
 * swapping, clearing, copying, sharing and counting characters. Each test builds the activity with
 * start(), drives spinners, buttons and dialogs, and idles the main looper after each click so
 * posted work has finished. Model downloads, forced download failures and the Play services result
 * are static, so they are reset around every test.
 */
package eg.ahmed.mutarjim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import common.PlayServicesChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Main screen and translation jobs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A singleton whose state outlives one test, hence the deletions in setUp and tearDown.
     */
    static final RemoteModelManager MODELS = RemoteModelManager.getInstance();
    /**
     * The fixed tail of the download prompt, which follows the size in megabytes.
     */
    static final String LATER = " ميجا على الموبايل، وبيحصل مرة واحدة بس. بعد كده الترجمة بتشتغل من غير نت خالص.";
    // Source spinner positions are table row + 1 (row 0 of it is auto-detect); target positions are table rows.
    static final int SRC_EN = 2, TGT_AR = 0;
    /**
     * Replaced on each start(), so views and services have to be looked up again after a new
     * start.
     */
    MainActivity a;

    @Before
    public void setUp() {
        deleteModels();
    }

    /**
     * setUp only deletes models, so the forced failures and the Play services result are reset
     * here.
     */
    @After
    public void tearDown() {
        deleteModels();
        RemoteModelManager.failingDownloads.clear();
        PlayServicesChecker.INSTANCE.code = 0;
    }

    /**
     * getResult is read straight away, so this relies on the downloaded-models task being already
     * complete.
     */
    static void deleteModels() {
        for (TranslateRemoteModel m : MODELS.getDownloadedModels(TranslateRemoteModel.class).getResult()) {
            MODELS.deleteDownloadedModel(m);
        }
    }

    static void download(String... codes) {
        for (String c : codes) {
            MODELS.download(new TranslateRemoteModel.Builder(c).build(), new DownloadConditions.Builder().build());
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a new activity through the full lifecycle. Calling it again is how the tests check
     * what a fresh screen restores from preferences.
     */
    void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Idles after the click so that translation, detection and dialogs posted by the click have
     * run.
     */
    void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    Spinner sp(int id) {
        return a.findViewById(id);
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Source positions count auto-detect first, while target positions are table rows, as the
     * constants above note.
     */
    void translate(int src, int tgt, String input) {
        sp(R.id.spSrc).setSelection(src);
        sp(R.id.spTgt).setSelection(tgt);
        ((EditText) a.findViewById(R.id.etIn)).setText(input);
        click(R.id.btnTranslate);
    }

    /** English "Hello" translated to Arabic with both models on the device. */
    void translated() {
        download("en", "ar");
        start();
        translate(SRC_EN, TGT_AR, "Hello");
        assertEquals("[ar] Hello", text(R.id.tvOut));
    }

    /** Hands every text the view is given to f, in order. */
    void watch(int id, Consumer<String> f) {
        ((TextView) a.findViewById(id)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int i, int j, int k) {}
            public void onTextChanged(CharSequence s, int i, int j, int k) { f.accept(s.toString()); }
            public void afterTextChanged(Editable e) {}
        });
    }

    AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idles after pressing, so a download started by the dialog and any translation after it have
     * finished.
     */
    void button(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    /**
     * Checks that loading has ended: the progress bar is gone and the translate button is enabled
     * again.
     */
    void assertIdle() {
        assertEquals(View.GONE, a.findViewById(R.id.pb).getVisibility());
        assertTrue(a.findViewById(R.id.btnTranslate).isEnabled());
    }

    @Test
    public void j1_opensWithBothListsAndRestoresSavedChoices() {
        start();
        Spinner src = sp(R.id.spSrc), tgt = sp(R.id.spTgt);
        assertEquals(60, src.getCount());
        assertEquals("كشف تلقائي", src.getItemAtPosition(0));
        assertEquals("العربية", src.getItemAtPosition(1));
        assertEquals(59, tgt.getCount());
        assertEquals("العربية", tgt.getItemAtPosition(0));
        assertEquals(0, src.getSelectedItemPosition());
        assertEquals(0, tgt.getSelectedItemPosition());
        assertEquals(a.getColor(R.color.green), ((TextView) a.findViewById(R.id.tvModeArabic)).getCurrentTextColor());
        assertEquals("", text(R.id.tvStatus));

        // Last table row (Telugu) both sides, so no model is needed; translating saves the choice.
        translate(59, 58, "x");
        click(R.id.tvModeLatin);
        start();
        assertEquals(59, sp(R.id.spSrc).getSelectedItemPosition());
        assertEquals(58, sp(R.id.spTgt).getSelectedItemPosition());
        assertEquals(a.getColor(R.color.green), ((TextView) a.findViewById(R.id.tvModeLatin)).getCurrentTextColor());
        assertEquals(a.getColor(R.color.muted), ((TextView) a.findViewById(R.id.tvModeArabic)).getCurrentTextColor());

        // Unknown saved codes fall back to auto-detect and the first row; Play services missing warns.
        a.getSharedPreferences("mutarjim", Context.MODE_PRIVATE).edit()
                .putString("src", "xx").putString("tgt", "yy").commit();
        // With the Play services result set to 2, the next start warns in the status line, naming
        // SERVICE_VERSION_UPDATE_REQUIRED.
        PlayServicesChecker.INSTANCE.code = 2;
        start();
        assertEquals(0, sp(R.id.spSrc).getSelectedItemPosition());
        assertEquals(0, sp(R.id.spTgt).getSelectedItemPosition());
        assertEquals("«خدمات Google Play» مش متاحة على الموبايل (SERVICE_VERSION_UPDATE_REQUIRED)."
                + " تنزيل لغات الترجمة محتاجها، فحدّثها من متجر Play الأول.", text(R.id.tvStatus));
    }

    @Test
    public void j2_translatesFromChosenSource() {
        download("en", "ar");
        start();
        // Input made only of spaces counts as empty, so the status asks for text and the output
        // card stays hidden.
        translate(SRC_EN, TGT_AR, "  ");
        assertEquals("اكتب كلمة أو جملة الأول.", text(R.id.tvStatus));
        assertEquals(View.GONE, a.findViewById(R.id.cardOut).getVisibility());

        translate(SRC_EN, TGT_AR, "Good morning");
        assertEquals("[ar] Good morning", text(R.id.tvOut));
        assertEquals("من الإنجليزية إلى العربية", text(R.id.tvDetected));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cardOut).getVisibility());
        assertEquals("", text(R.id.tvStatus));
        assertIdle();
    }

    @Test
    public void j3_autoDetectsThenTranslates() {
        download("en", "ar");
        start();
        List<String> labels = new ArrayList<>();
        watch(R.id.tvDetected, labels::add);
        String sentence = "The weather is very nice today and we are going to the park.";
        // With auto-detect, the label first names the detected language and then shows the
        // direction, and both steps are recorded.
        translate(0, TGT_AR, sentence);
        assertEquals(List.of("اللغة المكتشفة: الإنجليزية", "من الإنجليزية إلى العربية"), labels);
        assertEquals("[ar] " + sentence, text(R.id.tvOut));

        // Digits and punctuation cannot be identified, so only a status is shown, no label is
        // added (the size stays 2) and loading ends.
        translate(0, TGT_AR, "12345 678 !!!");
        assertEquals("مش قادر أحدد لغة النص. اختار اللغة بنفسك من فوق.", text(R.id.tvStatus));
        assertEquals(2, labels.size());
        assertIdle();
    }

    @Test
    public void j4_sameLanguageShowsTheTextWithANote() {
        start();
        // Source 1 is Arabic and target 0 is Arabic, so the input is shown unchanged with a note,
        // and no download dialog appears although no model is present.
        translate(1, 0, "صباح الخير");
        assertEquals("صباح الخير", text(R.id.tvOut));
        assertEquals("النص أصلاً بـالعربية.", text(R.id.tvDetected));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cardOut).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void j5_downloadsMissingModelsThenTranslates() {
        // Both models are missing, so the prompt lists English and Arabic at about 30 MB each, 60
        // in all. Confirming downloads both and then carries on with the same translation.
        start();
        translate(SRC_EN, TGT_AR, "Hello");
        assertEquals("محتاج تنزّل: الإنجليزية و العربية\n\nحجم التنزيل حوالي 60" + LATER,
                shadowOf(dialog()).getMessage().toString());
        button(AlertDialog.BUTTON_POSITIVE);
        assertTrue(MODELS.isDownloaded("en"));
        assertTrue(MODELS.isDownloaded("ar"));
        assertEquals("[ar] Hello", text(R.id.tvOut));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cardOut).getVisibility());
        assertIdle();
    }

    @Test
    public void j5_laterDownloadsNothing() {
        download("ar");
        start();
        translate(SRC_EN, TGT_AR, "Hello");
        // Only English is missing, so the prompt gives 30. Choosing later downloads nothing, and
        // no output appears.
        assertEquals("محتاج تنزّل: الإنجليزية\n\nحجم التنزيل حوالي 30" + LATER,
                shadowOf(dialog()).getMessage().toString());
        assertEquals("بعدين", dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        button(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertFalse(MODELS.isDownloaded("en"));
        assertEquals(View.GONE, a.findViewById(R.id.cardOut).getVisibility());
        assertIdle();
    }

    @Test
    public void j5_noNetworkOrPlayServicesStopsTheDownload() {
        start();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // With no active network, confirming stops before downloading and ends loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        translate(SRC_EN, TGT_AR, "Hello");
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals("محتاج نت لتنزيل اللغة. وصّل الموبايل بالنت وجرّب تاني.", text(R.id.tvStatus));
        assertFalse(MODELS.isDownloaded("en"));
        assertIdle();

        shadowOf(cm).setActiveNetworkInfo(net);
        PlayServicesChecker.INSTANCE.code = 2;
        // The input "Hello" is still in the field, so translating again brings back the same
        // prompt. This time Play services are reported missing, and the message names
        // SERVICE_VERSION_UPDATE_REQUIRED.
        click(R.id.btnTranslate);
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals("تنزيل اللغات محتاج «خدمات Google Play». المشكلة عندك: SERVICE_VERSION_UPDATE_REQUIRED"
                + " — حدّثها من متجر Play وجرّب تاني.", text(R.id.tvStatus));
        assertFalse(MODELS.isDownloaded("en"));
        assertIdle();
    }

    @Test
    public void j5_failedDownloadShowsWhy() {
        RemoteModelManager.failingDownloads.add("ar");
        start();
        translate(SRC_EN, TGT_AR, "Hello");
        // The models download one after the other, so the Arabic failure ends the chain after
        // English and no translation follows. The status quotes the failure's own message in
        // parentheses.
        button(AlertDialog.BUTTON_POSITIVE);
        // English, listed first, came down before Arabic failed; no translation follows.
        assertTrue(MODELS.isDownloaded("en"));
        assertFalse(MODELS.isDownloaded("ar"));
        assertEquals("مش قادر أنزّل لغة العربية.\n\nاتأكد إن النت شغال وجرّب تاني. لو المشكلة فضلت،"
                + " حدّث «خدمات Google Play» من متجر Play.\n\n(Failed to download the model for ar)",
                text(R.id.tvStatus));
        assertEquals(View.GONE, a.findViewById(R.id.cardOut).getVisibility());
        assertIdle();

        // Play services lost while the download runs: the failure names it as the likely cause.
        watch(R.id.tvStatus, s -> {
            if (s.startsWith("جاري تنزيل لغة العربية")) PlayServicesChecker.INSTANCE.code = 2;
        });
        click(R.id.btnTranslate);
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals("مش قادر أنزّل لغة العربية.\n\nالسبب على الأغلب «خدمات Google Play»: "
                + "SERVICE_VERSION_UPDATE_REQUIRED. حدّثها من متجر Play وجرّب تاني.\n\n"
                + "(Failed to download the model for ar)", text(R.id.tvStatus));
        assertIdle();
    }

    @Test
    public void j6_swapsLanguagesAndMovesTheOutput() {
        start();
        ((EditText) a.findViewById(R.id.etIn)).setText("Bonjour");
        // With auto-detect as the source there is nothing to put in the target, so swapping only
        // sets a status and both positions stay.
        click(R.id.btnSwap);
        assertEquals("اختار اللغة الأولى الأول، وبعد كده نقدر نبدّل.", text(R.id.tvStatus));
        assertEquals(0, sp(R.id.spSrc).getSelectedItemPosition());
        assertEquals(0, sp(R.id.spTgt).getSelectedItemPosition());

        // French (row 2) to German (row 3): no output yet, so the input stays.
        sp(R.id.spSrc).setSelection(3);
        sp(R.id.spTgt).setSelection(3);
        // Swapping turns source 3 (table row 2) into target 2, and target 3 into source 4. With no
        // output yet, the input is left as it is.
        click(R.id.btnSwap);
        assertEquals(4, sp(R.id.spSrc).getSelectedItemPosition());
        assertEquals(2, sp(R.id.spTgt).getSelectedItemPosition());
        assertEquals("Bonjour", text(R.id.etIn));

        download("de", "fr");
        // The screen now translates German to French. Swapping then restores the first positions
        // and moves the output "[fr] Bonjour" into the input.
        click(R.id.btnTranslate);
        click(R.id.btnSwap);
        assertEquals(3, sp(R.id.spSrc).getSelectedItemPosition());
        assertEquals(3, sp(R.id.spTgt).getSelectedItemPosition());
        assertEquals("[fr] Bonjour", text(R.id.etIn));
    }

    @Test
    public void j7_clearEmptiesTheScreen() {
        translated();
        // Clearing empties the input, the character count, the detected label and the status, and
        // hides the output card.
        click(R.id.btnClear);
        assertEquals("", text(R.id.etIn));
        assertEquals("", text(R.id.tvCount));
        assertEquals("", text(R.id.tvDetected));
        assertEquals("", text(R.id.tvStatus));
        assertEquals(View.GONE, a.findViewById(R.id.cardOut).getVisibility());
    }

    @Test
    public void j8_copiesTheOutput() {
        start();
        // With no output, copying sets no clip and shows no toast.
        click(R.id.btnCopy);
        ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(cb.hasPrimaryClip());
        assertEquals(0, ShadowToast.shownToastCount());

        translated();
        click(R.id.btnCopy);
        // Fetched again because translated() started a new activity.
        cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("[ar] Hello", cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("اتنسخت", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j9_sharesTheOutput() {
        start();
        // With no output, sharing starts no activity.
        click(R.id.btnShare);
        assertNull(shadowOf(a).getNextStartedActivity());

        translated();
        click(R.id.btnShare);
        // Sharing wraps an ACTION_SEND plain-text intent carrying the output in a chooser with its
        // own title.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("مشاركة الترجمة", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("[ar] Hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void j10_countsCharacters() {
        start();
        EditText in = a.findViewById(R.id.etIn);
        // "Hello world!" has 12 characters, including the space and the exclamation mark. Empty
        // input shows no count at all rather than zero.
        in.setText("Hello world!");
        assertEquals("12 حرف", text(R.id.tvCount));
        in.setText("");
        assertEquals("", text(R.id.tvCount));
    }
}
