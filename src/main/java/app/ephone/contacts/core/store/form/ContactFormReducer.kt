/*
 * Turns contact form events into new contact form states for a Redux-style store, one step per
 * event. reduce casts the incoming state and event, then dispatches by event family. Small
 * sections are handled inline. Emails, addresses, dates, social links, messenger accounts,
 * relationships, work info, notes, the bottom sheet and submit status each go to a private helper
 * that returns the rebuilt piece. Every branch builds its result with copy or a new object and
 * leaves the input state untouched. List sections share replacedAt and removedAt, which address
 * rows by position. Their Added events pick the first type not yet used by a row, with a fixed
 * fallback.
 */
package app.ephone.contacts.core.store.form

import app.contact.state.BankAccountInfo
import app.contact.state.BottomSheetState
import app.contact.state.ContactAddressState
import app.contact.state.ContactEmailState
import app.contact.state.ContactFormState
import app.contact.state.ContactImportantDateState
import app.contact.state.ContactMessengerAccountState
import app.contact.state.ContactNameState
import app.contact.state.ContactNoteState
import app.contact.state.ContactPhoneState
import app.contact.state.ContactPhoneticNameState
import app.contact.state.ContactProfileImageState
import app.contact.state.ContactRelationshipState
import app.contact.state.ContactRelationshipsState
import app.contact.state.ContactSocialMediaLinkState
import app.contact.state.ContactWorkInfoState
import app.contact.state.RelationshipNameAndIdSetter
import app.contact.state.RelationshipNameSetter
import app.contact.state.RelationshipTypeSetter
import app.cache2.EventDate
import app.contacts.AddressType
import app.contacts.ContactLabel
import app.contacts.EmailType
import app.contacts.ExternalProtocol
import app.contacts.ImportantDateType
import app.contacts.PhoneLabel
import app.contacts.AccountType
import app.contacts.SocialPlatform
import redux.Event
import redux.Reducer
import redux.State

/**
 * Singleton with no fields, so one instance serves every store; all data arrives through reduce's
 * arguments and leaves in its result.
 */
object ContactFormReducer : Reducer<State, Event> {

