/*
 * Adapts an indexed lazy-list callback to draw one transaction row from a fixed list.
 */
package app.banking.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ephone.banking.core.domain.models.BankTransaction

/**
 * Shows the transaction at the given position of [transactions].
 */
internal class TransactionItemContent(
    private val transactions: List<BankTransaction>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie within transactions, or the lookup throws.
        BankTransactionItem(
            transaction = transactions[index],
        )
    }
}
