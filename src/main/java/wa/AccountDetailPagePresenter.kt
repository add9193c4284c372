/*
 * Builds the account detail screen model for the account whose id equals the detail store's
 * current account id, searched in the account store's list. getModel reads both stores once, while
 * provideViewModelFlow recomputes whenever either store's state changes. Both hand the found
 * account, or null, to toUIModel, which returns either a placeholder or the profile values with a
 * completion percentage.
 */
package wa

import account.SignedInAccount as Account
import account.Gender
import app.ephone.feature.account.presentation.ui.detail.AccountDetailUIModel
import app.ephone.feature.account.state.account.AccountStore
import db.AccountDetailStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import app.ui.common.ModelPresenter

class AccountDetailPagePresenter(
    val accountDetailStore: AccountDetailStore,
    val accountStore: AccountStore
) : ModelPresenter.ModelSource<AccountDetailUIModel> {

    override fun getModel(): AccountDetailUIModel {
        // find returns the first match, so with duplicate ids only the first account is shown; no
        // match gives null.
        val accountDetails = accountStore.currentState.accounts.find { accountDetail ->
            accountDetail.accountId == accountDetailStore.currentState.currentAccountId
        }
        return toUIModel(accountDetails)
    }

    override fun provideViewModelFlow(): Flow<AccountDetailUIModel> {
        // combine emits only after both flows have emitted once, then again on each emission from
        // either, using the latest value of the other.
        return accountStore.getStateFlow().combine(accountDetailStore.getStateFlow()) { state, accountDetailState ->
            val accounts = state.accounts
            val accountDetails = accounts.find { accountDetail ->
                accountDetail.accountId == accountDetailState.currentAccountId
            }
            toUIModel(accountDetails)
        }
    }

    fun toUIModel(accountDetails: Account?): AccountDetailUIModel {
        if (accountDetails == null) {
            // With no matching account, the model gets false as its first argument, empty text,
            // today's date in the device's time zone and a zero percentage.
            val currentDateTimeInSystemDefault = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
            return AccountDetailUIModel(
                false,
                "",
                "",
                "",
                currentDateTimeInSystemDefault,
                null,
                Gender.RATHER_NOT_SAY,
                "",
                0.0,
                emptyList()
            )
        }
        val profile = accountDetails.profile
        val id = accountDetails.accountId
        val name = profile.name.valueOrNull()
        val phoneNumber = accountDetails.phone
        // The birthday instant becomes a local date in the device's time zone, so the day shown
        // can differ between time zones.
        val dateOfBirth : LocalDate? = profile.birthday.valueOrNull()?.value?.toLocalDateTime(TimeZone.currentSystemDefault())?.date
        val profilePictureURL = profile.profilePictureURL.valueOrNull()
        val gender = profile.gender.valueOrNull()
        // With three of these five fields filled, the percentage is 300 / 5 = 60.0.
        val fields = listOf(
            profile.name,
            profile.birthday,
            profile.gender,
            profile.profilePictureURL,
            profile.address
        )
        // Share of the profile fields that are filled in, in percent
        val percentage = ((fields.filter { !it.isEmpty() }.count() * 100).toFloat()) / fields.count()
        val uiModel = AccountDetailUIModel(
            true,
            id,
            name?.value,
            phoneNumber,
            dateOfBirth,
            profilePictureURL,
            gender,
            profile.address.valueOrNull(),
            percentage.toDouble(),
            emptyList()
        )
        return uiModel
    }

}
