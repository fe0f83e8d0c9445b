/*
 * Detail screen for one WordEntry received under the "word" intent extra. It shows the entry's
 * word and meaning and offers speech, copy, share and a favourite toggle. Text-to-speech is
 * created in setupButtons and reports back through onInit, which sets the engine to US English,
 * and onDestroy stops and shuts it down. Each tap on the favourite toggle writes the word's status
 * to FavouriteStore, "2" for a favourite and "0" otherwise.
 */
package com.eltefen.englishtourdutranslator.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eltefen.englishtourdutranslator.R;
import com.eltefen.englishtourdutranslator.database.FavouriteStore;
import com.eltefen.englishtourdutranslator.model.WordEntry;
import com.eltefen.englishtourdutranslator.helper.AdHelper;
import com.eltefen.englishtourdutranslator.helper.ClipboardHelper;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.Locale;

public class OnlineDetailActivity extends AppCompatActivity
        implements TextToSpeech.OnInitListener {

    TextView translationText;
    TextView sourceText;
    FrameLayout bannerContainer;
    ShineButton favouriteButton;
    WordEntry word;
    ImageView shareButton;
    ImageView copyButton;
    private TextToSpeech tts;
    Toolbar toolbar;
    ImageView voiceButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_detail);
        translationText = (TextView) findViewById(R.id.totranslationtxt);
        sourceText = (TextView) findViewById(R.id.fromtranslationtxt);
        RelativeLayout fbAdLayout = (RelativeLayout) findViewById(R.id.fbad);

        setupToolbar();

        // The launching intent must carry a WordEntry under "word", because its fields are read
        // right away. The word goes into translationText and the meaning into sourceText.
        word = (WordEntry) getIntent().getSerializableExtra("word");
        translationText.setText(word.word);
        sourceText.setText(word.meaning);
        // setupButtons reads word, so it has to run after word is loaded.
        setupButtons();
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView titleText = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleText.setText("Save Online Translator");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon acts the same as the back key.
                onBackPressed();
            }
        });
    }

    private void setupButtons() {
        // Passing this activity as the listener means onInit runs once the engine is ready.
        tts = new TextToSpeech(this, this);
        bannerContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder_detail);
        AdHelper adManager = new AdHelper(this);
        adManager.loadBanner(bannerContainer);
        voiceButton = (ImageView) findViewById(R.id.voice_img);
        copyButton = (ImageView) findViewById(R.id.copy_img);
        shareButton = (ImageView) findViewById(R.id.share_img);
        favouriteButton = (ShineButton) findViewById(R.id.shinebtn);

        // A stored status of "2" means favourite. A null, empty or any other value leaves the
        // button unchecked.
        if (!TextUtils.isEmpty(word.favourite)) {
            if (word.favourite.equals("2")) {
                favouriteButton.setChecked(true);
            }
        }

        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new WordEntry is written with status "2" when favouriteButton is checked and "0"
                // otherwise. The loaded word object keeps its original status.
                FavouriteStore dataStore = new FavouriteStore(OnlineDetailActivity.this);
                WordEntry entry;
                if (favouriteButton.isChecked()) {
                    entry = new WordEntry(word.word, word.meaning, word.id, "2");
                } else {
                    entry = new WordEntry(word.word, word.meaning, word.id, "0");
                }
                // Each tap opens a new FavouriteStore and writes the status at once, so there is
                // nothing to save when the screen closes.
                dataStore.updateFavourite(entry);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri playStoreUri = Uri.parse(getString(R.string.url_shortner));
                // For a word "book" with meaning M, the shared text is "book", a newline, " => M",
                // a newline, the url_shortner URI and a final newline.
                String shareText = word.word + "\n => " + word.meaning;

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "@ExampleHandle");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText + "\n" + playStoreUri.toString() + "\n");
                startActivity(Intent.createChooser(sharingIntent, "Share To.."));
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies "word => meaning" on one line, with the url_shortner URI on the next.
                String clipboardText = word.word + " => " + word.meaning;
                Uri playStoreUri = Uri.parse(getString(R.string.url_shortner));
                ClipboardHelper.copyText(getApplicationContext(), clipboardText + "\n" + playStoreUri.toString());
            }
        });

        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakWord();
            }
        });
    }

    private void speakWord() {
        if (!TextUtils.isEmpty(word.word)) {
            // QUEUE_FLUSH drops any speech still queued, so a repeated tap restarts the word from
            // the start. An empty word shows a toast instead.
            tts.speak(word.word, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            Toast.makeText(this, "Speech is Not Ready Yet", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // The engine is stopped and then shut down to release the text-to-speech service before
        // the activity goes away.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // The voice button is enabled only when US English is available. If the language data is
        // missing or initialization fails, the result is only logged, and the button stays as the
        // layout defines it.
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                voiceButton.setEnabled(true);
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }
}
