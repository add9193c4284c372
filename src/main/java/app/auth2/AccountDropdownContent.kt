/*
 * Renders one dropdown menu item per account in the store's current state. Each item is wired to
 * an AccountSelectedAction built from the store, that account and the shared expanded state.
 */
package app.auth2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ephone.feature.account.state.account.AccountStore

	internal class AccountDropdownContent(
	private val accountStore: AccountStore,
	private val expanded: MutableState<Boolean>,
) : @Composable (ColumnScope, Composer, Int) -> Unit {
	override fun invoke(
		scope: ColumnScope,
		composer: Composer,
		changed: Int,
	) {
		// The list is read on each call, so the items follow the store's latest accounts. An empty
		// list yields no items. The scope, composer and changed arguments are not used.
		accountStore.state.accounts.forEach { account ->
			DropdownMenuItem(
				onClick = AccountSelectedAction(accountStore, account, expanded),
			) {
				AccountDropdownItem(account)()
			}
		}
	}
}
