package app.airtime

import f1.t0_2

/**
 * A keyboard action wrapper that ignores the scope and runs the stored onClearFocus callback.
 */
class FocusCallbackFunction(val onClearFocus: () -> Unit) : (t0_2) -> Unit {
    override fun invoke(scope: t0_2) {
        onClearFocus.invoke()
    }
}
