/*
 * Shows a bottom dialog that greets the user and lets them tick one or more problem categories
 * before starting a chat. The nested Adapter keeps the category rows, and the tick state lives in
 * each row's Data object. Every toggle calls back into the dialog, which enables the start button
 * only while at least one row is ticked. Pressing start hands the ticked ids to onStartChat and
 * closes the dialog.
 */
package cn.ixnolia.services.system.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import anim.DialogDefaults
import cn.ixnolia.common.base.BaseDialog
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.bean.MessageEnterLineBean
import cn.ixnolia.services.system.databinding.CsSdkDialogEnterLineBinding

class EnterLineDialog(
    private val context: Context,
    private val item: MessageEnterLineBean,
    private val onStartChat: (List<Long>) -> Unit
) : BaseDialog<CsSdkDialogEnterLineBinding>(
    context,
    R.style.Server_Eva_Dialog_ServicesSDK,
    BaseDialog.DialogConfig().apply {
        gravity = Gravity.BOTTOM
        animations = DialogDefaults.bottomAnimations
        fullHeight = false
    }
) {

    // Row clicks change Data.isChecked in place, and itemCheckChangedListener is called after each
    // change so the owner can read selectedIdList again.
    class Adapter(private val itemCheckChangedListener: () -> Unit) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun getItemCount(): Int {
            return dataList.size
        }

        data class Data(
            val id: Long,
            val categoryName: String,
            var isChecked: Boolean = false
        )

        private val dataList: MutableList<Data> by lazy {
            mutableListOf()
        }

        /** 获取选中项目的id列表 */
        val selectedIdList: List<Long>
            get() {
                return dataList.filter { it.isChecked }.map { it.id }
            }

        /**
         * Replaces the whole list and redraws every row, and the incoming Data objects are kept so
         * their tick state carries over.
         */
        fun setupDataList(dataList: List<Data>) {
            this.dataList.apply {
                clear()
                addAll(dataList)
            }
            notifyDataSetChanged()
        }

        class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
            /**
             * The click listener is set again on every bind, so a recycled row always toggles the
             * Data currently bound to it.
             */
            fun bind(data: Data, itemCheckChangedListener: () -> Unit) {
                with(itemView) {
                    findViewById<ImageView>(R.id.checkButton)!!.setImageResource(
                        if (data.isChecked) R.mipmap.cs_sdk_ic_complaint_reason_checked
                        else R.mipmap.cs_sdk_ic_complaint_reason_unchecked
                    )
                    findViewById<TextView>(R.id.categoryView)!!.text = data.categoryName
                    setOnClickListener {
                        // Toggling the Data object rather than only the image lets a row that
                        // scrolls out and back show the same state.
                        data.isChecked = !data.isChecked
                        findViewById<ImageView>(R.id.checkButton)!!.setImageResource(
                            if (data.isChecked) R.mipmap.cs_sdk_ic_complaint_reason_checked
                            else R.mipmap.cs_sdk_ic_complaint_reason_unchecked
                        )
                        itemCheckChangedListener()
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(dataList[position], itemCheckChangedListener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.cs_sdk_layout_problem_category_item, parent, false)
            return ViewHolder(itemView)
        }
    }

    // Nullable because it is created in initView, and the button callback reads it through this
    // field.
    private var adapter: Adapter? = null

    override fun initView() {
        // The title is the welcome string followed by AppConfig.title in 【】 brackets.
        binding.titleView.text = context.getString(R.string.sdk_services_welcome_here) + "【" + AppConfig.title + "】"
        // The label and list are hidden when categoryList is null or empty.
        binding.categoryLabel.visibility = if (!item.categoryList.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.categoryListView.visibility = if (!item.categoryList.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.categoryListView.layoutManager = LinearLayoutManager(context)
        adapter = Adapter {
            binding.startButton.isEnabled = !adapter?.selectedIdList.isNullOrEmpty()
        }
        binding.categoryListView.adapter = adapter
        // A null category list gives no rows, and a null name is shown as an empty string.
        adapter!!.setupDataList(
            item.categoryList?.map {
                Adapter.Data(
                    it.id,
                    it.name ?: ""
                )
            } ?: emptyList())
        binding.startButton.setOnClickListener {
            // With no rows ticked, including when there are no categories at all, the press is
            // ignored and the dialog stays open.
            if (adapter?.selectedIdList?.isEmpty() == true) return@setOnClickListener
            onStartChat(adapter?.selectedIdList ?: emptyList())
            dismiss()
        }

    }

    override val layoutId: Int
        get() = R.layout.cs_sdk_dialog_enter_line
}
