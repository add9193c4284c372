/*
 * Retrofit interface that supplies the bank config list to BankConfigSource callers.
 */
package app.ephone.banking.infrastructure.datasources

import app.ephone.banking.infrastructure.models.api.BankConfigAPIModel
import app.bankconfig.BankConfigSource
import retrofit2.http.GET

interface BankConfigRemote : BankConfigSource {
    /**
     * This path is relative to the Retrofit base URL, and the call suspends until the list is
     * decoded.
     */
    @GET("ussd/bank-configs")
    override suspend fun getBankConfig(): List<BankConfigAPIModel>
}
