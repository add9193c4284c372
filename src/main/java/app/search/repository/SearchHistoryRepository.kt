package app.search.repository

typealias SearchHistoryRepository = searchhistory.SearchHistoryRepository
