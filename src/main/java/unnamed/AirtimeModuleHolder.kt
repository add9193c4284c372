/*
 * Builds a Koin module with four EventFlowSource singletons. Each is registered under its own
 * string qualifier, and a definition value from this same package creates it. A caller gets one by
 * asking for EventFlowSource with the identical qualifier string.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val AirtimeModuleHolder = module {
    // The definition argument takes a prebuilt factory value in place of an inline block. Koin
    // calls it only on the first lookup of this key.
    single<EventFlowSource>(
        named("app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageStoreEventProcessor"),
        definition = AirtimeHomePageStoreDef
    )
    single<EventFlowSource>(
        named("app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStoreEventProcessor"),
        definition = AirtimeStoreDef
    )
    single<EventFlowSource>(
        named("app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeStoreEventProcessor"),
        definition = ApplyPromoCodeStoreDef
    )
    single<EventFlowSource>(
        named("app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferStoreEventProcessor"),
        definition = BalanceTransferStoreDef
    )
}
