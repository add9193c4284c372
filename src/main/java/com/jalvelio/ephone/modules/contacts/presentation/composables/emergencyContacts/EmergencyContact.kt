package com.jalvelio.ephone.modules.contacts.presentation.composables.emergencyContacts

import androidx.annotation.Keep
import jy.b_2

@Keep
public data class EmergencyContact(
    @field:b_2(value = "icon")
    val icon: String,
    @field:b_2(value = "name")
    val name: String,
    @field:b_2(value = "number")
    val number: String,
)
