/*
 * Pairs a child wallet account with its transaction list, which may be empty.
 */
package an

data class ChildWalletAccountWithTransactionDBModel(
    val childWalletAccount: ChildWalletAccountDBModel,
    val transactions: List<WalletTransactionDBModel>,
)
