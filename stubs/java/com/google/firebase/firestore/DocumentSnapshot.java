/* Stand-in for Firebase Firestore (not served): a read-only document store over JSON files stubs/data/firestore/<collection>/<document>.json (folder set by -Dfirestore.dir). */
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class DocumentSnapshot {
    private final JsonObject data;

    DocumentSnapshot(JsonObject data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The field mapped onto valueType, or null when the document or the field is missing. */
    public <T> T get(String field, Class<T> valueType) {
        if (data == null || !data.has(field))
            return null;
        return new Gson().fromJson(data.get(field), valueType);
    }
}
