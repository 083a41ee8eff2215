/*
 * Implements download-row access on a Room database. Three statement adapters, built once in the
 * constructor, bind an object's fields to numbered SQL parameters for insert, update and delete,
 * and each write runs its adapter inside its own transaction. Reads go the other way, copying
 * cursor columns onto a new object, with the two Content fields stored as JSON text and the status
 * stored as its enum name. getAll returns a LiveData that reruns its query after each change to
 * the table, while findById queries once on the caller's thread. The column order in each query
 * string must match the parameter indexes used in the matching bind method.
 */
package com.drarorio.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.content.Content;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class DownloadDaoImpl implements DownloadDao {
  /**
   * Database that every statement and transaction goes through; its invalidation tracker drives
   * the refresh of getAll.
   */
  private final RoomDatabase __db;

  /**
   * Prepares and binds the insert-or-replace statement that insert uses.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDownloadStrand;

  /**
   * Binds only the key for the delete statement.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownloadStrand;

  /**
   * Binds all nine columns plus the key for the update statement.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDownloadStrand;

  public DownloadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadStrand = new EntityInsertionAdapter<DownloadStrand>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting an _id that is already in the table replaces that row instead
        // of failing, so insert also works as an upsert.
        return "INSERT OR REPLACE INTO `DownloadStrand`(`_id`,`downloadUrl`,`isMovie`,`movieStrand`,`showStrand`,`progress`,`maxProgress`,`strandID`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadStrand value) {
        // Parameter indexes are 1-based and follow the column list above: 1 is _id and 9 is
        // status.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.downloadUrl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.downloadUrl);
        }
        final int _tmp;
        // SQLite has no boolean type, so isMovie is stored as 1 or 0; reads turn any non-zero
        // value back into true.
        _tmp = value.isMovie ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final String _tmp_1;
        // The Content object is saved as JSON text; when the converter returns null, the column is
        // set to SQL NULL.
        _tmp_1 = JsonConverter.toJson(value.movieStrand);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = JsonConverter.toJson(value.showStrand);
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        // progress and maxProgress are ints widened to long for binding; reads get them back with
        // getInt.
        stmt.bindLong(6, value.progress);
        stmt.bindLong(7, value.maxProgress);
        if (value.strandID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.strandID);
        }
        final String _tmp_3;
        // status is stored as the enum constant's name, e.g. FINISH is written as the text FINISH.
        _tmp_3 = StatusConverter.fromStatus(value.status);
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfDownloadStrand = new EntityDeletionOrUpdateAdapter<DownloadStrand>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by primary key only, so only the object's id matters and its other
        // fields are ignored.
        return "DELETE FROM `DownloadStrand` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadStrand value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDownloadStrand = new EntityDeletionOrUpdateAdapter<DownloadStrand>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure cancel the statement; the tenth parameter is the
        // WHERE key.
        return "UPDATE OR ABORT `DownloadStrand` SET `_id` = ?,`downloadUrl` = ?,`isMovie` = ?,`movieStrand` = ?,`showStrand` = ?,`progress` = ?,`maxProgress` = ?,`strandID` = ?,`status` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadStrand value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.downloadUrl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.downloadUrl);
        }
        final int _tmp;
        _tmp = value.isMovie ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final String _tmp_1;
        _tmp_1 = JsonConverter.toJson(value.movieStrand);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = JsonConverter.toJson(value.showStrand);
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        stmt.bindLong(6, value.progress);
        stmt.bindLong(7, value.maxProgress);
        if (value.strandID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.strandID);
        }
        final String _tmp_3;
        _tmp_3 = StatusConverter.fromStatus(value.status);
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        // The WHERE key comes from the same object as the SET value, so an update can never move a
        // row to a new id, and an id with no row updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
  }

  /**
   * Each write runs between __db.beginTransaction() and __db.endTransaction();
   * __db.setTransactionSuccessful() is reached only when the adapter call returns normally.
   */
  @Override
  public Long insert(DownloadStrand data) {
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted or replacing row, not the text _id.
      long _result = __insertionAdapterOfDownloadStrand.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ending the transaction without the success mark rolls it back, so an exception leaves the
      // table unchanged.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(DownloadStrand data) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns how many rows the statement affected: 1 when a row had this id, 0
      // otherwise.
      _total +=__deletionAdapterOfDownloadStrand.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(DownloadStrand data) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Same count for update; 0 means no row had this id and nothing was written.
      _total +=__updateAdapterOfDownloadStrand.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DownloadStrand>> getAll() {
    // Rows come back sorted by strandID, not in insertion order.
    final String _sql = "SELECT * FROM DownloadStrand order by strandID";
    // The statement takes no arguments and every recompute reuses it, so it is released only in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Recomputed on the query executor whenever the table changes.
    return new ComputableLiveData<List<DownloadStrand>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DownloadStrand> compute() {
        // The observer is registered lazily, on the first compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("DownloadStrand") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate schedules another compute, so observers receive a fresh list after any
              // write to DownloadStrand.
              invalidate();
            }
          };
          // The tracker keeps only a weak reference; the _observer field holds the strong one, so
          // the observer lives as long as this object.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name; getColumnIndexOrThrow fails if the table lacks one of
          // them.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
          final int _cursorIndexOfIsMovie = _cursor.getColumnIndexOrThrow("isMovie");
          final int _cursorIndexOfMovieStrand = _cursor.getColumnIndexOrThrow("movieStrand");
          final int _cursorIndexOfShowStrand = _cursor.getColumnIndexOrThrow("showStrand");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final int _cursorIndexOfMaxProgress = _cursor.getColumnIndexOrThrow("maxProgress");
          final int _cursorIndexOfStrandID = _cursor.getColumnIndexOrThrow("strandID");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<DownloadStrand> _result = new ArrayList<DownloadStrand>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadStrand _item;
            _item = new DownloadStrand();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMovie);
            _item.isMovie = _tmp != 0;
            final Content _tmpMovieStrand;
            _tmpMovieStrand = JsonConverter.fromJson(_cursor.getString(_cursorIndexOfMovieStrand));
            _item.movieStrand = _tmpMovieStrand;
            final Content _tmpShowStrand;
            _tmpShowStrand = JsonConverter.fromJson(_cursor.getString(_cursorIndexOfShowStrand));
            _item.showStrand = _tmpShowStrand;
            _item.progress = _cursor.getInt(_cursorIndexOfProgress);
            _item.maxProgress = _cursor.getInt(_cursorIndexOfMaxProgress);
            _item.strandID = _cursor.getString(_cursorIndexOfStrandID);
            final DownloadStrand.DownloadStatus _tmpStatus;
            _tmpStatus = StatusConverter.toStatus(_cursor.getString(_cursorIndexOfStatus));
            _item.status = _tmpStatus;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the shared query object back to Room's pool once this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public DownloadStrand findById(String id) {
    // Binding a null id gives _id = NULL, which SQL never treats as true, so a null id finds no
    // row.
    final String _sql = "SELECT * FROM DownloadStrand where _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfIsMovie = _cursor.getColumnIndexOrThrow("isMovie");
      final int _cursorIndexOfMovieStrand = _cursor.getColumnIndexOrThrow("movieStrand");
      final int _cursorIndexOfShowStrand = _cursor.getColumnIndexOrThrow("showStrand");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfMaxProgress = _cursor.getColumnIndexOrThrow("maxProgress");
      final int _cursorIndexOfStrandID = _cursor.getColumnIndexOrThrow("strandID");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final DownloadStrand _result;
      // Only the first row is read; _id is the primary key, so at most one row matches.
      if(_cursor.moveToFirst()) {
        final DownloadStrand _item;
        _item = new DownloadStrand();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMovie);
        _item.isMovie = _tmp != 0;
        final Content _tmpMovieStrand;
        _tmpMovieStrand = JsonConverter.fromJson(_cursor.getString(_cursorIndexOfMovieStrand));
        _item.movieStrand = _tmpMovieStrand;
        final Content _tmpShowStrand;
        _tmpShowStrand = JsonConverter.fromJson(_cursor.getString(_cursorIndexOfShowStrand));
        _item.showStrand = _tmpShowStrand;
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.maxProgress = _cursor.getInt(_cursorIndexOfMaxProgress);
        _item.strandID = _cursor.getString(_cursorIndexOfStrandID);
        final DownloadStrand.DownloadStatus _tmpStatus;
        _tmpStatus = StatusConverter.toStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.status = _tmpStatus;
        _result = _item;
      } else {
        // A missing row gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike in getAll, this statement is used once, so it is released as soon as the cursor is
      // closed.
      _statement.release();
    }
  }
}
