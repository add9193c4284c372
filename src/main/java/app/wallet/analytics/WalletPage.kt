/*
 * Lists three page identifiers; declaration order sets each ordinal.
 */
package app.wallet.analytics

public enum class WalletPage {
    SELECT_WALLET_PAGE,
    SEND_FOR_PAGE,
    ENTER_AMOUNT_PAGE,
}
