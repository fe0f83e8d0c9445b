/*
 * Main screen of the translator. onCreate starts the ad and analytics SDKs, opens the bundled word
 * database, connects the menu entries and shows a random quote from an asset file. Typing in the
 * toolbar search field hides the home content and shows a result list filled by
 * FavouriteStore.searchWords, and tapping a row opens DetailActivity with that WordEntry. Voice
 * input goes to the speech recognizer and returns in onActivityResult as search text, which then
 * runs the same search. Camera and gallery scanning open ScanActivity only when camera and storage
 * permission are both granted, and a launch counter in RateCounter decides when the rate dialog
 * appears.
 */
package com.eltefen.englishtourdutranslator.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.eltefen.englishtourdutranslator.R;
import com.eltefen.englishtourdutranslator.adapter.FavouriteAdapter;
import com.eltefen.englishtourdutranslator.database.FavouriteStore;
import com.eltefen.englishtourdutranslator.model.WordEntry;
import com.eltefen.englishtourdutranslator.customutil.AppSetup;
import com.eltefen.englishtourdutranslator.helper.AdHelper;
import com.eltefen.englishtourdutranslator.helper.ClipboardHelper;
import com.eltefen.englishtourdutranslator.helper.MenuActions;
import com.eltefen.englishtourdutranslator.helper.RateCounter;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    AdHelper adManager;
    TextView rateText;
    TextView cameraText;
    TextView photoText;
    RelativeLayout mainContent;
    ImageView voiceButton;
    FavouriteStore dictionaryDatabase;
    TextView favouriteText;
    TextView onlineTranslateText;
    TextView learnEnglishText;
    TextView sentenceText;
    ScrollView scrollView;
    /**
     * Holds the current search results. Each non-empty search replaces it, and the row click
     * listener reads it by position.
     */
    List<WordEntry> words;
    /**
     * Rebuilt for every search so that it wraps the list now held in words.
     */
    FavouriteAdapter wordListAdapter;
    ListView wordListView;
    EditText searchEditText;
    ImageView quoteShareButton;
    ImageView clearButton;
    ImageView quoteCopyButton;
    FrameLayout bannerContainer;

    /**
     * Builds a non-cancelable dialog from rate_dialog with a transparent window background, so the
     * back key cannot close it and only its two buttons do. Rate Now opens the Google Play listing
     * built from getPackageName, so the link follows the package this build is installed under.
     */
    public void showRateDialog(Activity mContext) {
        final Dialog rateDialog = new Dialog(mContext);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to run before setContentView, because Android throws once
        // content has been added to the window.
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setCancelable(false);
        rateDialog.setContentView(R.layout.rate_dialog);

        //Rate Now Button
        final TextView rateNow = (TextView) rateDialog.findViewById(R.id.iv_rate_now);
        // The dialog is dismissed before the store page starts, so it is gone when the user comes
        // back.
        rateNow.setOnClickListener(v -> {
            rateDialog.dismiss();
            String packageName = getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(intent);
        });

        //Cancel Button
        final TextView mNoWayBtn = (TextView) rateDialog.findViewById(R.id.iv_noway);
        mNoWayBtn.setOnClickListener(v -> rateDialog.dismiss());
        rateDialog.show();

    }

    /**
     * setCancelable(false) blocks the back key, while setCanceledOnTouchOutside(true) still lets a
     * tap outside the dialog close it. A native ad is requested into the dialog's placeholder
     * through the shared adManager, so onCreate must create adManager before this runs.
     */
    public void showExitDialog(Activity context) {
        final Dialog exitDialog = new Dialog(context);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(true);
        exitDialog.setContentView(R.layout.exit_dialog);

        FrameLayout adContainer = (FrameLayout) exitDialog.findViewById(R.id.fl_adplaceholder_exit);
        adManager.loadNativeAd(adContainer);

        //Exit Button
        TextView mExit = (TextView) exitDialog.findViewById(R.id.iv_exit);
        mExit.setOnClickListener(v -> {
            exitDialog.dismiss();
            // finishAffinity finishes this activity and every activity below it in the task with
            // the same affinity, which closes the whole app stack and not just this screen.
            finishAffinity();
        });

        //Cancel Button
        TextView cancel = (TextView) exitDialog.findViewById(R.id.iv_close);
        cancel.setOnClickListener(v -> exitDialog.dismiss());

        //Rate Button
        TextView rating = (TextView) exitDialog.findViewById(R.id.fit);
        // The third button repeats the Rate Now flow of showRateDialog.
        rating.setOnClickListener(v -> {
            exitDialog.dismiss();
            String packageName = getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(intent);
        });

        exitDialog.show();

    }

    /**
     * Camera and read-external-storage must both be granted, even for the camera path.
     * ScanActivity learns its source from the "data" extra, "camera" here and "gallery" in
     * openGalleryScan. If either permission is missing, nothing launches, and
     * requestScanPermissions asks for one permission, so the user has to tap again after granting
     * it.
     */
    public void openCameraScan() {
        int cameraPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int readExternalPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if ((cameraPermissionStatus == PackageManager.PERMISSION_GRANTED) && (readExternalPermissionStatus == PackageManager.PERMISSION_GRANTED)) {
            Intent intent = new Intent(this, ScanActivity.class);
            intent.putExtra("data", "camera");
            startActivity(intent);
        } else {
            requestScanPermissions();
        }
    }

    /**
     * Same checks as openCameraScan. Only the "data" extra differs.
     */
    public void openGalleryScan() {
        int cameraPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int readExternalPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if ((cameraPermissionStatus == PackageManager.PERMISSION_GRANTED) && (readExternalPermissionStatus == PackageManager.PERMISSION_GRANTED)) {
            Intent intent = new Intent(this, ScanActivity.class);
            intent.putExtra("data", "gallery");
            startActivity(intent);
        } else {
            requestScanPermissions();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // Code 100 is the request code that startSpeechRecognition uses.
            case 100: {
                if (resultCode == RESULT_OK && null != data) {

                    // The recognizer returns candidate transcriptions ordered best first. The top
                    // one goes into the search field, which fires the TextWatcher and runs a
                    // search.
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    searchEditText.setText(result.get(0));
                    // Moves the cursor to the end so further typing appends to the recognized
                    // text.
                    searchEditText.setSelection(searchEditText.getText().length());

                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With text in the search field, back only clears it, and the TextWatcher then hides the
        // result list and restores the home content. An empty field shows the exit dialog.
        // super.onBackPressed is never called, so the app closes only through that dialog's Exit
        // button.
        if (searchEditText.getText().toString().length() > 0) {
            searchEditText.setText("");
        } else {
            showExitDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The Mobile Ads SDK takes its app ID from the adinit string resource. The SDKs are set up
        // here before AdHelper requests any ad.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.adinit));
        //FacebookAds
        AudienceNetworkAds.initialize(getApplicationContext());
        FirebaseAnalytics.getInstance(this);


        //Ad
        adManager = new AdHelper(this);


        mainContent = (RelativeLayout) findViewById(R.id.relative);
        voiceButton = (ImageView) findViewById(R.id.image_voice);
        LinearLayout mainLinearLayout = (LinearLayout) findViewById(R.id.llMain);
        learnEnglishText = (TextView) findViewById(R.id.llLearnEnglishLine);
        cameraText = (TextView) findViewById(R.id.cameraTxt);
        rateText = (TextView) findViewById(R.id.rateTxt);
        photoText = (TextView) findViewById(R.id.photoTxt);
        scrollView = (ScrollView) findViewById(R.id._scroll_view);
        clearButton = (ImageView) findViewById(R.id.image_clear);
        favouriteText = (TextView) findViewById(R.id.llFav);
        onlineTranslateText = (TextView) findViewById(R.id.llOnlineTranslate);
        learnEnglishText = (TextView) findViewById(R.id.llLearnEnglishLine);
        //Banner Show
        bannerContainer = (FrameLayout) findViewById(R.id.bannerAds);
        //App Setup
        AppSetup.init(this);

        // Every ad format is requested once at creation, right after the banner container is
        // found.
        adManager.loadBanner(bannerContainer);
        adManager.initFacebookNative();
        adManager.loadAdmobOpenAd();
        adManager.loadAdmobInterstitial();
        adManager.loadFacebookInterstitial();
        adManager.loadFacebookNativeAd();
        adManager.loadFacebookBanner();
        // Counts this creation of the activity. When the configured threshold is reached, the rate
        // dialog is shown and the count restarts at zero.
        updateRateCounter(this);

        fetchInstanceToken();

        // The store is built on the application context, so it does not keep this activity alive.
        dictionaryDatabase = new FavouriteStore(getApplicationContext());

        // An IOException from createDatabase is only printed, and onCreate carries on to set up
        // the screen. The checkDatabase result is logged for debugging.
        try {
            dictionaryDatabase.createDatabase();
            Log.d("db", "=>" + dictionaryDatabase.checkDatabase());

        } catch (IOException e) {
            e.printStackTrace();
        }


        //Camera Line
        cameraText.setOnClickListener(v -> {
            openCameraScan();
        });

        //Photo Line
        photoText.setOnClickListener(v -> {
            openGalleryScan();
        });

        //Rate
        rateText.setOnClickListener(v -> {
            new MenuActions(MainActivity.this).rateApp();
        });

        // setupViews has to run after the views above are assigned, because its listeners use
        // mainContent, scrollView, clearButton, voiceButton and the menu texts.
        setupViews();
        loadQuoteOfTheDay();

    }

    /**
     * This only reports the outcome in a toast and does not reopen ScanActivity. After granting,
     * the user taps Camera or Photo again, and requestScanPermissions then asks for the other
     * permission. Code 100 is camera and code 10 is storage, as in requestScanPermissions. Index 0
     * is read because each request asks for a single permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case 100: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
                }
            }
            break;

            case 10: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "STORAGE permission granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "STORAGE permission denied", Toast.LENGTH_LONG).show();
                }
            }
            break;
        }
    }

    /**
     * Fetches the Firebase instance ID asynchronously. On failure it logs a warning and returns.
     * On success it only logs the token through the msg_token_fmt format, and nothing is stored.
     */
    public void fetchInstanceToken() {
        // Get token
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w("DualMainAct", "getInstanceId failed", task.getException());
                    return;
                }
                // Get new Instance ID token
                String token = task.getResult().getToken();
                // Log
                Log.d("DualMainAct", getString(R.string.msg_token_fmt, token));
            }
        });
    }

    /**
     * On API 23 and above, each call asks for at most one permission: camera first with code 100,
     * then storage with code 10 only once camera is granted. Below API 23, permissions are granted
     * at install, so nothing is requested.
     */
    public void requestScanPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);

                if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);

                } else {
                    int hasReadExternalPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

                    if (hasReadExternalPermission == PackageManager.PERMISSION_GRANTED) {
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The result list starts hidden and empty, and only non-empty search text brings it up.
        wordListView = (ListView) findViewById(R.id.wordList);
        wordListView.setVisibility(View.GONE);

        words = new ArrayList<WordEntry>();

        wordListAdapter = new FavouriteAdapter(words, getApplicationContext());
        wordListView.setAdapter(wordListAdapter);
        wordListView.setTextFilterEnabled(true);

        // The search field lives inside the toolbar layout, so it is looked up through the
        // toolbar.
        searchEditText = (EditText) toolbar.findViewById(R.id.searchEdt);
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each change that leaves text runs a fresh database query on the UI thread and
                // replaces both words and the adapter, so the list and the click listener see the
                // same result set. Typing "cat" queries "c", "ca" and "cat" in turn. Clearing the
                // field reverses the visibility swap and leaves the last results in words.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    mainContent.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    wordListView.setVisibility(View.VISIBLE);
                    words = dictionaryDatabase.searchWords(s.toString());
                    wordListAdapter = new FavouriteAdapter(words, getApplicationContext());
                    wordListView.setAdapter(wordListAdapter);
                    wordListAdapter.notifyDataSetChanged();
                } else {
                    wordListView.setVisibility(View.GONE);
                    mainContent.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        wordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry comes from the adapter at the tapped position and is passed to
                // DetailActivity under the "word" extra.
                WordEntry selectedItem = (WordEntry) wordListAdapter.getItem(position);

                startActivity(new Intent(MainActivity.this, DetailActivity.class)
                        .putExtra("word", selectedItem));
                Log.i("selectedItem", "=>" + words.get(position).word);

            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the TextWatcher, which hides the result list and this
                // button.
                searchEditText.setText("");
            }
        });

        onlineTranslateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOnlineTranslator();
            }
        });

        favouriteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, FavouritListActivity.class));
            }
        });

        learnEnglishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MenuActions(MainActivity.this).openLearnEnglish();
            }
        });

        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpeechRecognition();
            }
        });
    }

    private void openOnlineTranslator() {
        Intent intent = new Intent(this, OnlineTranslatorActivity.class);
        // The current search text, which may be empty, goes to OnlineTranslatorActivity as the
        // headtranslation extra. The interstitial is requested right after that activity starts.
        intent.putExtra("headtranslation", searchEditText.getText().toString());
        startActivity(intent);
        adManager.showInterstitial();
    }

    /**
     * Showing google speech input dialog
     */
    private void startSpeechRecognition() {
        // Asks for free-form speech in the device's default locale. The result comes back in
        // onActivityResult with code 100. If no app can handle speech recognition, a toast says so
        // instead of crashing.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reads every line of the random.txt asset and shows one, chosen uniformly, wrapped in double
     * quotes. With 40 lines, nextInt(40) picks an index from 0 to 39. The asset must hold at least
     * one line, since nextInt needs a positive bound. If the asset cannot be read, the text view
     * keeps its layout text, and the copy and share buttons are still connected.
     */
    private void loadQuoteOfTheDay() {
        sentenceText = (TextView) findViewById(R.id.sentense);
        quoteCopyButton = (ImageView) findViewById(R.id.imgQuoteCopy);
        quoteShareButton = (ImageView) findViewById(R.id.imgQuoteShare);

        try (BufferedReader br = new BufferedReader(
                new InputStreamReader(getAssets().open("random.txt"), "UTF-8"))) {
            String line;
            // This local list is separate from the words field, so it does not touch the search
            // results.
            List<String> words = new ArrayList<String>();

            line = br.readLine();
            while (line != null) {
                words.add(line);
                line = br.readLine();
            }
            Random random = new Random();
            String randomSentence = words.get(random.nextInt(words.size()));
            sentenceText.setText("\"" + randomSentence + "\"");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        quoteCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri playStoreUri = Uri.parse(getString(R.string.url_shortner));
                // Copies the url_shortner string resource, a newline, and then the quote as
                // displayed, quotation marks included.
                String copiedText = playStoreUri + "\n" + sentenceText.getText().toString();
                ClipboardHelper.copyText(getApplicationContext(), copiedText);
            }
        });

        quoteShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri playStoreUri = Uri.parse(getString(R.string.url_shortner));
                String copiedText = playStoreUri + "\n" + sentenceText.getText().toString();

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, playStoreUri);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, copiedText);
                // The chooser lets the user pick a target app on every share instead of using a
                // remembered default.
                startActivity(Intent.createChooser(sharingIntent, "Share To.."));
            }
        });
    }

    /**
     * Reads the stored count, adds one, keeps it in the static RateCounter.defaultCount, logs it
     * and writes it back. It then compares the stored count with the rate_counter string resource
     * parsed as an int. With rate_counter set to 5 and a stored count of 4, this call stores 5,
     * shows the dialog and stores 0, so five more calls are needed before the dialog shows again.
     * The resource must parse as an integer, or parseInt throws NumberFormatException.
     */
    public void updateRateCounter(Activity activity) {
        RateCounter.defaultCount = RateCounter.getCounter(RateCounter.rateCounterKey) + 1;
        Log.e("Rate Counter : ", RateCounter.defaultCount + "");
        RateCounter.putCounter(RateCounter.rateCounterKey, RateCounter.defaultCount);
        if (RateCounter.getCounter(RateCounter.rateCounterKey) == Integer.parseInt(getResources().getString(R.string.rate_counter))) {
            showRateDialog(activity);
            RateCounter.putCounter(RateCounter.rateCounterKey, 0);
        }
    }

}
