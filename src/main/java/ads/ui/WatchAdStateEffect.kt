/*
 * Asks the store to load and show an ad, then reacts to the outcome. Shown and Navigated dismiss
 * the dialog, and every outcome except Shown raises a localized toast. Any other outcome is
 * ignored.
 */
package ads.ui

import app.ephone.ads.state.AdEvents
import app.ephone.ads.state.AdOutcome
import app.ephone.ads.state.AdStore
import app.ui.common.DoToastEffect
import common.localizedString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun WatchAdStateEffect(
    state: AdStore
) {
    // Suspends until the store reports how the load-and-show attempt ended.
    val outcome: AdOutcome = state.loadAndShowAd()
    when (outcome) {
        AdOutcome.Shown -> {
            state.dispatch(AdEvents.OnDismissDialog)
        }

        AdOutcome.LoadFailed -> {
            val msg = localizedString("app.ads.load_ad_failed", emptyMap())
            // The toast runs on Main in GlobalScope, so cancelling the caller's scope does not
            // cancel it.
            GlobalScope.launch(Dispatchers.Main) {
                // The second argument is true only for messages under 20 characters, so a
                // 15-character text passes true.
                DoToastEffect(msg, msg.length < 20)
            }
        }

        AdOutcome.Navigated -> {
            // The dialog is dismissed before the login toast is shown.
            state.dispatch(AdEvents.OnDismissDialog)
            val msg = localizedString("app.ads.needs_login", emptyMap())
            GlobalScope.launch(Dispatchers.Main) {
                DoToastEffect(msg, msg.length < 20)
            }
        }

        AdOutcome.ShowFailed -> {
            val msg = localizedString("app.ads.show_ad_failed", emptyMap())
            GlobalScope.launch(Dispatchers.Main) {
                DoToastEffect(msg, msg.length < 20)
            }
        }

        else -> Unit
    }
}
