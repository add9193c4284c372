package ports

import app.ephone.feature.account.domain.entities.Service

/**
 * A feature that keeps its own state for the account's services (wallet, bank). Saving an
 * account hands its services to every registered port.
 */
interface AccountSyncPort {
    suspend fun getProcessedServices(): List<Service>

    suspend fun process(services: Array<Service>)
}
