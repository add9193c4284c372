/*
 * Koin module exposing one EventFlowSource singleton, reachable only through its exact
 * drag-and-drop processor qualifier.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val dragAndDropModule = module {
    single<EventFlowSource>(
        named("app.ephone.features.drag_and_drop.state.DragAndDropStoreEventProcessor"),
        definition = DragAndDropStateFactory
    )
}
