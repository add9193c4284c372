/*
 * Captures the generic type List<EmergencyContact> at runtime so Gson can decode the list.
 */
package app.contacts.ui2

import com.google.gson.reflect.TypeToken
import com.jalvelio.ephone.modules.contacts.presentation.composables.emergencyContacts.EmergencyContact

class EmergencyContactListType:
    TypeToken<List<EmergencyContact>>()
