/*
 * Minimal Identifiable that holds only an id and no other data.
 */
package app.ussd.model

class IdentifiedItem(
    override val id: String,
) : Identifiable
