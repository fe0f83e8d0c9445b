/*
 * Runs online translation against a MockWebServer, whose URL is written into
 * AppPrefs.translateBaseUrl before each test. Each test opens the translator from the home
 * screen's search text and clicks translate. It then polls with waitFor, because the answer
 * arrives from another thread and must be posted to the main looper. One test follows a
 * translation into favourites; the other checks that an empty box sends nothing and that a server
 * error shows a toast.
 */
package com.eltefen.englishtourdutranslator;

import static com.eltefen.englishtourdutranslator.DictionaryTest.nextStarted;
import static com.eltefen.englishtourdutranslator.DictionaryTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.eltefen.englishtourdutranslator.customutil.AppPrefs;
import com.eltefen.englishtourdutranslator.ui.FavouritListActivity;
import com.eltefen.englishtourdutranslator.ui.MainActivity;
import com.eltefen.englishtourdutranslator.ui.OnlineDetailActivity;
import com.eltefen.englishtourdutranslator.ui.OnlineTranslatorActivity;
import com.sackcentury.shinebuttonlib.ShineButton;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Online translation against a local server that answers in the translation API's form. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTranslationTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server: Before starts it and
     * After shuts it down.
     */
    MockWebServer server = new MockWebServer();
    MainActivity main;

    @Before
    public void pointTheSettingAtTheLocalServer() throws Exception {
        server.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppPrefs.putString(AppPrefs.translateBaseUrl, server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Puts text in the home search box, then follows the online translate line into a built
     * OnlineTranslatorActivity, so the translator starts from what the home screen passes on.
     */
    OnlineTranslatorActivity openTranslator(String text) {
        ((EditText) main.findViewById(R.id.searchEdt)).setText(text);
        main.findViewById(R.id.llOnlineTranslate).performClick();
        Intent started = nextStarted();
        return Robolectric.buildActivity(OnlineTranslatorActivity.class, started).setup().get();
    }

    /**
     * Polls up to 100 times, 20 ms apart (about two seconds), draining the main looper each time.
     * It stops early once the view has text or any toast exists, since either one marks a finished
     * call. On timeout it returns quietly and leaves the assertions to fail.
     */
    static void waitFor(TextView view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getText().length() == 0 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void translatesSavesAndReopensFromFavourites() throws Exception {
        // The nested array holds the translated text first, then the source text.
        server.enqueue(new MockResponse().setBody("[[[\"صبح بخیر\",\"good morning\",null,null,10]],null,\"en\"]"));
        OnlineTranslatorActivity translator = openTranslator("good morning");
        translator.findViewById(R.id.translateBtn).performClick();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // The query must carry source en, target ur and the percent-encoded text, with the space
        // as %20.
        assertTrue(request.getPath(), request.getPath().contains("&sl=en&tl=ur&q=good%20morning"));
        TextView translation = translator.findViewById(R.id.translationTxt);
        waitFor(translation);
        assertEquals("صبح بخیر", translation.getText().toString());

        translator.findViewById(R.id.detailBtn).performClick();
        OnlineDetailActivity detail = Robolectric.buildActivity(OnlineDetailActivity.class, nextStarted()).setup().get();
        // A checked shine button saves the pair. A fresh favourites screen must then list it under
        // the source text and reopen it checked, with the translation shown.
        detail.findViewById(R.id.shinebtn).performClick();

        FavouritListActivity favourites = Robolectric.buildActivity(FavouritListActivity.class).setup().get();
        OnlineDetailActivity saved = open(favourites, R.id.favlist, "good morning", OnlineDetailActivity.class);
        assertTrue(((ShineButton) saved.findViewById(R.id.shinebtn)).isChecked());
        assertEquals("صبح بخیر", ((TextView) saved.findViewById(R.id.fromtranslationtxt)).getText().toString());
    }

    @Test
    public void anEmptyBoxOrAFailedCallTellsTheUser() throws Exception {
        OnlineTranslatorActivity translator = openTranslator("");
        translator.findViewById(R.id.translateBtn).performClick();
        assertEquals("Enter some English text to translate", ShadowToast.getTextOfLatestToast());
        // An empty box must give the prompt toast without any request reaching the server.
        assertEquals(0, server.getRequestCount());

        // The earlier prompt toast is cleared because waitFor stops at any toast and would
        // otherwise return at once.
        ShadowToast.reset();
        server.enqueue(new MockResponse().setResponseCode(500));
        ((EditText) translator.findViewById(R.id.sourceEdt)).setText("hello");
        translator.findViewById(R.id.translateBtn).performClick();
        server.takeRequest(5, TimeUnit.SECONDS);
        TextView translation = translator.findViewById(R.id.translationTxt);
        waitFor(translation);
        assertEquals("Translation failed, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals("", translation.getText().toString());
    }
}
