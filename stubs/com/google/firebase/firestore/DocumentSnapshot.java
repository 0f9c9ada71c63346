// Part of the in-memory Firestore stand-in (see FirebaseFirestore): a copy of a document's fields.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentSnapshot {

    private final String id;
    private final Map<String, Object> data;
    private final DocumentReference reference;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.id = reference.getId();
        this.data = new LinkedHashMap<>(data);
        this.reference = reference;
    }

    public DocumentReference getReference() {
        return reference;
    }

    public String getId() {
        return id;
    }

    public Object get(String field) {
        // A dotted name is matched as a literal key here, whereas the real get follows it as a
        // nested path.
        return data.get(field);
    }
}
