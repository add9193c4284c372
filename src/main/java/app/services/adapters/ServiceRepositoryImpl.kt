package app.services.adapters

import vi.ItemsLoader
import vi.SelectionStore

/**
 * The services hub's loader (cacheModule): the app's service definitions, which ServiceRepositoryMockImpl holds, in
 * the order the user saved through the selection store.
 */
class ServiceRepositoryImpl(serviceSetting: SelectionStore) : ItemsLoader by ServiceRepositoryMockImpl(serviceSetting)
