package callmodule

import app.ephone.call.core.state.callBlocking.CallBlockingEffectHandler
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import callblocking.callBlockingModule
import app.ussd.runner.GoalExecutor
import callsource.CallBlockingSource
import callsource.CallSettingsStore
import callsource.CallSource
import callstore.CallContextStore
import callstore.CallPreferencesStore
import callstore.CallSessionStore
import android.content.Context
import android.telecom.TelecomManager
import call.presentation.components.CallView
import call.presentation.components.DefaultCallViewPresenter
import com.jalvelio.ephone.modules.call.application.callRecordStore.CallRecordStore
import com.jalvelio.ephone.modules.call.application.callStore.CallStore2
import com.jalvelio.ephone.modules.call.presentation.components.DefaultCallViewControllerImpl
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val callModule = module {

    // CallSessionStore places calls through the system's TelecomManager.
    single { get<Context>().getSystemService(TelecomManager::class.java) }

    // bind also exposes this same instance as CallSettingsStore, so both types resolve to one
    // singleton.
    single { CallSessionStore(get(), get()) } bind CallSettingsStore::class

    single { MakeCallStore(get()) } bind GoalExecutor::class

    single { CallPreferencesStore(get()) } bind CallSource::class

    // Registered only under CallBlockingSource; resolving CallContextStore directly finds no
    // definition.
    single<CallBlockingSource> { CallContextStore(get()) }

    single { CallBlockingEffectHandler(get()) }

    single { CallBlockingStore(get()) }

    // The call screen's content (CallActivity injects it): the presenter maps the call, recording and
    // blocking stores to the screen, the controller handles its buttons.
    factory {
        CallView(
            DefaultCallViewPresenter(CallStore2.instance, CallRecordStore, get()),
            DefaultCallViewControllerImpl(CallStore2.instance, get(), get(), get())
        )
    }

    // Loaded into the global Koin context while this module is being declared.
    loadKoinModules(callBlockingModule)
}
