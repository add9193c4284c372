/*
 * Supplies the flash SMS preference user property as a flow built by stacking wrappers over the
 * store's state. In order, they debounce it, map it to the preference name, drop repeats, drop
 * nulls and wrap the result as a UserProperty.
 */
package app.zalroren

import analytics.StateFlowSource
import app.ephone.defaultsms.store.zalroRen.FlashSmsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import app.ephone.libs.analytics.core.domain.models.UserProperty
import org.koin.core.context.GlobalContext

object FlashSmsPropertyProvider : StateFlowSource {
    /**
     * A state passes on only after 5000 ms without a newer one, and repeats are dropped after
     * mapping to names, so two states sharing a preference name reach the property flow once.
     */
    override fun getStateFlow(): Flow<UserProperty>
        = merge(
            UserPropertyFlow(
                NonNullStringFlow(
                    SmsPreferenceNameFlow(
                        // The store is resolved from the global Koin container
                        GlobalContext.get().get<FlashSmsStore>()
                            .stateFlow
                            .debounce(5000L)
                    ).distinctUntilChanged()
                )
            )
        )
}
