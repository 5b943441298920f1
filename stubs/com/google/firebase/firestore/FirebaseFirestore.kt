// Stand-in for Cloud Firestore (FirebaseFirestore, CollectionReference, DocumentReference,
// DocumentSnapshot): a document is the JSON file <firestore.dir>/<collection>/<document>.json,
// where firestore.dir is a system property naming a folder on this machine. A missing file (or no
// folder set) is a document that does not exist. toObject maps the JSON with Gson.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import java.io.File

class FirebaseFirestore private constructor() {
    fun collection(collectionPath: String) = CollectionReference(collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        fun getInstance() = instance
    }
}

class CollectionReference internal constructor(private val path: String) {
    fun document(documentPath: String) = DocumentReference("$path/$documentPath")
}

class DocumentReference internal constructor(private val path: String) {
    fun get(): Task<DocumentSnapshot> = try {
        val file = System.getProperty("firestore.dir")?.let { File(it, "$path.json") }
        Tasks.forResult(DocumentSnapshot(file?.takeIf { it.isFile }?.readText()))
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}

class DocumentSnapshot internal constructor(private val json: String?) {
    fun exists() = json != null

    fun <T> toObject(valueType: Class<T>): T? = json?.let { Gson().fromJson(it, valueType) }
}
