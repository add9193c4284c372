package banking.adapters

import com.google.gson.Gson

// JSON parser used by the banking adapters, resolved from Koin on first use
public val lazyDataService: Lazy<Gson> = lazy(KoinServiceInitializer)