    /**
     * Returns a ContactFormState for every event it handles; the return type is narrower than
     * Reducer's State, which Kotlin allows for an override.
     */
    override fun reduce(state: State, event: Event): ContactFormState {
        // The bare casts smart-cast both parameters for the rest of the method. Any other State or
        // Event type throws ClassCastException here, so this reducer must only receive contact
        // form traffic.
        state as ContactFormState
        event as ContactFormEvents
        // The when is an expression over the event hierarchy, so it has to cover every event;
        // nested groups are matched by their parent type and then split again inside.
        return when (event) {
            is ContactFormEvents.Opened -> event.contact.copy(
                fromNonContactDetailPage = event.fromNonContactDetailPage
            )
            is ContactFormEvents.Closed -> ContactFormState()
            is ContactFormEvents.ProfileImageEvents -> {
                // Read once so both image branches work from the image state as it was before this
                // event.
                val image = state.profileImage
                // Changed stages a new image beside the existing one. Removed undoes in two steps:
                // with a pending newImage, the first Removed drops only that and keeps
                // existingImage; a second Removed, now with newImage null, also drops
                // existingImage.
                val reduced = when (event) {
                    is ContactFormEvents.ProfileImageEvents.Changed -> {
                        // existingImage is carried through, so choosing a new image several times
                        // only replaces the staged one.
                        ContactProfileImageState(
                            existingImage = image.existingImage,
                            newImage = event.image
                        )
                    }
                    ContactFormEvents.ProfileImageEvents.Removed -> {
                        ContactProfileImageState(
                            existingImage = if (image.newImage == null) null else image.existingImage,
                            newImage = null
                        )
                    }
                }
                // Only profileImage is replaced; every other field of the form is carried over by
                // copy.
                state.copy(
                    profileImage = reduced
                )
            }
            is ContactFormEvents.NameEvents -> {
                // The part branches share one pattern: copy in the new part, then rebuild fullName
                // from displayName of that copy, so the full-name text follows the parts.
                val name = state.name
                val reduced: ContactNameState = when (event) {
                    is ContactFormEvents.NameEvents.FirstNameChanged -> {
                        val x = name.copy(
                            firstName = event.firstName
                        )
                        // displayName is read from x, the copy holding the new first name; reading
                        // it from name would give the text from before this event.
                        x.copy(
                            fullName = x.displayName
                        )
                    }
                    is ContactFormEvents.NameEvents.LastNameChanged -> {
                        val x = name.copy(
                            lastName = event.lastName
                        )
                        x.copy(
                            fullName = x.displayName
                        )
                    }
                    is ContactFormEvents.NameEvents.MiddleNameChanged -> {
                        val x = name.copy(
                            middleName = event.middleName
                        )
                        x.copy(
                            fullName = x.displayName
                        )
                    }
                    is ContactFormEvents.NameEvents.FullNameChanged -> {
                        // Parses free text into parts. With a comma, the text is cut into trimmed,
                        // non-blank segments, and the first and last segments are tested in full
                        // against whitespaceRegex. That test decides whether each one is a last
                        // name, a suffix or part of the parsed names. Without a comma, the text is
                        // split on whitespace runs.
                        val fullName = event.fullName
                        // This local name shadows the outer name, so the previous parts play no
                        // role; the result is built only from the new text.
                        val name = (if (fullName.contains(",")) {
                            val split = fullName.split(",")
                                .filterNot { it.isBlank() }
                                .map { it.trim() }
                            // Empty when every segment is blank, for example the text "," or " ,
                            // ". The parts then reduce to a blank first name.
                            if (split.isEmpty()) {
                                ContactNameState(
                                    firstName = ""
                                )
                            } else if (split.size == 1) {
                                // A single non-blank segment, as in "Smith,", is taken whole as
                                // the first name, with no split on spaces.
                                ContactNameState(
                                    firstName = split[0]
                                )
                            } else if (split.size == 2) {
                                // Two segments. When the first matches whitespaceRegex in full, it
                                // is parsed with the flag true, and the second segment decides
                                // what happens next.
                                if (split[0] matches ContactNameState.whitespaceRegex) {
                                    val nameWithLastName =
                                        ContactNameState.fromNameParts(ContactNameState.whitespaceRegex.split(split[0]), true)
                                    // Both segments match, so the raw fullName, not the trimmed
                                    // segments, is re-split with nameSeparatorRegex and handed
                                    // over whole.
                                    if (split[1] matches ContactNameState.whitespaceRegex) {
                                        ContactNameState.fromNameParts(
                                            ContactNameState.nameSeparatorRegex.split(fullName),
                                            true
                                        )
                                    } else {
                                        // Otherwise the second segment is kept verbatim as the
                                        // suffix on the parts parsed from the first.
                                        nameWithLastName.copy(
                                            suffix = split[1]
                                        )
                                    }
                                } else {
                                    // The first segment does not match, so it becomes lastName.
                                    // Only the remaining segment is split on whitespace and
                                    // parsed, with the flag false. For "Smith, John Paul", if
                                    // "Smith" fails the match, the parts come from "John Paul" and
                                    // lastName is "Smith".
                                    val nameWithoutLastName =
                                        ContactNameState.fromNameParts(
                                            ContactNameState.whitespaceRegex.split(
                                                split.subList(
                                                    1,
                                                    split.size
                                                ).joinToString(" ")
                                            ),
                                            false
                                        )
                                    nameWithoutLastName.copy(
                                        lastName = split[0]
                                    )
                                }
                            } else {
                                // Three or more segments: the first and last segments are tested
                                // separately, which gives four cases.
                                if (split.first() matches ContactNameState.whitespaceRegex) {
                                    if (split.last() matches ContactNameState.whitespaceRegex) {
                                        // Both ends match. All segments are joined with spaces and
                                        // re-split, so the commas act only as spaces.
                                        ContactNameState.fromNameParts(
                                            ContactNameState.whitespaceRegex.split(
                                                split.joinToString(" ")
                                            ),
                                            true
                                        )
                                    } else {
                                        // Only the first end matches. Every segment but the last
                                        // is parsed, and the last segment becomes the suffix; for
                                        // segments a, b, c the parts come from "a b" and the
                                        // suffix is "c".
                                        ContactNameState.fromNameParts(
                                            ContactNameState.whitespaceRegex.split(
                                                split.subList(
                                                    0,
                                                    split.size - 1
                                                ).joinToString(" ")
                                            ),
                                            true
                                        ).copy(
                                            suffix = split.last()
                                        )
                                    }
                                } else {
                                    // The first segment fails the match, so both sub-cases below
                                    // set it as lastName and parse the rest with the flag false.
                                    if (split.last() matches ContactNameState.whitespaceRegex) {
                                        // The last end matches. Segments from the second onward
                                        // are parsed, then lastName is set to the first segment.
                                        val nameWithoutLastName =
                                            ContactNameState.fromNameParts(
                                                ContactNameState.whitespaceRegex.split(
                                                    split.subList(
                                                        1,
                                                        split.size
                                                    ).joinToString(" ")
                                                ),
                                                false
                                            )
                                        nameWithoutLastName.copy(
                                            lastName = split[0]
                                        )
                                    } else {
                                        // Neither end matches. The middle segments form the parsed
                                        // names, the first is lastName and the last is the suffix;
                                        // for a, b, c, d the parts come from "b c", lastName is
                                        // "a" and suffix is "d".
                                        val nameWithoutLastNameAndSuffix =
                                            ContactNameState.fromNameParts(
                                                ContactNameState.whitespaceRegex.split(
                                                    split.subList(
                                                        1,
                                                        split.size - 1
                                                    ).joinToString(" ")
                                                ),
                                                false
                                            )
                                        nameWithoutLastNameAndSuffix.copy(lastName = split[0], suffix = split.last())
                                    }
                                }
                            }
                        } else {
                            // No comma. The text is split on runs of whitespace, and all pieces go
                            // to fromNameParts with the flag true.
                            ContactNameState.fromNameParts(fullName.split("\\s+".toRegex()), true)
                        }).copy(
                            fullName = fullName
                        )
                        // Whichever branch ran, the copy above stores fullName exactly as typed,
                        // not rebuilt from the parsed parts.
                        name
                    }
                    is ContactFormEvents.NameEvents.PrefixChanged -> {
                        // Prefix and suffix also rebuild fullName from displayName, like the other
                        // part fields.
                        val x = name.copy(prefix = event.prefix)
                        x.copy(
                            fullName = x.displayName
                        )
                    }
                    is ContactFormEvents.NameEvents.SuffixChanged -> {
                        val x = name.copy(suffix = event.suffix)
                        x.copy(
                            fullName = x.displayName
                        )
                    }
                    // Expand and collapse change only the expanded flag; the name values stay as
                    // they are.
                    ContactFormEvents.NameEvents.FieldCollapsed -> name.copy(expanded = false)
                    ContactFormEvents.NameEvents.FieldExpanded -> name.copy(expanded = true)
                }

                state.copy(
                    name = reduced
                )
            }
            is ContactFormEvents.PhoneticNameEvents -> {
                // Mirrors the name section: each part change rebuilds fullName from
                // phoneticFullName of the updated copy.
                val phoneticName = state.phoneticName
                val reduced: ContactPhoneticNameState = when (event) {
                    is ContactFormEvents.PhoneticNameEvents.FirstNameChanged -> {
                        val x = phoneticName.copy(
                            firstNamePhonetic = event.phoneticFirstName
                        )
                        x.copy(
                            fullName = x.phoneticFullName
                        )
                    }
                    is ContactFormEvents.PhoneticNameEvents.LastNameChanged -> {
                        val x = phoneticName.copy(
                            lastNamePhonetic = event.phoneticLastName
                        )
                        x.copy(
                            fullName = x.phoneticFullName
                        )
                    }
                    is ContactFormEvents.PhoneticNameEvents.MiddleNameChanged -> {
                        val x = phoneticName.copy(
                            middleNamePhonetic = event.phoneticMiddleName
                        )
                        x.copy(
                            fullName = x.phoneticFullName
                        )
                    }
                    is ContactFormEvents.PhoneticNameEvents.FullNameChanged -> {
                        // Tokens come from ContactPhoneticNameState.whitespaceRegex with blank
                        // pieces dropped, so leading or repeated separators add no empty tokens.
                        val split = event.phoneticFullName.split(
                            ContactPhoneticNameState.whitespaceRegex
                        ).filterNot { it.isBlank() }
                        // Tokens are read in last, middle, first order. One token is a last name,
                        // two add a middle name, and from three on everything after the second
                        // token is joined with spaces as the first name. For tokens A B C D: last
                        // A, middle B, first "C D".
                        val name = when (split.size) {
                            0 -> ContactPhoneticNameState()
                            1 -> ContactPhoneticNameState(lastNamePhonetic = split[0])
                            2 -> ContactPhoneticNameState(
                                lastNamePhonetic = split[0],
                                middleNamePhonetic = split[1]
                            )
                            else -> {
                                val lastName = split[0]
                                val middleName = split[1]
                                val firstName = split.subList(2, split.size).joinToString(" ")
                                ContactPhoneticNameState(
                                    lastNamePhonetic = lastName,
                                    middleNamePhonetic = middleName,
                                    firstNamePhonetic = firstName
                                )
                            }
                        }
                        // The raw text is kept as fullName. Each branch above builds a fresh
                        // state, so expanded here is the constructor default, not the value it had
                        // before the event.
                        name.copy(
                            fullName = event.phoneticFullName
                        )
                    }
                    ContactFormEvents.PhoneticNameEvents.FieldCollapsed -> phoneticName.copy(
                        expanded = false
                    )
                    ContactFormEvents.PhoneticNameEvents.FieldExpanded -> phoneticName.copy(
                        expanded = true
                    )
                }

                state.copy(
                    phoneticName = reduced
                )
            }
            is ContactFormEvents.NickNameEvents -> {
                // Changed stores the new nickname; Removed sets it to null rather than to an empty
                // string.
                when (event) {
                    is ContactFormEvents.NickNameEvents.Changed -> {
                        state.copy(
                            nickName = event.name
                        )
                    }
                    ContactFormEvents.NickNameEvents.Removed -> {
                        state.copy(
                            nickName = null
                        )
                    }
                }
            }
            is ContactFormEvents.PhoneEvents -> {
                val phones = state.phones
                when (event) {
                    is ContactFormEvents.PhoneEvents.Added -> {
                        // A null phone from the event becomes an empty number, so the row is added
                        // blank.
                        val phone = event.phone
                        // A new phone gets the first label from PhoneLabel.values() that no row uses
                        // yet. Once every label is taken, new rows repeat OtherLabel. For example,
                        // if the first two labels are in use, the third is picked.
                        val newType = phones
                            .map(ContactPhoneState::type)
                            .run { PhoneLabel.values().firstOrNull { it !in this } }
                            ?: PhoneLabel.OtherLabel
                        // The row is appended at the end, so indexes of existing rows stay valid
                        // for later Changed and Removed events.
                        state.copy(
                            phones = phones + ContactPhoneState(
                                newType,
                                phone ?: ""
                            )
                        )
                    }
                    is ContactFormEvents.PhoneEvents.Changed -> {
                        // Rows are addressed by position. An index outside the list matches no
                        // row, and the list comes back unchanged. The update object is applied to
                        // the row at that index only.
                        state.copy(
                            phones = replacedAt(event.index, phones, PhoneChangedUpdate(event))
                        )
                    }
                    is ContactFormEvents.PhoneEvents.Removed -> {
                        // Removal shifts every later row down by one, so an index taken before
                        // this event for a later row now refers to the row after it.
                        state.copy(
                            phones = removedAt(event.index, phones)
                        )
                    }
                    is ContactFormEvents.PhoneEvents.TypeChanged -> {
                        state.copy(
                            phones = replacedAt(event.index, phones, PhoneTypeChangedUpdate(event))
                        )
                    }
                }
            }
            is ContactFormEvents.EmailEvents -> reduceEmail(state, event)
            is ContactFormEvents.AddressEvents -> reduceAddress(state, event)
            is ContactFormEvents.ImportantDateEvents -> reduceImportantDate(state, event)
            is ContactFormEvents.SocialMediaLinkEvents -> reduceSocialMediaLink(state, event)
            is ContactFormEvents.MessengerAccountEvents -> reduceMessengerAccount(state, event)
            is ContactFormEvents.ServiceAccountEvents -> {
                val serviceAccounts = state.serviceAccounts
                when (event) {
                    is ContactFormEvents.ServiceAccountEvents.Changed -> {
                        // ServiceAccountSelector is built from the whole event and applied as the
                        // update to the row at event.index only.
                        state.copy(
                            serviceAccounts = replacedAt(event.index, serviceAccounts, ServiceAccountSelector(event))
                        )
                    }
                    is ContactFormEvents.ServiceAccountEvents.Removed -> {
                        state.copy(
                            serviceAccounts = removedAt(event.index, serviceAccounts)
                        )
                    }
                    is ContactFormEvents.ServiceAccountEvents.Added -> {
                        // The when over event.type is an expression, so every AccountType needs a
                        // branch here. A bank account starts with empty configId and number, no
                        // name, zero timestamps and isPrimary false.
                        val accounts = serviceAccounts + when (event.type) {
                            AccountType.BANK_ACCOUNT -> {
                                BankAccountInfo.BankAccountState(
                                    configId = "",
                                    bankAccountName = null,
                                    bankAccountNumber = "",
                                    addedOn = 0,
                                    isPrimary = false,
                                    lastSentOn = 0
                                )
                            }
                        }
                        state.copy(
                            serviceAccounts = accounts
                        )
                    }
                    is ContactFormEvents.ServiceAccountEvents.ConfigIdUpdated -> {
                        // ConfigIdUpdater gets the whole event, and replacedAt applies it to the
                        // row at this index only.
                        val index = event.index
                        state.copy(
                            serviceAccounts = replacedAt(index, serviceAccounts, ConfigIdUpdater(event))
                        )
                    }
                }
            }
            is ContactFormEvents.RelationshipEvents -> {
                // Relationship, work info and note events each rebuild just their own sub-state
                // through a helper and leave the rest of the form as it is.
                state.copy(
                    relationshipsState = reduceRelationship(state.relationshipsState, event)
                )
            }
            is ContactFormEvents.WorkInfoEvents -> {
                state.copy(
                    workInfo = reduceWorkInfo(state.workInfo, event)
                )
            }
            is ContactFormEvents.NoteEvents -> {
                state.copy(
                    note = reduceNote(state.note, event)
                )
            }
            ContactFormEvents.RingtoneEvents.ChangeRequested -> TODO()
            ContactFormEvents.RingtoneEvents.Removed -> TODO()
            ContactFormEvents.VibrationPatternEvents.ChangeRequested -> TODO()
            ContactFormEvents.VibrationPatternEvents.Removed -> TODO()
            ContactFormEvents.WebsiteEvents.Added -> TODO()
            ContactFormEvents.OtherEvents.Cancelled -> TODO()
            ContactFormEvents.OtherEvents.Expanded -> TODO()
            is ContactFormEvents.BottomSheetEvents -> state.copy(
                bottomSheetState = reduceBottomSheet(state.bottomSheetState, event)
            )
            is ContactFormEvents.SubmitEvents -> reduceSubmit(state, event)
        }
    }

