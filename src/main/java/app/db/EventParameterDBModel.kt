/*
 * One named value with a ParamType, tied to its event by eventId.
 */
package app.db

import app.analytics.event.ParamType

data class EventParameterDBModel(
    val id: String,

    val eventId: String,

    val name: String,

    val value: String,

    val type: ParamType,
)
