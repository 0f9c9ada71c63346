/*
 * Declares the Retrofit endpoints the info use cases call; each is a suspend function whose reply
 * becomes a String or one of the use cases' nested response types. Only requestSavefrom names a
 * relative path, which is resolved against the Retrofit base URL; the others take a full address
 * through @Url.
 */
package di.info

import okhttp3.RequestBody
import net.galvivik.helper.lib.content.usecases.GetInfoFromChannelUseCase
import net.galvivik.helper.lib.content.usecases.GetInfoFromInstagramUseCase
import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface InfoApi {

    /**
     * The fields are sent as a form-encoded body, and the raw reply text comes back unparsed as a
     * String.
     */
    @POST("savefrom.php")
    @FormUrlEncoded
    suspend fun requestSavefrom(
        @Field("sf_url") link: String,
        @Field("pagebody") body: String,
        @Field("sf_submit") sfSubmit: String,
        @Field("new") nNew: Int,
        @Field("lang") lang: String,
        @Field("app") app: String,
        @Field("version") version: String,
    ): String

    /**
     * The cookie string is sent exactly as given in the Cookie header.
     */
    @GET
    suspend fun fetchInstagramContent(
        @Url link: String,
        @Header("Cookie") cookie: String,
    ): GetInfoFromInstagramUseCase.InstagramContent

    @GET
    suspend fun fetchYoutubeSignature(
        @Url url: String,
        @Query("sig") sig: String,
        @Query("expires") expires: String,
    ): GetInfoFromYoutubeUseCase.Signature

    @GET
    suspend fun fetchChannelSignatures(
        @Url url: String,
        @Query("sig") sig: String,
        @Query("expires") expires: String,
    ): GetInfoFromChannelUseCase.Signatures

    /**
     * The key goes in the query string, and the body is sent as given, with its own content type.
     */
    @POST
    suspend fun fetchTikTokInfo(
        @Url url: String,
        @Query("key") key: String,
        @Body body: RequestBody,
    ): GetInfoFromChannelUseCase.TikTokInfo

    @POST
    suspend fun fetchYoutubeInfo(
        @Url url: String,
        @Query("key") key: String,
        @Body body: RequestBody,
    ): GetInfoFromYoutubeUseCase.YoutubeInfo

}
