/*
 * Koin module registering one EventFlowSource singleton, built by ActivityManagerStoreDef and
 * looked up by its string qualifier.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val activityManagerModule = module {

    single<EventFlowSource>(named("app.ephone.libs.activity_manager.ActivityManagerStoreEventProcessor"), definition = ActivityManagerStoreDef)
}
