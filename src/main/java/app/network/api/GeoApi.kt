package app.network.api

import retrofit2.http.GET

/**
 * Every endpoint here uses an absolute URL, so the Retrofit base URL has no effect on it.
 */
internal interface GeoApi {
	/**
	 * Получить информацию о местоположении
	 *
	 * @return ответ сервера в виде строки
	 */
	@GET("https://app.example/get_geo")
	suspend fun fetchGeo(): String
}
