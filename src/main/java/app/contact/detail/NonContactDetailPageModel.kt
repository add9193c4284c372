/*
 * Holds a phone number string and the ContactActionsModel that goes with it.
 */
package app.contact.detail

data class NonContactDetailPageModel(
    val phoneNumber: String,
    val actionsModel: ContactActionsModel,
)
