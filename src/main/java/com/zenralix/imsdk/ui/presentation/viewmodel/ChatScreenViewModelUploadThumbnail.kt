/*
 * Closes the given byte stream, and its buffered bytes stay readable afterward.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import java.io.ByteArrayOutputStream

internal suspend fun uploadThumbnail(bao: ByteArrayOutputStream) {
    bao.close()
}
