// Part of the in-memory Firestore stand-in (see FirebaseFirestore): a query over one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    final FirebaseFirestore firestore;
    final Map<String, Map<String, Object>> documents;
    private final List<Object[]> filters;

    Query(FirebaseFirestore firestore, Map<String, Map<String, Object>> documents, List<Object[]> filters) {
        this.firestore = firestore;
        this.documents = documents;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, value});
        return new Query(firestore, documents, more);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        CollectionReference collection = new CollectionReference(firestore, documents);
        synchronized (firestore) {
            for (Map.Entry<String, Map<String, Object>> doc : documents.entrySet()) {
                boolean matches = true;
                for (Object[] filter : filters) {
                    // Objects.equals makes an Integer 1 differ from a Long 1 or a Double 1.0,
                    // whereas real Firestore compares numbers by value and reads dotted fields as
                    // nested paths.
                    matches &= doc.getValue().containsKey((String) filter[0])
                            && Objects.equals(doc.getValue().get((String) filter[0]), filter[1]);
                }
                if (matches) found.add(new QueryDocumentSnapshot(collection.document(doc.getKey()), doc.getValue()));
            }
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }
}
