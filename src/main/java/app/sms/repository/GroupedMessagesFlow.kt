/*
 * Turns a flow of contact-phone lists into a flow of maps keyed by phone number. Collecting it
 * collects the source through an inner collector, which regroups each list as it arrives and
 * passes the map downstream.
 */
package app.sms.repository

import app.contact.db.ContactPhoneWithContactDBModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupedMessagesFlow(private val source: Flow<List<ContactPhoneWithContactDBModel>>) :
    Flow<Map<String, ContactPhoneWithContactDBModel>> {

    override suspend fun collect(collector: FlowCollector<Map<String, ContactPhoneWithContactDBModel>>) {
        source.collect(GroupedMessagesCollector(collector))
    }

    class GroupedMessagesCollector(
        private val collector: FlowCollector<Map<String, ContactPhoneWithContactDBModel>>,
    ) : FlowCollector<List<ContactPhoneWithContactDBModel>> {
        // one entry per phone number, preferring one that has a display name
        override suspend fun emit(value: List<ContactPhoneWithContactDBModel>) {
            // When no entry for a number has a display name, the last one in list order is kept.
            // For example, three unnamed entries for one number yield the third.
            collector.emit(value.groupBy { it.phone.number }
                .mapValues { it.value.find { it.getDisplayName() != null } ?: it.value.last() })
        }
    }
}
