/*
 * Describes one file by its size, name and content type.
 */
package com.zenralix.imsdk.model.req

data class InitMultiPartUploadBody(val size: Long, val name: String, val contentType: String)
