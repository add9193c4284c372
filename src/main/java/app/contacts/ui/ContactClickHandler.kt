/*
 * Click handler that passes its item's id to onSelect each time it is invoked.
 */
package app.contacts.ui

class ContactClickHandler(
    private val onSelect: Function1<String, Unit>,
    private val item: FavoriteContactItemViewModel
) : () -> Unit {

    override fun invoke() {
        onSelect.invoke(item.id)
    }
}
