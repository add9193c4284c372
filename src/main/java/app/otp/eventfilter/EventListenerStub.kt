package app.otp.eventfilter

import redux.State

/**
 * Empty implementation of [State].
 */
class OTPState : State {

}
