package app.bankconfig

import app.ephone.banking.infrastructure.models.api.BankConfigAPIModel

/**
 * The bank configurations shipped with the app, bound as the "cache" BankConfigSource: the config
 * repository falls back to it while Room holds no active configuration. The app ships none (they
 * come from the backend's ussd/bank-configs), so this source is empty.
 */
class BankConfigRepository : BankConfigSource {
    override suspend fun getBankConfig(): List<BankConfigAPIModel> = emptyList()
}
