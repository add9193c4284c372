package app.wallet.entity

/**
 * The WalletConfig table row, under the name the config repository uses.
 */
typealias WalletConfigEntity = wallet.config.WalletConfigModel
