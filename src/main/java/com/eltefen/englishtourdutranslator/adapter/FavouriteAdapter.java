/*
 * Binds WordEntry objects to the platform's two-line list row. The base ArrayAdapter inflates and
 * reuses rows, and getView then overwrites both text lines.
 */
package com.eltefen.englishtourdutranslator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltefen.englishtourdutranslator.model.WordEntry;

import java.util.List;

/**
 * Lists WordEntry items, the word over its meaning. getItem gives the WordEntry.
 */
public class FavouriteAdapter extends ArrayAdapter<WordEntry> {

    public FavouriteAdapter(List<WordEntry> words, Context context) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, words);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates or reuses the row and fills text1 with the entry's toString. The
        // next lines replace that with the word and put the meaning in text2.
        View view = super.getView(position, convertView, parent);
        WordEntry entry = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(entry.word);
        ((TextView) view.findViewById(android.R.id.text2)).setText(entry.meaning);
        return view;
    }
}
