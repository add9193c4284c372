/*
 * Adds a string tag to an Identifiable goal.
 */
package app.ussd.model

interface TaggedGoal : Identifiable {
    val tag: String
}
