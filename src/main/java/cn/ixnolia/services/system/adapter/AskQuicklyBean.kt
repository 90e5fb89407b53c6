/*
 * A leaf node for one quick-ask item; childNode is always null, so it never expands.
 */
package cn.ixnolia.services.system.adapter

import com.chad.library.adapter.base.entity.node.BaseNode

data class AskQuicklyBean(val type: Int?, val dedicatedLineId: Int?, val name: String?) :
    BaseNode() {
    override val childNode: MutableList<BaseNode>?
        get() = null
}
