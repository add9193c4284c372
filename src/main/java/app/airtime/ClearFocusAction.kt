package app.airtime

import f1.t0_2

// Moves focus to the given requester when the keyboard action fires
class ClearFocusAction(val focusRequester: d2.q_2) : (t0_2) -> Unit {
    /**
     * Ignores the keyboard scope and only calls a() on the stored requester.
     */
    override fun invoke(scope: t0_2) {
        focusRequester.a()
    }
}
