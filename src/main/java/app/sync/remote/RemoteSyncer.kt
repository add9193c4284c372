package app.sync.remote

import optional.Optional

/**
 * The phone numbers found for the SIMs, kept on the device by SIM (phonenumber.FetchPhoneNumberServiceImpl), so that
 * FetchPhoneNumberEffect dials the operator's USSD only for a SIM whose number is not known yet.
 */
interface RemoteSyncer {
    /** The number saved for the SIM, or Empty. */
    suspend fun getPhoneNumber(simSlot: String): Optional<String>

    suspend fun savePhoneNumber(simSlot: String, phoneNumber: String)
}
