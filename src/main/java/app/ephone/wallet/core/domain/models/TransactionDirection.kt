package app.ephone.wallet.core.domain.models

/**
 * Direction of a transaction
 *
 */
enum class TransactionDirection {
    /**
     * The money was deposited
     */
    DEPOSIT,

    /**
     * The money was withdrawn
     */

    WITHDRAW,

    /**
     * The airtime was bought
     */
    AIRTIME
}
