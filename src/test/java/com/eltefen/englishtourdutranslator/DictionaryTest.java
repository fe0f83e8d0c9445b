/*
 * Robolectric tests that run MainActivity, DetailActivity and FavouritListActivity against the
 * bundled dictionary. They check what the lists, clipboard, speech engine and started intents
 * show. nextStarted idles the main looper and takes the next started intent, and list fills a
 * ListView so its count and items can be read. open taps a word's row and builds the started
 * screen from that same intent. Counts such as 9 words for "go" depend on the bundled database's
 * contents.
 */
package com.eltefen.englishtourdutranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltefen.englishtourdutranslator.model.WordEntry;
import com.eltefen.englishtourdutranslator.ui.DetailActivity;
import com.eltefen.englishtourdutranslator.ui.FavouritListActivity;
import com.eltefen.englishtourdutranslator.ui.MainActivity;
import com.sackcentury.shinebuttonlib.ShineButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Dictionary search, word detail and favourites, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    static Intent nextStarted() {
        // Idling first lets posted work that starts an activity run before the queue is read. null
        // comes back if nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static ListView list(Activity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        // populateItems asks the adapter for every row, which a list that was never laid out on
        // screen would not otherwise have.
        shadowOf(list).populateItems();
        return list;
    }

    /** Taps the row that shows word and opens the screen that the tap starts. */
    static <T extends Activity> T open(Activity from, int listId, String word, Class<T> screen) {
        ListView list = list(from, listId);
        // Rows are matched by the WordEntry each one holds, so the list's adapter must return
        // WordEntry items.
        for (int i = 0; i < list.getCount(); i++) {
            if (((WordEntry) list.getItemAtPosition(i)).word.equals(word)) {
                shadowOf(list).performItemClick(i);
                Intent started = nextStarted();
                // Checking the started screen's class first makes a wrong target fail at this
                // assert instead of building the wrong activity.
                assertEquals(screen.getName(), started.getComponent().getClassName());
                // Building from the started intent carries its "word" extra into the new screen.
                return Robolectric.buildActivity(screen, started).setup().get();
            }
        }
        // Reached when no row holds the word, for example when the current search did not list it.
        throw new AssertionError(word + " is not listed");
    }

    @Test
    public void typingListsMatchingWordsAndClearingBringsHomeBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText search = main.findViewById(R.id.searchEdt);
        search.setText("go");
        // Each setText updates the list straight away. "go" as a prefix gives 9 rows, and "good"
        // narrows this to 4, with "good" itself first in alphabetical order.
        assertEquals(9, list(main, R.id.wordList).getCount());
        search.setText("good");
        ListView words = list(main, R.id.wordList);
        assertEquals(4, words.getCount());
        assertEquals("good", ((WordEntry) words.getItemAtPosition(0)).word);
        search.setText("zzz");
        // No word begins with "zzz", so the list holds no rows.
        assertEquals(0, list(main, R.id.wordList).getCount());

        main.findViewById(R.id.image_clear).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.wordList).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id._scroll_view).getVisibility());
    }

    @Test
    public void detailShowsMeaningsAndCopiesSpeaksAndShares() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.searchEdt)).setText("good");
        DetailActivity detail = open(main, R.id.wordList, "good", DetailActivity.class);
        assertEquals("good", ((TextView) detail.findViewById(R.id.selected_word_txt)).getText().toString());
        // The three meanings of "good" are listed as separate rows.
        assertEquals(3, list(detail, R.id.meaingList).getCount());

        detail.findViewById(R.id.copy_img).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the url_shortner link, then the word, then the meanings after " => ",
        // with newlines between the parts.
        assertEquals(detail.getString(R.string.url_shortner) + "\ngood\n => اچھا, نیک, عمدہ",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        detail.findViewById(R.id.voice_img).performClick();
        // Speech is checked through Robolectric's last TextToSpeech instance, which must be the
        // one the detail screen created.
        assertEquals("good", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        detail.findViewById(R.id.share_img).performClick();
        // Sharing goes through a chooser, so the actual share intent is read from its
        // EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("good\n => اچھا, نیک, عمدہ"));
    }

    @Test
    public void aStarredWordIsListedInFavouritesAndUnstarringRemovesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.searchEdt)).setText("good");
        DetailActivity detail = open(main, R.id.wordList, "good", DetailActivity.class);
        // Tapping the star stores the flag, so the favourites screen built next finds the word.
        detail.findViewById(R.id.shinebtn).performClick();

        // The tap is made on the MainActivity still alive from the start of the test, and the
        // favourites screen is built from the intent it started.
        main.findViewById(R.id.llFav).performClick();
        Intent favourites = nextStarted();
        FavouritListActivity list = Robolectric.buildActivity(FavouritListActivity.class, favourites).setup().get();
        assertEquals(1, list(list, R.id.favlist).getCount());
        DetailActivity again = open(list, R.id.favlist, "good", DetailActivity.class);
        ShineButton star = again.findViewById(R.id.shinebtn);
        // The star starts checked because the entry reopened from favourites carries its stored
        // flag.
        assertTrue(star.isChecked());

        star.performClick();
        assertFalse(star.isChecked());
        // A new FavouritListActivity reads the favourites again, so the unstarred word is no
        // longer listed.
        list = Robolectric.buildActivity(FavouritListActivity.class).setup().get();
        assertEquals(0, list(list, R.id.favlist).getCount());
    }
}
