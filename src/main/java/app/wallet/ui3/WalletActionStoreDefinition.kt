/*
 * Koin definition that creates the wallet action store with effects from the scope.
 */
package app.wallet.ui3

import org.koin.core.definition.Definition
import walletaction.WalletActionStore

internal val WalletActionStoreDefinition: Definition<WalletActionStore> = {
    WalletActionStore(effects = get())
}
