package app.ephone.wallet.core.domain.models

/**
 * Status of a transaction.
 *
 * - [FAILED]: The transaction has a failure status
 * - [SUCCESSFUL]: The transaction is successful
 * - [PENDING]: The transaction has not yet been confirmed.
 * - [UNKNOWN]: The transaction has an unknown status
 *
 */
enum class TransactionStatus {

    /**
     * The transaction has a failure status
     */
    FAILED,

    /**
     * The transaction is successful
     */
    SUCCESSFUL,

    /**
     * The transaction has not yet been confirmed
     */
    PENDING,

    /**
     * Transaction's status is not known
     */
    UNKNOWN,
}
