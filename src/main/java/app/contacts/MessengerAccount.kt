/*
 * Describes a contact's messaging account by id, raw data, protocol, chat action and MIME type,
 * with a custom string form.
 */
package app.contacts

import app.ephone.core.valueObjects.Id
import text.TextValue

data class MessengerAccount(
    val id: Id,
    val data: String,
    val type: ExternalProtocol,
    val actionType: ChatItem,
    val mimeType: TextValue
) {
    override fun toString(): String {
        return "ContactMessengerAccount(id=$id, data=$data, type=$type, actionType=$actionType, mimeType=$mimeType)"
    }
}
