/*
 * Renders one knowledge-base entry as a centered column: an icon parsed from the entry's url JSON,
 * a 4 dp gap, then the name on at most two lines. The class holds only the item and the
 * ImageLoader, and a caller draws it by invoking the composable Content.
 */
package com.zenralix.imsdk.ui.presentation.components

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import com.google.gson.Gson
import com.zenralix.imsdk.R
import com.zenralix.imsdk.model.resp.FaqEntryUrl
import com.zenralix.imsdk.model.resp.KnowledgeBaseList

/**
 * FAQ 条目内容（图标 + 名称）。
 * 图标地址由条目 url 字段经 GSON 反序列化为 [FaqEntryUrl]；解析为空时显示默认图标。
 */
internal class FaqEntryContent(
    private val item: KnowledgeBaseList,
    private val imageLoader: ImageLoader,
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.padding(vertical = 15.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Parsing runs inside the composable body, so it repeats on every recomposition; Gson
            // returns null for a null url, and malformed JSON throws instead of falling back to
            // the default icon.
            val topicEntryUrl = Gson().fromJson(item.url, FaqEntryUrl::class.java)
            Log.d("Faq", "after seri topicEntryUrl --->>> $topicEntryUrl")

            // Only a null parse result selects the bundled icon; a non-null object with missing
            // fields still takes the image-view branch.
            if (topicEntryUrl == null) {
                Image(
                    painter = painterResource(R.drawable.faq_default_icon),
                    contentDescription = "",
                    modifier = Modifier.size(28.dp, 26.dp),
                )
            } else {
                // Both branches use the same 28×26 dp size, so the name below stays in place
                // whichever icon is shown.
                NormalDecryptedOrNotImageView(
                    topicEntryUrl.key,
                    topicEntryUrl.url,
                    Modifier.size(28.dp, 26.dp),
                    imageLoader,
                )
            }

            Spacer(modifier = Modifier.height(4.dp))

            val name = item.knowledgeBaseName
            // Long names are cut after two lines with an ellipsis, and the 5 dp side padding keeps
            // the text off the column edges.
            Text(
                text = name,
                modifier = Modifier.padding(horizontal = 5.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = Color(0xFF0054FC),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.W400,
                ),
            )
        }
    }
}
