package validation

typealias PhoneContact = text.TextValue
