/*
 * Maps each list the DAO flow emits to domain contacts and keeps only those with contact points.
 * It emits exactly one output per upstream list, and does the work in the collecting coroutine.
 */
package app.contacts.save

import j8.ContactModelMapper
import app.contacts.Contact
import app.contact.db.ContactWithRelationsDBModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedContactFlow(
    private val upstream: Flow<List<ContactWithRelationsDBModel>>
) : Flow<List<Contact>> {
    override suspend fun collect(collector: FlowCollector<List<Contact>>) {
        upstream.collect { list ->
            collector.emit(list
                .map { t -> ContactModelMapper.toDomain(t) }
                .filter { it.hasContactPoints() })
        }
    }
}
