/*
 * Lifecycle event whose reduction replaces the activity's record with an active one.
 */
package app.ephone.libs.activity_manager

import activityevents.EventTrackingActivity

class Created(val activity: EventTrackingActivity): ActivityManagerEvents
