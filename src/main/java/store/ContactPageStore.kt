package store

typealias ContactPageStore = contactpage.ContactPageStore
