package accountsync

import app.ephone.feature.account.domain.entities.Service

/**
 * A part of the app (wallet, bank) that keeps its accounts in step with the services of the
 * user's account. Every implementation is registered in Koin under its own qualifier.
 */
interface AccountSyncPort {
    /**
     * The services this part has for the user's account.
     */
    suspend fun getProcessedServices(): List<Service>

    /**
     * Takes in the services the user's account holds and keeps this part's accounts in step.
     */
    suspend fun process(services: Array<Service>)
}
