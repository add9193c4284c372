package app.ephone.actions

import android.content.Intent
import androidx.activity.ComponentActivity
import app.ephone.banking.core.domain.models.BankAction
import app.ephone.banking.core.domain.models.SentTo
import app.ephone.banking.infrastructure.models.api.BankActionAPIModel
import app.ephone.features.default_call.core.state.DefaultCallStore
import app.ephone.features.news.core.domain.models.NewsShowCondition
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.wallet.core.domain.models.WalletAction
import app.ephone.wallet.core.domain.models.SentTo as DomainSentTo
import app.ephone.wallet.infrastructure.models.api.WalletActionAPIModel
import appinfo.AnalyticsAppInfo
import bankjson.BankJsonMapper
import batteryoptimization.BatteryOptimizationStore
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jalvelio.ephone.EPhoneApplication
import identity.AnalyticsIdentityProvider
import inspection.HttpInspectionInterceptor
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.news.NewsJsonMapper
import app.dialog.model.AppOpenFrequency
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import routes.RecordingRoute
import retrofit2.Retrofit
import routes.PrimaryServiceRoute
import routes.QuaternaryServiceRoute
import routes.QuinaryServiceRoute
import routes.SecondaryServiceRoute
import routes.TertiaryServiceRoute
import navigation.ComposableRoute
import kotlinx.datetime.Clock
import device.VibratorHelper
import walletjson.WalletJsonMapper

/**
 * Builds the app's Koin module; userAgent reaches requests only through the UserAgentInterceptor
 * on the shared HTTP client.
 */
fun appModule(appInstance: EPhoneApplication, userAgent: String) = module {
    single<Json>(definition = BuiltinSerializersProvider)

    factory<ComponentActivity>(named("mainActivity"), definition = MainActivityProvider)

    // One instance answers lookups both by its own class and by AnalyticsIdentityProvider.
    single<IdentityProviderImpl>(definition = ContextAccountFactory()) bind AnalyticsIdentityProvider::class
    // Both CategoryEventSource singles share one type, so lookups must pass the matching named
    // qualifier. getAll() gathers every tracker service definition when the single is first
    // created.
    single<ReadyCallback>(qualifier = named("StoreEventAnalyticsInitializer"), definition = CoreServiceDefinition)
    single<ReadyCallback>(qualifier = named("StoreStateAnalyticsInitializer"), definition = SessionServiceDefinition)

    single<ActivityManagerStore>(definition = ActivityManagerDefinition)
    single<AppInfoProvider>(definition = ContextNavigationFactory()) bind AnalyticsAppInfo::class

    // The builder is left unbuilt here because RetrofitFactory builds it later. Any interceptor
    // must be added before Retrofit is first resolved. Reads may wait 15 minutes and connects 5.
    val clientBuilder = OkHttpClient.Builder()
        .readTimeout(15, TimeUnit.MINUTES)
        .connectTimeout(5, TimeUnit.MINUTES)
        .addInterceptor(UserAgentInterceptor(userAgent))
    // Added only when it can be created
    runCatching { HttpInspectionInterceptor(appInstance) }.getOrNull()?.let { clientBuilder.addInterceptor(it) }

    // registerTypeAdapter matches exact types only, so NormalCondition needs its own pair beside
    // NewsShowCondition. This one instance backs both the Gson single and Retrofit's converter, so
    // both encode these types alike.
    val serializer = GsonBuilder().apply {
        registerTypeAdapter(NewsShowCondition.NormalCondition::class.java, NewsJsonMapper.ConditionDeserializer())
        registerTypeAdapter(NewsShowCondition.NormalCondition::class.java, NewsJsonMapper.ConditionSerializer())
        registerTypeAdapter(NewsShowCondition::class.java, NewsJsonMapper.ShowConditionDeserializer())
        registerTypeAdapter(NewsShowCondition::class.java, NewsJsonMapper.ShowConditionSerializer())
        registerTypeAdapter(AppOpenFrequency::class.java, NewsJsonMapper.DismissStrategyDeserializer())
        registerTypeAdapter(AppOpenFrequency::class.java, NewsJsonMapper.DismissStrategySerializer())
        registerTypeAdapter(BankAction::class.java, BankJsonMapper.BankActionDeserializer())
        registerTypeAdapter(BankAction::class.java, BankJsonMapper.BankDomainActionDeserializer())
        registerTypeAdapter(BankActionAPIModel::class.java, BankJsonMapper.BankActionAPIModelDeserializer())
        registerTypeAdapter(BankActionAPIModel::class.java, BankJsonMapper.BankActionSerializer())
        registerTypeAdapter(SentTo::class.java, BankJsonMapper.SentToDeserializer())
        registerTypeAdapter(SentTo::class.java, BankJsonMapper.SentToSerializer())
        registerTypeAdapter(DomainSentTo::class.java, WalletJsonMapper.WalletSentToDeserializer())
        registerTypeAdapter(DomainSentTo::class.java, WalletJsonMapper.WalletSentToSerializer())
        registerTypeAdapter(WalletAction::class.java, WalletJsonMapper.WalletActionDeserializer())
        registerTypeAdapter(WalletAction::class.java, WalletJsonMapper.WalletActionSerializer())
        registerTypeAdapter(WalletActionAPIModel::class.java, WalletJsonMapper.WalletActionAPIModelDeserializer())
        registerTypeAdapter(WalletActionAPIModel::class.java, WalletJsonMapper.WalletActionAPIModelSerializer())
        registerTypeAdapter(JsonElement::class.java, JsonElementSerializer(appInstance))
        registerTypeAdapter(JsonElement::class.java, JsonElementDeserializer(appInstance))
    }.create()

    // Hands out the Gson built above rather than a fresh one.
    single<Gson>(definition = SerializerFactory(serializer))

    // Resolving this also replaces Coil's global image loader.
    single<Retrofit>(definition = RetrofitFactory(clientBuilder = clientBuilder, application = appInstance, serializer = serializer))

    single<ComposableRoute>(named("ComingSoonPage"), definition = ComingSoonPageFactory)

    single<VibratorHelper>(definition = AppServiceFactory(application = appInstance))

    single<ComposableRoute>(named(RecordingRoute.route.name), definition = ComposableRouteFactory)

    single<Intent>(named("mainActivityIntent"), definition = MainLauncherIntentFactory)

    single<DefaultCallStore>(definition = DefaultCallStateFactory)

    single<Clock>(definition = DefaultSingletonProvider)

    single<BatteryOptimizationStore>(definition = BatteryOptimizationStoreFactory)

    // Koin keys these five by class, and the erased Function2 types are identical. The route-name
    // qualifier is the only thing telling them apart.
    single<Function2<*, *, *>>(named(TertiaryServiceRoute.route), definition = BankSendMoneyActionProvider(application = appInstance))

    single<Function2<*, *, *>>(named(QuaternaryServiceRoute.route), definition = BatteryOptimizationIgnoreActionProvider(application = appInstance))

    single<Function2<*, *, *>>(named(QuinaryServiceRoute.route), definition = AccessibilityRequestActionProvider(application = appInstance))

    single<Function2<*, *, *>>(named(PrimaryServiceRoute.route), definition = AppPrimaryServiceProvider(application = appInstance))

    single<Function2<*, *, *>>(named(SecondaryServiceRoute.route), definition = AppSecondaryServiceProvider(application = appInstance))

    // Qualified so it stays apart from any other List definition.
    single<List<*>>(named("actionsList"), definition = ActionsListDefinition)
}
