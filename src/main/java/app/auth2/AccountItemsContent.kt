/*
 * Adds one AccountItem row per account to a lazy list, and each row reports its selection through
 * controller.onAccountSelected.
 */
package app.auth2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

fun LazyListScope.AccountItemsContent(
    accounts: List<AccountUiModel>,
    controller: AccountScreenCallbacks
) {
    items(accounts) { account ->
        AccountItem(
            account = account,
            onSelect = controller::onAccountSelected
        )
    }
}
