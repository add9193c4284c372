/*
 * The outcome states stored in the status field of every SentTo variant.
 */
package app.ephone.banking.core.domain.models

enum class TransactionStatus {
    FAILED,
    SUCCESSFUL,
    PENDING,
    UNKNOWN
}
