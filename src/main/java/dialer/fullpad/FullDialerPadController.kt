package dialer.fullpad

/**
 * The name the dial pad's composables (DialerPadScreen and its key, action and call buttons) give
 * the pad's controller.
 */
typealias FullDialerPadController = FullDialerPadViewController
