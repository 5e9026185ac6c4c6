package com.renmevex.healthy.ui.health;

/**
 * The newer version named by checkVersion; downloadpath is handed to AppUpdater.
 */
public class VersionBean {

    /**
     * The only key kept from the version answer. It may be null or empty when the server omits it.
     */
    private String downloadpath;

    public String getDownloadpath() {
        return downloadpath;
    }

    public void setDownloadpath(String downloadpath) {
        this.downloadpath = downloadpath;
    }
}
