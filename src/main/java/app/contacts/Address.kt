/*
 * Holds optional postal address parts plus a location for display.
 */
package app.contacts

import text.TextValue

data class Address(
    val street: TextValue?,
    val neighbourhood: TextValue?,
    val city: TextValue?,
    val state: TextValue?,
    val country: TextValue?,
    val location: ContactLocation?
) {
    fun toDisplayString(): String {
        // Skips null parts and the location, so setting only city and country gives "Paris,
        // France".
        return listOfNotNull(street, neighbourhood, city, state, country)
            .joinToString(", ") { it.value }
    }
}
