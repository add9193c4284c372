/*
 * Gives a model object a string id, which graph links compare against.
 */
package app.ussd.model

interface Identifiable {
    val id: String
}
