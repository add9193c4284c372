/*
 * Groups a wallet account with its child accounts, and each child carries its own transactions.
 */
package an

data class WalletAccountWithChildrenDBModel(
    val walletAccount: WalletAccountDBModel,
    val children: List<ChildWalletAccountWithTransactionDBModel>,
)
