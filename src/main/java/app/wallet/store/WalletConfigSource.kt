package app.wallet.store

import app.ephone.wallet.infrastructure.models.api.WalletConfigAPIModel

/**
 * Where wallet configurations come from: the backend, or the defaults shipped with the app.
 */
interface WalletConfigSource {
    suspend fun getWalletConfig(): List<WalletConfigAPIModel>
}
