/*
 * onCreate wires the toolbar, the input box and a Retrofit client. translate sends the trimmed
 * text and parses the reply on the main thread. The detail button packs the box text and the shown
 * translation into a WordEntry with a null id and favourite "0", the value WordEntry uses for an
 * entry that is not saved.
 */
package com.eltefen.englishtourdutranslator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eltefen.englishtourdutranslator.R;
import com.eltefen.englishtourdutranslator.api.TranslateApi;
import com.eltefen.englishtourdutranslator.customutil.AppPrefs;
import com.eltefen.englishtourdutranslator.helper.ToastHelper;
import com.eltefen.englishtourdutranslator.model.WordEntry;
import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Translates the text it is opened with ("headtranslation"), or whatever is typed in its box,
 * from English to Urdu through TranslateApi, then leads to OnlineDetailActivity with the text and
 * its translation.
 */
public class OnlineTranslatorActivity extends AppCompatActivity {
    EditText sourceEdit;
    TextView translationText;
    TextView detailButton;
    TranslateApi translateApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_translator);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar title is blanked so that only the custom toolbar_title text shows.
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Online Translator");
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        sourceEdit = (EditText) findViewById(R.id.sourceEdt);
        translationText = (TextView) findViewById(R.id.translationTxt);
        detailButton = (TextView) findViewById(R.id.detailBtn);
        // A missing extra gives null, which leaves the box empty.
        sourceEdit.setText(getIntent().getStringExtra("headtranslation"));

        // The server is a setting; the string resource holds its default. Answers are handed to
        // the main thread.
        Handler mainThread = new Handler(Looper.getMainLooper());
        // Retrofit.Builder.baseUrl throws unless the URL ends in a slash, so a stored setting
        // without one makes onCreate throw.
        translateApi = new Retrofit.Builder()
                .baseUrl(AppPrefs.prefs.getString(AppPrefs.translateBaseUrl, getString(R.string.translate_base_url)))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build()
                .create(TranslateApi.class);

        findViewById(R.id.translateBtn).setOnClickListener(v -> translate());
        // The entry is built at tap time from the box's current trimmed text and the translation
        // on screen then.
        detailButton.setOnClickListener(v -> startActivity(new Intent(this, OnlineDetailActivity.class)
                .putExtra("word", new WordEntry(sourceEdit.getText().toString().trim(),
                        translationText.getText().toString(), null, "0"))));
    }

    private void translate() {
        String text = sourceEdit.getText().toString().trim();
        // An empty or all-space box never reaches the server.
        if (TextUtils.isEmpty(text)) {
            ToastHelper.showToast(this, "Enter some English text to translate");
            return;
        }
        // The source and target languages are fixed as English and Urdu. Each tap sends a new
        // request, and nothing cancels an earlier one.
        translateApi.translate("en", "ur", text).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A non-2xx status, an empty body and a non-array body all go to onFailure with
                // the HTTP code, so the user sees the same failure toast in each case.
                if (!response.isSuccessful() || response.body() == null || !response.body().isJsonArray()) {
                    onFailure(call, new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                // The answer's first element lists the translated pieces; each piece starts with
                // its translated text.
                StringBuilder translation = new StringBuilder();
                // For a body [[["A","a"],["B","b"]]], get(0) is [["A","a"],["B","b"]] and the loop
                // appends "A" then "B", giving "AB" with nothing between the pieces.
                for (JsonElement piece : response.body().getAsJsonArray().get(0).getAsJsonArray()) {
                    translation.append(piece.getAsJsonArray().get(0).getAsString());
                }
                translationText.setText(translation.toString());
                // This is the only place the button is shown, so it stays hidden until one
                // translation has succeeded. A later failure leaves both the button and the old
                // translation visible.
                detailButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network errors and the bad replies forwarded above both end here. The previous
                // translation stays on screen.
                ToastHelper.showToast(OnlineTranslatorActivity.this, "Translation failed, please try again");
            }
        });
    }
}
