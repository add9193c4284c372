/*
 * Describes where a transaction went as one of three serializable cases: a named action, an
 * airtime purchase, or a wallet account, each carrying its own TransactionStatus.
 */
package app.ephone.wallet.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
sealed interface SentTo {

    @Serializable
    data class Action(
        val actionName: String,
        val walletName: String,
        val status: TransactionStatus,
    ): SentTo

    /**
     * The recipient number defaults to null, so an airtime record may omit it.
     */
    @Serializable
    data class Airtime(
        val recipientPhoneNumber: String? = null,
        val status: TransactionStatus,
    ): SentTo

    @Serializable
    data class WalletAccount(
        val walletName: String,
        val recipientPhoneNumber: String,
        val status: TransactionStatus,
    ): SentTo
}
