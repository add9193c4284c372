package app.account.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The icon shown inside [BackButton].
 */
@get:Composable
internal val LoginButtonIconContent: @Composable () ->
    Unit
    get() = iconSlotContent

/**
 * Renders a 24dp back arrow icon without a content description.
 */
private val iconSlotContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.ArrowBack,
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}
