/*
 * Koin module registering one EventFlowSource singleton, supplied by InAppReviewStoreDef under its
 * qualifier string.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val inAppReviewModule = module {

    single<EventFlowSource>(named("app.ephone.libs.inappreview.state.InAppReviewStoreEventProcessor"), definition = InAppReviewStoreDef)
}
