/*
 * Converts Content to and from JSON text with a new Gson per call, for the two Content columns.
 */
package com.drarorio.db;

import app.content.Content;

import com.google.gson.Gson;

public class JsonConverter {

    public static Content fromJson(String json) {
        return new Gson().fromJson(json, Content.class);
    }

    public static String toJson(Content obj) {
        return new Gson().toJson(obj);
    }
}
