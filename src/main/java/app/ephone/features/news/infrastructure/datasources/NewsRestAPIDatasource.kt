/*
 * Retrofit endpoints: active news comes back as full remote models, inactive news only as strings.
 */
package app.ephone.features.news.infrastructure.datasources

import app.ephone.features.news.infrastructure.models.NewsRemoteModel

import retrofit2.http.GET

interface NewsRestAPIDatasource {
    @GET("news/active")
    suspend fun getRemoteNewsItems(): List<NewsRemoteModel>

    @GET("news/inactive")
    suspend fun getInactiveNewsItems(): List<String>
}
