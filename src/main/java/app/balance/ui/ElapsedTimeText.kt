/*
 * Shows the time elapsed since startTime, recomputed on each ticker emission.
 */
package app.balance.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import app.callui.CallStatusScreen
import app.core.infra.toElapsedTextBalance
import app.ui.text.renderElapsedText

@Composable
fun renderElapsedTime(startTime: Long) {
    val tick = CallStatusScreen.createTicker()
    // The tick value is ignored; each emission reads the clock. The mapper is rebuilt only when
    // startTime changes.
    val mapper = remember(startTime) {
        { _: Long ->
            val elapsed = System.currentTimeMillis() - startTime
            elapsed.toElapsedTextBalance()
        }
    }
    val elapsedText by tick.map(mapper)
        .subscribeAsState((System.currentTimeMillis() - startTime).toElapsedTextBalance())
    renderElapsedText(elapsedText)
}
