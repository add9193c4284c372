/*
 * Messenger entry with name, icon string, data string and its list of Actions.
 */
package contact

data class ContactMessengerViewModel(
    val name: String,
    val icon: String,
    val data: String,
    val actions: List<Action>
)
