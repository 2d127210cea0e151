/*
 * Robolectric tests of the languages screen, opened from the main screen's languages button. They
 * cover listing, searching, downloading and deleting translation models, and the status message
 * for each failure. Each test seeds downloads through the shared RemoteModelManager, opens the
 * screen, then drives rows and dialogs. Downloads finish only when the main looper is idled, which
 * lets confirm leave them pending for the in-between checks. The model manager, its
 * failingDownloads set and the Play services checker all keep static state, which is why reset
 * runs both before and after every test.
 */
package eg.ahmed.mutarjim;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ocr.LanguageTable;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import common.PlayServicesChecker;
import common.PlayServicesErrors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguagesActivityTest {
    /**
     * A singleton whose downloads outlive a single test, hence the deletions in reset.
     */
    static final RemoteModelManager MODELS = RemoteModelManager.getInstance();
    /**
     * The header text shown when no language is downloaded.
     */
    static final String NONE = "مفيش لغات منزّلة لسه — نزّل اللي تحتاجه بس.";
    LanguagesActivity a;

    /**
     * Deletes every table language's model, clears the forced download failures and sets the Play
     * services result back to 0, so no test sees another test's downloads or failures.
     */
    @Before
    @After
    public void reset() {
        for (String[] l : LanguageTable.languages) MODELS.deleteDownloadedModel(model(l[0]));
        RemoteModelManager.failingDownloads.clear();
        PlayServicesChecker.INSTANCE.code = 0;
    }

    static TranslateRemoteModel model(String code) {
        return new TranslateRemoteModel.Builder(code).build();
    }

    /**
     * Downloads the given codes before the main screen starts, so the list sees them as already
     * present. It then builds the languages screen from the intent the main screen's button
     * started, and idles so that loading the list has finished.
     */
    void open(String... downloaded) {
        for (String c : downloaded) MODELS.download(model(c), new DownloadConditions.Builder().build());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnLangs).performClick();
        a = Robolectric.buildActivity(LanguagesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a fresh row view from the adapter on each call, so it reflects the current state
     * instead of a view already on screen.
     */
    View row(int i) {
        return a.adapter.getView(i, null, a.listView);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // Checks row i: the language's name, its pill and its button (enabled unless "استنى").
    void check(int i, String code, String pill, String button) {
        View r = row(i);
        assertEquals(LanguageTable.getNativeName(code), text(r, R.id.tvName));
        assertEquals(pill, text(r, R.id.tvPill));
        assertEquals(button, text(r, R.id.btnAct));
        assertEquals(!button.equals("استنى"), r.findViewById(R.id.btnAct).isEnabled());
    }

    /**
     * Passes i as both the position and the id.
     */
    void tapRow(int i) {
        a.listView.performItemClick(row(i), i, i);
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String title() {
        return shadowOf(dialog()).getTitle().toString();
    }

    // Presses the latest dialog's positive button and runs only its click, not the tasks it starts.
    static void confirm() {
        idle();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    String status() {
        return a.statusView.getText().toString();
    }

    /**
     * With fr and ta downloaded, those two come first, then the other 57 table languages in table
     * order, 59 rows in all. The header counts 2 languages at about 30 MB each, which makes 60.
     */
    @Test
    public void listShowsDownloadedFirstWithCountAndSize() {
        open("ta", "fr");
        assertEquals("محمّل عندك: 2 لغات — حوالي 60 ميجا من مساحة الموبايل.", a.headerView.getText().toString());
        assertEquals(59, a.listView.getCount());
        check(0, "fr", "محمّلة ✓", "حذف");
        check(1, "ta", "محمّلة ✓", "حذف");
        int i = 2;
        for (String[] l : LanguageTable.languages)
            if (!l[0].equals("fr") && !l[0].equals("ta")) check(i++, l[0], "~30 م.ب", "تنزيل");
    }

    @Test
    public void searchFiltersByArabicOrEnglishName() {
        open();
        assertEquals(NONE, a.headerView.getText().toString());
        a.searchEditText.setText("  GERman ");
        assertEquals(1, a.listView.getCount());
        check(0, "de", "~30 م.ب", "تنزيل");
        tapRow(0);
        assertEquals("تنزيل لغة الألمانية", title());
        a.searchEditText.setText("الفرن");
        assertEquals(1, a.listView.getCount());
        check(0, "fr", "~30 م.ب", "تنزيل");
        a.searchEditText.setText("");
        assertEquals(59, a.listView.getCount());
    }

    @Test
    public void downloadFromTheList() {
        open();
        tapRow(2);
        assertEquals("تنزيل لغة الفرنسية", title());
        confirm();
        check(2, "fr", "جاري التنزيل…", "استنى");
        assertEquals("جاري تنزيل الفرنسية… حوالي 30 ميجا.", status());
        AlertDialog shown = dialog();
        tapRow(2);
        assertSame(shown, dialog());
        idle();
        assertEquals("خلص تنزيل الفرنسية — الترجمة بها شغالة من غير نت.", status());
        assertEquals("محمّل عندك: 1 لغة — حوالي 30 ميجا من مساحة الموبايل.", a.headerView.getText().toString());
        check(0, "fr", "محمّلة ✓", "حذف");
        assertTrue(MODELS.isDownloaded("fr"));
        row(3).findViewById(R.id.btnAct).performClick();
        assertEquals("تنزيل لغة الألمانية", title());
    }

    @Test
    public void deleteFromTheList() {
        open("fr");
        row(0).findViewById(R.id.btnAct).performClick();
        assertEquals("حذف لغة الفرنسية", title());
        confirm();
        idle();
        assertEquals("اتمسحت لغة الفرنسية.", status());
        assertEquals(NONE, a.headerView.getText().toString());
        check(2, "fr", "~30 م.ب", "تنزيل");
        assertFalse(MODELS.isDownloaded("fr"));
    }

    @Test
    public void failuresLeaveTheRowAsItWasWithTheirMessage() {
        open("de");
        // No network: nothing starts.
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored for the later cases.
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tapRow(1);
        confirm();
        assertEquals("محتاج نت لتنزيل اللغة. وصّل الموبايل بالنت وجرّب تاني.", status());
        check(1, "ar", "~30 م.ب", "تنزيل");
        shadowOf(cm).setActiveNetworkInfo(net);
        // Play services missing: nothing starts.
        PlayServicesChecker.INSTANCE.code = 2;
        tapRow(1);
        confirm();
        idle();
        assertEquals("تنزيل اللغات محتاج «خدمات Google Play». المشكلة: " + PlayServicesErrors.getErrorString(2)
                + " — حدّثها من متجر Play وجرّب تاني.", status());
        check(1, "ar", "~30 م.ب", "تنزيل");
        assertFalse(MODELS.isDownloaded("ar"));
        // A failed download clears the pending row.
        PlayServicesChecker.INSTANCE.code = 0;
        RemoteModelManager.failingDownloads.add("fr");
        tapRow(3);
        confirm();
        check(3, "fr", "جاري التنزيل…", "استنى");
        idle();
        assertEquals("تنزيل الفرنسية فشل. اتأكد إن النت شغال وجرّب تاني، ولو فضلت حدّث «خدمات Google Play» من متجر Play.", status());
        check(3, "fr", "~30 م.ب", "تنزيل");
        // ... and names Play services when they went away meanwhile.
        tapRow(3);
        confirm();
        // Set after the download starts but before it finishes, so only the failure message can
        // reflect it.
        PlayServicesChecker.INSTANCE.code = 2;
        idle();
        assertEquals("تنزيل الفرنسية فشل. السبب على الأغلب «خدمات Google Play»: " + PlayServicesErrors.getErrorString(2) + ".", status());
        // A delete that fails, here because the model went behind the screen's back.
        tapRow(0);
        // Deleted between the dialog and its confirmation, so the screen's delete call fails with
        // the manager's own message.
        MODELS.deleteDownloadedModel(model("de"));
        confirm();
        idle();
        assertEquals("مش قادر أمسح اللغة: Model not downloaded: de", status());
    }
}
