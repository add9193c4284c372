/*
 * Row data for one contact in a list: id, names, favorite flag, phones, optional image and
 * selection state; phoneticName defaults to null.
 */
package contact

data class ContactListItemViewModel(
    val id: String,
    val name: String,
    val nickName: String?,
    val phoneticName: String? = null,
    val favorite: Boolean,
    val phones: List<ContactItemViewModel>,
    val profileImage: ContactProfileImageViewModel?,
    val isSelected: Boolean
)
