/*
 * Supplies analytics with a permissions user property derived from the PermissionStore state.
 * Store states are debounced, then converted to name-to-granted maps. Equal consecutive maps are
 * dropped, the rest are filtered by isEmptyDeep, and each survivor becomes a UserProperty.
 */
package permission.state

import analytics.StateFlowSource
import app.ephone.libs.analytics.core.domain.models.UserProperty
import app.ephone.libs.permission.state.PermissionStore
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

object PermissionUserPropertySource : StateFlowSource {
    /**
     * PermissionStore is resolved from the global Koin context on each call, so Koin must already
     * be started. With a 5000 ms debounce, a state passes only after 5 seconds without a newer
     * one, so a burst of changes yields one property.
     */
    @OptIn(FlowPreview::class)
    override fun getStateFlow(): Flow<UserProperty> = merge(
        UserPropertyFlow(
            PermissionStoreGrantedFlow(
                PermissionStoreStateMapFlow(
                    GlobalContext.get().get<PermissionStore>()
                        .getStateFlow()
                        .debounce(5000L)
                ).distinctUntilChanged()
            )
        )
    )
}
