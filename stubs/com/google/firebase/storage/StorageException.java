// Part of the Firebase Storage stand-in (see FirebaseStorage): a failed storage call.
package com.google.firebase.storage;

/**
 * Carries only a message, whereas the real one also gives an error code.
 */
public class StorageException extends Exception {

    StorageException(String message) {
        super(message);
    }
}
