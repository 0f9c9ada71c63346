// Small replacement for Firebase Storage, which is not served here. The bucket is a folder on this
// machine (the system property firebase.storage.dir, else firebase-storage in the temp folder);
// its files are kept and read there for real. Only the members the app calls: the root reference,
// child paths and an object's download URL (the file's own URL; fails like the real one when the
// object does not exist).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private final File bucket;

    private FirebaseStorage(File bucket) {
        this.bucket = bucket;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            String dir = System.getProperty("firebase.storage.dir");
            instance = new FirebaseStorage(dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "firebase-storage"));
        }
        return instance;
    }

    /** The folder that holds the bucket's objects, each at its path. */
    public File getBucketDirectory() {
        return bucket;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
