/*
 * Declares the boolean preferences key that records wallet terms agreement.
 */
package app.wallet.ui3

import app.state.PreferenceKeys

object WalletTosPreferences {
    val walletTosAgreedKey = PreferenceKeys.booleanKey("wallet_tos_agreed")
}
