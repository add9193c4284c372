/*
 * Maps navigation route parameters to screens: each property is a composable lambda that unwraps
 * an Optional parameter and calls one screen with values from it. The two detail lambdas need a
 * Loaded parameter and throw on Empty. The form lambda accepts a missing parameter and fills in
 * defaults. The emergency lambda ignores its parameter and builds its list from a remote config
 * string parsed with Gson. ContactsModule registers these lambdas as routes.
 */
package app.contacts.ui2

import androidx.compose.runtime.Composable
import app.contact.ContactFormScreen
import app.contact.detail.ContactDetailScreen
import app.contacts.emergency.EmergencyContactList
import app.ephone.navigation.routes.ContactDetailRouteParam
import app.ephone.navigation.routes.ContactFormRouteParam
import app.ephone.navigation.routes.NonContactDetailRouteParam
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail.ContactDetailPage
import com.jalvelio.ephone.modules.contacts.presentation.composables.emergencyContacts.EmergencyContact
import optional.Empty
import optional.Loaded
import optional.Optional
import app.ephone.navigation.models.RouteParam
import app.config.defaults.FirebaseService

object ContactComposables {
    /**
     * Throws IllegalArgumentException during composition when no parameter arrives, so this route
     * can only be opened with a contact id.
     */
    val contactDetailComposable: @Composable (Optional<ContactDetailRouteParam>) -> Unit =
            { it: Optional<ContactDetailRouteParam> ->
                val param = when (it) {
                    is Loaded -> it.value
                    is Empty -> throw IllegalArgumentException("Bad Argument, There should be contact id")
                }
                ContactDetailPage.Stateful(
                    contactId = param.contactId
                )
            }

    val nonContactDetailComposable: @Composable (Optional<NonContactDetailRouteParam>) -> Unit =
            { it: Optional<NonContactDetailRouteParam> ->
                val param = when (it) {
                    is Loaded -> it.value
                    is Empty -> throw IllegalArgumentException("Phone number is required")
                }
                ContactDetailScreen.contactDetailPage(
                    phoneNumber = param.phoneNumber
                )
            }

    /**
     * When orNull gives null, the form opens with no contactId, empty phone and email lists, and
     * isNewContact false.
     */
    val contactFormComposable: @Composable (Optional<ContactFormRouteParam>) -> Unit =
        { p: Optional<ContactFormRouteParam> ->
            val param = p.orNull()
            ContactFormScreen.Content(
                contactId = param?.contactId,
                phoneNumbers = param?.phoneNumbers ?: emptyList(),
                emails = param?.emails ?: emptyList(),
                isNewContact = param?.fromNonContactDetail ?: false
            )
        }

    /**
     * The route parameter is ignored, and the JSON under the emergencyContacts remote config key
     * is decoded through EmergencyContactListType so that Gson keeps the element type.
     */
    val emergencyContactsComposable: @Composable (Optional<RouteParam>) -> Unit =
        { _: Optional<RouteParam> ->
            val gson: Gson = GsonBuilder().create()
            val contacts: List<EmergencyContact> = gson.fromJson(
                FirebaseService.getRemoteConfigString("emergencyContacts"),
                EmergencyContactListType().type
            )
            EmergencyContactList(
                emergencyContacts = contacts
            )
        }
}
