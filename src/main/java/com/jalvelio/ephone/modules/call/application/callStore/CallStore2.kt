/*
 * Holds the single call store, starting Idle. Both toggles read the current InCall state and
 * dispatch a request built from it, and they do nothing in any other state.
 */
package com.jalvelio.ephone.modules.call.application.callStore

import android.content.Context
import app.call.state.AudioRoute
import app.callcontrol.CallNotificationUpdater
import app.callcontrol.CallRingtoneController
import org.koin.core.context.GlobalContext
import redux.Store

class CallStore2 private constructor() :
	Store<CallStoreState, CallStoreEvents>(CallStoreState.Idle, CallStoreReducer, CallStore) {
	
	fun toggleAudioRoute() {
		val currentState = currentState
		if (currentState is CallStoreState.InCall) {
			val route = currentState.callAudioState.route
			// Any route other than SPEAKER switches to SPEAKER. The reducer leaves state unchanged
			// for this request, so callAudioState moves only on a later CallAudioStateChanged.
			val updatedRoute = if (route == AudioRoute.SPEAKER)
				AudioRoute.EARPIECE else AudioRoute.SPEAKER
			dispatch(CallStoreEvents.Requests.CallAudioRouteChangeRequested(updatedRoute))
		}
	}
	
	fun toggleMute() {
		val currentState = currentState
		if (currentState is CallStoreState.InCall) {
			dispatch(
				CallStoreEvents.Requests
					.MuteToggleRequested(!currentState.callAudioState.isMuted)
			)
		}
	}
	
	companion object {
		/**
		 * Built on first access, with both middlewares added before it is returned. Koin must be
		 * started with a Context by then.
		 */
		val instance by lazy {
			CallStore2().apply {
				val context = GlobalContext.get().get<Context>()
				addMiddleware(CallNotificationUpdater(context))
				addMiddleware(CallRingtoneController)
			}
		}
	}
}
