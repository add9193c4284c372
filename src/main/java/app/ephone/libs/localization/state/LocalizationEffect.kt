/*
 * Redux middleware that turns localization request events into repository calls and result events.
 * InitializeRequested builds Initialized on the IO dispatcher, dispatches it, then launches a
 * subscriber. LanguageChangeRequested saves the choice before dispatching UserChangedLanguage.
 * RefreshRequested refreshes in the background. Each scope is built lazily by its provider on
 * first use.
 */
package app.ephone.libs.localization.state

import app.localization.flow.LocalizationState
import app.localization.flow.OnEventCollector
import app.localization.repository.LocalizationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result
import redux.Middleware

class LocalizationEffect(
    val repository: LocalizationRepository
) : Middleware<LocalizationState, LocalizationEvents> {

    private val defaultScope: CoroutineScope by lazy(DefaultScopeProvider)

    private val ioScope: CoroutineScope by lazy(IoScopeProvider)

    init {
        ioScope.launch { }
    }

    override suspend fun onEvent(
        dispatch: (LocalizationEvents) -> Unit, event: LocalizationEvents, state: LocalizationState, nextState: LocalizationState
    ) {
        when (event) {

            is LocalizationEvents.InitializeRequested -> {
                ioScope.launch(block = OnEventCollector(this))

                // onEvent suspends until the builder finishes on IO, so Initialized is always
                // dispatched before the subscriber below is started.
                val initializeLocalization: LocalizationEvents.Initialized = withContext(Dispatchers.IO, ResultEventBuilder(this))

                dispatch(initializeLocalization)

                // This throws CancellationException if defaultScope's job has been cancelled, so
                // no subscriber is launched in that case.
                defaultScope.coroutineContext.ensureActive()

                // The subscriber runs on the IO dispatcher but belongs to defaultScope's job.
                defaultScope.launch(Dispatchers.IO, block = TranslationsChangeSubscriber(this))
            }

            is LocalizationEvents.LanguageChangeRequested -> {
                val languageId = event.languageId
                repository.saveUser(languageId)
                dispatch(LocalizationEvents.UserChangedLanguage(languageId))
            }

            is LocalizationEvents.RefreshRequested -> {
                // The refresh is launched rather than awaited, so onEvent returns before it
                // completes, and the result event is dispatched later.
                ioScope.launch {
                    val refreshResult = repository.refresh()

                    val event = when(refreshResult) {
                        is Result.Success -> LocalizationEvents.Refreshed
                        is Result.Failure -> LocalizationEvents.RefreshFailed
                    }

                    dispatch(event)
                }
            }

            else -> {

            }
        }
    }
}
