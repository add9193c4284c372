/*
 * Koin module that registers four EventFlowSource singletons, each built by a provider object and
 * told apart only by its string qualifier.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val accountModule = module {

    // A lookup needs both the EventFlowSource type and this exact string, and Koin builds the
    // instance once and then reuses it.
    single<EventFlowSource>(named("app.ephone.feature.account.state.account.AccountStoreEventProcessor"), definition = AccountStoreProvider)

    single<EventFlowSource>(named("app.ephone.feature.account.state.accountDetail.AccountDetailStoreEventProcessor"), definition = AccountDetailStoreProvider)

    single<EventFlowSource>(named("app.ephone.feature.account.state.editAccount.EditAccountStoreEventProcessor"), definition = EditAccountStoreProvider)

    single<EventFlowSource>(named("app.ephone.feature.account.state.phoneLogin.PhoneLoginStoreEventProcessor"), definition = PhoneLoginStoreProvider)
}
