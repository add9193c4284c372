/*
 * Declares the store's WalletConfigSource as a Retrofit GET endpoint for wallet configs.
 */
package app.ephone.wallet.infrastructure.datasources

import app.ephone.wallet.infrastructure.models.api.WalletConfigAPIModel
import app.wallet.store.WalletConfigSource
import retrofit2.http.GET

interface WalletConfigRemote : WalletConfigSource {
    /**
     * Resolved against the Retrofit base URL.
     */
    @GET("ussd/wallet-configs")
    override suspend fun getWalletConfig(): List<WalletConfigAPIModel>
}
