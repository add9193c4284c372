package j8

import app.ephone.core.valueObjects.Id

import app.contacts.Address
import app.contacts.AddressType
import app.contacts.BankAccountInfo
import app.contacts.ChatItem
import app.contacts.Contact
import app.contacts.ContactAddress
import app.contacts.ContactEmail
import app.contacts.ContactLocation
import app.contacts.ContactProfileImage
import app.contacts.EmailType
import app.contacts.ExternalProtocol
import app.contacts.MessengerAccount
import app.contacts.PhoneLabel
import app.contacts.ContactPhoneNumber
import app.contacts.SeparatedFields

import app.contacts.PhoneContact

import result.Result

import app.contact.db.ContactWithRelationsDBModel

object ContactModelMapper {

    fun toDomain(model: ContactWithRelationsDBModel): Contact {
        val contactName = model.contact.name

        // Separator of the words inside one comma-separated part of the name
        val nameSplitter = SeparatedFields.whitespaceRegex
        // Comma-separated parts with blanks removed and each part trimmed; e.g. "Smith, John"
        // gives ["Smith", "John"] and ",," gives an empty list.
        val indexer = contactName.split(",")
            .filter { it.isNotBlank() }
            .map { it.trim() }
        val name = when {
            // Reached when no comma part is non-blank, e.g. a blank name or only commas; the raw
            // name is split on whitespace and joined with the flag true.
            indexer.isEmpty() -> SeparatedFields.joinParts(
                "\\s+".toRegex().split(contactName),
                true
            )

            // A name without commas, or with only one non-blank part, is kept as that trimmed part
            // with no extra fields.
            indexer.size == 1 -> {
                indexer[0].trim()
            }

            // With two parts, whether each part contains whitespace decides which part, if any,
            // goes into a copyWith field.
            indexer.size == 2 -> {
                if (nameSplitter.containsMatchIn(indexer[0])) {
                    val firstName = SeparatedFields.joinParts(nameSplitter.split(indexer[0]), true)
                    // The first part has several words and the second is a single word, so the
                    // second goes to field4; e.g. "John Smith, Jr" gives joinParts(["John",
                    // "Smith"], true) with field4 parsed from "Jr".
                    if (!nameSplitter.containsMatchIn(indexer[1])) {
                        SeparatedFields.copyWith(
                            firstName,
                            field4 = PhoneContact.parse(indexer[1]).getOrNull()?.value
                        )
                    } else {
                        // Both parts have several words, so the whole name is split on whitespace
                        // or commas and no extra field is set.
                        SeparatedFields.joinParts(SeparatedFields.whitespaceOrCommaRegex.split(contactName), true)
                    }
                } else {
                    // The first part is a single word, so it goes to field3 and the rest forms the
                    // name with the flag false; e.g. "Smith, John" gives joinParts(["John"],
                    // false) with field3 parsed from "Smith".
                    SeparatedFields.copyWith(
                        SeparatedFields.joinParts(
                            nameSplitter.split(indexer.subList(1, indexer.size).joinToString(" ")), false
                        ),
                        field3 = PhoneContact.parse(indexer[0]).getOrNull()?.value
                    )
                }
            }

            else -> {
                // Three or more parts: a single-word first part always goes to field3.
                if (!nameSplitter.containsMatchIn(indexer.first())) {
                    // The last part has several words, so it stays in the name with every part
                    // after the first.
                    if (nameSplitter.containsMatchIn(indexer.last())) {
                        SeparatedFields.copyWith(
                            SeparatedFields.joinParts(
                                nameSplitter.split(indexer.subList(1, indexer.size).joinToString(" ")), false
                            ),
                            field3 = PhoneContact.parse(indexer[0]).getOrNull()?.value
                        )
                    } else {
                        // The last part is also a single word, so it goes to field4 and only the
                        // middle parts form the name; e.g. "Dr, John Paul, Jr" gives a name from
                        // ["John", "Paul"], field3 from "Dr" and field4 from "Jr".
                        SeparatedFields.copyWith(
                            SeparatedFields.joinParts(
                                nameSplitter.split(indexer.subList(1, indexer.size - 1).joinToString(" ")), false
                            ),
                            field3 = PhoneContact.parse(indexer[0]).getOrNull()?.value,
                            field4 = PhoneContact.parse(indexer.last()).getOrNull()?.value
                        )
                    }
                } else if (nameSplitter.containsMatchIn(indexer.last())) {
                    // The first and last parts both have several words, so all parts are rejoined
                    // and split into words with no extra field.
                    SeparatedFields.joinParts(nameSplitter.split(indexer.joinToString(" ")), true)
                } else {
                    // The first part has several words and the last is a single word, so the last
                    // goes to field4 and the other parts form the name with the flag true.
                    SeparatedFields.copyWith(
                        SeparatedFields.joinParts(
                            nameSplitter.split(indexer.subList(0, indexer.size - 1).joinToString(" ")), true
                        ),
                        field4 = PhoneContact.parse(indexer.last()).getOrNull()?.value
                    )
                }
            }
        }

        
        with(model) {
            // A successful parse of the photo URI is wrapped as a ContactProfileImage; a failure
            // is passed through unchanged, so getOrNull leaves profileImage null.
            val profileImage = when(val pp = PhoneContact.parse(contact.photoURI)) {
                is Result.Success -> {
                    Result.Success(ContactProfileImage(url = pp.value))
                }

                is Result.Failure -> pp
            }.getOrNull()
            // Rows whose type has no PhoneLabel are skipped; among numbers with the same formatted
            // value only the first is kept.
            val phoneNumbers = phones.mapNotNull { phone ->
                if (phone.isDeleted) return@mapNotNull null
                PhoneLabel.fromLabel(phone.type)?.let { label ->
                    ContactPhoneNumber.create(
                        label,
                        phone.number,
                        phone.isPrimary
                    )
                }
            }
            .distinctBy { it.formatted }
            // Rows with an unknown email type are skipped, and duplicate addresses by value keep
            // their first occurrence.
            val emailAddresses = emails.mapNotNull { email ->
                if (email.isDeleted) return@mapNotNull null
                EmailType.fromLabel(email.type)?.let { type ->
                    ContactEmail(
                        type = type,
                        value = email.email,
                        isPrimary = email.isPrimary
                    )
                }
            }
            .distinctBy { it.value }
            // Rows with an unknown address type are skipped; addresses that render to the same
            // display string are collapsed to the first one.
            val distinctAddresses = addresses.mapNotNull { address ->
                if (address.isDeleted) return@mapNotNull null
                AddressType.fromLabel(address.type)?.let { type ->
                    val ad = Address(
                        street = PhoneContact.parse(address.street).getOrNull(),
                        neighbourhood = PhoneContact.parse(address.neighbourhood).getOrNull(),
                        city = PhoneContact.parse(address.city).getOrNull(),
                        state = PhoneContact.parse(address.state).getOrNull(),
                        country = PhoneContact.parse(address.country).getOrNull(),
                        location = if (address.latitude != null && address.longitude != null) {
                            // A location is attached only when both latitude and longitude are
                            // present.
                            ContactLocation(
                                latitude = address.latitude,
                                longitude = address.longitude
                            )
                        } else null
                    )
                    
                    ContactAddress(
                        address = ad,
                        type = type,
                        isPrimary = address.isPrimary
                    )
                }
            }
            .distinctBy { it.address.toDisplayString() }
            // An account is kept only when its protocol name resolves and its mimeType parses.
            val externalAccounts = im
                .filter { !it.isDeleted }
                .mapNotNull {
                    val protocol = ExternalProtocol.fromName(it.protocolName)
                    val data = it.data
                    val accountTypeInString = PhoneContact.parse(it.mimeType).getOrNull()?.value
                    val mimeType = PhoneContact.parse(it.mimeType).getOrNull()
                    // The platformId wins when present. Otherwise the row id must contain an
                    // underscore and its second segment is used, e.g. "im_42" gives "42"; an id
                    // without "_" throws IndexOutOfBoundsException.
                    val id =
                        it.platformId?.toString() ?: it.id.split("_").let { id -> id[1] }
                    if (protocol != null && accountTypeInString != null && mimeType != null) {
                        // Each known MIME type string maps to a ChatItem variant carrying the same
                        // id; any other value gives ChatItem.None.
                        MessengerAccount(
                            id = Id.fromString(id),
                            data = data,
                            type = protocol,
                            actionType = when (accountTypeInString) {
                                "vnd.android.cursor.item/vnd.org.thoughtcrime.securesms.call" ->
                                    ChatItem.SignalCall(id)

                                "vnd.android.cursor.item/vnd.org.thoughtcrime.securesms.contact" ->
                                    ChatItem.SignalMessage(id)

                                "vnd.android.cursor.item/vnd.com.imo.android.imoim.video.profile" ->
                                    ChatItem.IMOVideoCall(id)

                                "vnd.android.cursor.item/vnd.com.imo.android.imoim.im.profile" ->
                                    ChatItem.IMOMessage(id)

                                "vnd.android.cursor.item/com.google.android.apps.tachyon.phone" ->
                                    ChatItem.MeetVideoCall(id)

                                "vnd.android.cursor.item/vnd.org.telegram.messenger.android.profile" ->
                                    ChatItem.TelegramMessage(id)

                                "vnd.android.cursor.item/vnd.org.telegram.messenger.android.call.video" ->
                                    ChatItem.TelegramVideoCall(id)

                                "vnd.android.cursor.item/com.google.android.apps.tachyon.phone.audio" ->
                                    ChatItem.MeetVoiceCall(id)

                                "vnd.android.cursor.item/vnd.org.telegram.messenger.android.call" ->
                                    ChatItem.TelegramVoiceCall(id)

                                "vnd.android.cursor.item/vnd.com.imo.android.imoim.audio.profile" ->
                                    ChatItem.IMOVoiceCall(id)

                                else -> ChatItem.None()
                            },
                            mimeType = mimeType
                        )
                    } else null
                }
            
            // Unlike the other lists, bank accounts are neither type-checked nor deduplicated;
            // only deleted rows are removed.
            val bankAccountInfo = bankAccounts.filter { !it.isDeleted }.map {
                BankAccountInfo.BankAccountData(
                    configId = it.configId,
                    bankAccount = it.bankAccountNumber,
                    bankAccountName = it.bankAccountName,
                    primary = it.isPrimary,
                    lastSentOn = it.lastSentOn,
                    addedOn = it.createdAt
                )
            }

            return Contact(
                id = contact.id,
                lookupUri = contact.lookupUri ?: "",
                platformId = contact.platformId,
                isStarred = contact.isStarred,
                name = name,
                phones = phoneNumbers,
                emails = emailAddresses,
                addresses = distinctAddresses,
                messengerAccounts = externalAccounts,
                serviceAccounts = bankAccountInfo,
                profileImage = profileImage
            )
        }
    }
}
