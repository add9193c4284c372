/*
 * Koin module for quick actions that registers three singletons. It binds an EventFlowSource under
 * a processor-path qualifier and a NotificationService built from the Android context. It also
 * builds a QuickActionsNotificationStore from Koin lookups. androidContext() throws unless Koin
 * was started with an Android context.
 */
package unnamed

import analytics.EventFlowSource
import app.ephone.features.quick_action.core.state.QuickActionsEffectHandler
import app.quickaction.notification.NotificationService
import app.quickaction.notification.QuickActionsNotificationStore
import app.quickactions.notification.QuickActionsNotificationServiceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val quickActionsModule = module {
    single<EventFlowSource>(
        named("app.ephone.features.quick_action.core.state.QuickActionsNotificationStoreEventProcessor"),
        definition = QuickActionsNotificationStoreProvider
    )

    // The settings page's quick-actions switch and the notification's buttons reach the store and its service here.
    single<NotificationService> { QuickActionsNotificationServiceImpl(androidContext()) }

    // Each get() resolves its argument by type when the store is first requested; a type with no
    // definition makes that request throw.
    single { QuickActionsNotificationStore(QuickActionsEffectHandler(get()), get()) }
}
