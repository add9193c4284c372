package app.bankconfig

import app.ephone.banking.infrastructure.models.api.BankConfigAPIModel

/**
 * Where bank configurations come from: the backend, or the defaults shipped with the app.
 */
interface BankConfigSource {
    suspend fun getBankConfig(): List<BankConfigAPIModel>
}
