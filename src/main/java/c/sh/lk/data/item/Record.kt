/*
 * Immutable holder for one product entry in ProductInfo: name, description, logo and extended-info
 * strings, link URL, integer show-sort value, status and timestamps, plus device and channel
 * fields.
 */
package c.sh.lk.data.item

data class Record(
    val childrenChannel: String,
    val createTime: Long,
    val id: Int,
    val idfa: String,
    val imei: String,
    val mac: String,
    val marketChannel: String,
    val platform: String,
    val linkUrl: String,
    val product: String,
    val productDescription: String,
    val productExtendInfo: String,
    val productLogoInfo: String,
    val productName: String,
    val productShowSort: Int,
    val status: Int,
    val updateTime: Long
)
