package com.telraren.quanwaixingqiu.ui.mine.bean;

/**
 * From /common/fileUploadAli: the stored path of the uploaded file.
 */
public class UploadFile {
    private String url;

    public String getUrl() {
        return url;
    }
}
