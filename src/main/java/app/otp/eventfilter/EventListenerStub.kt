package app.otp.eventfilter

import redux.State

/**
 * Empty implementation of [State].
 */
internal class EventListenerStub : State {

}
