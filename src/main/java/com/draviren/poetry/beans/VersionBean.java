/*
 * Plain holder for the update check reply; being Serializable it can ride in an Intent extra, and
 * with no serialVersionUID declared the JVM computes one from the class shape, so changing fields
 * breaks reading older serialized copies.
 */
package com.draviren.poetry.beans;

import java.io.Serializable;

/**
 * Data of api/checkupdate. Serializable: it travels to AppUpdateService as an extra.
 */
public class VersionBean implements Serializable {
    private int latest_version;
    /**
     * An int, not a boolean; its meaning is decided by the reader.
     */
    private int force_update;
    private String release_log;
    private String download_url;

    public int getLatest_version() {
        return latest_version;
    }

    public void setLatest_version(int latest_version) {
        this.latest_version = latest_version;
    }

    public int getForce_update() {
        return force_update;
    }

    public void setForce_update(int force_update) {
        this.force_update = force_update;
    }

    public String getRelease_log() {
        return release_log;
    }

    public void setRelease_log(String release_log) {
        this.release_log = release_log;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
