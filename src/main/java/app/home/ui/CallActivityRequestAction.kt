/*
 * Dispatches a CreateRequested event for "CallActivity", with a null second argument, to the
 * activity manager store. The call banner's tap handler dispatches the same event.
 */
package app.home.ui

import app.ephone.libs.activity_manager.ActivityManagerEvents
import app.ephone.libs.activity_manager.ActivityManagerStore

class CallActivityRequestAction(private val activityManager: ActivityManagerStore) { operator fun invoke() { activityManager.dispatch(ActivityManagerEvents.CreateRequested("CallActivity", null)) } }
