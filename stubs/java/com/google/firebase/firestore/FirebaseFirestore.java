/* Stand-in for Firebase Firestore (not served): a read-only document store over JSON files stubs/data/firestore/<collection>/<document>.json (folder set by -Dfirestore.dir). */
package com.google.firebase.firestore;

import java.io.File;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null)
            instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(new File(System.getProperty("firestore.dir", "stubs/data/firestore"), collectionPath));
    }
}
