package contacts

typealias Contact = app.contacts.Contact
