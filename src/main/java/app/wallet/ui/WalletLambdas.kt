/*
 * Keeps the wallet screen's reusable composable slots as fields of one object: a back arrow, the
 * localized unlink menu label, a bottom bar row, a send icon and a state sheet. Because each field
 * is created once with the object, callers share a single instance rather than building a new
 * lambda on every call.
 */
package app.wallet.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.localizedString
import app.ui.sheet.SheetState
import app.ui.sheet.StateSheet

internal object WalletLambdas {
    /**
     * The back arrow uses the theme's onBackground colour and has no content description.
     */
    internal val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            tint = MaterialTheme.colors.onBackground
        )
    }
    internal val unlinkItemLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = localizedString(key = "app.wallet.unlink", args = null)
        )
    }
    /**
     * Draws nothing, so the bottom bar row stays empty.
     */
    internal val bottomAppBarLambda: @Composable RowScope.() -> Unit = {}
    internal val sendToOthersLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.Send,
            contentDescription = "Send to others"
        )
    }
    /**
     * Passes the sheet state and peek height straight through to StateSheet, tinting its content
     * with the theme's primary colour.
     */
    internal val stateSheetLambda: @Composable (SheetState, Dp) -> Unit = { sheetState: SheetState, sheetPeekHeight: Dp ->
        StateSheet(
            sheetState = sheetState,
            sheetPeekHeight = sheetPeekHeight,
            contentTint = MaterialTheme.colors.primary,
        )
    }
}
