package calsatra

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.prilezo.cache.PrileZoDurationDao
import app.telecom.airtime.PrileZoConfigSource
import app.telecom.airtime.PrileZoDurationLoader
import prilezo.repository.PrileZoDurationRepositoryImpl

object RemotePackageRepositoryFactory: (Scope, ParametersHolder) -> PrileZoDurationLoader {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrileZoDurationLoader {
        // Uses only the "remote" config source and no local one, unlike PackageRepositoryFactory.
        // The duration DAO is resolved without a qualifier.
        return PrileZoDurationRepositoryImpl(
               restAPIDatasource = scope.get<PrileZoConfigSource>(named("remote")),
              dao = scope.get<PrileZoDurationDao>()
        )
    }
}
