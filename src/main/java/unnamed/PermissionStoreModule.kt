/*
 * Binds the permission user-property source as a qualified StateFlowSource, and next to it the
 * definition from PermissionStateDefinition with no qualifier.
 */
package unnamed

import analytics.StateFlowSource
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import permissionmodule.PermissionStateDefinition

object PermissionStoreModule {
    val module: Module =
        module {
            single<StateFlowSource>(
                named("app.ephone.libs.permission.state.PermissionStoreStateProcessor"),
                definition = PermissionStateFactory,
            )
            // The store the source reads; permissionmodule.PermissionLibModule (still out) binds it too.
            single(definition = PermissionStateDefinition)
        }
}
