package com.drarorio.db;

import b.s.f_2;

import java.util.HashMap;
import java.util.HashSet;

public final class DownloadDb_Impl extends DownloadDb {
  private volatile DownloadDao _downloadDao;

  // Builds the open helper for the database file with the schema callbacks below.
  @Override
  protected b.t.a.c_2 a(b.s.a_2 configuration) {
    // The hash written into room_master_table at creation is the same literal as the first hash
    // passed after this callback; keep the two equal.
    final b.s.h_2 _openCallback = new b.s.h_2(configuration, new b.s.h_2.a_2(3) {
      // Creates the table and stores the schema identity hash.
      @Override
      public void a(b.t.a.b_2 _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadStrand` (`_id` TEXT NOT NULL, `downloadUrl` TEXT, `isMovie` INTEGER NOT NULL, `movieStrand` TEXT, `showStrand` TEXT, `progress` INTEGER NOT NULL, `maxProgress` INTEGER NOT NULL, `strandID` TEXT, `status` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f9afdcaf95769032fd7650e9e791d331\")");
      }

      // Drops the table.
      @Override
      public void b(b.t.a.b_2 _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DownloadStrand`");
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      protected void c(b.t.a.b_2 _db) {
        if (DownloadDb_Impl.this.g != null) {
          for (int _i = 0, _size = DownloadDb_Impl.this.g.size(); _i < _size; _i++) {
            ((f_2.b_2) DownloadDb_Impl.this.g.get(_i)).a(_db);
          }
        }
      }

      // Keeps the opened database and notifies the registered callbacks.
      @Override
      public void d(b.t.a.b_2 _db) {
        DownloadDb_Impl.this.a = _db;
        DownloadDb_Impl.this.a(_db);
        if (DownloadDb_Impl.this.g != null) {
          for (int _i = 0, _size = DownloadDb_Impl.this.g.size(); _i < _size; _i++) {
            ((f_2.b_2) DownloadDb_Impl.this.g.get(_i)).b(_db);
          }
        }
      }

      // Checks that the stored table matches the expected schema.
      @Override
      protected void e(b.t.a.b_2 _db) {
        // Each entry gives name, type, a flag matching NOT NULL in the CREATE statement, and the
        // primary-key position (1 only for `_id`). Any difference from the stored table makes
        // equals fail, and e throws.
        final HashMap<String, b.s.l.a_2.a_3> _columnsDownloadStrand = new HashMap<String, b.s.l.a_2.a_3>(9);
        _columnsDownloadStrand.put("_id", new b.s.l.a_2.a_3("_id", "TEXT", true, 1));
        _columnsDownloadStrand.put("downloadUrl", new b.s.l.a_2.a_3("downloadUrl", "TEXT", false, 0));
        _columnsDownloadStrand.put("isMovie", new b.s.l.a_2.a_3("isMovie", "INTEGER", true, 0));
        _columnsDownloadStrand.put("movieStrand", new b.s.l.a_2.a_3("movieStrand", "TEXT", false, 0));
        _columnsDownloadStrand.put("showStrand", new b.s.l.a_2.a_3("showStrand", "TEXT", false, 0));
        _columnsDownloadStrand.put("progress", new b.s.l.a_2.a_3("progress", "INTEGER", true, 0));
        _columnsDownloadStrand.put("maxProgress", new b.s.l.a_2.a_3("maxProgress", "INTEGER", true, 0));
        _columnsDownloadStrand.put("strandID", new b.s.l.a_2.a_3("strandID", "TEXT", false, 0));
        _columnsDownloadStrand.put("status", new b.s.l.a_2.a_3("status", "TEXT", false, 0));
        final HashSet<b.s.l.a_2.b_2> _foreignKeysDownloadStrand = new HashSet<b.s.l.a_2.b_2>(0);
        final HashSet<b.s.l.a_2.d_2> _indicesDownloadStrand = new HashSet<b.s.l.a_2.d_2>(0);
        final b.s.l.a_2 _infoDownloadStrand = new b.s.l.a_2("DownloadStrand", _columnsDownloadStrand, _foreignKeysDownloadStrand, _indicesDownloadStrand);
        final b.s.l.a_2 _existingDownloadStrand = b.s.l.a_2.a(_db, "DownloadStrand");
        if (!_infoDownloadStrand.equals(_existingDownloadStrand)) {
          throw new IllegalStateException("Migration didn't properly handle DownloadStrand(com.drarorio.db.DownloadStrand).\n"
                  + " Expected:\n" + _infoDownloadStrand + "\n"
                  + " Found:\n" + _existingDownloadStrand);
        }
      }
    }, "f9afdcaf95769032fd7650e9e791d331", "784edeb19d513969a23ea012d69589c2");
    final b.t.a.c_2.b_2.a_2 _sqliteConfigBuilder = b.t.a.c_2.b_2.a(configuration.b);
    _sqliteConfigBuilder.a(configuration.c);
    _sqliteConfigBuilder.a(_openCallback);
    final b.t.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final b.t.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  // Tracks changes of the DownloadStrand table.
  @Override
  protected b.s.d_2 d() {
    return new b.s.d_2(this, "DownloadStrand");
  }

  // Deletes all rows, then checkpoints and vacuums the database.
  @Override
  public void c() {
    // super.l() is reached only if the DELETE succeeds; super.e() runs either way, before the
    // checkpoint.
    super.a();
    final b.t.a.b_2 _db = super.h().a();
    try {
      super.b();
      _db.execSQL("DELETE FROM `DownloadStrand`");
      super.l();
    } finally {
      super.e();
      // Only the checkpoint's side effect is wanted, so its result is closed at once.
      _db.b("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside an open transaction, so it is skipped while one is active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadDao getDownloadDao() {
    // volatile lets the unlocked first read see a fully built DAO; the second check under the lock
    // stops two threads each creating one.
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