    /**
     * Expanded replaces the sheet with the event's type and shows it. Collapsed hides the sheet
     * but keeps the last type, so the type stays readable after hiding.
     */
    private fun reduceBottomSheet(
        bottomSheet: BottomSheetState,
        event: ContactFormEvents.BottomSheetEvents
    ): BottomSheetState {
        return when (event) {
            is ContactFormEvents.BottomSheetEvents.Expanded -> BottomSheetState(
                type = event.type,
                isShowing = true
            )
            ContactFormEvents.BottomSheetEvents.Collapsed -> BottomSheetState(
                type = bottomSheet.type,
                isShowing = false
            )
        }
    }

    /**
     * Only isLoading changes. Started sets it, Succeeded and Failed clear it, and Requested
     * returns the state unchanged. So the flag is true from Started until either outcome arrives.
     */
    private fun reduceSubmit(
        state: ContactFormState,
        event: ContactFormEvents.SubmitEvents
    ): ContactFormState {
        return when (event) {

            is ContactFormEvents.SubmitEvents.Failed -> state.copy(
                isLoading = false,
            )
            is ContactFormEvents.SubmitEvents.Requested -> state
            is ContactFormEvents.SubmitEvents.Started -> state.copy(
                isLoading = true
            )
            is ContactFormEvents.SubmitEvents.Succeeded -> state.copy(
                isLoading = false,
            )
        }
    }

