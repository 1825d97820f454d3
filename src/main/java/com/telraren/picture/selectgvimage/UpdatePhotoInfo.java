/*
 * Holds one photo's state: a local path, a second path, a size and whether it was compressed or
 * old. It is Serializable so Java serialization can carry it.
 */
package com.telraren.picture.selectgvimage;

import java.io.Serializable;

public class UpdatePhotoInfo implements Serializable {
    // 是否压缩过
    public boolean isCompress;
    public boolean isOld;
    public String photoPath;
    // 本地路径
    public String localPath;
    public int photoSize;

    public UpdatePhotoInfo(String localPath) {
        this.localPath = localPath;
    }

    public UpdatePhotoInfo() {
        super();
    }
}
