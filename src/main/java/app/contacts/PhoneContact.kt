package app.contacts

typealias PhoneContact = text.TextValue
