/*
 * Lists the bottom sheets a contact screen can open, each variant carrying the data its sheet
 * needs. Selector and editor variants name a TypeSelectorKind, whose suspend options lambda builds
 * the label list only when called. Most kinds read constant enums or fixed lists. BANK_ACCOUNT
 * instead waits on a repository flow, so callers must call options from a coroutine.
 */
package app.contact.state

import app.bank.ussd.BankConfigRepository
import app.cache2.EventDate
import app.contacts.AddressType
import app.contacts.ContactLabel
import app.contacts.EmailType
import app.contacts.ExternalProtocol
import app.contacts.ImportantDateType
import app.contacts.PhoneLabel
import app.contacts.SocialPlatform
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

sealed class BottomSheetType : KoinComponent {
    object NoSheet : BottomSheetType()
    data class ImportantDateChooser(val index: Int, val date: EventDate) : BottomSheetType()
    data class TypeSelector(
        val kind: TypeSelectorKind,
        val index: Int,
        val editable: Boolean
    ) : BottomSheetType()

    /**
     * initial is nullable, so an editor can open with no prefilled text.
     */
    data class TypeEditor(
        val kind: TypeSelectorKind,
        val index: Int,
        val initial: String?
    ) : BottomSheetType()

    // Each kind lazily supplies the labels offered in its selector
    enum class TypeSelectorKind(val options: suspend () -> List<String>) {
        PHONE({
            PhoneLabel.values().map { it.displayLabel }
        }),
        EMAIL({
            EmailType.getAll().map { it.getLabel() }
        }),
        ADDRESS({
            listOf(
                AddressType.Home,
                AddressType.Work,
                AddressType.School,
                AddressType.Other
            ).map { it.getLabel() }
        }),
        IMPORTANT_DATE({
            listOf(
                ImportantDateType.Birthday,
                ImportantDateType.Anniversary,
                ImportantDateType.Other
            ).map { it.getLabel() }
        }),
        MESSENGER_ACCOUNT({
            ExternalProtocol.all.map { it.packageName }
        }),
        SOCIAL_MEDIA_LINK({
            SocialPlatform.values().map { it.platformName() }
        }),
        RELATIONSHIP({
            ContactLabel.values().map { it.labelText() }
        }),
        BANK_ACCOUNT({
            // The repository is looked up in Koin's global context each time options runs, so Koin
            // must already be started by then.
            val koin = GlobalContext.get().get<BankConfigRepository>()
            // first() suspends until the flow emits once and then uses only that snapshot of
            // configs; later emissions do not change the list.
            koin.observeConfigs().first().map { it.name }
        })
    }
}
