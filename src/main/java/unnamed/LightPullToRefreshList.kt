/*
 * Wraps the Material 3 PullToRefreshBox and starts the suspend onRefresh in a coroutine scope tied
 * to this composition, so the work is cancelled if the composable leaves. The function never
 * changes isRefreshing itself, so the caller has to clear it.
 */
package unnamed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/**
 * A list that runs onRefresh when it is pulled down at its top; the indicator shows while
 * isRefreshing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LightPullToRefreshList(
    modifier: Modifier,
    isRefreshing: Boolean,
    onRefresh: suspend () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    val scope = rememberCoroutineScope()
    PullToRefreshBox(isRefreshing, { scope.launch { onRefresh() } }, modifier, content = content)
}
