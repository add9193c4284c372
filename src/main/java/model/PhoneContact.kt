package model

typealias PhoneContact = text.TextValue
