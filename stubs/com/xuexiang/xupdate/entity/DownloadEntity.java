// Small working replacement for XUpdate's DownloadEntity: where the update file is downloaded from
// and which folder it is saved in (chained setters, as the app calls them).
package com.xuexiang.xupdate.entity;

public class DownloadEntity {
    private String mCacheDir;
    private String mDownloadUrl;

    public String getCacheDir() {
        return mCacheDir;
    }

    public DownloadEntity setCacheDir(String cacheDir) {
        mCacheDir = cacheDir;
        return this;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public DownloadEntity setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }
}
