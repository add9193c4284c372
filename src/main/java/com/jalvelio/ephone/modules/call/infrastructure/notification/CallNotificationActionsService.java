/*
 * Turns taps on call notification actions into changes to the shared call state. Work runs on the
 * worker thread that IntentService provides. Each intent carries an action string and a "callId"
 * extra. The action is mapped to a branch index, and each branch dispatches one CallEvent for that
 * call to CallRuntime.store. The last branch instead loads the call record from the store's
 * repository and passes it to CallManager.
 */
package com.jalvelio.ephone.modules.call.infrastructure.notification;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import callactions.CallManager;
import callactions.NotificationActions;

import runtime.Intrinsics;

import errors.UnmatchedBranchException;

import markers.DefaultConstructorMarker;

import util.ActionResolver;

import callstate.CallDependencies;
import callstate.CallEvent;
import callstate.CallRuntime;

import callrecords.CallRecord;

/**
 *
 * Handles the actions from the call notification
 */
public final class CallNotificationActionsService extends IntentService {

	public static final Companion Companion = new Companion(null);

	public CallNotificationActionsService() {
		super("CallNotificationActionsService");
	}

	@Override
	public void onHandleIntent(final Intent intent) {
		// An intent that is null, or that has no action, is dropped without dispatching anything.
		if (intent == null) return;

		final String action = intent.getAction();

		if (action == null) {
			return;
		}

		// Extras and the "callId" string are required: checkNotNull throws when either is absent,
		// so no event is ever sent with a null call id.
		final Bundle extras = intent.getExtras();
		Intrinsics.checkNotNull(extras);
		final String callId = extras.getString("callId");
		Intrinsics.checkNotNull(callId);

		// The resolver returns a branch index from 0 to 5. Any other index throws
		// UnmatchedBranchException, so adding a NotificationActions value needs a matching case
		// here.
		switch(ActionResolver.resolve(NotificationActions.of(action))) {
			case 0:
				// @formatter:off
				CallRuntime.store.dispatch(new CallEvent.Action.Answer(callId, null));
				// @formatter:on
				break;
			case 1:
				// @formatter:off
				CallRuntime.store.dispatch(new CallEvent.Action.Mute(callId));
				// @formatter:on
				break;
			case 2:
				// @formatter:off
				CallRuntime.store.dispatch(new CallEvent.Action.Speaker(callId));
				// @formatter:on
				break;
			// This case and the next both end the call through Terminate and differ only in the
			// boolean they pass: true here, false below.
			case 3:
				// @formatter:off
				CallRuntime.store.dispatch(new CallEvent.Action.Terminate(callId, true));
				// @formatter:on
				break;
			case 4:
				// @formatter:off
				CallRuntime.store.dispatch(new CallEvent.Action.Terminate(callId, false));
				// @formatter:on
				break;
			case 5:
				// Dependencies are read from the store's current state and cast to
				// CallDependencies. An unknown callId returns early, and CallManager is not
				// called.
				final CallRecord callRecord =
						((CallDependencies) CallRuntime.store.getState().getDependencies()).repositoryStore.findById(callId);

				if (callRecord == null) {
					return;
				}
				CallManager.INSTANCE.handle(callRecord,
						((CallDependencies) CallRuntime.store.getState().getDependencies()).repositoryStore);
				break;
			default:
				throw new UnmatchedBranchException();
		}
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
