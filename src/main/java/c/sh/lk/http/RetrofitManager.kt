/*
 * One lazily created instance holds a single Retrofit service whose OkHttp client adds the common
 * headers through CommonParamsInterceptor. Each public method shapes its arguments as a query,
 * form, JSON or multipart request and passes the call to enqueue, which turns the HTTP response
 * into exactly one of onSuccess or onFailure.
 */
package c.sh.lk.http

import android.os.Handler
import android.os.Looper
import c.sh.lk.data.ApiUrl
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.io.File

/**
 * Sends the app's requests to its server and parses each answer into the class the caller names.
 * Callbacks run on the main thread; a network or parse failure reaches onFailure.
 */
class RetrofitManager private constructor() {

    companion object {
        @JvmStatic
        val instance: RetrofitManager by lazy { RetrofitManager() }
    }

    private interface ApiService {
        @GET
        fun get(@Url url: String, @QueryMap params: Map<String, String>): Call<ResponseBody>

        @FormUrlEncoded
        @POST
        fun post(@Url url: String, @FieldMap params: Map<String, String>): Call<ResponseBody>

        @POST
        fun postJson(@Url url: String, @Body body: RequestBody): Call<ResponseBody>

        @Multipart
        @POST
        fun upload(
            @Url url: String,
            @Part("token") token: RequestBody,
            @Part file: MultipartBody.Part
        ): Call<ResponseBody>
    }

    private val gson = Gson()
    /**
     * Retrofit's callback executor posts to this handler, which is how ResponseCallback ends up on
     * the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The trailing slash is added because Retrofit rejects a base URL with a path that does not
     * end in one.
     */
    private val service: ApiService = Retrofit.Builder()
        .baseUrl(ApiUrl.APP_BASE + "/")
        .client(OkHttpClient.Builder().addInterceptor(CommonParamsInterceptor()).build())
        .callbackExecutor { mainHandler.post(it) }
        .build()
        .create(ApiService::class.java)

    fun <T> get(url: String, params: Map<String, String>, clazz: Class<T>, callback: ResponseCallback<T>) {
        enqueue(service.get(url, params), clazz, callback)
    }

    fun <T> post(url: String, params: Map<String, String>, clazz: Class<T>, callback: ResponseCallback<T>) {
        enqueue(service.post(url, params), clazz, callback)
    }

    fun <T> postJson(url: String, params: Map<String, Any>, clazz: Class<T>, callback: ResponseCallback<T>) {
        // Serialised with the same Gson used for parsing, so mapOf("page" to 1) is sent as
        // {"page":1}.
        val body = gson.toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())
        enqueue(service.postJson(url, body), clazz, callback)
    }

    fun <T> upload(url: String, token: String, file: File, clazz: Class<T>, callback: ResponseCallback<T>) {
        // The server receives the file under the part name file with the file's own name; the
        // token goes beside it as a plain form part.
        val part = MultipartBody.Part.createFormData(
            "file", file.name, file.asRequestBody("image/*".toMediaType())
        )
        enqueue(service.upload(url, token.toRequestBody(MultipartBody.FORM), part), clazz, callback)
    }

    private fun <T> enqueue(call: Call<ResponseBody>, clazz: Class<T>, callback: ResponseCallback<T>) {
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val body = response.body()
                // A non-2xx status such as 404 ends here with that code in the message, and the
                // body is never parsed.
                if (!response.isSuccessful || body == null) {
                    callback.onFailure("请求失败：HTTP " + response.code())
                    return
                }
                val result = try {
                    // string() reads the whole body at once; Gson returns null for an empty body,
                    // which the check below reports as a parse failure.
                    gson.fromJson(body.string(), clazz)
                } catch (e: JsonParseException) {
                    null
                }
                if (result == null) {
                    callback.onFailure("数据解析失败")
                } else {
                    callback.onSuccess(result)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // When the exception carries no message, its class name is reported instead, so
                // the text is never just the prefix.
                callback.onFailure("网络错误：" + (t.message ?: t.javaClass.simpleName))
            }
        })
    }
}
