/*
 * Maps a favorite contact to its id, and ListItemMapper applies it per list index.
 */
package app.contacts.ui

object FavoriteIdExtractor : Function1<FavoriteContactItemViewModel, String> {
    @JvmField
    val instance = FavoriteIdExtractor

    override fun invoke(it: FavoriteContactItemViewModel): String {
        return it.id
    }
}
