/*
 * Draws a centered lock screen shown after too many passcode attempts, with a once-per-second
 * timer that asks the controller to recheck the remaining time. The local millisecond counter only
 * paces those ticks; the seconds shown come from the model, so the controller must supply an
 * updated model for the text to change. Once the model's remaining time is zero or less, the
 * controller is told the countdown ended.
 */
package app.lock.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.alpha
import lock.passcode.LockPageActions
import app.ui.LocalLocalizer
import app.ui.util.StringUtil
import kotlinx.coroutines.delay

@Composable
fun LockPageTooManyTries(model: PasscodeLockState.LockTooManyTriesModel, controller: LockPageActions) {
    // Seeded once from totalTime, since remember has no key, so a new model does not reset it. A
    // value that is not a multiple of 1000, such as 2500, ticks to 1500, 500 and -500, then stops.
    val millis = remember { mutableStateOf(model.totalTime) }
    // Restarts on every change of the remaining time, so this ticks once per second until it reaches zero
    LaunchedEffect(millis.value) {
        if (millis.value > 0L) {
            delay(1000)
            millis.value -= 1000L
            controller.onCheckRemainingTime()
        }
    }

    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(Icons.Filled.Lock, "Lock", Modifier.size(60.dp))
        Spacer(Modifier.height(24.dp))
        Text(LocalLocalizer.current.translate("app.too_many_tries", emptyMap()), color = MaterialTheme.colors.primary, fontSize = 30.sp, fontWeight = FontWeight.Medium)

        Spacer(Modifier.height(24.dp))
        // Taken from the model rather than from millis, so it only changes when a new model
        // arrives.
        val seconds = model.remainingTime
        Text("Please try again in $seconds seconds", Modifier.alpha(StringUtil.alphaValue()), color = MaterialTheme.colors.primary, fontWeight = FontWeight.Medium)

        // This runs as an effect, so it fires once when the remaining time first reaches
        // zero or less, not on every recomposition.
        if (seconds <= 0L)
            // The effect is disposed if the condition turns false, so re-entering this branch
            // would run it again.
            LaunchedEffect(Unit) { controller.onCountDownEnded() }
    }
}
