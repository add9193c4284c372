/*
 * Lists the lifecycle events of the app store. Only MainActivityCreated carries data: the
 * activity, which AppStateReducer keeps in state.
 */
package com.jalvelio.ephone.modules._main.stores.appStore

import com.jalvelio.ephone.modules._main.presentation.MainActivity
import redux.Event

sealed interface AppEvents : Event {
    object MainActivityCreateRequested : AppEvents
    class MainActivityCreated(val activity: MainActivity) : AppEvents
    object SetupUserProperties : AppEvents
    object AppStarted : AppEvents
    object MainActivityDestroyRequested : AppEvents
    object MainActivityDestroyed : AppEvents
    object AppClosed : AppEvents
}
