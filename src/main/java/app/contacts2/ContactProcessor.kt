/*
 * Declares one suspending operation that handles a list whose elements have unchecked type.
 */
package app.contacts2

interface ContactProcessor {
    suspend fun process(contacts: List<*>)
}
