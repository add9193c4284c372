/*
 * Koin module registering one EventFlowSource singleton, built by CallRecordingsPageStoreDef and
 * found by its string qualifier.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val callRecordingsPageModule = module {

    single<EventFlowSource>(named("app.ephone.recording.store.presentation.CallRecordingsPageStoreEventProcessor"), definition = CallRecordingsPageStoreDef)
}
