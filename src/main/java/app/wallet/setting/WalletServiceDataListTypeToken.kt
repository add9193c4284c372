/*
 * Keeps the generic type List<WalletServiceData> so Gson can read it.
 */
package app.wallet.setting

import app.ephone.wallet.infrastructure.adapters.WalletServiceData

import com.google.gson.reflect.TypeToken

class WalletServiceDataListTypeToken : TypeToken<List<WalletServiceData>>()
