package app.ephone.wallet.core.state.action

/**
 * The effects of the wallet action store are its processor, under the name the store and the
 * perform-action effect use.
 */
typealias WalletActionEffects = WalletActionProcessor
