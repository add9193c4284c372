package app.ephone.libs.analytics.core.domain.models

import app.empty.NullHandling
import app.ephone.libs.analytics.core.annotations.UpdateStrategy
import datatype.toType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * A property attached the user.
 *
 * @param key The key of the property.
 * @param value The value of the property.
 * @param type Type of the property.
 * @param updateStrategy How to react if the value of a property already exists.
 */
@Serializable
data class UserProperty(
    /**
     * Key used to identify the user property.
     */
    val key: String,
    /**
     * Value associated to the user property.
     */
    val value: JsonElement,
    val type: DataType = value.toType(),
    /**
     * Update strategy for the user property.
     */
    val updateStrategy: UpdateStrategy = UpdateStrategy.REPLACE,
    val skipFirebase: Boolean = false,
    val skipServer: Boolean = false,
) {
    /**
     * The shape the property flows build it in: nullHandling is the update strategy of the same
     * name, valueOnAppSet and valueOnDeviceSet are skipFirebase and skipServer.
     */
    constructor(
        key: String,
        value: JsonElement,
        type: DataType,
        nullHandling: NullHandling,
        valueOnAppSet: Boolean,
        valueOnDeviceSet: Boolean,
    ) : this(key, value, type, UpdateStrategy.valueOf(nullHandling.name), valueOnAppSet, valueOnDeviceSet)

    /**
     * Return the value as a [Boolean].
     */
    fun valueAsBoolean(): Boolean = Json.decodeFromJsonElement<Boolean>(value)

    /**
     * Return the value as a [Float].
     */
    fun valueAsFloat(): Float = Json.decodeFromJsonElement<Float>(value)

    /**
     * Return the value as a [Int].
     */
    fun valueAsInt(): Int = Json.decodeFromJsonElement<Int>(value)

    /**
     * Return the value as a [Long].
     */
    fun valueAsLong(): Long = Json.decodeFromJsonElement<Long>(value)

    /**
     * Return the value as a [String].
     */
    fun valueAsString(): String = Json.decodeFromJsonElement<String>(value)

    /**
     * Return the value as an array of [String].
     */
    fun valueAsStringArray(): Array<String> = Json.decodeFromJsonElement<List<String>>(value).toTypedArray()

    /**
     * Replaces the data-class default, so only key and value are printed, separated by two tabs.
     * The type, updateStrategy and the skip flags never appear, so two properties that differ only
     * in those fields print the same text and cannot be told apart in logs. Equality still
     * compares every field.
     */
    override fun toString(): String = "key:$key\t\tvalue:$value"

}