    /**
     * Closed resets both text fields to empty and closes the section, so reopening starts blank;
     * Opened only sets isOpen and keeps any text.
     */
    private fun reduceWorkInfo(
        workInfo: ContactWorkInfoState,
        event: ContactFormEvents.WorkInfoEvents
    ): ContactWorkInfoState {
        return when (event) {
            is ContactFormEvents.WorkInfoEvents.Closed -> ContactWorkInfoState(
                companyName = "",
                jobTitle = "",
                isOpen = false
            )
            is ContactFormEvents.WorkInfoEvents.Opened -> workInfo.copy(isOpen = true)
            is ContactFormEvents.WorkInfoEvents.CompanyNameChanged -> workInfo.copy(
                companyName = event.companyName
            )
            is ContactFormEvents.WorkInfoEvents.JobTitleChanged -> workInfo.copy(
                jobTitle = event.jobTitle
            )
        }
    }

    /**
     * Opened keeps the current text, Changed keeps the open flag, and Removed clears the text and
     * closes the section in one step.
     */
    private fun reduceNote(
        noteState: ContactNoteState,
        event: ContactFormEvents.NoteEvents
    ): ContactNoteState {
        return when (event) {
            ContactFormEvents.NoteEvents.Opened -> ContactNoteState(
                note = noteState.note,
                isOpened = true
            )
            is ContactFormEvents.NoteEvents.Changed -> ContactNoteState(
                note = event.note,
                isOpened = noteState.isOpened
            )
            ContactFormEvents.NoteEvents.Removed -> ContactNoteState(
                note = "",
                isOpened = false
            )
        }
    }

