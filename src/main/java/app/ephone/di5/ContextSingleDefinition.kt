/*
 * Koin definition that builds ServiceSettingImpl, bound as SelectionStore, from the Context
 * resolved in the scope; passed parameters are never read.
 */
package app.ephone.di5

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.services.adapters.ServiceSettingImpl

internal object ContextSingleDefinition: Function2<Scope, ParametersHolder, ServiceSettingImpl> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ServiceSettingImpl {
        return ServiceSettingImpl(p1.get(Context::class,null,null))
    }
}
