package app.contacts

typealias ContactPageStore = contactpage.ContactPageStore
