package app.wallet.ui3

import app.ephone.wallet.infrastructure.models.api.WalletConfigAPIModel
import app.wallet.store.WalletConfigSource

/**
 * The wallet configurations shipped with the app, bound as the "cache" WalletConfigSource: the
 * config repository falls back to it while Room holds no active configuration. The app ships none
 * (they come from the backend's ussd/wallet-configs), so this source is empty.
 */
class WalletConfigRemoteSource : WalletConfigSource {
    override suspend fun getWalletConfig(): List<WalletConfigAPIModel> = emptyList()
}
