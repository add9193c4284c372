/*
 * Maps a list index to an item key by passing the item at that index to the extractor.
 */
package app.invites

import app.ephone.invites.core.domain.model.PartialInviteeAccount

class IndexedKeyMapper(
    private val items: List<PartialInviteeAccount>,
    private val keyExtractor: (PartialInviteeAccount) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return keyExtractor.invoke(items.get(index))
    }
}