    /**
     * Rows are addressed by index, as elsewhere. ContactsLoaded stores the event's list in
     * contacts and leaves the rows alone.
     */
    private fun reduceRelationship(
        relationshipsState: ContactRelationshipsState,
        event: ContactFormEvents.RelationshipEvents
    ): ContactRelationshipsState {
        return when (event) {
            is ContactFormEvents.RelationshipEvents.ContactNameChanged -> {
                val index = event.index
                val contactName = event.contactName
                // RelationshipNameSetter receives only the typed name, while ContactSelected below
                // also passes the chosen contact's id.
                val relationships = replacedAt(
                    index,
                    relationshipsState.relationships,
                    RelationshipNameSetter(contactName)
                )
                relationshipsState.copy(relationships = relationships)
            }
            is ContactFormEvents.RelationshipEvents.ContactSelected -> {
                val index = event.index
                val contactName = event.contactName
                val contactId = event.contactId
                // Picking a contact sets name and id together on that one row.
                val relationships = replacedAt(
                    index,
                    relationshipsState.relationships,
                    RelationshipNameAndIdSetter(contactName, contactId)
                )
                relationshipsState.copy(relationships = relationships)
            }
            is ContactFormEvents.RelationshipEvents.ContactsLoaded -> {
                relationshipsState.copy(
                    contacts = event.contacts
                )
            }
            is ContactFormEvents.RelationshipEvents.Removed -> {
                val index = event.index
                // isOpened follows the row count after removal: it becomes true whenever rows
                // remain and false when none do.
                val state = removedAt(index, relationshipsState.relationships)
                relationshipsState.copy(
                    relationships = state,
                    isOpened = state.isNotEmpty()
                )
            }
            is ContactFormEvents.RelationshipEvents.TypeChanged -> {
                val index = event.index
                val data = event.type
                val relationships = replacedAt(
                    index,
                    relationshipsState.relationships,
                    RelationshipTypeSetter(data)
                )
                relationshipsState.copy(relationships = relationships)
            }
            // Appends a row with an empty name and no contact id. Its label is the first
            // ContactLabel, in values() order, that no row holds, and OtherLabel once all are
            // held.
            ContactFormEvents.RelationshipEvents.Added -> {
                val relationships = relationshipsState.relationships
                val newRelationship = relationships.map(ContactRelationshipState::type)
                    .let { existingLabels ->
                        ContactLabel.values().firstOrNull {
                            it !in existingLabels
                        }
                    } ?: ContactLabel.OtherLabel
                val newRelationshipState = ContactRelationshipState(
                    type = newRelationship,
                    contactName = "",
                    contactId = null
                )
                relationshipsState.copy(
                    relationships = relationships + newRelationshipState
                )
            }
        }
    }

