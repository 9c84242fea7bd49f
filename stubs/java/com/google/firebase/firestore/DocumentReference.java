/* Stand-in for Firebase Firestore (not served): a read-only document store over JSON files stubs/data/firestore/<collection>/<document>.json (folder set by -Dfirestore.dir). */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.concurrent.Executors;

public class DocumentReference {
    private final File file;

    DocumentReference(File file) {
        this.file = file;
    }

    /** Reads the document off the main thread; a missing file is a document that does not exist. */
    public Task<DocumentSnapshot> get() {
        return Tasks.call(Executors.newSingleThreadExecutor(), () -> {
            if (!file.isFile())
                return new DocumentSnapshot(null);
            try (Reader reader = new FileReader(file)) {
                JsonObject data = new JsonParser().parse(reader).getAsJsonObject();
                return new DocumentSnapshot(data);
            }
        });
    }
}
