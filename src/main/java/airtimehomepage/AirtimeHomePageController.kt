package airtimehomepage

/**
 * The airtime home page's callbacks, declared once as app.airtime.AirtimeHomeCallbacks.
 */
typealias AirtimeHomePageController = app.airtime.AirtimeHomeCallbacks
