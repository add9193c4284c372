/*
 * Each value wraps one of the small content classes in a composable lambda created once in this
 * object, so every caller reuses the same instance.
 */
package app.lock.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ButtonSingletons {
    val retryButtonContent: @Composable RowScope.() -> Unit = {
        RetryButtonLambda()()
    }
    val reloadButtonContent: @Composable RowScope.() -> Unit = {
        ReloadButtonLambda()()
    }
    val addConversationButtonContent: @Composable RowScope.() -> Unit = {
        AddConversationButtonLambda()()
    }
    /**
     * The index is passed through, though DividerItemLambda draws the same divider for every
     * index.
     */
    val dividerItemContent: @Composable LazyItemScope.(Int) -> Unit = { index ->
        DividerItemLambda()(this, index)
    }
    val addConversationLabelContent: @Composable RowScope.() -> Unit = {
        AddConversationLabelLambda()()
    }
}
