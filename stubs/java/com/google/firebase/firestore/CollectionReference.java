/* Stand-in for Firebase Firestore (not served): a read-only document store over JSON files stubs/data/firestore/<collection>/<document>.json (folder set by -Dfirestore.dir). */
package com.google.firebase.firestore;

import java.io.File;

public class CollectionReference {
    private final File folder;

    CollectionReference(File folder) {
        this.folder = folder;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(new File(folder, documentPath + ".json"));
    }
}
