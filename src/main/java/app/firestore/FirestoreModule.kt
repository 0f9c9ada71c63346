package app.firestore

import com.google.firebase.firestore.FirebaseFirestore
import org.koin.dsl.module

val firestoreModule = module {
    // Default Firestore instance of the default Firebase app.
    factory {
        // Every injection calls getInstance, which returns the same shared instance each time.
        FirebaseFirestore.getInstance()
    }
}
