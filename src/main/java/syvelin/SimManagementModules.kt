/*
 * Declares the lazily created Koin module for SIM management, wiring each store, effect and state
 * holder as a singleton through the factory classes. Dependencies flow from the SIM subscription
 * service, exposed as TelePackageRepository, into the two effects. From there they reach the two
 * stores, and the subscriptions store feeds the state holder. Koin resolves each on first request,
 * so the order of declarations here does not drive construction.
 */
package syvelin

import app.ephone.sim_management.core.state.SimSubscriptionsStateHolder
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStoreEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

import ej.TelePackageRepository

import telephony.sim.SimSubscriptionServiceImpl

/**
 * With createdAtStart false, no single is built when the module loads; each is built on first
 * request.
 */
val simManagementModule: Module = module(createdAtStart = false, moduleDeclaration = SimManagementModuleDefinition)

private object SimManagementModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {

        // SubscriptionsStoreFactory returns the effect, while SubscriptionsStateFactory returns
        // the store.
        module.single<SimSubscriptionsEffect>(definition = SubscriptionsStoreFactory())

        module.single<SimSubscriptionsStore>(definition = SubscriptionsStateFactory())

        module.single<SimSubscriptionSelectionStoreEffect>(definition = SubscriptionSelectionStoreFactory())

        module.single<SimSubscriptionSelectionStore>(definition = SelectionStoreFactory())

        // Реализация сервиса доступна также как TelePackageRepository
        module.single<SimSubscriptionServiceImpl>(definition = ContextFactory()) bind TelePackageRepository::class

        module.single<SimSubscriptionsStateHolder>(definition = SimStateFactory())
    }
}
