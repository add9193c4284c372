package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.runtime.MutableState
import app.ephone.call.core.usecases.CallableString
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorStore
import telephony.CallScreenItem
import w8.ContactItem
import app.contacts.Contact
import app.contacts.PhoneLabel
import app.contacts.ContactPhoneNumber
import app.contacts.cleanFieldOrEmpty
import app.ussd.runner.GoalExecutor
import i18n.Translations
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import reporting.ErrorReporter
import optional.Empty
import optional.Loaded
import toast.Toasts
import toast.showToast

/**
 * A procedural class that handles the full workflow when a user attempts to call a contact.
 *
 * This class determines the appropriate call strategy:
 * - If the contact has no phone numbers, it alerts the user.
 * - If there is only one number, it starts the call immediately.
 * - If multiple numbers exist, it prompts the user to select one before calling.
 *
 * @param contactState Mutable state holder for the current contact being displayed.
 * @param executor Use case responsible for initiating a phone call given a [CallableString].
 */
class ContactCallFlow(
    private val contactState: MutableState<Contact?>,
    private val executor: GoalExecutor
) {
    /**
     * Executes the full flow for initiating a call to the given contact.
     *
     * - If no numbers: Shows a message.
     * - If one number: Dials directly.
     * - If multiple numbers: Prompts user to choose, then dials.
     *
     * @param scope The coroutine scope the flow runs in.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // The flow requires a loaded contact; a null result throws NullPointerException here.
        val contact = ContactDetailPage.stateToContact(this.contactState)!!
        val phones = contact.phones

        when (phones.size) {
            0 -> {
                Toasts.show(
                    Translations.translate(
                        "app.contact.has_no_phone",
                        emptyMap()
                    )
                )
            }
            1 -> {
                val phone = phones[0]
                val callable = toCallableString(phone)
                callable?.let {
                    // A non-null result counts as a started call. A null result falls through to
                    // logInvalid, the same as a parse failure.
                    if (this.executor.execute(CallScreenItem.ContactAction, it) != null) {
                        return@invoke
                    }
                }
                logInvalid(phone.value)
            }
            else -> {
                val contactDiscriminator = ContactItemDiscriminatorStore
                val cleanFieldOrEmpty = contact.name.cleanFieldOrEmpty()
                val items = ArrayList(phones.map {
                    ContactItem(
                        it.type.displayLabel,
                        it.value,
                        it.primary
                    )
                })
                // Suspends until the user picks a number or dismisses the chooser.
                val selectionResult = contactDiscriminator.awaitSelection(contact.id, cleanFieldOrEmpty, items)

                // Dismissal ends the flow with no call and no error toast.
                if (selectionResult is Empty) {
                    return@invoke
                } else if (selectionResult is Loaded<*>) {
                    val contactItem = selectionResult.value as ContactItem
                    // The label round-trips through displayLabel and fromLabel; a label that fromLabel
                    // cannot map throws.
                    val fromLabel = PhoneLabel.fromLabel(contactItem.type)!!

                    val number = ContactPhoneNumber.create(
                        fromLabel,
                        contactItem.value,
                        contactItem.isPrimary
                    )

                    val callable = toCallableString(number)
                    if (callable != null) {
                        if (this.executor.execute(CallScreenItem.ContactAction, callable) != null) {
                            return@invoke
                        }
                    }
                    logInvalid(number.value)
                } else {
                    // Any result type other than Empty or Loaded throws.
                    throw kotlin.NoWhenBranchMatchedException()
                }
            }
        }
    }

    /**
     * Converts a [ContactPhoneNumber] into a [CallableString] for dialing.
     *
     * Strips whitespace and hyphens.
     *
     * @param phone The phone number object.
     * @return A [CallableString], or `null` if invalid.
     */
    private fun toCallableString(phone: ContactPhoneNumber): CallableString? {
        // Removes whitespace and hyphens, so "+1 555-123 4567" becomes "+15551234567" before
        // parsing.
        val matcher = Pattern.compile("[\\s-]").matcher(phone.value)
        val replaced = matcher.replaceAll("")
        return CallableString.parse(replaced).orNull()
    }

    /**
     * Reports an error about an invalid phone number and shows a toast to the user.
     *
     * @param number The raw phone number string that failed.
     */
    private fun logInvalid(number: String) {
        ErrorReporter.getInstance().report(InvalidPhoneNumber(number))
        // This message is fixed English text, unlike the translated no-phone message.
        showToast("Invalid phone number format.", false)
    }
}
