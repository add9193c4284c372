package homecallbacks

/**
 * The airtime home page's callbacks, declared once as app.airtime.AirtimeHomeCallbacks.
 */
typealias AirtimeHomeCallbacks = app.airtime.AirtimeHomeCallbacks
