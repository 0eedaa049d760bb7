/*
 * Builds the app's backend endpoint URLs as static strings, each made by joining one base address
 * with a fixed path. Upload, banner, product and statistics calls sit beside six image-processing
 * calls.
 */
package c.sh.lk.data

class ApiUrl {
    /**
     * The base is read from the system property once, when the companion is first initialised, and
     * every path is appended right after. A property set later therefore changes none of these
     * values. Each path starts with a slash, so a base that ends with one gives a double slash.
     */
    companion object {

        // 主线上接口地址 (the system property lk.app.base points it elsewhere, e.g. the stand-in server)
        @JvmStatic
        val APP_BASE: String = System.getProperty("lk.app.base", "https://app.example")


        // 文件上传地址
        @JvmStatic
        val UPLOAD_FILE = APP_BASE + "/sdw/app/file/upload"

        // 获取banner
        @JvmStatic
        val GET_BANNER = APP_BASE + "/sdw/app/product/getBaner"

        // 获取产品目录
        @JvmStatic
        val GET_PRODUCT = APP_BASE + "/sdw/app/product/getProduct"

        // 处理流水信息
        @JvmStatic
        val DEAL_STATISTICS_INFO = APP_BASE + "/sdw/app/product/dealStatisticsInfo"

        // -------------------------------  图片处理相关API

        // 黑白照上色
        @JvmStatic
        val IMAGE_COLORIZE = APP_BASE + "/sdw/app/image/colorizeImage"

        // 清晰度增强
        @JvmStatic
        val IMAGE_DEFINITIONG = APP_BASE + "/sdw/app/image/definitionEnhance"

        // 图片色彩增强
        @JvmStatic
        val IMAGE_ENHANCE_COLOR = APP_BASE + "/sdw/app/image/enhanceImageColor"

        // 图片变清晰
        @JvmStatic
        val IMAGE_MAKE_SUPER = APP_BASE + "/sdw/app/image/makeSuperResolutionImage"

        // 图片字幕移除
        @JvmStatic
        val IMAGE_REMOVE_SUBTITLES = APP_BASE + "/sdw/app/image/removeImageSubtitles"

        // 拉伸恢复
        @JvmStatic
        val IMAGE_STRETCH_REC = APP_BASE + "/sdw/app/image/stretchRecovery"

    }
}
