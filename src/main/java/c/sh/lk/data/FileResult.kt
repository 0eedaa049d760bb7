/*
 * Response body whose data field is one FileInfo object.
 */
package c.sh.lk.data

import c.sh.lk.data.item.FileInfo
import c.sh.lk.http.BaseResponseData

data class FileResult(
    val data: FileInfo,
) : BaseResponseData()
