/*
 * Wraps message text in a minimal HTML page whose style follows the app's dark mode, and detects
 * whether a string already contains HTML-like tags.
 */
package cn.ixnolia.services.system.helper

import android.content.Context

import java.util.regex.Pattern

object RichTextHelper {
    fun getRichText(context: Context, msg: String): String {
        // Text holding both an opening and a closing html tag is returned unchanged, so it gets
        // none of the theme styling below.
        if (msg.contains("<html") && msg.contains("</html>"))
            return msg
        val sb = StringBuilder()
        sb.append("<html>")
        sb.append("<head>")
        sb.append("<style>")
        // The universal rule is closed in both branches; in dark mode it also forces white text,
        // and links become blue.
        sb.append("*{margin:0;")
        if (ThemeHelper.isDarkMode(context)) {
            sb.append("color:#fff!important;}")
            sb.append("a{color:#4C9EEA!important;}")
        } else {
            sb.append("}")
        }

        sb.append("</style>")
        sb.append("</head>")
        sb.append("<body>")
        sb.append("<p style=\"white-space: break-spaces;word-break: break-all;\">")
        sb.append(msg)
        sb.append("</p>")
        sb.append("</body>")
        sb.append("</html>")
        return sb.toString()
    }

    fun isRich(text: String?): Boolean {
        if (text == null || text.isNullOrBlank())
            return false
        else {
            // Finds the first tag-like run such as <b> or <p class="x">; DOTALL lets a tag's
            // attributes span line breaks.
            return Pattern.compile("<\\w+.*?>",
                Pattern.DOTALL)
                .matcher(text).find()
        }
    }
}
