/*
 * Supplies the concrete download database. It builds the SQLite open helper whose callbacks
 * create, drop, open and check the DownloadStrand table, sets up change tracking for that table,
 * and hands out one shared access object. Room calls createOpenHelper and
 * createInvalidationTracker while building the database; onOpen then stores the opened database
 * and starts the tracker, which the live list from getAll depends on. clearAllTables empties the
 * table off the main thread and then compacts the file.
 */
package com.drarorio.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class DownloadDb_Impl extends DownloadDb {
  /**
   * volatile so that a thread seeing a non-null value also sees a fully built access object;
   * getDownloadDao reads it without locking.
   */
  private volatile DownloadDao _downloadDao;

  // Builds the open helper for the database file with the schema callbacks below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 3 is the schema version; with the destructive fallback set in the repository, a stored file
    // at another version with no migration is dropped and recreated.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Creates the table and stores the schema identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types, NOT NULL flags and the text _id primary key must stay in step with
        // validateMigration and the bind code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadStrand` (`_id` TEXT NOT NULL, `downloadUrl` TEXT, `isMovie` INTEGER NOT NULL, `movieStrand` TEXT, `showStrand` TEXT, `progress` INTEGER NOT NULL, `maxProgress` INTEGER NOT NULL, `strandID` TEXT, `status` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f9afdcaf95769032fd7650e9e791d331\")");
      }

      // Drops the table.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room follows a drop with createAllTables, so a reset leaves an empty table.
        _db.execSQL("DROP TABLE IF EXISTS `DownloadStrand`");
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added to the builder.
        if (DownloadDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DownloadDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) DownloadDb_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Keeps the opened database and notifies the registered callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        DownloadDb_Impl.this.mDatabase = _db;
        // Starts change tracking on this connection; without it, the getAll LiveData would never
        // be invalidated.
        DownloadDb_Impl.this.internalInitInvalidationTracker(_db);
        if (DownloadDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DownloadDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) DownloadDb_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Checks that the stored table matches the expected schema.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives name, SQL type, NOT NULL flag and primary-key position: 1 marks _id as
        // the first and only key column, and 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsDownloadStrand = new HashMap<String, TableInfo.Column>(9);
        _columnsDownloadStrand.put("_id", new TableInfo.Column("_id", "TEXT", true, 1));
        _columnsDownloadStrand.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
        _columnsDownloadStrand.put("isMovie", new TableInfo.Column("isMovie", "INTEGER", true, 0));
        _columnsDownloadStrand.put("movieStrand", new TableInfo.Column("movieStrand", "TEXT", false, 0));
        _columnsDownloadStrand.put("showStrand", new TableInfo.Column("showStrand", "TEXT", false, 0));
        _columnsDownloadStrand.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsDownloadStrand.put("maxProgress", new TableInfo.Column("maxProgress", "INTEGER", true, 0));
        _columnsDownloadStrand.put("strandID", new TableInfo.Column("strandID", "TEXT", false, 0));
        _columnsDownloadStrand.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadStrand = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadStrand = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadStrand = new TableInfo("DownloadStrand", _columnsDownloadStrand, _foreignKeysDownloadStrand, _indicesDownloadStrand);
        // Reads the actual table's columns, foreign keys and indexes from the file.
        final TableInfo _existingDownloadStrand = TableInfo.read(_db, "DownloadStrand");
        // Any difference, such as a missing column or a changed type, stops the open with an
        // IllegalStateException that lists both schemas.
        if (!_infoDownloadStrand.equals(_existingDownloadStrand)) {
          throw new IllegalStateException("Migration didn't properly handle DownloadStrand(com.drarorio.db.DownloadStrand).\n"
                  + " Expected:\n" + _infoDownloadStrand + "\n"
                  + " Found:\n" + _existingDownloadStrand);
        }
      }
    }, "f9afdcaf95769032fd7650e9e791d331", "784edeb19d513969a23ea012d69589c2");
    // The helper gets the file name from the builder configuration and uses the RoomOpenHelper
    // above as its callback.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tracks changes of the DownloadStrand table.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only this table is watched; the observer in getAll names the same table.
    return new InvalidationTracker(this, "DownloadStrand");
  }

  // Deletes all rows, then checkpoints and vacuums the database.
  @Override
  public void clearAllTables() {
    // super.setTransactionSuccessful() is reached only if the DELETE succeeds; super.endTransaction() runs either way, before the
    // checkpoint.
    super.assertNotMainThread();
    // Room's check above throws if this runs on the main thread; the repository's clearAll calls
    // it from its worker thread.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DownloadStrand`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint copies write-ahead log pages into the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // open; otherwise it rebuilds the file to reclaim the freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadDao getDownloadDao() {
    // Double-checked locking: once the field is set, the fast path skips the lock, and the second
    // check under the lock stops two threads from each building an object.
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDaoImpl(this);
        }
        return _downloadDao;
      }
    }
  }
}
