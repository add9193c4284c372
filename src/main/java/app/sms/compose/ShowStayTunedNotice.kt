/*
 * Does the same as ShowStayTunedMessage: it formats the stay-tuned text, flags it short below 20
 * characters, and launches the toast on the main dispatcher.
 */
package app.sms.compose

import app.ui.common.DoToastEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import localization.formatTemplate

object ShowStayTunedNotice : () -> Unit {
    override operator fun invoke() {
        val msg = formatTemplate("app.stay_tuned", emptyList())
        val isShort = msg.length < 20
        GlobalScope.launch(Dispatchers.Main, block = { DoToastEffect(msg, isShort) })
    }
}
