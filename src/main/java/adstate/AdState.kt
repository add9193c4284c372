package adstate

typealias AdState = AdStoreState
