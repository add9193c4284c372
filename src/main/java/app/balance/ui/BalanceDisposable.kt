package app.balance.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.m3_2

class BalanceDisposable(
    private val controller: FocusRequester, private val platformView: m3_2?
) : DisposableEffectResult {
    override fun dispose() {
        // runCatching stops a throwing controller call from skipping the platformView call below.
        runCatching { controller.b() }
        platformView?.b()
    }
}
