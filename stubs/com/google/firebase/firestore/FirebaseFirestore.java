// Small replacement for Firebase Firestore, which is not served here. It keeps collections of
// documents in memory, for the life of the process, and stores and queries them for real: add,
// document(id).update, whereEqualTo and get. Only the members the app calls.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public synchronized CollectionReference collection(String path) {
        // Any path is taken as one key here, whereas real Firestore rejects paths with an even
        // number of segments.
        return new CollectionReference(this, collections.computeIfAbsent(path, k -> new LinkedHashMap<>()));
    }
}
