package app.contacts.ui2

import androidx.compose.runtime.Composable
// OUT(P03) import app.contact.ContactFormScreen
// OUT(P03) import app.contact.detail.ContactDetailScreen
// OUT(P05) import app.contacts.emergency.EmergencyContactList
import app.ephone.navigation.routes.ContactDetailRouteParam
import app.ephone.navigation.routes.ContactFormRouteParam
import app.ephone.navigation.routes.NonContactDetailRouteParam
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail.ContactDetailPage
// OUT(P05) import com.jalvelio.ephone.modules.contacts.presentation.composables.emergencyContacts.EmergencyContact
import optional.Empty
import optional.Loaded
import optional.Optional
import app.ephone.navigation.models.RouteParam
import app.config.defaults.FirebaseService

object ContactComposables {
    /**
     * This route needs a param. An Empty argument throws IllegalArgumentException during
     * composition.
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

    // OUT(P03) /**
    // OUT(P03)  * A phone number is required here too, and an Empty argument throws IllegalArgumentException.
    // OUT(P03)  */
    // OUT(P03) val nonContactDetailComposable: ComposableLambda =
    // OUT(P03)     composableLambdaInstance(
    // OUT(P03)         -1437326283,
    // OUT(P03)         false,
    // OUT(P03)         @Composable { it: Optional<NonContactDetailRouteParam> ->
    // OUT(P03)             val param = when (it) {
    // OUT(P03)                 is Loaded -> it.value
    // OUT(P03)                 is Empty -> throw IllegalArgumentException("Phone number is required")
    // OUT(P03)             }
    // OUT(P03)             ContactDetailScreen.contactDetailPage(
    // OUT(P03)                 phoneNumber = param.phoneNumber
    // OUT(P03)             )
    // OUT(P03)         })

    // OUT(P03) /**
    // OUT(P03)  * The form also accepts an Empty argument. That gives a null contactId, empty phone and email
    // OUT(P03)  * lists, and fromNonContactDetail false.
    // OUT(P03)  */
    // OUT(P03) val contactFormComposable: ComposableLambda =
    // OUT(P03)     composableLambdaInstance(-1729712108, false, @Composable { p: Optional<ContactFormRouteParam> ->
    // OUT(P03)         val param = p.orNull()
    // OUT(P03)         ContactFormScreen.Content(
    // OUT(P03)             contactId = param?.contactId,
    // OUT(P03)             phones = param?.phoneNumbers ?: emptyList(),
    // OUT(P03)             emails = param?.emails ?: emptyList(),
    // OUT(P03)             fromNonContactDetail = param?.fromNonContactDetail ?: false
    // OUT(P03)         )
    // OUT(P03)     })

    // OUT(P05) /**
    // OUT(P05)  * The route argument is ignored. The list comes only from the remote config key
    // OUT(P05)  * "emergencyContacts".
    // OUT(P05)  */
    // OUT(P05) val emergencyContactsComposable: @Composable (Optional<RouteParam>) -> Unit =
    // OUT(P05)     { _: Optional<RouteParam> ->
    // OUT(P05)         val gson: Gson = GsonBuilder().create()
    // OUT(P05)         // Malformed JSON in that config value makes Gson throw JsonSyntaxException while
    // OUT(P05)         // composing.
    // OUT(P05)         val contacts: List<EmergencyContact> = gson.fromJson(
    // OUT(P05)             FirebaseService.getRemoteConfigString("emergencyContacts"),
    // OUT(P05)             EmergencyContactListType().type
    // OUT(P05)         )
    // OUT(P05)         EmergencyContactList(
    // OUT(P05)             emergencyContacts = contacts
    // OUT(P05)         )
    // OUT(P05)     }
}
