/*
 * Turns one contact record of six kinds into its matching model Entity. Each public constructor
 * stores the record together with a kind code, and value switches on that code to cast the record
 * back and copy its fields into a new Address, Email, Group, Name, Options or RawContact. create
 * passes the mapper to Resolvable.Resolver, which yields null when the built entity reports
 * isEmpty, then casts the result to the type the same code selects.
 */
package data.mapper

import android.accounts.Account
import app.contacts.fields.GroupsFields
import model.Address
import model.Email
import model.Entity
import model.Group
import model.Name
import model.Options
import model.RawContact
import record.AddressRecord
import record.EmailRecord
import record.GroupRecord
import record.NameRecord
import record.OptionsRecord
import record.RawContactRecord

// [kind] tells which record type [data] holds.
class EntityMapper private constructor(val kind: Int, val data: Any) : Resolvable<Entity> {

    /**
     * Codes 0 to 5 are set only by these constructors, and value and create branch on the same
     * mapping; a code paired with the wrong record type would make the cast in value throw.
     */
    constructor(record: AddressRecord) : this(0, record)
    constructor(record: EmailRecord) : this(1, record)
    constructor(record: GroupRecord) : this(2, record)
    constructor(record: NameRecord) : this(3, record)
    constructor(record: OptionsRecord) : this(4, record)
    constructor(record: RawContactRecord) : this(5, record)

    /**
     * Being a getter, every read builds a fresh entity from the record, so each create call builds
     * it twice because the resolver reads value twice.
     */
    override val value: Entity
        get() {
            return when (kind) {
                0 -> {
                    (data as AddressRecord).run {
                        Address(
                            id(), rawContactId(), contactId(), isPrimary(), isSuperPrimary(),
                            type, label, street, poBox, neighborhood, city, region, postcode, country, formattedAddress
                        )
                    }
                }
                1 -> {
                    (data as EmailRecord).run {
                        Email(
                            id(), rawContactId(), contactId(), isPrimary(), isSuperPrimary(),
                            type, label, address
                        )
                    }
                }
                2 -> {
                    (data as GroupRecord).run {
                        // Unlike the other kinds, Group takes no raw contact id or primary flags,
                        // and its Account is built from the account name and type fields read
                        // through getString.
                        Group(id, title, systemId, readOnly, favorites, autoAdd, Account(getString(GroupsFields.accountName, "null"), getString(GroupsFields.accountType, "null")))
                    }
                }
                3 -> {
                    (data as NameRecord).run {
                        Name(
                            id(), rawContactId(), contactId(), isPrimary(), isSuperPrimary(),
                            displayName, prefix, givenName, middleName, familyName, suffix, phoneticGivenName, phoneticMiddleName, phoneticFamilyName
                        )
                    }
                }
                4 -> {
                    (data as OptionsRecord).run {
                        Options(id(), starred(), customRingtone(), sendToVoicemail())
                    }
                }
                else -> {
                    (data as RawContactRecord).run {
                        // Only the raw contact id and contact id come from the record; every list
                        // and map starts empty and the remaining slots are null.
                        RawContact(rawContactId(), contactId(), mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf(), null, null, null, null, mutableListOf(), null, mutableListOf(), null, mutableListOf(), mutableMapOf())
                    }
                }
            }
        }

    /**
     * Code 5 and any other code fall to the RawContact branch, in step with the else branch of
     * value.
     */
    fun create(): Entity? {
        return when (kind) {
            0 -> Resolvable.Resolver.resolve(this) as Address?
            1 -> Resolvable.Resolver.resolve(this) as Email?
            2 -> Resolvable.Resolver.resolve(this) as Group?
            3 -> Resolvable.Resolver.resolve(this) as Name?
            4 -> Resolvable.Resolver.resolve(this) as Options?
            else -> Resolvable.Resolver.resolve(this) as RawContact?
        }
    }
}
