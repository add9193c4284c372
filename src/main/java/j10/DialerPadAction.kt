package j10

/**
 * The dialer pad's name for the action a button reports (DialerPad's onDialerPadAction).
 */
typealias DialerPadAction = DialerAction
