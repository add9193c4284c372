/*
 * Pairs one child account with the list of its cached transactions.
 */
package app.cache

data class ChildBankAccountWithTransactionDBModel(
    val childBankAccount: ChildBankAccountDBModel,
    val transactions: List<BankTransactionDBModel>,
)
