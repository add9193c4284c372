/*
 * Koin definition returning the NewsEventFlowSource instance regardless of scope and parameters;
 * NewsStoreModule binds it as an EventFlowSource.
 */
package unnamed

import app.ephone.features.news.core.state.NewsEventFlowSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsStateFactory : Function2<Scope, ParametersHolder, NewsEventFlowSource> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): NewsEventFlowSource = NewsEventFlowSource
}
