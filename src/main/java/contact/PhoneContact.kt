package contact

typealias PhoneContact = text.TextValue
