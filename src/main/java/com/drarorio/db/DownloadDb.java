package com.drarorio.db;

import b.s.f_2;

/**
 * The implementation creates one DAO lazily and returns that same instance on later calls.
 */
public abstract class DownloadDb extends f_2 {
    public abstract DownloadDao getDownloadDao();
}
