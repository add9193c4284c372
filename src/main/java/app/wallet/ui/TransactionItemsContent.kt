/*
 * Draws the transaction at the given index of the list with TransactionItem.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import app.ephone.wallet.core.domain.models.WalletTransaction

@Composable
private fun TransactionItemsContent(
    items: List<WalletTransaction>,
    index: Int
) {
    TransactionItem(items[index])
}
