package app.localization.flow

import app.ephone.libs.localization.state.LocalizationEffect
import kotlinx.coroutines.CoroutineScope

/**
 * Launched when the store initializes: refreshes the local tables from the backend. The store
 * picks the new rows up through the repository's observed state, so the result is not dispatched.
 */
class OnEventCollector(
    private val effect: LocalizationEffect
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        effect.repository.refresh()
    }
}
