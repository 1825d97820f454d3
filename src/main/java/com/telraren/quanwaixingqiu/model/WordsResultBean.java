/*
 * Serializable wrapper for one recognized text string, built empty or from a Parcel's next string.
 */
package com.telraren.quanwaixingqiu.model;

import android.os.Parcel;

import java.io.Serializable;

public class WordsResultBean implements Serializable {

    public String words;


    public WordsResultBean() {
    }

    protected WordsResultBean(Parcel in) {
        words = in.readString();
    }

}
