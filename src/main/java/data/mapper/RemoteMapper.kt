/*
 * Maps one of five data record kinds (group membership, note, organization, relation and website)
 * into its model Entity. A constructor fixes the kind code, and value copies the shared id, raw
 * contact id, contact id and primary flags plus each kind's own fields. create resolves through
 * Resolvable.Resolver, so an entity that reports isEmpty comes back as null.
 */
package data.mapper

import model.Entity
import model.GroupMembership
import model.Note
import model.Organization
import model.Relation
import model.Website
import record.DataRecord
import record.GroupMembershipRecord
import record.NoteRecord
import record.OrganizationRecord
import record.RelationRecord
import record.WebsiteRecord

// [kind] tells which record type [source] holds.
class RemoteMapper private constructor(val kind: Int, val source: DataRecord) : Resolvable<Entity> {

    /**
     * Code 4 and any other code reach the Website branch in both value and create.
     */
    constructor(record: GroupMembershipRecord) : this(0, record)
    constructor(record: NoteRecord) : this(1, record)
    constructor(record: OrganizationRecord) : this(2, record)
    constructor(record: RelationRecord) : this(3, record)
    constructor(record: WebsiteRecord) : this(4, record)

    /**
     * A getter, so each read builds a new entity from the current record fields.
     */
    override val value: Entity
        get() {
            return when (kind) {
                0 -> (source as GroupMembershipRecord).run { GroupMembership(id(), rawContactId(), contactId(), isPrimary(), isSuperPrimary(), groupId) }
                1 -> (source as NoteRecord).run { Note(id(), rawContactId(), contactId(), isPrimary(), isSuperPrimary(), note) }
                2 -> (source as OrganizationRecord).run { Organization(id(), rawContactId(), contactId(), isPrimary(), isSuperPrimary(), company, title, department, jobDescription, officeLocation, symbol, phoneticName) }
                3 -> (source as RelationRecord).run { Relation(id(), rawContactId(), contactId(), isPrimary(), isSuperPrimary(), type, label, name) }
                else -> (source as WebsiteRecord).run { Website(id(), rawContactId(), contactId(), isPrimary(), isSuperPrimary(), url) }
            }
        }

    /**
     * The cast after resolve only checks the runtime type; the declared return type stays Entity?,
     * and a null result passes the nullable cast unchanged.
     */
    fun create(): Entity? {
        return when(kind) {
            0 -> Resolvable.Resolver.resolve(this) as GroupMembership?
            1 -> Resolvable.Resolver.resolve(this) as Note?
            2 -> Resolvable.Resolver.resolve(this) as Organization?
            3 -> Resolvable.Resolver.resolve(this) as Relation?
            else -> Resolvable.Resolver.resolve(this) as Website?
        }
    }
}
