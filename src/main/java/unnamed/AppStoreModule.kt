/*
 * Collects store processors into one Koin module, binding each as an EventFlowSource singleton
 * under its own string qualifier. Most entries pass a definition object, and one builds its
 * instance with an inline lambda. Consumers resolve an entry by type plus the exact qualifier
 * text.
 */
package unnamed

import analytics.EventFlowSource
import com.jalvelio.ephone.modules.call.application.callStore.DefaultCallStoreEventProcessor
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object AppStoreModule {
    val module: Module =
        module {
            single<EventFlowSource>(named("com.jalvelio.ephone.modules._main.stores.appStore.AppStoreEventProcessor"), definition = AppStoreSingleDefinition)

            // Koin runs this lambda on first resolution and keeps the returned
            // DefaultCallStoreEventProcessor for later lookups.
            single<EventFlowSource>(named("com.jalvelio.ephone.modules.call.application.callStore.DefaultCallStoreEventProcessor")) {
                DefaultCallStoreEventProcessor
            }

            single<EventFlowSource>(named("com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioStoreEventProcessor"), definition = FullDialerPadStoreSingleDefinition)

            single<EventFlowSource>(named("com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchStoreEventProcessor"), definition = GlobalSearchStoreSingleDefinition)

            single<EventFlowSource>(named("com.jalvelio.ephone.modules.home.application.homeStore.HomeStoreEventProcessor"), definition = HomeStoreSingleDefinition)

            single<EventFlowSource>(named("com.jalvelio.ephone.modules.sms.application.sms.SmsStoreEventProcessor"), definition = SmsStoreSingleDefinition)


            // Qualifiers here are plain strings, so renaming a class leaves these keys unchanged
            // unless they are edited by hand.
            single<EventFlowSource>(
                named("com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageStoreEventProcessor"),
                definition = SmsMessageStateFactory,
            )


            single<EventFlowSource>(
                named("com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEventProcessor"),
                definition = CreditStateFactory,
            )

        }
}
