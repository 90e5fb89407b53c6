/*
 * Binds one chat row that shows a label and a nested list of categories from a
 * MessageServerEnterLineBean. charConvert hides the label and list when there are no categories
 * and otherwise fills the inner Adapter, which maps each category to a Data row showing only its
 * name. layoutId and itemViewType tie this provider to its layout and its row type in ChatAdapter.
 */
package cn.ixnolia.services.system.adapter.node

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.adapter.ChatAdapter
import cn.ixnolia.services.system.adapter.ChatProvider
import cn.ixnolia.services.system.bean.MessageServerEnterLineBean
import cn.ixnolia.services.system.databinding.CsSdkItemMessageServerEnterLineNodeBinding
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageServerEnterLineNode(val activity: AppCompatActivity) : ChatProvider(activity) {

    override fun charConvert(helper: BaseViewHolder, item: BaseNode) {
        DataBindingUtil.bind<CsSdkItemMessageServerEnterLineNodeBinding>(helper.itemView)?.let { binding ->
            val data = (item as? MessageServerEnterLineBean) ?: return@let
            val categories = data.categoryList
            // The label and the list share one visibility: both are GONE when categoryList is null
            // or has zero entries.
            val visible = if (categories != null && categories.isNotEmpty()) View.VISIBLE else View.GONE

            binding.categoryLabel.visibility = visible
            binding.categoryListView.visibility = visible

            // A new adapter and layout manager are attached on every bind, so no inner list state
            // carries over from a recycled row.
            val categoryAdapter = Adapter()
            binding.categoryListView.layoutManager = LinearLayoutManager(context)
            binding.categoryListView.adapter = categoryAdapter
            // A null list becomes an empty one, which gives zero inner rows, and a null name is
            // shown as an empty string.
            categoryAdapter.setupDataList(data.categoryList?.map {
                Adapter.Data(id = it.id, categoryName = it.name ?: "")
            } ?: emptyList())
        }
    }

    override val layoutId: Int get() {
        return R.layout.cs_sdk_item_message_server_enter_line_node
    }

    override val itemViewType: Int get() {
        return ChatAdapter.MESSAGE_SERVER_ENTER_LINE
    }

    class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {

        /**
         * Holds only the rows from the latest setupDataList call, because each call replaces the
         * whole contents.
         */
        private val dataList by lazy { ArrayList<Data>() }

        @SuppressLint("NotifyDataSetChanged")
        fun setupDataList(list: List<Data>) {
            dataList.clear()
            dataList.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = dataList[position]
            holder.bind(data)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.cs_sdk_layout_server_problem_category_item, parent, false
            )
            return ViewHolder(view)
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(data: Data) {
                // The inflated item layout must contain categoryView, or the non-null assertion
                // throws here.
                itemView.findViewById<TextView>(R.id.categoryView)!!.text = data.categoryName
            }
        }

        /**
         * id is carried along, but only categoryName is displayed.
         */
        data class Data(
            val id: Long,
            val categoryName: String,
        )

    }

}
