// Part of the Firebase Storage stand-in (see FirebaseStorage): the ktx accessor of the default
// instance.
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
