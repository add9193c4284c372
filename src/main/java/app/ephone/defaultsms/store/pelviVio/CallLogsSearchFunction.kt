/*
 * Filters call-log entries by a search query and turns the matches into view models grouped under
 * date headings. An entry matches on a case-insensitive contact name or on a check of its
 * normalized number against the normalized partial query. Each match is then enriched from the
 * store's current state: a contact found by normalized number, a SIM account found by the ICC ID
 * held in accountName, and a flag for whether it is already a chosen destination. The result
 * reflects store state at the moment of the call.
 */
package app.ephone.defaultsms.store.pelviVio

import androidx.compose.ui.graphics.Color
import app.calllog.model.CallLogEntry
import app.calllog.model.MergedCallLog
import app.calllog.model.SingleCallLog
import app.cache2.FastDate
import app.data.PhoneNormalizer
import app.ui.tr
import calllog3.CallLogContactViewModel
import calllog3.CallLogViewModel
import calllog3.SimAccountViewModel
import drataVik.ComposeStoreEventProcessor

class CallLogsSearchFunction(private val store: ComposeStoreEventProcessor) {
    suspend operator fun invoke(
        callLogs: List<CallLogEntry>,
        query: String
    ): Map<String, List<CallLogViewModel>> {
        // An empty query keeps every entry whose contact has a name, since any string contains the
        // empty string.
        val filtered = callLogs.filter { log ->
            log.callLogContact?.contactName?.let { name -> name.contains(query, ignoreCase = true) } == true
                // Otherwise match the normalized number against the normalized query
                || n90.q_2.j1(
                PhoneNormalizer.normalizeNumber(log.phoneNumber),
                PhoneNormalizer.normalizePartialNumber(query),
                false
            )
        }
        // buildMap keeps insertion order and groupBy orders keys by first appearance, so headings
        // follow the order of the filtered input.
        return buildMap {
            // Entries sharing a label fall into one group, and every entry labelled today or
            // yesterday shares one translated heading.
            filtered.groupBy { log ->
                // Map today and yesterday to their respective headers
                when {
                    FastDate.isToday(log.label) -> tr("app.date.today")
                    FastDate.isYesterday(log.label) -> tr("app.date.yesterday")
                    else -> log.label
                }
            }.forEach { entry ->
                put(
                    key = entry.key,
                    value = entry.value.map { log ->
                        val contact = store.contactListStore.currentState.contactsByKey[
                            PhoneNormalizer.normalizeNumber(log.phoneNumber)
                        ]?.let { callLogContact ->
                            CallLogContactViewModel(
                                id = callLogContact.contactId,
                                name = callLogContact.displayName(),
                                profileImage = callLogContact.profileImage?.url
                            )
                        }
                        // A null accountName or an ICC ID with no matching subscription leaves the
                        // SIM info null. If two subscriptions share an ICC ID, associateBy keeps
                        // the last one. A missing display name becomes an empty label.
                        val simAccountEntity = log.accountName?.let { iccId->
                            store.simSubscriptionsStore
                                .currentState
                                .subscriptionsOrEmpty
                                .associateBy { it.iccId }[iccId]
                                ?.let { subscription ->
                                    SimAccountViewModel(
                                        id = subscription.subscriptionId,
                                        iconTint = Color(subscription.iconTint),
                                        label = subscription.displayName ?: "",
                                        slot = subscription.simSlotIndex
                                    )
                                }
                        }

                        // True if any chosen destination matches this entry. Contact destinations
                        // compare contact IDs with the entry's own contact, while phone
                        // destinations compare the raw number strings exactly, without normalizing
                        // either side.
                        val isSelectedContact = store.currentState.destination.any {destination->
                            when(destination) {
                                is ComposeDestination.ContactDestination -> {
                                    destination.contact.contactId == log.callLogContact?.contactId
                                }
                                is ComposeDestination.PhoneDestination -> {
                                    destination.phoneNumber == log.phoneNumber
                                }
                            }
                        }
                        // The displayed contact comes from contactsByKey by normalized number, not
                        // from the entry's own callLogContact. contentCount is the number of
                        // merged calls, or 1 for a single call.
                        CallLogViewModel(
                            id = log.id,
                            phoneNumber = log.phoneNumber,
                            date = log.dateFormatted,
                            type = log.type,
                            contact = contact,
                            duration = log.duration?.toString(),
                            simAccountEntity = simAccountEntity,
                            contentCount = when(log) {
                                is MergedCallLog -> log.calls.size
                                is SingleCallLog -> 1
                            },
                            isSelectedContact = isSelectedContact
                        )
                    }
                )

            }
        }
    }
}
