package app.contact

typealias PhoneContact = text.TextValue
