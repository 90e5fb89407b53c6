/*
 * Finds http, https, ftp and file URLs in a SpannableString with a regular expression. Each match
 * gets a colour span and a click span that opens it through an ACTION_VIEW intent. The string
 * passed in is modified in place and returned.
 */
package cn.ixnolia.services.system.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import cn.ixnolia.services.system.R
import java.util.regex.Matcher
import java.util.regex.Pattern

object AutoSpanUtils {

    private fun getUrls(s: String): List<String> {
        // The last character class leaves out ?, !, :, comma, full stop and semicolon, so a URL
        // followed by a full stop matches without the full stop.
        val pattern = Pattern.compile("(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]")
        val matcher: Matcher = pattern.matcher(s)
        val matches = mutableListOf<String>()
        while (matcher.find()) {
            matches.add(matcher.group())
        }
        return matches
    }

    fun getClickableSpan(
        context: Context,
        spannableString: SpannableString,
        useFixedLinkColor: Boolean? = false
    ): SpannableString {
        val s = spannableString.toString()
        val urls = getUrls(s)
        if (urls.isNotEmpty()) {
            // This search offset advances past each found URL, so a URL that appears twice gets
            // both occurrences linked instead of the first one twice.
            var from = 0
            for (url in urls) {
                //设置点击事件监听器
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        val content = Uri.parse(url)
                        intent.data = content
                        context.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        //让链接没有下划线
                        ds.isUnderlineText = false
                    }
                }

                //开始值
                val startIndex = s.indexOf(url, from)
                //结束值
                val endIndex = startIndex + url.length
                from = endIndex
                // With INCLUSIVE_EXCLUSIVE, text later inserted at the link's start joins the
                // span, and text inserted at its end does not.
                spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(
                    ForegroundColorSpan(
                        if (useFixedLinkColor == true) {
                            // The fixed colour is used only when useFixedLinkColor is exactly
                            // true. Null or false reads the theme attribute, which AttrHelper
                            // turns into 0 when it is unresolved.
                            0xff0000FF.toInt()
                        } else {
                            AttrHelper.getColor(context, R.attr.cs_sdk_color_0000EE_to_4C9EEA)
                        }
                    ),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableString
    }

}
