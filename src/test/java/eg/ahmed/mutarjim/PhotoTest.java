/*
 * Robolectric tests that drive MainActivity's photo flow and check what the screen shows
 * afterwards: the mode pills, the status line, the input text, the character count, the progress
 * bar and the button states. The camera and gallery intents are checked first, then their results
 * are fed back, or onActivityResult is called directly. The pictures are PNGs drawn with native
 * graphics into the cache folder or the camera's output URI. until() pumps the main looper so that
 * recognition results posted from other threads arrive. The same setup covers the fallback between
 * the two engines, reloading broken Arabic data, release on destroy and ArabicBidi reordering.
 */
package eg.ahmed.mutarjim;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import app.ocr.ArabicBidi;
import com.google.mlkit.vision.text.TextRecognizer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {
    /**
     * Used both as the drawn text and as the exact text expected back; its 21 characters give the
     * count "21 حرف".
     */
    static final String ARABIC = "ذهب الولد إلى المدرسة";
    static final String NO_TEXT = "مفيش كلام واضح في الصورة. جرّب تصوّر أقرب وبنور أحسن.";

    /**
     * setup() takes the activity through create, start and resume, so views and saved choices are
     * ready. Each call builds a new activity, which lets the pill tests check that a choice
     * outlives its activity.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Draws text big and black on a white picture; "" gives a blank one. */
    static void draw(String text, OutputStream out) throws IOException {
        Bitmap b = Bitmap.createBitmap(1000, 200, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        Paint p = new Paint();
        p.setTextSize(64);
        p.setAntiAlias(true);
        c.drawText(text, 40, 120, p);
        // PNG is lossless, so the quality argument of 100 has no effect. The stream is closed on
        // the next line, so callers hand over ownership of the stream.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    static Uri picture(MainActivity a, String text) throws IOException {
        // The file name comes from the text's hash, so drawing the same text again overwrites the
        // same file.
        File f = new File(a.getCacheDir(), "p" + text.hashCode() + ".png");
        draw(text, new FileOutputStream(f));
        return Uri.fromFile(f);
    }

    static void pick(MainActivity a, Uri uri) {
        // Skips the chooser and delivers a gallery result straight to the activity, as if the user
        // had picked this URI.
        a.onActivityResult(MainActivity.REQ_GALLERY, RESULT_OK, new Intent().setData(uri));
    }

    /** Runs the main looper until c holds, the Arabic engine working on its own thread meanwhile. */
    static void until(BooleanSupplier c) throws InterruptedException {
        // A 60-second deadline. Each pass first runs every queued main-looper task, so a result
        // posted back from a background thread is handled before the condition is checked.
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (c.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    static void assertPills(MainActivity a, boolean arabic) {
        assertPill(a, a.arabicModeView, arabic);
        assertPill(a, a.latinModeView, !arabic);
    }

    static void assertPill(MainActivity a, TextView pill, boolean active) {
        // Each getDrawable call returns a new Drawable, but drawables from the same resource share
        // one ConstantState. Comparing those states tells which background the pill has.
        assertSame(a.getDrawable(active ? R.drawable.bg_pill_green : R.drawable.bg_pill_gold).getConstantState(),
                pill.getBackground().getConstantState());
        assertEquals(a.getColor(active ? R.color.green : R.color.muted), pill.getCurrentTextColor());
    }

    @Test
    public void photoModePillsSwapAndTheChoiceIsKept() {
        MainActivity a = start();
        // A fresh activity starts in Arabic mode.
        assertPills(a, true);
        a.latinModeView.performClick();
        assertPills(a, false);
        // A second activity shows Latin mode, so the choice was stored outside the activity.
        assertPills(start(), false);
        a.arabicModeView.performClick();
        assertPills(a, true);
        assertPills(start(), true);
    }

    @Test
    public void cameraPictureIsReadByTheArabicEngine() throws Exception {
        MainActivity a = start();
        // With no camera app installed, the click only sets a status message and starts nothing.
        a.cameraButton.performClick();
        assertEquals("مفيش تطبيق كاميرا على الموبايل.", text(a.statusView));
        assertNull(shadowOf(a).getNextStartedActivity());

        // Registers a fake camera activity. Its IMAGE_CAPTURE filter needs CATEGORY_DEFAULT
        // because implicit intents only resolve to DEFAULT activities.
        ComponentName cam = new ComponentName("org.camera", "org.camera.Capture");
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        pm.addActivityIfNotPresent(cam);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(cam, filter);
        a.cameraButton.performClick();
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // The camera is given a FileProvider content URI under the app's authority to write into,
        // not a file URI.
        Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        assertEquals("content", out.getScheme());
        assertEquals("eg.ahmed.mutarjim.fileprovider", out.getAuthority());

        // Acts as the camera by writing the picture into the output URI. The result then carries
        // null data, so the activity has to read the picture from the URI it passed out.
        draw(ARABIC, a.getContentResolver().openOutputStream(out));
        shadowOf(a).receiveResult(started.intent, RESULT_OK, null);
        // Right after the result, the status says it is reading and the camera button stays
        // disabled until recognition ends.
        assertEquals("بقرا الكلام من الصورة…", text(a.statusView));
        assertFalse(a.cameraButton.isEnabled());
        until(() -> a.inputText.length() > 0);
        assertEquals(ARABIC, text(a.inputText));
        assertEquals(ARABIC.length() + " حرف", text(a.countView));
        assertEquals("", text(a.statusView));
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertTrue(a.cameraButton.isEnabled());
    }

    @Test
    public void arabicEngineLoadsAgainAfterItsDataFailedOnce() throws Exception {
        MainActivity a = start();
        File data = new File(a.getFilesDir(), "tessdata/ara.traineddata");
        data.getParentFile().mkdirs();
        // An empty traineddata file where the engine loads its data makes the first load fail. The
        // test then waits on the progress bar rather than on the text, since the text may stay
        // empty.
        Files.write(data.toPath(), new byte[0]);
        pick(a, picture(a, ARABIC));
        until(() -> a.progressBar.getVisibility() == View.GONE);
        assertNotEquals(ARABIC, text(a.inputText));

        // The data is copied out of the assets again, and the next picture is read.
        assertTrue(data.delete());
        // Clearing the box means the next assertion can only pass on text from the second read.
        a.inputText.setText("");
        pick(a, picture(a, ARABIC));
        until(() -> a.progressBar.getVisibility() == View.GONE);
        assertEquals(ARABIC, text(a.inputText));
    }

    @Test
    public void galleryPictureIsReadByTheLatinReader() throws Exception {
        MainActivity a = start();
        a.latinModeView.performClick();
        a.galleryButton.performClick();
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent get = started.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());

        shadowOf(a).receiveResult(started.intent, RESULT_OK,
                new Intent().setData(picture(a, "Good morning 2024")));
        until(() -> a.inputText.length() > 0);
        assertEquals("Good morning 2024", text(a.inputText));
        // "Good morning 2024" has 4+1+7+1+4 = 17 characters.
        assertEquals("17 حرف", text(a.countView));
    }

    @Test
    public void photoResultBranchesAndOneRetryWithTheOtherEngine() throws Exception {
        MainActivity a = start();
        // A cancelled result, with either request code, leaves the status empty. An OK result
        // without data shows the same "no picture" message for both codes.
        a.onActivityResult(MainActivity.REQ_GALLERY, RESULT_CANCELED, null);
        a.onActivityResult(MainActivity.REQ_CAMERA, RESULT_CANCELED, null);
        assertEquals("", text(a.statusView));
        a.onActivityResult(MainActivity.REQ_GALLERY, RESULT_OK, null);
        assertEquals("مفيش صورة.", text(a.statusView));
        a.onActivityResult(MainActivity.REQ_CAMERA, RESULT_OK, null);
        assertEquals("مفيش صورة.", text(a.statusView));

        // Arabic first: a blank picture goes on to the Latin reader, then says so.
        pick(a, picture(a, ""));
        // Waits until the status no longer starts with the "reading" prefix, that is, until both
        // engines have found nothing on the blank picture.
        until(() -> !text(a.statusView).startsWith("بقرا"));
        assertEquals(NO_TEXT, text(a.statusView));
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertTrue(a.galleryButton.isEnabled());

        // A file that is no picture fails on both; the Latin reader's error is the one shown.
        File bad = new File(a.getCacheDir(), "bad.png");
        // Bytes that no image decoder accepts. The message shown joins a fixed prefix with the
        // Latin reader's error, which names the URI.
        Files.write(bad.toPath(), "no picture".getBytes());
        Uri uri = Uri.fromFile(bad);
        pick(a, uri);
        until(() -> text(a.statusView).startsWith("مش قادر"));
        assertEquals("مش قادر أقرا الصورة: Cannot decode an image from " + uri, text(a.statusView));
        assertEquals("", text(a.inputText));

        // Latin first: a blank picture goes on to the Arabic engine.
        a.latinModeView.performClick();
        pick(a, picture(a, ""));
        // One idle is expected to be enough for the Latin pass to post its interim status while
        // the Arabic pass is still running.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("مفيش كلام واضح بـاللاتيني، بجرّب العربي…", text(a.statusView));
        until(() -> text(a.statusView).equals(NO_TEXT));
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals("", text(a.inputText));
    }

    @Test
    public void destroyReleasesTheEngineAfterQueuedWork() throws Exception {
        // The controller is kept so the lifecycle can be driven through to destroy.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // Queues recognition, then destroys at once, so the work is still pending when the
        // activity goes away.
        pick(a, picture(a, ARABIC));
        c.pause().stop().destroy();
        ExecutorService executor = (ExecutorService) a.backgroundRecognizer.executor;
        assertTrue(executor.isShutdown());
        // The executor is shut down yet still finishes the queued work within 60 s. Only after
        // that is tessApi cleared.
        assertTrue(executor.awaitTermination(60, TimeUnit.SECONDS));
        assertNull(a.backgroundRecognizer.tessApi);
        // A closed recognizer reports "closed" through the failed Task of process(), not by
        // throwing.
        assertEquals("TextRecognizer is closed",
                ((TextRecognizer) a.textRecognizer.state).process(null).getException().getMessage());
        assertNotNull(a.languageIdentifier.identifyLanguage("hello").getException());
    }

    @Test
    public void arabicBidiReversesOnlyWhenItGivesMoreArticles() {
        // Right-to-left reading order as Tesseract may give it; Latin and number runs stay as they are.
        assertEquals("ذهب الولد إلى المدرسة\nافتح الملف report.pdf صفحة 12.5\n",
                ArabicBidi.reorderBidi("ةسردملا ىلإ دلولا بهذ\n12.5 ةحفص report.pdf فلملا حتفا\n"));
        // Already in logical order: reversing gives fewer " ال", so it stays; a tie stays too.
        assertEquals(ARABIC, ArabicBidi.reorderBidi(ARABIC));
        // Neither order has " ال", and a tie leaves the text as it is. A null input gives an empty
        // string.
        assertEquals("سلام عليكم", ArabicBidi.reorderBidi("سلام عليكم"));
        assertEquals("", ArabicBidi.reorderBidi(""));
        assertEquals("", ArabicBidi.reorderBidi(null));
    }
}
