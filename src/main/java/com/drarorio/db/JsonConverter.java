package com.drarorio.db;

import app.content.Content;

import c.c.c.e_2;

public class JsonConverter {

    /**
     * A new converter is built on each call; fromJson must read what toJson writes.
     */
    public static Content fromJson(String json) {
        return new e_2().a(json, Content.class);
    }

    public static String toJson(Content obj) {
        return new e_2().a(obj);
    }
}
