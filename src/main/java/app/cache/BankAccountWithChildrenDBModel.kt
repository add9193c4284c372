/*
 * Groups one bank account with its child accounts and their transactions.
 */
package app.cache

data class BankAccountWithChildrenDBModel(
    val bankAccount: BankAccountDBModel,
    val children: List<ChildBankAccountWithTransactionDBModel>
)
