package app.ephone.actions

import coil.Coil
import coil.ImageLoader
import com.google.gson.Gson
import com.jalvelio.ephone.EPhoneApplication
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory(
    private val clientBuilder: OkHttpClient.Builder,
    private val application: EPhoneApplication,
    private val serializer: Gson,
) : (Scope, ParametersHolder) -> Retrofit {

    /**
     * Coil's loader is installed here, so images use this client only after Retrofit has been
     * resolved.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Retrofit {
        val client = clientBuilder.build()
        val imageLoader = ImageLoader.Builder(application)
            .okHttpClient(OkHttpClientProvider(client = client))
            .crossfade(100)
            .build()
        Coil.setImageLoader(imageLoader)
        // Retrofit rejects a base URL that lacks a trailing slash. The setting ephone.api.url points runs and tests at
        // the backend's stand-in on this machine.
        return Retrofit.Builder().baseUrl(System.getProperty("ephone.api.url", "https://api-v2.service.example/")).client(
            client
        ).addConverterFactory(
            GsonConverterFactory.create(serializer)
        ).build()
    }
}
