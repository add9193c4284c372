/*
 * Definition used by inAppReviewModule for its EventFlowSource singleton; invoke returns
 * InAppReviewFlowProvider and ignores the scope and parameters.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ephone.libs.inappreview.state.InAppReviewFlowProvider

object InAppReviewStoreDef : Function2<Scope, ParametersHolder, InAppReviewFlowProvider> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): InAppReviewFlowProvider {
        return InAppReviewFlowProvider
    }
}
