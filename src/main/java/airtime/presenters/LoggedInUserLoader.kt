/*
 * Fetches the user for the presenter's account, throwing when the lookup yields no value.
 */
package airtime.presenters

class LoggedInUserLoader(private val presenter: AirtimeHistoryPagePresenter) {
  suspend operator fun invoke(): LoggedInUser {
    return presenter.airtimeUserRepository.findUser(presenter.accountId).getValueOrNull()!!
  }
}
