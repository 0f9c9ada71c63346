// Part of the in-memory Firestore stand-in (see FirebaseFirestore): one document of a collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {

    private final CollectionReference collection;
    private final String id;

    DocumentReference(CollectionReference collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Writes the document with these fields, made or replaced (the start fills the store so). */
    public Task<Void> set(Map<String, Object> data) {
        synchronized (collection.firestore) {
            collection.documents.put(id, new LinkedHashMap<>(data));
        }
        return Tasks.forResult(null);
    }

    /** Merges the fields into the document; like the real one, fails when it doesn't exist. */
    public Task<Void> update(Map<String, Object> data) {
        synchronized (collection.firestore) {
            Map<String, Object> doc = collection.documents.get(id);
            // The real update fails with a FirebaseFirestoreException whose code is NOT_FOUND, and
            // it reads dotted keys as nested paths, which stay literal here.
            if (doc == null) return Tasks.forException(new IllegalStateException("No document to update: " + id));
            doc.putAll(data);
        }
        return Tasks.forResult(null);
    }
}
