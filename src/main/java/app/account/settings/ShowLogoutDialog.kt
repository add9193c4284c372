/*
 * Click handler that opens a dialog by setting the shared visible flag.
 */
package app.account.settings

import androidx.compose.runtime.MutableState

internal class ShowLogoutDialog(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = true
    }
}
