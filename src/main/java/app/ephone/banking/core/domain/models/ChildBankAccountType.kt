/*
 * Account category stored in ChildBankAccount.type, either SAVING or OTHER.
 */
package app.ephone.banking.core.domain.models

enum class ChildBankAccountType {
    SAVING,
    OTHER
}
