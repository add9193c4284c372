package sendsms

import app.ephone.defaultsms.store.sendSms.SendSmsEffects
import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import redux.Reducer
import redux.State
import redux.Store

/**
 * Sends, resends and schedules SMS. Each event carries its whole request, so the store keeps no
 * state: all the work is in SendSmsEffects, which answers with the Succeeded/Failed events.
 */
class SendSmsStore(effects: SendSmsEffects) :
    Store<SendSmsStore.NoState, SendSmsEvents>(NoState, NoStateReducer, effects) {

    object NoState : State

    object NoStateReducer : Reducer<NoState, SendSmsEvents> {
        override fun reduce(state: NoState, event: SendSmsEvents): NoState = state
    }
}
