/*
 * Holds one child wallet account's stored fields, where only accountName and balance may be null.
 */
package an

data class ChildWalletAccountDBModel(
    val accountName: String?,
    val phoneNumber: String,
    val walletAccount: String,
    val currency: String,
    val balance: Float?,
    val type : String,
    val lastUpdatedOn: Long,
)
