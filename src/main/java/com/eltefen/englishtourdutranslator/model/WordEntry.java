/*
 * Plain holder with public mutable fields. Being Serializable lets it travel as an Intent extra,
 * and OnlineTranslatorActivity creates one with a null id.
 */
package com.eltefen.englishtourdutranslator.model;

import java.io.Serializable;

/**
 * One dictionary word or one saved online translation. It travels between screens as the "word"
 * extra. favourite is "1" for a starred dictionary word, "2" for a saved online translation and
 * "0" otherwise.
 */
public class WordEntry implements Serializable {

    public String word;
    public String meaning;
    public String id;
    public String favourite;

    /**
     * Argument order is word, meaning, id, favourite, unlike the table's column order.
     */
    public WordEntry(String word, String meaning, String id, String favourite) {
        this.word = word;
        this.meaning = meaning;
        this.id = id;
        this.favourite = favourite;
    }
}
