/*
 * Declares the Room database for download rows and the one access object it exposes.
 */
package com.drarorio.db;

import androidx.room.RoomDatabase;

public abstract class DownloadDb extends RoomDatabase {
    public abstract DownloadDao getDownloadDao();
}
