/*
 * Route data for a contact form, defaulting to a null contactId and empty lists of phone numbers
 * and emails.
 */
package com.jalvelio.ephone.modules._main.routes

import androidx.annotation.Keep
import com.jalvelio.ephone.modules.navigation.RouteData
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ContactFormRouteParam(
    val contactId: String? = null,
    val phoneNumbers: List<String> = emptyList(),
    val emails : List<String> = emptyList()
) : RouteData()
