package results

// What an app action performer (EPhoneApplication) gives back on success: the runner's success type.
typealias ActionResult = app.action.BoxedContent
