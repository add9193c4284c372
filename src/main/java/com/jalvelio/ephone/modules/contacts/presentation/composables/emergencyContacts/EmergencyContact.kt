/*
 * Holds one emergency contact's icon, name and number for Gson; @Keep and the explicit serialized
 * names keep the JSON keys matching even when code shrinking renames fields.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.emergencyContacts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
public data class EmergencyContact(
    @field:SerializedName(value = "icon")
    val icon: String,
    @field:SerializedName(value = "name")
    val name: String,
    @field:SerializedName(value = "number")
    val number: String,
)
