/*
 * Wraps an AccountItem call as a function that takes the Composer explicitly, forwarding the
 * captured account, callback and flags.
 */
package app.auth2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class AccountPanelContent(
    private val account: AccountUIModel,
    private val onSelect: (String) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        unused: Int,
    ) {
        // Sets bit 0 of the captured flags before updating them; the Int argument passed to invoke
        // is ignored.
        val flags = updateChangedFlags(changed or 0b1)
        AccountItem(
            account = account,
            onSelect = onSelect,
            composer = composer,
            changed = flags,
        )
    }
}
