/*
 * Declares access to stored download rows: a live list of all rows, lookup by key, and single-row
 * insert, update and delete.
 */
package com.drarorio.db;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface DownloadDao {

    LiveData<List<DownloadStrand>> getAll();

    DownloadStrand findById(String id);

    Long insert(DownloadStrand strand);

    int update(DownloadStrand task);

    int delete(DownloadStrand task);

}
