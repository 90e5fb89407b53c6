package com.zenralix.imsdk.ui.presentation.components

/**
 * LazyListScope.items 的默认 contentType：对任意条目返回 null。
 */
object NullContentType : (Any?) -> Void? {
    /**
     * Returning null for every item gives all rows one shared content type, so any row can be
     * reused for any item.
     */
    override fun invoke(p1: Any?): Void? = null
}
