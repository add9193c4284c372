/*
 * Lifecycle event whose reduction removes every record carrying the activity's label.
 */
package app.ephone.libs.activity_manager

import activityevents.EventTrackingActivity

class Destroyed(val activity: EventTrackingActivity): ActivityManagerEvents
