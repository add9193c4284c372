/*
 * Builds and holds one Ktor client on the Android engine. The user-agent string is assembled when
 * the factory is constructed, from the Koin-provided Context and build properties. The client is
 * created on first access to client and reused after that. It installs JSON, logging and a status
 * observer, plus default host, port and protocol only when a configuration is given.
 */
package http.client

import android.content.Context
import android.os.Build
import android.provider.Settings
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.json.JsonPlugin
import io.ktor.client.plugins.kotlinx.serializer.KotlinxSerializer
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.http.URLProtocol
import kotlinx.serialization.json.Json
import org.koin.core.context.GlobalContext

/**
 * Holds the HttpClient, built lazily from an optional HttpConfiguration
 */
class HttpClientFactory(
    private val config: HttpConfiguration?
) {
    /**
     * Evaluated eagerly in the constructor, so Koin must already be started with a Context bound;
     * e.g. label Phone, version 1.0 and SDK 33 give "Phone/1.0 Dalvik/… (Linux; U; Android 33;
     * <ANDROID_ID> Build/<fingerprint>)".
     */
    private val userAgent: String = run {
        val ctx: Context = GlobalContext.get().get()
        val sb = StringBuilder()
        sb.append(
            ctx.applicationInfo.loadLabel(ctx.packageManager)
        )
            .append("/${ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName}")
            .append(" Dalvik/${System.getProperty("java.vm.version")}")
            .append(" (Linux; U; Android ${Build.VERSION.SDK_INT}; ${Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)}")
            .append(" Build/${Build.FINGERPRINT})")

        sb.toString()
    }

    /**
     * Creates HttpClient with current configuration
     */
    internal val client: HttpClient by lazy {
        HttpClient(Android) {
            // Non-2xx responses make the call throw instead of returning normally.
            expectSuccess = true
            install(UserAgent) {
                agent = userAgent
            }
            install(JsonPlugin) {
                serializer = KotlinxSerializer(Json(builderAction = JsonConfigurer))
                this@HttpClient.engine(EngineConfigurer)
            }
            install(Logging)
            install(ResponseObserver, ResponseLoggingConfigurer)
            // With a null config DefaultRequest is not installed, so each request has to name its
            // own host.
            config?.let { c ->
                install(DefaultRequest) {
                    host = c.host
                    // Port 0 is Ktor's default-port marker, so it resolves to the protocol's
                    // standard port.
                    port = c.port
                    url {
                        protocol = when (c.protocol) {
                            HttpProtocol.HTTP -> URLProtocol.HTTP
                            HttpProtocol.HTTPS -> URLProtocol.HTTPS
                        }
                    }
                }
            }
        }
    }
}
