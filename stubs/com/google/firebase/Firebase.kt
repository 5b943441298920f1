// Stand-in for the Firebase entry object that the Kotlin extensions hang on (Firebase.functions).
package com.google.firebase

object Firebase
