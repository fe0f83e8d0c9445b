/*
 * Shows one dictionary entry passed in the intent as a Serializable "word" extra. The screen shows
 * the word, its comma-separated meanings as a list, and buttons to speak, copy, share and toggle
 * it as a favourite. onCreate reads the entry before building the toolbar and content, so the
 * entry must be present before setupContent runs. Text-to-speech starts asynchronously in
 * setupContent and reports back through onInit, and onDestroy shuts the engine down. Favourite
 * toggles are written straight to FavouriteStore as a rebuilt entry.
 */
package com.eltefen.englishtourdutranslator.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eltefen.englishtourdutranslator.R;
import com.eltefen.englishtourdutranslator.database.FavouriteStore;
import com.eltefen.englishtourdutranslator.helper.AdHelper;
import com.eltefen.englishtourdutranslator.helper.ClipboardHelper;
import com.eltefen.englishtourdutranslator.helper.MenuActions;
import com.eltefen.englishtourdutranslator.model.WordEntry;
import com.google.android.gms.ads.MobileAds;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.Locale;

public class DetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    Toolbar toolbar;
    WordEntry word;
    TextView selectedWordText;
    ImageView voiceImage, copyImage, shareImage;
    ListView meaningList;
    ShineButton shineButton;
    private TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.adinit));
        // A missing extra leaves word null, and setupContent then throws on word.word.
        word = (WordEntry) getIntent().getSerializableExtra("word");
        setupToolbar();
        setupContent();

    }

    private void setupContent() {
        // The engine binds asynchronously and reports readiness to onInit on this activity.
        tts = new TextToSpeech(DetailActivity.this, this);
        FrameLayout adplaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        AdHelper adHelper = new AdHelper(DetailActivity.this);
        adHelper.loadAd(adplaceholder);
        meaningList = (ListView) findViewById(R.id.meaingList);
        selectedWordText = (TextView) findViewById(R.id.selected_word_txt);
        selectedWordText.setText(word.word);
        voiceImage = (ImageView) findViewById(R.id.voice_img);
        copyImage = (ImageView) findViewById(R.id.copy_img);
        shareImage = (ImageView) findViewById(R.id.share_img);
        shineButton = (ShineButton) findViewById(R.id.shinebtn);
        shineButton.init(this);
        // TextUtils.isEmpty guards the equals call against a null or empty flag. Only "1" marks
        // the entry as a favourite, and only then is the button pre-checked and the meaning list
        // set visible.
        if (!TextUtils.isEmpty(word.favourite))
            if(word.favourite.equals("1")){
                shineButton.setChecked(true);
                meaningList.setVisibility(View.VISIBLE);
            }


        shineButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FavouriteStore store = new FavouriteStore(DetailActivity.this);
                WordEntry entry;
                // The flag written follows the button's checked state at click time: checked
                // stores "1", unchecked stores "0". word itself is not changed, so its favourite
                // field keeps the value it arrived with.
                if (shineButton.isChecked()) {
                    entry = new WordEntry(word.word, word.meaning, word.id, "1");
                    Log.i("item", entry + "\n" + word.id + "=>" + word.word + "=>" + word.meaning);
                    Toast.makeText(getApplicationContext(), "Added to Favourite Successfully", Toast.LENGTH_LONG).show();
                } else {
                    entry = new WordEntry(word.word, word.meaning, word.id, "0");
                }
                store.updateFavourite(entry);
            }
        });


        shareImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The short link from resources leads both the subject and the body, and the body
                // then adds the word and meaning. For example, word "cat" with meaning "m1,m2"
                // becomes the link, a newline, "cat", a newline, then " => m1,m2".
                String shortAppLink = getString(R.string.url_shortner);
                Uri uri = Uri.parse(shortAppLink);
                String shareContent = word.word + "\n => " + word.meaning;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "DualTranslator " + "\n" + uri);
                intent.putExtra(Intent.EXTRA_TEXT,  uri + "\n" + shareContent);
                // createChooser makes the user pick the target app each time instead of using a
                // remembered default.
                startActivity(Intent.createChooser(intent, "Share To.."));

            }
        });

        copyImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String shortAppLink = getString(R.string.url_shortner);
                // Copies the same link, word and meaning text that share sends as its body.
                final String content = Uri.parse(shortAppLink) + "\n" + word.word + "\n => " + word.meaning;
                ClipboardHelper.copyText(getApplicationContext(), content);
            }
        });

        voiceImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                speakWord();
            }
        });

        meaningList = (ListView) findViewById(R.id.meaingList);
        // The meaning is split on every comma with no trimming, so "a, b" yields "a" and " b". A
        // meaning without commas becomes a single row.
        String[] separated = word.meaning.split(",");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_list_item, separated);
        meaningList.setAdapter(adapter);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Blanks the action bar title, which would otherwise show the activity label.
        getSupportActionBar().setTitle("");


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void speakWord() {
        String text = word.word;
        // QUEUE_FLUSH drops any utterance still playing or queued, so repeated taps restart the
        // word instead of stacking.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;

    }

    @Override
    public void onDestroy() {
        // tts is null only if setupContent never ran. stop then shutdown releases the engine
        // binding when the activity is destroyed.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Speech is always set to US English, whatever the entry's language.
            int result = tts.setLanguage(Locale.US);
            // Missing data or an unsupported language only logs, leaving voiceImage in whatever
            // enabled state the layout gave it; any other result enables it.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                voiceImage.setEnabled(true);
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true to consume the event, and unrecognised ids fall through to
        // the superclass.
        MenuActions action = new MenuActions(DetailActivity.this);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.rate:
                action.rateApp();
                return true;
            case R.id.share:
                action.shareApp();
                return true;
            case R.id.EduApp:
                action.openEducationApps();
                return true;
            case R.id.EntApp:
                action.openEntertainmentApps();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
