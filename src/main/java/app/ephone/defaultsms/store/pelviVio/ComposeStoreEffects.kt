/*
 * Middleware that turns compose events into side effects: it resolves typed input into phone or
 * contact destinations, looks up the SMS thread for the chosen addresses and opens the chat page.
 * DestinationAdded and OpenThreadRequested send follow-up events through onEffect, and the reducer
 * then applies them. OpenThreadPage, emitted by ComposeOpenThreadCoroutine, ends the sequence with
 * a navigation push. Other events are ignored here.
 */
package app.ephone.defaultsms.store.pelviVio

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.navigation.routes.SmsChatPageRouteParam
import app.ephone.navigation.state.NavigationStore
import drataVik.ComposeState
import app.sms.dao.ThreadRepository
import app.data.PhoneNormalizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.NavDestination
import navigation.NavigationOptions
import routes.HomePageRoute
import routes.SmsChatPageRoute
import redux.Middleware
import threads.ThreadIdLookup
import app.ui.common.DoToastEffect
import java.util.regex.Pattern

class ComposeStoreEffects(

    private val context: Context,
    private val contactEntityStore: ContactEntityStore,
    val smsThreadDao: ThreadRepository,
) : Middleware<ComposeState, ComposeStoreEvents> {
    @SuppressLint("HardwareIds")
    override suspend fun onEvent(
        onEffect: (ComposeStoreEvents) -> Unit,
        e: ComposeStoreEvents,
        previousState: ComposeState,
        currentState: ComposeState,
    ) {
        val event = e as ComposeStoreEvents
        val state = currentState as ComposeState

        when (event) {
            is ComposeStoreEvents.DestinationAdded -> {
                // Nothing is done when the current destination holds no value.
                val value = state.currentDestination.valueOrNull()
                    ?: return

                // Only an optional leading plus followed by digits matches. For example
                // "+15551234" passes, while "555-1234" or a name does not and leads to the toast
                // below.
                val holder = if (Pattern.compile("\\+?\\d+").matcher(value).matches()) {
                    val number = PhoneNormalizer.normalizeNumber(value)

                    // Contact phones are normalized from their formatted value and matched against
                    // the normalized input. A number with no matching contact still becomes a phone destination.
                    val contact = (
                        contactEntityStore.currentState
                            .contacts.find { contact -> contact.phones.any { PhoneNormalizer.normalizeNumber(it.formatted) == number } }
                    )

                    // The raw input is kept here and normalized again when the follow-up event is
                    // built.
                    Pair(contact, value)
                }
                else null // only phone numbers are accepted as destination

                if (holder == null)
                    DoToastEffect("Contact not found. Please select from the list")
                else holder?.let { (contact, number) ->
                    if (contact == null)
                        // Input with no matching contact becomes a PhoneDestinationAdded event,
                        // and a match becomes ContactDestinationAdded carrying that contact; both
                        // carry the normalized number.
                        onEffect(
                            ComposeStoreEvents.PhoneDestinationAdded(
                                PhoneNormalizer.normalizeNumber(number)
                            )
                        )
                    else onEffect(
                        ComposeStoreEvents.ContactDestinationAdded(
                            contact,
                            PhoneNormalizer.normalizeNumber(number)
                        )
                    )
                }
            }
            is ComposeStoreEvents.OpenThreadRequested -> {

                // Reads the destination set from currentState. The reducer's OpenThreadRequested
                // branch adds any typed but uncommitted number to this set.
                val addressList = state.destination.map {
                    when (it) {
                        is ComposeDestination.ContactDestination -> it.phoneNumber
                        is ComposeDestination.PhoneDestination -> it.phoneNumber
                    }
                }

                if (addressList.isEmpty())
                    DoToastEffect("No address provided", isShort = false)
                else {
                    val existentThread = ThreadIdLookup.findThreadId(
                        context,
                        addressList
                    ).valueOrNull()


                    // A failed lookup stops here with an error toast, so no thread row is written.
                    if (existentThread == null) {
                        DoToastEffect("Error occurred while creating thread")
                        return
                    }

                    // The device's ANDROID_ID prefixes both the stored thread key and the id
                    // passed to the chat page.
                    val deviceId =
                        @SuppressLint("HardwareIds")
                        Settings.Secure.getString(
                            context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )

                    // The repository write and the one-second wait run on the IO dispatcher, and
                    // onEvent suspends until both finish.
                    withContext(Dispatchers.IO) {
                        ComposeOpenThreadCoroutine(
                            store = this@ComposeStoreEffects,
                            deviceId = deviceId,
                            recipients = addressList,
                            threadId = existentThread,
                            events = event,
                            onEffect = onEffect,
                        ).invoke()
                    }
                }
            }
            is ComposeStoreEvents.OpenThreadPage -> {
                // Opens the chat page for the thread key and pops the back stack to the home
                // route.
                NavigationStore.push(
                    NavDestination.RouteDestination(
                        route = SmsChatPageRoute.route,
                        param = SmsChatPageRouteParam(event.threadId),
                        options = NavigationOptions(popTo = HomePageRoute.route),
                    )
                )
            }
            else -> {}
        }
    }

}
