/*
 * Lifecycle event whose reduction replaces the activity's record with a stopped one.
 */
package app.ephone.libs.activity_manager

import activityevents.EventTrackingActivity

class Stopped(val activity: EventTrackingActivity): ActivityManagerEvents
