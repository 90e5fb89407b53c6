/*
 * Builds a key for an index from that index and the item at it.
 */
package com.zenralix.imsdk.ui.presentation.screen

class IndexedItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key.invoke(index, items[index])
}
