/*
 * Koin module holding one EventFlowSource singleton, created by FetchPhoneNumberStoreDef and
 * resolved by type plus exact qualifier string.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val fetchPhoneNumberModule = module {

    single<EventFlowSource>(named("app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStoreEventProcessor"), definition = FetchPhoneNumberStoreDef)
}
