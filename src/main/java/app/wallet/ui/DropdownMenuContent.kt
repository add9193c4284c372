/*
 * Renders one menu item with the localized unlink label. Tapping it runs onDismiss and then hides
 * the menu, and the action is remembered for each pair of arguments.
 */
package app.wallet.ui

import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun DropdownMenuContent(onDismiss: () -> Unit,
        visibleState: MutableState<Boolean>) {
    DropdownMenuItem(
        onClick = remember(onDismiss, visibleState) { DismissAction(onDismiss, visibleState) },
        content = WalletLambdas.unlinkItemLambda
    )
}
