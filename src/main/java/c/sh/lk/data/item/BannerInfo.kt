/*
 * Immutable value holder for one banner: its name, description, image and link URLs, status and
 * timestamps, along with device identifiers and channel fields.
 */
package c.sh.lk.data.item

data class BannerInfo(
    val banerDescription: String,
    val banerName: String,
    val banerUrl: String,
    val childrenChannel: String,
    val createTime: Long,
    val id: Int,
    val idfa: String,
    val imei: String,
    val mac: String,
    val marketChannel: String,
    val platform: String,
    val product: String,
    val linkUrl: String,
    val status: Int,
    val updateTime: Long
)
