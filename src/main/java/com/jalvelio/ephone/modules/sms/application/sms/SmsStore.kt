/*
 * Sets up the SMS list store with SmsState as its starting state, SmsReducer as its reducer and
 * the event handler as its middleware. During construction it also hooks into LockPageStore, so
 * that a submitted lock page unlocks the SMS page in this store.
 */
package com.jalvelio.ephone.modules.sms.application.sms

import app.ephone.features.services.lock.state.lockPage.LockPageEventsContainer
import app.ephone.features.services.lock.state.lockPage.LockPageStore
import app.sms.flow.SmsState
import org.koin.java.KoinJavaComponent
import redux.FunctionMiddleware
import redux.Store
import app.sms.ports.LockSmsRepository

class SmsStore(
    handler: SmsEventHandler,
    val smsSettingService: LockSmsRepository
) : Store<SmsState, SmsEvents>(
    initialState = SmsState(), reducer = SmsReducer, middleware = handler
) {

    init {
        val lockPageStore = KoinJavaComponent.getKoin().get<LockPageStore>()
        // The hook is added once for each SmsStore constructed, so a second instance would
        // register a second middleware on the same LockPageStore.
        lockPageStore.addMiddleware(FunctionMiddleware {
            // Only Submitted is acted on; every other lock page event passes through with no
            // effect here.
            when (it) {
                is LockPageEventsContainer.LockPageEvents.Submitted -> {
                    dispatch(SmsEvents.LockEvents.UnlockSmsPage)
                }

                else -> {}
            }
        })
    }
}
