/*
 * Turns [::n::] tokens in chat text into inline emoji images from mipmap resources named
 * sc_ic_emoji_n. The token-to-resource map is filled lazily on first use and reused afterwards;
 * parse looks each regex match up in it and puts an ImageSpan over that token's characters.
 */
package cn.ixnolia.services.system.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import java.util.regex.Pattern

object EmojiIcons {

    private val pattern: Pattern by lazy {
        Pattern.compile("\\[::(.+?)::]")
    }

    /**
     * Returns true for any token shape, even a number that has no matching image.
     */
    fun checkHasUnParseEmoji(content: String?): Boolean {
        if (content == null || content.isBlank()) {
            return false
        }
        return pattern.matcher(content).find()
    }

    private val iconListMap = mutableMapOf<String, Int>()

    /**
     * Scans numbers 1 to 109 and keeps only those whose resource exists, e.g. key [::3::] maps to
     * the id of sc_ic_emoji_3; if none exist, the map stays empty and the scan repeats on every
     * call.
     */
    fun getIconListMap(context: Context): Map<String, Int> {
        if (iconListMap.isNotEmpty()) {
            return iconListMap
        }
        for (i in 1 until 110) {
            val resName = "sc_ic_emoji_${i}"
            val resId =
                context.resources.getIdentifier(resName, "mipmap", context.packageName)
            if (resId > 0) {
                val emoji = "[::${i}::]" to resId
                iconListMap += emoji
            }
        }
        return iconListMap
    }

    fun parse(context: Context, content: String?): SpannableString {
        if (content == null) {
            return SpannableString("")
        }
        if (content.isBlank()) {
            return SpannableString(content)
        }
        val spStr = SpannableString(content)
        try {
            val matcher = pattern.matcher(content)

            // Tokens missing from the map stay as plain text.
            while (matcher.find()) {
                val group = matcher.group() ?: ""
                if (getIconListMap(context).containsKey(group)) {
                    val bitmap: Bitmap =
                        BitmapFactory.decodeResource(context.resources, getIconListMap(context).getValue(group))
                    val imageSpan = ImageSpan(context, bitmap)
                    spStr.setSpan(
                        imageSpan,
                        matcher.start(),
                        matcher.start() + group.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (e: Exception) {
        }
        // Any failure above is swallowed, so the text comes back with the spans set so far.
        return spStr
    }
}
