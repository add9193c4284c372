/*
 * Lifecycle event whose reduction replaces the activity's record with a paused one.
 */
package app.ephone.libs.activity_manager

import activityevents.EventTrackingActivity

class Paused(val activity: EventTrackingActivity): ActivityManagerEvents
