/*
 * Koin module registering one StateFlowSource singleton, built by CallRecordingsPageStateDef under
 * a state-processor qualifier string.
 */
package unnamed

import analytics.StateFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val callRecordingsPageStateModule = module {

    single<StateFlowSource>(named("app.ephone.recording.store.presentation.CallRecordingsPageStoreStateProcessor"), definition = CallRecordingsPageStateDef)
}