    /**
     * Messenger rows keep their list order; edits and removals go by index through replacedAt and
     * removedAt.
     */
    private fun reduceMessengerAccount(
        formState: ContactFormState,
        event: ContactFormEvents.MessengerAccountEvents
    ): ContactFormState {
        val messengerAccounts = formState.messengerAccounts
        return when (event) {

            ContactFormEvents.MessengerAccountEvents.Added -> {
                // The fallback is the last entry of ExternalProtocol.all rather than a fixed
                // constant, so reordering that list changes which protocol repeats once all are
                // used.
                val newProtocol = messengerAccounts.map(ContactMessengerAccountState::type)
                    .run { ExternalProtocol.all.firstOrNull { it !in this } }
                    ?: ExternalProtocol.all.last()
                // The new account starts with an empty username and is appended after the existing
                // rows.
                val newMessengerAccounts = messengerAccounts + ContactMessengerAccountState(
                    type = newProtocol,
                    username = ""
                )
                formState.copy(
                    messengerAccounts = newMessengerAccounts
                )
            }
            is ContactFormEvents.MessengerAccountEvents.UsernameChanged -> {
                val index = event.index
                val username = event.username
                // The lambda copies only username, so the row keeps its protocol.
                val newAccounts = replacedAt(index, messengerAccounts) { it.copy(username = username) }
                formState.copy(
                    messengerAccounts = newAccounts
                )
            }
            is ContactFormEvents.MessengerAccountEvents.TypeChanged -> {
                val index = event.index
                val type = event.type
                // Nothing here stops two rows from sharing a protocol; only Added avoids repeats,
                // and only when it picks a type.
                val newAccounts = replacedAt(index, messengerAccounts) { it.copy(type = type) }
                formState.copy(
                    messengerAccounts = newAccounts
                )
            }
            is ContactFormEvents.MessengerAccountEvents.Removed -> {
                val index = event.index
                val removedMessengers = removedAt(index, messengerAccounts)
                formState.copy(
                    messengerAccounts = removedMessengers
                )
            }
        }
    }

