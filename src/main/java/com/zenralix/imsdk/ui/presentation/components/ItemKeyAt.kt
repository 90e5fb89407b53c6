package com.zenralix.imsdk.ui.presentation.components

/**
 * LazyListScope.items 的按下标取 key：对 items[index] 调用 key。
 */
class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * index must lie within items. The key lambda should return a distinct value for each item,
     * because lazy lists require unique keys.
     */
    override fun invoke(index: Int): Any
    = key(items[index])
}
