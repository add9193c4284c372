/*
 * Middleware that saves the open-on-dial-pad setting. When an OpenOnDialerPadSettingChanged event
 * passes through, its flag is handed to HomeScreenSettings.update, and all other home events are
 * ignored.
 */
package com.jalvelio.ephone.modules.home.application.homeStore

import app.home.HomeState
import homesettings.HomeScreenSettings
import org.koin.core.component.KoinComponent
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State

class HomeSettingsEffects(
    val homeScreenSettings: HomeScreenSettings
) : Middleware<State, Event>, KoinComponent {

    override suspend fun onEvent(
        dispatch: EventDispatchFunction,
        event: Event,
        oldState: State,
        newState: State
    ) {
        // These casts throw ClassCastException if a non-home event or state reaches this
        // middleware.
        event as HomeEvents
        oldState as HomeState
        newState as HomeState

        when (event) {
            is HomeEvents.OpenOnDialerPadSettingChanged -> {
                val open = event.state
                homeScreenSettings.update(open)
            }
            else -> Unit
        }
    }
}
