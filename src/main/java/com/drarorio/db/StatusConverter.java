/*
 * Stores the status enum as its constant name and reads it back with valueOf, which is
 * case-sensitive.
 */
package com.drarorio.db;

public class StatusConverter {

    public static DownloadStrand.DownloadStatus toStatus(String data) {
        return DownloadStrand.DownloadStatus.valueOf(data);
    }

    public static String fromStatus(DownloadStrand.DownloadStatus date) {
        return date.name().toString();
    }
}
