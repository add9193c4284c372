/*
 * Enumerates account kinds, of which a bank account is the only one.
 */
package app.contacts

enum class AccountType {
    BANK_ACCOUNT,
}
