package app.ephone.wallet.core.domain.models

/**
 * Class representing a wallet account. [WalletAccount] is a parent account
 * containing one or more [ChildWalletAccount]s.
 *
 *
 * @param id The id of the wallet account.
 * @param configId The id of the wallet configuration.
 * @param simId The id of the SIM associated to the wallet account.
 * @param pin The PIN of the wallet account.
 * @param children The child wallet accounts of the wallet account.
 */
data class WalletAccount(
    val id: String,
    val configId: String,
    val simId: String,
    val pin: String?,
    val children: Map<String, ChildWalletAccount>
) {

    /**
     * Returns the total balance of the wallet account in Float.
     */
    val totalBalance: Float
        get() = children.values.mapNotNull { it.balance }.sum()

    // Two accounts are equal when their ids are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WalletAccount

        // Only id is compared, so copies differing in pin, SIM or child balances still count as
        // equal.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes id alone to stay consistent with equals when used in sets or as map keys.
        return id.hashCode()
    }

}

/**
 * Simple class for a [WalletAccount] indexed by its id in a map.
 */
typealias EWallets = Map<String, WalletAccount>
