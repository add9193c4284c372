/*
 * Wraps signed-in state, the selected index and two callbacks as a LazyListScope builder that a
 * LazyColumn can take as its content.
 */
package app.auth2

import androidx.compose.foundation.lazy.LazyListScope

internal class AccountListContent(
    private val state: AccountPageState.SignedIn,
    private val onItemSelected: (String) -> Unit,
    private val selectedIndex: Int,
    private val onAddClick: () -> Unit,
) : LazyListScope.() -> Unit {
    override fun invoke(listScope: LazyListScope) {
        listScope.serviceItems(state.accounts, onItemSelected, selectedIndex, state)
        // Runs after serviceItems, so anything it adds comes after the account entries.
        listScope.serviceHeaderItem(onAddClick, selectedIndex)
    }
}
