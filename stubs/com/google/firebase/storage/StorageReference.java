// Part of the Firebase Storage stand-in (see FirebaseStorage): one object path in the bucket.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    /** The object's URL; fails when no object is kept at this path. */
    public Task<Uri> getDownloadUrl() {
        File file = new File(storage.getBucketDirectory(), path);
        if (!file.isFile()) return Tasks.forException(new StorageException("Object does not exist at location: " + path));
        // Gives a file: URI for the local copy, whereas the real call gives an https download URL
        // from the storage service.
        return Tasks.forResult(Uri.fromFile(file));
    }
}
