/*
 * Carries an activity and a possibly null intent; reduction leaves state unchanged.
 */
package app.ephone.libs.activity_manager

import android.content.Intent
import activityevents.EventTrackingActivity

class NewIntent(val activity: EventTrackingActivity, val intent: Intent?): ActivityManagerEvents
