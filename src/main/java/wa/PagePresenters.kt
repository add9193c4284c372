package wa

/**
 * The sign-in page presenter: maps each PhoneLoginStore state to its page model.
 */
typealias PhoneLoginPresenter = signinpresenter.SignInPagePresenter

/**
 * The edit-account page presenter.
 */
typealias EditAccountPagePresenter = EditPagePresenter
