/*
 * Drives MainActivity and the screens it starts, and checks each home screen action by the intent
 * or dialog it produces. Started intents are taken with DictionaryTest.nextStarted. The rate test
 * resets RateCounter's static count first, because that count carries across tests in one process.
 * Permission answers are fed by calling onRequestPermissionsResult directly.
 */
package com.eltefen.englishtourdutranslator;

import static com.eltefen.englishtourdutranslator.DictionaryTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltefen.englishtourdutranslator.helper.RateCounter;
import com.eltefen.englishtourdutranslator.ui.DetailActivity;
import com.eltefen.englishtourdutranslator.ui.MainActivity;
import com.eltefen.englishtourdutranslator.ui.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** The home screen's quote, voice search, scan lines, links, and the rate and exit dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The store page URL that the rate line, the rate dialog and the detail menu must each open.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.eltefen.englishtourdutranslator";

    /**
     * Each call builds a new instance through the whole setup lifecycle, so launch effects such as
     * the rate count add up across calls.
     */
    MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Fails unless the next started intent has the view action, so each link check compares a
     * single data string.
     */
    static String viewed() {
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void theFifthLaunchShowsTheRateDialogWhichOpensTheStorePage() {
        // The count's default is a static that earlier tests in this process have moved.
        RateCounter.defaultCount = 0;
        // Four launches leave the count short, so no dialog may exist yet; the fifth launch is the
        // first to show it.
        for (int i = 1; i <= 4; i++) {
            launch();
        }
        assertNull(ShadowDialog.getLatestDialog());
        launch();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Rate now must both open the store page and dismiss the dialog.
        rate.findViewById(R.id.iv_rate_now).performClick();
        assertEquals(STORE_PAGE, viewed());
        assertFalse(rate.isShowing());
    }

    @Test
    public void theQuoteIsALineOfTheAssetAndCopiesWithTheLink() throws Exception {
        MainActivity main = launch();
        List<String> lines = new ArrayList<>();
        // Reads every line of random.txt as UTF-8 and wraps it in double quotes, because the
        // screen shows the quote inside quotes and the test compares exact text.
        BufferedReader reader = new BufferedReader(new InputStreamReader(main.getAssets().open("random.txt"), "UTF-8"));
        for (String line; (line = reader.readLine()) != null; ) {
            lines.add("\"" + line + "\"");
        }
        String quote = ((TextView) main.findViewById(R.id.sentense)).getText().toString();
        assertTrue(quote, lines.contains(quote));

        // The copy joins the shortener link and the displayed quote, quotes included, with one
        // newline between them.
        main.findViewById(R.id.imgQuoteCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(main.getString(R.string.url_shortner) + "\n" + quote,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void voiceSearchFillsTheBoxOrSaysThereIsNoRecognizer() {
        MainActivity main = launch();
        main.findViewById(R.id.image_voice).performClick();
        // The click starts the recognizer for a result. Feeding that same intent back with two
        // candidates shows that only the first, goat, goes into the search box.
        Intent recognize = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognize.getAction());
        ArrayList<String> results = new ArrayList<>(List.of("goat", "coat"));
        shadowOf(main).receiveResult(recognize, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        assertEquals("goat", ((EditText) main.findViewById(R.id.searchEdt)).getText().toString());
        assertEquals(1, ((android.widget.ListView) main.findViewById(R.id.wordList)).getAdapter().getCount());

        // With activity checking on, starting an intent that no activity resolves throws. The
        // screen must catch that and show the not-supported toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.image_voice).performClick();
        assertEquals(main.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanLinesAskForPermissionsThenOpenTheScanner() {
        MainActivity main = launch();
        main.findViewById(R.id.cameraTxt).performClick();
        // With no permission granted, the camera line asks for CAMERA instead of opening the
        // scanner.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Answering code 100 with a denial must give the camera denial toast.
        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("camera permission denied", ShadowToast.getTextOfLatestToast());

        // A new screen: the unanswered request above would make Android cancel the next one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = launch();
        // With camera granted, the photo line asks for storage, and code 10 with a grant gives the
        // storage toast.
        main.findViewById(R.id.photoTxt).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(10, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("STORAGE permission granted", ShadowToast.getTextOfLatestToast());

        // With both permissions granted, the lines start ScanActivity directly and name the source
        // in the data extra: camera or gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.cameraTxt).performClick();
        Intent camera = nextStarted();
        assertEquals("camera", camera.getStringExtra("data"));
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, camera).setup().get();
        Intent capture = shadowOf(scan).getNextStartedActivityForResult().intent;
        // A 4 by 4 bitmap returned under the data extra must end up as the scan image's drawable.
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertNotNull(((ImageView) scan.findViewById(R.id.scanImage)).getDrawable());

        main.findViewById(R.id.photoTxt).performClick();
        Intent gallery = nextStarted();
        assertEquals("gallery", gallery.getStringExtra("data"));
        scan = Robolectric.buildActivity(ScanActivity.class, gallery).setup().get();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Cancelling the gallery pick with no data must finish the scan screen.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(scan.isFinishing());
    }

    @Test
    public void linesAndMenusOpenTheirPages() {
        MainActivity main = launch();
        main.findViewById(R.id.rateTxt).performClick();
        assertEquals(STORE_PAGE, viewed());
        main.findViewById(R.id.llLearnEnglishLine).performClick();
        assertEquals(main.getString(R.string.learn_english_url), viewed());

        // The detail screen's menu opens the same store page plus two app-list links. Share starts
        // an intent that wraps another under EXTRA_INTENT, and the inner one carries the short
        // link as its text.
        DetailActivity detail = AdsTest.detail();
        shadowOf(detail).clickMenuItem(R.id.rate);
        assertEquals(STORE_PAGE, viewed());
        shadowOf(detail).clickMenuItem(R.id.EduApp);
        assertEquals(main.getString(R.string.education_apps_url), viewed());
        shadowOf(detail).clickMenuItem(R.id.EntApp);
        assertEquals(main.getString(R.string.entertainment_apps_url), viewed());
        shadowOf(detail).clickMenuItem(R.id.share);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.url_shortner), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backClearsTheBoxThenOffersToExit() {
        MainActivity main = launch();
        EditText search = main.findViewById(R.id.searchEdt);
        search.setText("go");
        // The first back press only empties a non-empty box, and no dialog appears.
        main.onBackPressed();
        assertEquals("", search.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // With the box empty, back opens the exit dialog. Its close button dismisses it and keeps
        // the screen, while its exit button finishes the activity.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.iv_close).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_exit).performClick();
        assertTrue(main.isFinishing());
    }
}
