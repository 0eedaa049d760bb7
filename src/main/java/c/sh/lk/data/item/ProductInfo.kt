/*
 * One page of Record entries; pages and total are strings, while current and size are integers.
 */
package c.sh.lk.data.item

data class ProductInfo(
    val current: Int,
    val pages: String,
    val records: List<Record>,
    val size: Int,
    val total: String
)
