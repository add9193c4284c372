package presenters

/**
 * The airtime module registers the home page presenter under this name.
 */
typealias AirtimeHomePresenter = airtime.presenters.AirtimeHomePagePresenter
