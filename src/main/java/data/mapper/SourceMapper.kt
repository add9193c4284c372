/*
 * Maps event, messenger, nickname, phone and SIP address records into model entities, following
 * the same kind-code pattern as the other mappers. Most kinds copy fields directly, while events
 * also parse their date text into an EventDate, choosing a year-less format when the text starts
 * with a dash. create goes through Resolvable.Resolver, so an entity that reports isEmpty comes
 * back as null.
 */
package data.mapper

import model.Entity
import model.Event
import model.EventDate
import model.EventDateFormats
import model.Messenger
import model.Nickname
import model.Phone
import model.SipAddress
import record.DataRecord
import record.EventRecord
import record.MessengerRecord
import record.NicknameRecord
import record.PhoneRecord
import record.SipAddressRecord
import java.text.ParseException
import java.util.Calendar
import java.util.Date

// [kind] tells which record type [source] holds.
class SourceMapper private constructor(val kind: Int, val source: DataRecord) : Resolvable<Entity> {

    /**
     * Codes start at 1 here because the Event constructor below takes 0, which matches the first
     * branch of value and create.
     */
    constructor(record: MessengerRecord) : this(1, record)
    constructor(record: NicknameRecord) : this(2, record)
    constructor(record: PhoneRecord) : this(3, record)
    constructor(record: SipAddressRecord) : this(4, record)
    constructor(record: EventRecord) : this(0, record)

    override val value: Entity
        get() {
            return when (kind) {
                0 -> {
                    (source as EventRecord).run {
                        // A null date text skips parsing entirely and passes a null EventDate.
                        Event(id(), rawContactId(), contactId(), isPrimary(), isSuperPrimary(),
                            type, label, date?.let { text ->
                                // A date starting with "-" carries no year.
                                val noYear = text.startsWith("-")
                                // Text that fails its format's parse yields a null date instead of
                                // propagating the ParseException.
                                val parsed: Date? = try {
                                    if (noYear) EventDateFormats.withoutYear.parse(text) else EventDateFormats.withYear.parse(text)
                                } catch (e: ParseException) {
                                    null
                                }
                                // The parsed Date is read back through a Calendar in the default
                                // time zone and locale to split it into month, day and year.
                                parsed?.let { time ->
                                    Calendar.getInstance().run {
                                        this.time = time
                                        // Calendar.MONTH is zero-based, so a date parsed as 15
                                        // March 2020 gives EventDate(2, 15, 2020), and a year-less
                                        // text gives the same month and day with a null year.
                                        EventDate(
                                            this[Calendar.MONTH],
                                            this[Calendar.DATE],
                                            if (noYear.not()) this[Calendar.YEAR] else null
                                        )
                                    }
                                }
                            })
                    }
                }
                1 -> {
                    (source as MessengerRecord).run {
                        Messenger(id(), rawContactId(), contactId(), isPrimary(), isSuperPrimary(), protocol, customProtocol, handle)
                    }
                }
                2 -> {
                    (source as NicknameRecord).run {
                        Nickname(id(), rawContactId(), contactId(), isPrimary(), isSuperPrimary(), name)
                    }
                }
                3 -> {
                    (source as PhoneRecord).run {
                        Phone(id(), rawContactId(), contactId(), isPrimary(), isSuperPrimary(), type, label, number, normalizedNumber)
                    }
                }
                else -> {
                    (source as SipAddressRecord).run {
                        SipAddress(id(), rawContactId(), contactId(), isPrimary(), isSuperPrimary(), sipAddress)
                    }
                }
            }
        }

    /**
     * Code 4 and any unknown code resolve as SipAddress, in step with the else branch of value.
     */
    fun create(): Entity? {
        return when(kind) {
            0 -> Resolvable.Resolver.resolve(this) as Event?
            1 -> Resolvable.Resolver.resolve(this) as Messenger?
            2 -> Resolvable.Resolver.resolve(this) as Nickname?
            3 -> Resolvable.Resolver.resolve(this) as Phone?
            else -> Resolvable.Resolver.resolve(this) as SipAddress?
        }
    }
}
