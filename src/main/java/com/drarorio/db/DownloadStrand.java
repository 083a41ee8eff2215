/*
 * Holds one download row: its key, URL, a movie flag, two Content values stored as JSON, progress
 * counters, a strandID that getAll sorts by, and a status that starts as NORMAL.
 */
package com.drarorio.db;

import app.content.Content;

import java.io.Serializable;

public class DownloadStrand implements Serializable {
    private String id;
    public String downloadUrl;
    public boolean isMovie;
    public Content movieStrand;
    public Content showStrand;
    public int progress;
    public int maxProgress;
    public String strandID;
    public DownloadStatus status = DownloadStatus.NORMAL;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public enum DownloadStatus {
        ONGOING, FINISH, NORMAL,
    }

}
