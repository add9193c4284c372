package phonecontact

typealias PhoneContact = text.TextValue
