// Part of the in-memory Firestore stand-in (see FirebaseFirestore): a collection of documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, Map<String, Map<String, Object>> documents) {
        super(firestore, documents, new ArrayList<>());
    }

    public Task<DocumentReference> add(Map<String, ?> data) {
        // The id uses hex characters only, whereas real Firestore auto ids are 20 characters drawn
        // from letters and digits.
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        synchronized (firestore) {
            documents.put(id, new LinkedHashMap<>(data));
        }
        return Tasks.forResult(document(id));
    }

    public DocumentReference document(String id) {
        return new DocumentReference(this, id);
    }
}
