/*
 * Classifies a transaction as a deposit, a withdrawal or an airtime purchase.
 */
package app.ephone.banking.core.domain.models

enum class TransactionDirection {
    DEPOSIT,
    WITHDRAW,
    AIRTIME

}
