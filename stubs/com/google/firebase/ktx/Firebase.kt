// Stand-in for firebase-common-ktx's Firebase entry point (not served): the object the ktx
// extensions (e.g. storage.ktx.storage) hang on.
package com.google.firebase.ktx

object Firebase
