/*
 * Koin module registering one EventFlowSource singleton, built by ServiceManagerStoreDef and keyed
 * by its qualifier string.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val serviceManagerModule = module {

    single<EventFlowSource>(named("app.ephone.services.application.ServiceManagerStoreEventProcessor"), definition = ServiceManagerStoreDef)
}
