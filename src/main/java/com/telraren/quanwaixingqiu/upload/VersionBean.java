package com.telraren.quanwaixingqiu.upload;

/**
 * App update info: version is the version code (a plain integer string), version_name the
 * shown name, url the apk, readme the change notes.
 */
public class VersionBean {
    private String version;
    private String version_name;
    private String url;
    private String readme;

    public String getVersion() {
        return version;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUrl() {
        return url;
    }

    public String getReadme() {
        return readme;
    }
}
