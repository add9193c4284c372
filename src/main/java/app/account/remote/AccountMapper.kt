package app.account.remote

import account.SignedInAccount
import account.Gender
import account.Profile
import account2.AccountDbModel
import app.ephone.feature.account.infrastructure.models.AccountAPIModel
import birthday.Birthday
import kotlinx.datetime.Instant
import names.NamedValue
import optional.Empty
import optional.Loaded

/**
 * Maps the account between the backend's model, the Account table row and SignedInAccount. The token
 * is not part of the backend's account, so toDomain leaves it empty and the login calls set it
 * with copy.
 */
object AccountMapper {

    fun toDomain(model: AccountAPIModel): SignedInAccount = SignedInAccount(
        accountId = model.id,
        phone = model.phoneNumber,
        referralCode = model.referralCode,
        profile = Profile(
            name = model.fullName?.let { Loaded(NamedValue(it)) } ?: Empty,
            birthday = model.birthday?.let { Loaded(Birthday(Instant.parse(it))) } ?: Empty,
            gender = model.gender?.let { g -> Gender.entries.find { it.name == g } }?.let { Loaded(it) } ?: Empty,
            profilePictureURL = model.profilePictulreFileId?.let { Loaded(it) } ?: Empty,
            address = model.address?.let { Loaded(it) } ?: Empty,
        ),
        token = "",
        deactivated = model.deactivated,
        services = model.services,
    )

    fun toDTO(account: SignedInAccount): AccountAPIModel = AccountAPIModel(
        id = account.accountId,
        phoneNumber = account.phone,
        referralCode = account.referralCode,
        fullName = account.profile.name.orNull()?.value,
        birthday = account.profile.birthday.orNull()?.value?.toString(),
        gender = account.profile.gender.orNull()?.name,
        profilePictulreFileId = account.profile.profilePictureURL.orNull(),
        address = account.profile.address.orNull(),
        deactivated = account.deactivated,
        services = account.services,
    )

    /**
     * From a stored row; missing texts become empty and the birthday is read as epoch
     * milliseconds.
     */
    fun reverse(model: AccountDbModel): SignedInAccount = SignedInAccount(
        accountId = model.id,
        phone = model.phone ?: "",
        referralCode = model.referralCode ?: "",
        profile = Profile(
            name = model.name?.let { Loaded(NamedValue(it)) } ?: Empty,
            birthday = model.birthday?.let { Loaded(Birthday(Instant.fromEpochMilliseconds(it))) } ?: Empty,
            gender = model.gender?.let { Loaded(it) } ?: Empty,
            profilePictureURL = model.profilePictureUrl?.let { Loaded(it) } ?: Empty,
            address = model.address?.let { Loaded(it) } ?: Empty,
        ),
        token = model.token ?: "",
        deactivated = model.deactivated,
        services = model.services,
    )

    fun List<AccountDbModel>.mapReverse(): List<SignedInAccount> = map { reverse(it) }
}
