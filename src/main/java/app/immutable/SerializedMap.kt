/*
 * Carries a Map through Java serialization. writeExternal emits a zero flag byte, then the entry
 * count, then each key followed by its value. readExternal checks both headers and rebuilds the
 * entries into a read-only AnalyticsServiceImpl. readResolve then returns that map in place of
 * this object.
 */
package app.immutable

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

class SerializedMap : Externalizable {
    /**
     * Java serialization needs this no-argument form to create the object before readExternal
     * fills it in.
     */
    @Suppress("unused")
    constructor() : this(emptyMap<Any?, Any?>())

    private var map: Map<*, *>

    private fun readResolve(): Any = map

    override fun readExternal(input: ObjectInput) {
        val flags = input.readByte()
        if (flags != 0.toByte()) throw InvalidObjectException("Unsupported flags value: $flags")

        val size = input.readInt()
        if (size < 0) throw InvalidObjectException("Illegal size value: $size.")

        val m = AnalyticsServiceImpl<Any?, Any?>(size)
        for (i in 0 until size) m[input.readObject()] = input.readObject()

        m.checkIsMutable()
        m.isReadOnly = true
        map = m
    }

    override fun writeExternal(output: ObjectOutput) {
        output.writeByte(0) // No flags supported
        output.writeInt(map.size)
        for (entry in map.entries) {
            output.writeObject(entry.key)
            output.writeObject(entry.value)
        }
    }

    constructor(map: Map<*, *>) {
        this.map = map
    }
}
