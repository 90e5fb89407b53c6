/*
 * Data for one emoji cell: the text reported on tap and its drawable resource.
 */
package cn.ixnolia.services.system.widget

import androidx.annotation.DrawableRes

class ChatEmojiListItem(val text: String, @DrawableRes val iconId: Int)
