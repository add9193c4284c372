package app.ephone.wallet.core.state

/**
 * The store of the wallets (configs) and linked wallet accounts, as the app's start reads it.
 */
typealias WalletStore = WalletEntityStore
