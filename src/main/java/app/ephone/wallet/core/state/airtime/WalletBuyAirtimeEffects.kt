package app.ephone.wallet.core.state.airtime

/**
 * The effects of the wallet's buy-airtime store are its event handler, under the name the store
 * uses.
 */
typealias WalletBuyAirtimeEffects = BuyAirtimeEventHandler
