/*
 * Formats one byte as two lowercase hex digits, so -1 gives ff.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

object HexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(b: Byte): CharSequence {
        return String.format("%02x", b)
    }
}
