/*
 * Builds one merged stream of analytics user properties from the in-app review store. The store's
 * state flow is debounced, and that same debounced flow feeds three chains. Each chain extracts a
 * nullable field, drops repeats and then nulls, passes the rest through a Valid wrapper, and turns
 * it into a named property.
 */
package zalraria

import analytics.StateFlowSource
import app.ephone.libs.analytics.core.domain.models.UserProperty
import app.ephone.libs.inappreview.state.InAppReviewStore
import navigation2.KoinHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge

/*
 * Turns the in-app review store state into analytics user property updates.
 */
object UserPropertyProvider : StateFlowSource {
    override fun getStateFlow(): Flow<UserProperty> {
            // Koin must be started before this runs; otherwise error throws an
            // IllegalStateException with this message.
            val koinApplication = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
            val store = koinApplication.koin.get<InAppReviewStore>()
            val storeStateFlow = store.getStateFlow()
            // A state is forwarded only after 5000 ms pass with no newer state, so a burst of
            // store updates collapses to its last value.
            val debounced = storeStateFlow.debounce(
                timeoutMillis = 5000L,
            )
            // distinctUntilChanged runs before filterNotNull, so the sequence 3, null, 3 still
            // emits 3 twice, because the null breaks the run of repeats before it is filtered out.
            val flows = listOf(
                FirstSessionDateFlow(
                    upstream = ValidLongFlow(
                        InstantMillisFlow(debounced).distinctUntilChanged().filterNotNull()
                    )
                ),
                SessionsSinceReviewFlow(
                    upstream = ValidIntegerFlow(
                        SessionCountFlow(debounced).distinctUntilChanged().filterNotNull()
                    )
                ),
                ReviewTimeFlow(
                    upstream = ValidReviewDateFlow(
                        ReviewDateMillisFlow(debounced).distinctUntilChanged().filterNotNull()
                    )
                ),
            )
            // merge collects all three chains concurrently and interleaves their properties as
            // they are emitted, with no fixed order between property names.
            return flows.merge()
    }
}