    private fun reduceSocialMediaLink(
        formState: ContactFormState,
        event: ContactFormEvents.SocialMediaLinkEvents
    ): ContactFormState {
        val socialMediaLinks = formState.socialMediaLinks
        return when (event) {

            ContactFormEvents.SocialMediaLinkEvents.Added -> {
                // First, we should pick one of the unused social platforms
                // Then second, we should pick the last social platform
                val newPlatforms = socialMediaLinks.map(ContactSocialMediaLinkState::type)
                    .run { SocialPlatform.values().firstOrNull { it !in this } }
                    ?: SocialPlatform.values().last()
                // The new link starts with an empty URL and is appended at the end.
                val newSocialMediaLinks = socialMediaLinks + ContactSocialMediaLinkState(
                    urlPlain = "",
                    type = newPlatforms
                )
                formState.copy(
                    socialMediaLinks = newSocialMediaLinks
                )
            }
            is ContactFormEvents.SocialMediaLinkEvents.URLChanged -> {
                val index = event.index
                val newURL = event.url
                // Only urlPlain is replaced; the row keeps its platform.
                val newLinks = replacedAt(index, socialMediaLinks) { it.copy(urlPlain = newURL) }
                formState.copy(
                    socialMediaLinks = newLinks
                )
            }
            is ContactFormEvents.SocialMediaLinkEvents.TypeChanged -> {
                val index = event.index
                val type = event.type
                val newLinks = replacedAt(index, socialMediaLinks) { it.copy(type = type) }
                formState.copy(
                    socialMediaLinks = newLinks
                )
            }
            is ContactFormEvents.SocialMediaLinkEvents.Removed -> {
                val index = event.index
                val newLinks = removedAt(index, socialMediaLinks)
                formState.copy(
                    socialMediaLinks = newLinks
                )
            }
        }
    }

    /**
     * Field edits share one pattern: copy the row at the index with one changed field and keep all
     * its other fields.
     */
    private fun reduceAddress(
        formState: ContactFormState,
        event: ContactFormEvents.AddressEvents
    ): ContactFormState {
        val addresses = formState.addresses
        return when (event) {
            is ContactFormEvents.AddressEvents.CityChanged -> {
                val index = event.index
                val city = event.city
                val newAddresses = replacedAt(index, addresses) { it.copy(city = city) }
                formState.copy(addresses = newAddresses)
            }
            is ContactFormEvents.AddressEvents.CountryChanged -> {
                val index = event.index
                val country = event.country
                val newAddresses = replacedAt(index, addresses) { it.copy(country = country) }
                formState.copy(addresses = newAddresses)
            }
            is ContactFormEvents.AddressEvents.LocationChanged -> {
                val index = event.index
                val location = event.location
                val newAddresses = replacedAt(index, addresses) { it.copy(location = location) }
                formState.copy(addresses = newAddresses)
            }
            is ContactFormEvents.AddressEvents.NeighbourhoodChanged -> {
                val index = event.index
                val neighbourhood = event.neighbourhood
                val newAddresses = replacedAt(index, addresses) { it.copy(neighbourhood = neighbourhood) }
                formState.copy(addresses = newAddresses)
            }
            // Types are tried in the fixed order Home, Work, School, Other, not in enum order.
            // With Home and Work in use the new row is School, and once all four are used every
            // new row is Other.
            ContactFormEvents.AddressEvents.Added -> {
                val allTypes = addresses.map { it.type }
                val type = listOf(
                    AddressType.Home,
                    AddressType.Work,
                    AddressType.School,
                    AddressType.Other
                ).firstOrNull { it !in allTypes } ?: AddressType.Other
                // Only the type is passed, so every other address field takes its
                // ContactAddressState default.
                val newAddressState = ContactAddressState(
                    type
                )
                formState.copy(addresses = addresses + newAddressState)
            }
            is ContactFormEvents.AddressEvents.Removed -> {
                val index = event.index
                val newAddresses = removedAt(index, addresses)
                formState.copy(addresses = newAddresses)
            }
            is ContactFormEvents.AddressEvents.StateChanged -> {
                val index = event.index
                // Here state is the event's value for the address's state field, not the form
                // state.
                val state = event.state
                val newAddresses = replacedAt(index, addresses) { it.copy(state = state) }
                formState.copy(addresses = newAddresses)
            }
            is ContactFormEvents.AddressEvents.TypeChanged -> {
                val index = event.index
                val type = event.type
                val newAddresses = replacedAt(index, addresses) { it.copy(type = type) }
                formState.copy(addresses = newAddresses)
            }
        }
    }

