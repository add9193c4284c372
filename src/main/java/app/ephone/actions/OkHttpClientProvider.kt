package app.ephone.actions

import okhttp3.OkHttpClient

/**
 * Always returns the same client, so Coil shares the API client's interceptors and timeouts.
 */
class OkHttpClientProvider(private val client: OkHttpClient) : () -> OkHttpClient {
	override fun invoke(): OkHttpClient {
		return client
	}
}
