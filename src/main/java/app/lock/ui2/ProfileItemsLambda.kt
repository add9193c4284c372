package app.lock.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.compose.LocalThemeColors

internal class ProfileItemsLambda(
    private val profiles: List<SmsThreadItemViewModel>,
    private val profilesForLayout: List<SmsThreadItemViewModel>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = profiles[index]
        // Only the first card rounds its top corners and only the last its bottom corners.
        val cornerRadius = 24.dp
        val topRadius = if (index == 0) cornerRadius else 0.dp
        val bottomRadius = if (index == profilesForLayout.size - 1) cornerRadius else 0.dp

        LockScreenContent.showProfileCard(
            Modifier
                .clip(
                    RoundedCornerShape(
                        topStart = topRadius,
                        topEnd = topRadius,
                        bottomEnd = bottomRadius,
                        bottomStart = bottomRadius
                    )
                )
                .background(LocalThemeColors.current.surface), item
        )
    }
}
