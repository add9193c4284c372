package results

// What the USSD input form hands to onSubmit: the submitted values by tag (callers store it as UssdInputs).
typealias UssdInputResult = app.ussd.UssdInputs
