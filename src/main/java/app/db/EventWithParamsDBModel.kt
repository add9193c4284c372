/*
 * Pairs one stored event with a list of its parameter rows.
 */
package app.db

data class EventWithParamsDBModel(
    val event: EventDBModel,
    val parameters: List<EventParameterDBModel>
)
