/*
 * Registers the call-recording objects with Koin as singletons. A repository and an audio player,
 * both built on TranslationRepository, feed the page effects, and the effects feed the page store.
 */
package app.di2

import app.callrecording.db.TranslationRepository
import app.ephone.recording.store.presentation.CallRecordingsPageEffects
import app.recording.adapters.AudioPlayerServiceImpl
import app.ephone.recording.infrastructure.adapters.CallRecordingRepositoryImpl
import app.recording.eventflow.CallRecordingsPageStore
import app.storage.queue.EventQueue
import app.storage.queue.EventRemoteSource
import org.koin.dsl.module

val recordingModule = module {
    // Bound under the EventRemoteSource type, so other definitions resolve it by that type rather
    // than by its class.
    single<EventRemoteSource> {
        CallRecordingRepositoryImpl(
            callRecordingDatasource = get<TranslationRepository>(),

            )
    }
    single<EventQueue> {

        AudioPlayerServiceImpl(
            context = get(),
            callRecordingDatasource = get<TranslationRepository>(),
        )
    }
    // Each get is resolved only when this single is first created, so the order of the definitions
    // does not matter.
    single {
        CallRecordingsPageEffects(
            callRecordingRepository = get<EventRemoteSource>(),

            audioPlayerService = get<EventQueue>()
        )
    }

    single {
        CallRecordingsPageStore(
            effects = get<CallRecordingsPageEffects>()
        )
    }
}
