/*
 * Defines the fixed set of drop zones that dragged contact data can be released on. Each zone has
 * an id, a label key, an ARGB color, an icon name and a handler that turns the drag data into a
 * string. Most handlers only build a route or deep-link URL carrying the contact's number. The sms
 * and share handlers start an Android activity themselves and return an empty string. definitions
 * fixes the zone order, and defaultDropZones exposes that same list.
 */
package dragdrop

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.net.toUri
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.navigation.routes.TelePackagePageRouteParam
import app.bank.analytics.KoinHolder
import dragdrop.contacts.DragData
import dragdrop.contacts.DropZoneDefinition
import j8.ContactVcfUriQuery
import navigation.NavDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import optional.Empty
import optional.Loaded
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

object DropZoneActions {

    /**
     * Puts contactId and phone into param as a JSON object, for example
     * {"contactId":"c_7","phone":"+1555"}; a null contactId is written as JSON null.
     */
    private val bankSendMoney =
        DropZoneDefinition(
            id = "bank_send_money",
            label = "app.banking.send_money.send_money",
            backgroundColor = 0xFF03443E,
            icon = "bank",
        ) { dragData ->
            when (dragData) {
                is DragData.Contactable ->
                    "${PageRoutes.bankSendMoney.host()}?param=${
                        Json.encodeToString(
                            mapOf("contactId" to dragData.contactId, "phone" to dragData.phoneNumber)
                        )
                    }"
            }
        }

    /**
     * Opens the SMS app directly instead of returning a route, so its result is always the empty
     * string.
     */
    private val sms =
        DropZoneDefinition(id = "call_send_message", label = "app.call.send_message", backgroundColor = 0xFFFF8800, icon = "sms") {
            when (it) {
                is DragData.Contactable -> {
                    // This Context may not be an Activity, and FLAG_ACTIVITY_NEW_TASK is what lets
                    // startActivity run from a non-Activity context.
                    val context = KoinHolder.get<Context>()
                    val numberUri = it.phoneNumber
                    Intent(Intent.ACTION_SENDTO).apply {
                        // The raw number goes after smsto:, so +1555 becomes smsto:+1555 and opens
                        // a new message to that number.
                        data = "smsto:$numberUri".toUri()
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }.run {
                        when {
                            // resolveActivity returns null when no app handles SENDTO, and then a
                            // toast is shown instead of starting an activity that could not be
                            // found.
                            resolveActivity(context.packageManager) != null -> context.startActivity(this)
                            else -> Toast.makeText(context, "Default SMS App not available!", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            ""
        }

    /**
     * Builds the JSON param by string template; number +1555 gives
     * param={"forNumber":"+1555","source":"DRAG_AND_DROP"}.
     */
    private val teleCallMeBack =
        DropZoneDefinition(
            id = "tele_call_me_back",
            label = "app.tele.send_call_me_back",
            backgroundColor = 0xFFFF0053,
            icon = "call_me_back",
        ) {
            when (it) {
                is DragData.Contactable -> {
                    val numberUri = it.phoneNumber
                    """https://deeplinks.example/action/call_me_back_request?param={"forNumber":"$numberUri","source":"DRAG_AND_DROP"}"""
                }
            }
        }

    /**
     * Sends the number to the call route tagged with source drag_and_drop, for example
     * param={"source":"drag_and_drop","phoneNumber":"+1555"}.
     */
    private val call =
        DropZoneDefinition(id = "call", label = "app.call", backgroundColor = 0xFF00C791, icon = "call") {
            when (it) {
                is DragData.Contactable -> {
                    val numberUri = it.phoneNumber
                    "${PageRoutes.call.host()}?param=${
                        Json.encodeToString(
                            mapOf("source" to "drag_and_drop", "phoneNumber" to numberUri)
                        )
                    }"
                }
            }
        }

    /**
     * Builds the package page URL from TelePackagePageRoute with the contact's number, name and
     * profile URL, prefixed with the fixed deep-link host.
     */
    private val sendPackage =
        DropZoneDefinition(
            id = "send_package",
            label = "app.tele.send_package",
            backgroundColor = 0xFFFA6F19,
            icon = "package",
        ) {
            when (it) {
                is DragData.Contactable -> {
                    "https://deeplink.example" + NavDestination.RouteDestination(routes.TelePackagePageRoute.route, TelePackagePageRouteParam(it.phoneNumber, it.name, it.profileURL)).buildUrl()
                }
            }
        }

    /**
     * Same shape as the call-me-back link, with a transfer_balance action path.
     */
    private val transferBalance =
        DropZoneDefinition(
            id = "transfer_balance",
            label = "app.tele.transfer_balance",
            backgroundColor = 0xFFA500C7,
            icon = "transfer_balance",
        ) {
            when (it) {
                is DragData.Contactable -> {
                    val numberUri = it.phoneNumber
                    """https://deeplinks.example/action/transfer_balance?param={"forNumber":"$numberUri", "source":"DRAG_AND_DROP"}"""
                }
            }
        }

    /**
     * Shares the contact from a live activity and always returns the empty string, even before
     * sharing has finished.
     */
    private val share =
        DropZoneDefinition(id = "contact_share", label = "app.contact.action.share", backgroundColor = 0xFF008EE9, icon = "share") {
            when (it) {
                is DragData.Contactable -> {
                    val activityManagerStore: ActivityManagerStore =
                        GlobalContext.get().get()
                    // Prefers the first active record's activity and falls back to the first live
                    // one; with neither, the drop does nothing.
                    val activity =
                        activityManagerStore.getFirstActiveRecord()?.activity
                            ?: activityManagerStore.getFirstLiveActivity()?.activity
                    if (activity != null) {
                        // With a contactId the contact is shared as a vCard file; without one,
                        // only the number is shared as plain text.
                        if (it.contactId != null) {
                            // The vCard lookup runs on IO and the chooser starts back on Main, in
                            // a fresh scope created for each drop.
                            CoroutineScope(Dispatchers.Main).launch {
                                // Uses the part after the first underscore, so "c_42" gives "42";
                                // an id without an underscore throws IndexOutOfBoundsException.
                                val vcfUri = withContext(Dispatchers.IO) { ContactVcfUriQuery(activity, it.contactId!!.split("_")[1]).invoke() }
                                // An empty result means no vCard URI was found, and nothing is
                                // shared.
                                when (vcfUri) {
                                    is Empty -> {}
                                    is Loaded -> {
                                        val vcfUri = vcfUri.value
                                        // Sends the vCard URI as a stream with type text/x-vcard,
                                        // wrapped in a chooser titled Share Contact.
                                        Intent(Intent.ACTION_SEND).apply {
                                            type = "text/x-vcard"
                                            putExtra(Intent.EXTRA_SUBJECT, "Contact")
                                            putExtra(Intent.EXTRA_STREAM, vcfUri)
                                        }.run { activity.startActivity(Intent.createChooser(this, "Share Contact")) }
                                    }
                                }
                            }
                        } else {
                            val number = it.phoneNumber
                            // ShareCompat builds a plain-text send intent and opens a chooser from
                            // the activity.
                            ShareCompat
                                .IntentBuilder(activity)
                                .apply {
                                    setText(number)
                                    setType("text/plain")
                                }
                                .run { startChooser() }
                        }
                    }
                    ""
                }
            }
        }

    /**
     * Same param shape as bankSendMoney, contactId and phone as JSON, sent to the sendWallet
     * route.
     */
    private val sendWallet =
        DropZoneDefinition(
            id = "send_wallet",
            label = "app.tele.transfer_balance",
            backgroundColor = 0xFFE90754,
            icon = "wallet",
        ) { dragData ->
            when (dragData) {
                is DragData.Contactable ->
                    "${PageRoutes.sendWallet.host()}?param=${
                        Json.encodeToString(
                            mapOf("contactId" to dragData.contactId, "phone" to dragData.phoneNumber)
                        )
                    }"
            }
        }


    /**
     * This order is the default zone order, and each of the eight zones above appears exactly
     * once.
     */
    val definitions: List<DropZoneDefinition> =
        listOf(bankSendMoney, sms, teleCallMeBack, call, sendPackage, transferBalance, share, sendWallet)
}

/** The zones in their default order, where the arrangement dialog starts. */
val defaultDropZones: List<DropZoneDefinition> get() = DropZoneActions.definitions
