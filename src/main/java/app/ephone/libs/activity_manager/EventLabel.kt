package app.ephone.libs.activity_manager

import app.analytics.event.EventInfo

/**
 * Names the analytics event after the activity event and its activity's label.
 */
fun ActivityManagerEvents.withEventLabel(info: EventInfo): EventInfo =
    ActivityLabels.withEventLabel(this, info)
