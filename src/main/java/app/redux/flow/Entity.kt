/*
 * Gives list items a string id, which EntityListState collects into its ids.
 */
package app.redux.flow

interface Entity {
    val id: String
}
