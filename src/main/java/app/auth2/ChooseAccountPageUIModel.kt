/*
 * Choose-account page data: a nullable service name and the account models, typed as
 * StateListener.
 */
package app.auth2

import app.ui.common.StateListener

data class ChooseAccountPageUIModel(
    val serviceName: String?,
    val accountUIModels: List<AccountUiModel>,
) : StateListener
