package banking.adapters

import iy.i_2

// JSON parser used by the banking adapters, resolved from Koin on first use
public val lazyDataService: Lazy<i_2> = lazy(KoinServiceInitializer)
