/*
 * Koin module registering one StateFlowSource singleton, supplied by InAppReviewStateDef under its
 * state-processor qualifier.
 */
package unnamed

import analytics.StateFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val inAppReviewStateModule = module {

    single<StateFlowSource>(named("app.ephone.libs.inappreview.state.InAppReviewStoreStateProcessor"), definition = InAppReviewStateDef)
}
