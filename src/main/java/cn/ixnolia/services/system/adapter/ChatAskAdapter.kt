/*
 * Lists quick-ask items through a single provider, AskQuicklyNode, because getItemType returns
 * ITEM_DEDICATED_LINE for every position whatever the node is.
 */
package cn.ixnolia.services.system.adapter

import base.NodeAdapter

import com.chad.library.adapter.base.entity.node.BaseNode

class ChatAskAdapter : NodeAdapter(null) {
    companion object {
        const val ITEM_DEDICATED_LINE = 0
    }

    init {
        addNodeProvider(AskQuicklyNode())
    }

    override fun getItemType(
        data: List<BaseNode>,
        position: Int
    ): Int {
        val bean = data[position]
        if (bean is AskQuicklyBean) {

        }

        return ITEM_DEDICATED_LINE
    }
}
