package contactstore

typealias ContactPageStore = contactpage.ContactPageStore
