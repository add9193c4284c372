/*
 * Holds the address rows an editor shows, with callbacks to add a row and to remove or edit one
 * identified by an Int.
 */
package app.contact

data class ContactAddressesEditorViewModel(
    val addresses: List<AddressEditorViewModel>,
    val onAdd: ()-> Unit,
    val onRemove: (Int) -> Unit,
    val onChangeType : (Int) -> Unit,
    val onChangeNeighbourHood : (Int,String) -> Unit,
    val onChangeCity : (Int,String) -> Unit,
    val onChangeState : (Int,String) -> Unit,
    val onChangeCountry : (Int,String) -> Unit
)
