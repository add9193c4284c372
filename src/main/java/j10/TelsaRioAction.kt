package j10

/**
 * The dialer pad's name for the action a button reports (TelsaRio's onTelsaRioAction).
 */
typealias TelsaRioAction = DialerAction
