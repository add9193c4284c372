/*
 * Koin definition that has the container's Retrofit instance generate an implementation of the
 * LocalizationRestAPIDatasource interface.
 */
package sollaren

import app.ephone.libs.localization.infrastructure.datasources.apiDatasources.LocalizationRestAPIDatasource
import org.koin.core.definition.Definition
import retrofit2.Retrofit

internal val LocalizationDatasourceDefinition: Definition<LocalizationRestAPIDatasource> =
    {
        this.get<Retrofit>().create(LocalizationRestAPIDatasource::class.java)
    }
