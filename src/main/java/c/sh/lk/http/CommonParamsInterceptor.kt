package c.sh.lk.http

import c.sh.lk.data.BaseBean
import c.sh.lk.utils.SPUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the app's common values on every request that RetrofitManager sends, as headers.
 */
class CommonParamsInterceptor : Interceptor {

    companion object {
        /**
         * The token that a login stores under "TOKEN"; empty while logged out.
         */
        @JvmStatic
        val token: String
            get() = SPUtil.getInstance().getString("TOKEN")
    }

    /**
     * The channel and platform values are fixed for the app's run, so one BaseBean serves every
     * request instead of reading the manifest and device values again for each.
     */
    private val bean by lazy { BaseBean() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("token", token)
            .header("platform", bean.platform)
            .header("marketChannel", bean.marketChannel)
            .header("childrenChannel", bean.childChannel)
            .build()
        return chain.proceed(request)
    }
}
