/*
 * Supplies the per-index content of a lazy list of contacts. Each call looks up one contact and
 * draws it with contactItem, binding both click callbacks to that contact.
 */
package app.home2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

// lazy items
class LazyItemsContent(
    val list: List<Contact>,
    val onClickScope: (Contact) -> Unit,
    val onItemClick: (Contact) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
     override fun invoke(
    lazyItemScope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int
    ) {
        // An index outside the list throws IndexOutOfBoundsException.
        val item = list[index]
        contactItem(
            contact = item,
            onClick = ContactActionGetter(onClickScope, item),
            onClickItem = ContactItemAction(onItemClick, item)
        )
    }
}
