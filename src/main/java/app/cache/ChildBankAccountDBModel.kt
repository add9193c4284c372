/*
 * Caches one child account of a bank account; its name, balance and accountType may be null.
 */
package app.cache

data class ChildBankAccountDBModel(
    val accountName: String?,
    val accountNumber: String,
    val bankAccount: String,
    val currency: String,
    val balance: Float?,
    val type: String,
    val accountType: String?,
    val lastUpdatedOn: Long
)
