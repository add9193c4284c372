/*
 * Lifecycle event whose reduction replaces the activity's record with an active one.
 */
package app.ephone.libs.activity_manager

import activityevents.EventTrackingActivity

class Started(val activity: EventTrackingActivity): ActivityManagerEvents
