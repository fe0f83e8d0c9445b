/*
 * Lists the stored favourite entries and opens a detail screen for a tapped one. onCreate builds
 * the toolbar, fills the list from FavouriteStore once, then loads an ad into the placeholder.
 * onResume does not reload, so entries changed on a detail screen show here only after the
 * activity is recreated. The tapped entry travels to the next screen as the Serializable "word"
 * extra.
 */
package com.eltefen.englishtourdutranslator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eltefen.englishtourdutranslator.R;
import com.eltefen.englishtourdutranslator.adapter.FavouriteAdapter;
import com.eltefen.englishtourdutranslator.database.FavouriteStore;
import com.eltefen.englishtourdutranslator.helper.AdHelper;
import com.eltefen.englishtourdutranslator.helper.MenuActions;
import com.eltefen.englishtourdutranslator.model.WordEntry;

import java.util.List;

public class FavouritListActivity extends AppCompatActivity {
    ListView favouriteList;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourit_list);
        favouriteList = (ListView) findViewById(R.id.favlist);
        setupToolbar();
        loadFavourites();
        FrameLayout adplaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        AdHelper adHelper = new AdHelper(FavouritListActivity.this);
        adHelper.loadAd(adplaceholder);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // The action bar title is blanked just above, and the text is placed in the toolbar's own
        // TextView instead.
        title.setText("Favourite List");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void loadFavourites() {
        FavouriteStore favouriteStore = new FavouriteStore(getApplicationContext());
        // The store is read once here, and the adapter gets the list as returned.
        List<WordEntry> fav = favouriteStore.getFavourites();
        FavouriteAdapter adapter = new FavouriteAdapter(fav, getApplicationContext());
        favouriteList.setAdapter(adapter);
        // Filtering by typed text takes effect only if FavouriteAdapter implements Filterable.
        favouriteList.setTextFilterEnabled(true);
        favouriteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView,
                                    View view, int position, long id) {
                // getItemAtPosition returns the adapter's item, cast to WordEntry; a null
                // favourite flag then throws NullPointerException on equals.
                WordEntry selectedword = (WordEntry) adapterView.getItemAtPosition(position);
                // Flag "1" opens DetailActivity; any other value, such as "0", opens
                // OnlineDetailActivity with the same extra.
                if (selectedword.favourite.equals("1")) {
                    startActivity(new Intent(FavouritListActivity.this,
                            DetailActivity.class).putExtra("word", selectedword));
                } else {
                    startActivity(new Intent(FavouritListActivity.this,
                            OnlineDetailActivity.class).putExtra("word", selectedword));
                }


            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MenuActions action = new MenuActions(FavouritListActivity.this);
        // Handled ids return true to consume the tap, and anything else goes to the superclass.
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
