/*
 * Click handler whose each invoke launches a coroutine in the given scope that runs
 * WatchAdStateEffect against the store.
 */
package ads.ui

import app.ephone.ads.state.AdStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WatchAdClickAction(
    private val scope: CoroutineScope,
    private val store: AdStore
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            WatchAdStateEffect(state = store)
        }
    }
}
