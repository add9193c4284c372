/*
 * Profile fields are all optional and default to Empty, so Profile() holds no data and callers set
 * only known values.
 */
package account

import birthday.Birthday

import names.NamedValue

import optional.Empty
import optional.Optional

data class Profile(
    val name: Optional<NamedValue> = Empty,
    val birthday: Optional<Birthday> = Empty,
    val gender: Optional<Gender> = Empty,
    val profilePictureURL: Optional<String> = Empty,
    val address: Optional<String> = Empty
)
