/*
 * Gives the screens read and write access to the dictionary table. createDatabase must run before
 * any query, since open uses OPEN_READWRITE on the copied file and does not create it. Each public
 * query or update opens its own connection and closes it before returning, so no connection is
 * held between calls. query maps each row to a WordEntry.
 */
package com.eltefen.englishtourdutranslator.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltefen.englishtourdutranslator.model.WordEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The dictionary database: the bundled asset copied into the app's database folder, one table
 * words(id, word, meaning, favourite). Saved online translations are stored there too.
 */
public class FavouriteStore {

    /**
     * The same name is used for the asset and for the file in the database folder.
     */
    static final String DB_NAME = "dictionary.db";
    private final Context context;

    public FavouriteStore(Context context) {
        this.context = context;
    }

    /**
     * Copies the bundled database into the database folder, unless checkDatabase finds it there.
     */
    public void createDatabase() throws IOException {
        // An existing file is kept as it is, together with any favourites stored in it; the asset
        // is copied only when no file is there.
        if (checkDatabase()) {
            return;
        }
        File file = context.getDatabasePath(DB_NAME);
        // mkdirs creates the databases folder if it is missing. Its result is ignored because the
        // folder may already exist.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at end of stream. Both streams are
            // closed by try-with-resources even if a read fails, and the IOException goes to the
            // caller.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    public boolean checkDatabase() {
        return context.getDatabasePath(DB_NAME).exists();
    }

    /**
     * Words that begin with text, in alphabetical order.
     */
    public List<WordEntry> searchWords(String text) {
        // The trailing % makes a prefix match: for "go" the pattern is "go%", which matches "go"
        // and "good" but not "ago". A % or _ inside the typed text also acts as a LIKE wildcard.
        return query("SELECT id, word, meaning, favourite FROM words WHERE word LIKE ? ORDER BY word",
                text + "%");
    }

    /**
     * Starred dictionary words ("1") and saved online translations ("2").
     */
    public List<WordEntry> getFavourites() {
        return query("SELECT id, word, meaning, favourite FROM words WHERE favourite IN (?, ?) ORDER BY word",
                "1", "2");
    }

    /**
     * Stores the entry's flag on the row with its word and meaning, adding the row when there is
     * none, as for a new online translation.
     */
    public void updateFavourite(WordEntry entry) {
        SQLiteDatabase db = open();
        ContentValues values = new ContentValues();
        values.put("favourite", entry.favourite);
        // Rows are matched on word and meaning, not id, so an entry with a null id can still find
        // its row. Every row with that pair gets the flag.
        int updated = db.update("words", values, "word = ? AND meaning = ?",
                new String[]{entry.word, entry.meaning});
        // No row changed means the pair is new. The insert reuses values, which already holds
        // favourite, and adds word and meaning; id is not set here.
        if (updated == 0) {
            values.put("word", entry.word);
            values.put("meaning", entry.meaning);
            db.insert("words", null, values);
        }
        db.close();
    }

    private List<WordEntry> query(String sql, String... args) {
        List<WordEntry> words = new ArrayList<WordEntry>();
        SQLiteDatabase db = open();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // The SELECT returns id, word, meaning, favourite, while the constructor takes
                // word, meaning, id, favourite, hence indices 1, 2, 0, 3.
                words.add(new WordEntry(cursor.getString(1), cursor.getString(2),
                        cursor.getString(0), cursor.getString(3)));
            }
        }
        // The cursor was already closed by the try block when the connection is closed here.
        db.close();
        return words;
    }

    private SQLiteDatabase open() {
        return SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }
}
