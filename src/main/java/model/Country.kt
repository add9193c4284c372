package model

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * A country the phone input's picker offers: its ISO code in lower case (the picker starts on "et"), its name, its
 * dialling code and the key of its flag.
 */
data class Country(
    val code: String,
    val name: String,
    val phoneCode: String,
    val flag: String = code,
)

/**
 * Every region that phone numbers are dialled in, named in the device's language, in name order.
 */
val countries: List<Country> by lazy {
    val phoneNumbers = PhoneNumberUtil.getInstance()
    phoneNumbers.supportedRegions.map { region ->
        Country(
            code = region.lowercase(Locale.ROOT),
            name = Locale("", region).displayCountry,
            phoneCode = phoneNumbers.getCountryCodeForRegion(region).toString(),
        )
    }.sortedBy { it.name }
}
