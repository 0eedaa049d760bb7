/*
 * Immutable holder pairing a file path with three non-null URL strings.
 */
package c.sh.lk.data.item

data class FileInfo(
    val filePath: String,
    val url: String,
    val imageURL: String,
    val imageOriginURL: String,
)
