/*
 * Binds a row that shows a typing indicator for the service side, with no item data used. Each
 * bind sets the animationView background from the theme attribute
 * cs_sdk_anim_message_server_typing and starts it when it is an AnimationDrawable.
 */
package cn.ixnolia.services.system.adapter.node

import android.graphics.drawable.AnimationDrawable
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.adapter.ChatAdapter
import cn.ixnolia.services.system.adapter.ChatProvider
import cn.ixnolia.services.system.databinding.CsSdkLayoutMessageServerTypingNodeBinding
import cn.ixnolia.services.system.helper.AttrHelper
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageServerTypingNode(activity: AppCompatActivity) :
    ChatProvider(activity) {

    override fun charConvert(helper: BaseViewHolder, item: BaseNode) {
        DataBindingUtil.bind<CsSdkLayoutMessageServerTypingNodeBinding>(helper.itemView)?.let { binding ->

            binding.animationView.setBackgroundResource(
                AttrHelper.getDrawable(
                    context,
                    R.attr.cs_sdk_anim_message_server_typing
                )
            )
            // The drawable is read back from the view because the theme decides its type. If it is
            // not an AnimationDrawable, it is shown as a still image.
            val animation = binding.animationView.background
            if (animation is AnimationDrawable) {
                animation.start()
            }

        }
    }

    override val layoutId: Int get() {
        return R.layout.cs_sdk_layout_message_server_typing_node
    }

    override val itemViewType: Int get() {
        return ChatAdapter.MESSAGE_SERVER_TYPING
    }
}
