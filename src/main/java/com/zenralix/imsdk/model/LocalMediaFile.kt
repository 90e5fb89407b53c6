/*
 * Describes one media file: name, path, size, MIME type, big-file flag and dimensions.
 */
package com.zenralix.imsdk.model

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Being embedded, it is persisted only inside a parent Realm object, never on its own.
 */
class LocalMediaFile : EmbeddedRealmObject {
    var fileName: String = ""
    var path: String = ""
    var size: Long = 0L
    var isBigFile: Boolean = false
    var mimeType: String = ""
    var width: Int = 0
    var height: Int = 0
}
