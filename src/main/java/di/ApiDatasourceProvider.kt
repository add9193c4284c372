/*
 * Koin definition that builds APIDatasource by having Retrofit generate an implementation of that
 * interface.
 */
package di

import app.ephone.libs.firebase.infrastructure.datasources.APIDatasource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ApiDatasourceProvider : Function2<Scope, ParametersHolder, APIDatasource> {
    /**
     * Needs a Retrofit binding reachable from this scope, or resolution fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): APIDatasource =
        scope.get<Retrofit>().create(APIDatasource::class.java)
}
