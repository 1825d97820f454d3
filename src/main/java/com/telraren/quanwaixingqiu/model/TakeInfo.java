/*
 * Serializable result of text recognition: a log id, a file name, a result count and a list of
 * recognized word entries.
 */
package com.telraren.quanwaixingqiu.model;

import android.os.Parcel;

import java.io.Serializable;
import java.util.List;

/**
 * 照片文字识别
 */
public class TakeInfo implements Serializable {

    public String log_id;
    public String fileName;
    public int words_result_num;
    public List<WordsResultBean> words_result;

    public TakeInfo() {
    }
    public TakeInfo(String file) {
        this.fileName = file;
    }


    /**
     * Reads the three scalar fields from the Parcel in this order; words_result is left null.
     */
    protected TakeInfo(Parcel in) {
        log_id = in.readString();
        fileName = in.readString();
        words_result_num = in.readInt();
    }

}
