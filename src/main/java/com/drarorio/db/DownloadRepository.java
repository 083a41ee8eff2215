/*
 * Gives the app one shared entry point to the download table. It opens the database once and sends
 * each write, and the lookup by id, to a single worker thread, so they run in call order away from
 * the main thread. Results reach callers through ValueCallback, once for a lookup and on every
 * change for loadAll.
 */
package com.drarorio.db;

import android.util.Log;

import androidx.lifecycle.LiveData;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.params.ValueCallback;

import com.drarorio.app.Scope;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DownloadRepository {

    private String logTag = DownloadRepository.class.getSimpleName();
    /**
     * File name of the database on disk.
     */
    private String dbName = "db_task";
    private DownloadDb db;
    private final Executor executor = Executors.newSingleThreadExecutor();

    private DownloadRepository() {
        RoomDatabase.Builder<DownloadDb> builder =
                Room.databaseBuilder(Scope.getInstance(), DownloadDb.class, dbName);
        // When the stored schema version differs and no migration exists, the tables are dropped
        // and rebuilt, and saved downloads are lost.
        builder.fallbackToDestructiveMigration();
        db = builder.build();
    }

    /**
     * The holder class is loaded on the first getInstance, so the database is built lazily, and
     * class initialization makes that happen once.
     */
    private static class SingletonHolder {
        public static final DownloadRepository INSTANCE = new DownloadRepository();
    }

    public static DownloadRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void clearAll() {
        // One worker runs the calls in the order they are made, such as insert then update.
        executor.execute(() -> db.clearAllTables());
    }

    public void loadAll(ValueCallback<List<DownloadStrand>> valueCallback) {
        // Runs on the caller's thread; LiveData requires observeForever to be called on the main
        // thread.
        LiveData<List<DownloadStrand>> liveData = db.getDownloadDao().getAll();
        // The observer stays registered, so the callback runs again after every later change to
        // the table.
        liveData.observeForever(task -> {
            valueCallback.onValue(task);
        });
    }

    public void deleteStrand(DownloadStrand strand) {
        executor.execute(() -> {
            long id = db.getDownloadDao().delete(strand);
            Log.e(logTag, "delete: " + id);
        });
    }

    public void loadById(String id, ValueCallback<DownloadStrand> valueCallback) {
        executor.execute(() -> {
            DownloadStrand strand = db.getDownloadDao().findById(id);
            // The callback runs on the worker thread and gets null when no row has this id.
            valueCallback.onValue(strand);
        });
    }

    public void insertStrand(DownloadStrand task) {
        executor.execute(() -> {
            // Logs the rowid, not the text id.
            long id = db.getDownloadDao().insert(task);
            Log.e(logTag, "insertTask: " + id);
        });
    }

    public void updateStrand(DownloadStrand task) {
        executor.execute(() -> {
            long id = db.getDownloadDao().update(task);
            Log.e(logTag, "update: " + id);
        });
    }

}
