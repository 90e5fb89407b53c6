package base

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

/** The SDK's node list adapter: BRVAH's BaseNodeAdapter, its providers picked by getItemType. */
abstract class NodeAdapter(nodeList: MutableList<BaseNode>?) : BaseNodeAdapter(nodeList)