    private fun reduceImportantDate(
        formState: ContactFormState,
        event: ContactFormEvents.ImportantDateEvents
    ): ContactFormState {
        val importantDates = formState.importantDates
        return when (event) {
            // Types are tried in the order Birthday, Anniversary, Other. A third added date is
            // Other, and so is every one after it, since Other is also the fallback.
            ContactFormEvents.ImportantDateEvents.Added -> {
                val allTypes = importantDates.map { it.type }
                val importantDateType = listOf(
                    ImportantDateType.Birthday,
                    ImportantDateType.Anniversary,
                    ImportantDateType.Other
                ).firstOrNull { it !in allTypes } ?: ImportantDateType.Other
                // A new date starts at EventDate.today() rather than empty, and is appended after
                // the existing rows.
                val newImportantDate = importantDates + ContactImportantDateState(
                    type = importantDateType,
                    eventDate = EventDate.today()
                )
                formState.copy(
                    importantDates = newImportantDate
                )
            }
            is ContactFormEvents.ImportantDateEvents.Changed -> {
                val index = event.index
                val date = event.date
                // Only eventDate changes; the row keeps its type.
                val newImportantDates = replacedAt(index, importantDates) { it.copy(eventDate = date) }
                formState.copy(
                    importantDates = newImportantDates
                )
            }
            is ContactFormEvents.ImportantDateEvents.Removed -> {
                val index = event.index
                val newImportantDates = removedAt(index, importantDates)
                formState.copy(
                    importantDates = newImportantDates
                )
            }
            is ContactFormEvents.ImportantDateEvents.TypeChanged -> {
                val index = event.index
                val type = event.type
                val newImportantDates = replacedAt(index, importantDates) { it.copy(type = type) }
                formState.copy(
                    importantDates = newImportantDates
                )
            }
        }
    }

    /**
     * Email rows follow the same pattern as phones: add at the end, edit by index, remove by
     * index.
     */
    private fun reduceEmail(formState: ContactFormState, event: ContactFormEvents.EmailEvents): ContactFormState {
        val emails = formState.emails
        return when (event) {
            ContactFormEvents.EmailEvents.Added -> {
                // The first EmailType.getAll() entry not used by any row is chosen, in that list's
                // order. Once all are used, EmailType.Other repeats.
                val typeOfNewEmail = emails.map { it.type }.let { previousTypes ->
                    EmailType.getAll().firstOrNull { it !in previousTypes }
                } ?: EmailType.Other
                // The new row is appended with an empty address text.
                val newEmails = emails + ContactEmailState(
                    type = typeOfNewEmail,
                    plainEmail = ""
                )
                formState.copy(
                    emails = newEmails
                )
            }
            is ContactFormEvents.EmailEvents.Changed -> {
                val index = event.index
                val email = event.email
                val newEmails = replacedAt(index, emails) { it.copy(plainEmail = email) }
                formState.copy(
                    emails = newEmails
                )
            }
            is ContactFormEvents.EmailEvents.Removed -> {
                val index = event.index
                val removeEmails = removedAt(index, emails)
                formState.copy(
                    emails = removeEmails
                )
            }
            is ContactFormEvents.EmailEvents.TypeChanged -> {
                val index = event.index
                val type = event.type
                val newEmails = replacedAt(index, emails) { it.copy(type = type) }
                formState.copy(
                    emails = newEmails
                )
            }
        }
    }
}

/** A copy of the list with the item at index replaced by update(item). */
private fun <T> replacedAt(index: Int, list: List<T>, update: (T) -> T): List<T> =
    list.mapIndexed { i, item -> if (i == index) update(item) else item }

/** A copy of the list without the item at index. */
private fun <T> removedAt(index: Int, list: List<T>): List<T> = list.filterIndexed { i, _ -> i != index }
