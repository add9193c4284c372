/*
 * Holds what a drawer account entry displays, keyed by id.
 */
package app.auth2

data class DrawerAccountUIModel(
    val id: String,
    val title: String,
    val subtitle: String?,
    val profilePictureURL: String?,
    val hasName: Boolean,
)
