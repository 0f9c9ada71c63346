package app.network.api

import net.galvivik.helper.feature.subscription.domain.entities.responses.BluesnapOrder
import net.galvivik.helper.feature.subscription.domain.entities.responses.RobokassaOrder
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * All endpoints use absolute URLs; orders come from two separate shop hosts.
 */
internal interface OrderApi {
	/**
	 * Создать заказ по [checkoutUrl]
	 *
	 * @return данные о заказе [RobokassaOrder]
	 */
	@GET("https://checkout.shop.example/api/v1/order")
	suspend fun createRobokassaOrder(
		@Query(value = "checkoutUrl", encoded = true) checkoutUrl: String
	): RobokassaOrder

	/**
	 * Отправить [invoiceId], [email], [billing] на сервер
	 *
	 * @return данные о заказе [BluesnapOrder]
	 */
	@FormUrlEncoded
	@POST("https://shop.example/api/payment/bluesnap-apk/order")
	suspend fun createBluesnapOrder(
		@Field("invoiceId") invoiceId: String,
		@Field("email") email: String,
		@Field("billing") billing: String
	): BluesnapOrder

	/**
	 * Получить данные о заказе
	 *
	 * @param id токен заказа
	 * @param mail почта
	 * @return данные о заказе [RobokassaOrder]
	 */
	@GET("https://checkout.shop.example/api/v1/subscription/{id}")
	suspend fun getSubscription(@Path("id") id: String, @Query("email") mail: String): RobokassaOrder
}
