package com.drarorio.db;

import android.util.Log;

import androidx.lifecycle.LiveData;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.params.ValueCallback;

import com.drarorio.app.Scope;

import java.util.List;

public class DownloadRepository {

    private String logTag = DownloadRepository.class.getSimpleName();
    private String dbName = "db_task";
    private DownloadDb db;

    private DownloadRepository() {
        RoomDatabase.Builder<DownloadDb> builder =
                Room.databaseBuilder(Scope.getInstance(), DownloadDb.class, dbName);
        builder.fallbackToDestructiveMigration();
        db = (DownloadDb) builder.build();
    }

    /**
     * The holder class is initialised on the first getInstance call; JVM class initialisation
     * creates the instance once, even across threads.
     */
    private static class SingletonHolder {
        public static final DownloadRepository INSTANCE = new DownloadRepository();
    }

    public static DownloadRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void clearAll() {
        // Each method starts its own thread, so calls made in sequence, such as insert then
        // update, may finish in either order.
        new Thread(() -> db.clearAllTables()).start();
    }

    public void loadAll(ValueCallback<List<DownloadStrand>> valueCallback) {
        LiveData<List<DownloadStrand>> liveData = db.getDownloadDao().getAll();
        liveData.observeForever(task -> {
            valueCallback.onValue(task);
        });
    }

    public void deleteStrand(DownloadStrand dest) {
        new Thread(() -> {
            long id = db.getDownloadDao().delete(dest);
            Log.e(logTag, "delete: " + id);
        }).start();
    }

    public void loadById(String id, ValueCallback<DownloadStrand> valueCallback) {
        new Thread(() -> {
            DownloadStrand strand = db.getDownloadDao().findById(id);
            // The callback runs on the background thread and receives null when no row matches.
            valueCallback.onValue(strand);
        }).start();
    }

    public void insertStrand(DownloadStrand task) {
        new Thread(() -> {
            long id = db.getDownloadDao().insert(task);
            Log.e(logTag, "insertTask: " + id);
        }).start();
    }

    public void updateStrand(DownloadStrand task) {
        new Thread(() -> {
            long id = db.getDownloadDao().update(task);
            Log.e(logTag, "update: " + id);
        }).start();
    }

}
