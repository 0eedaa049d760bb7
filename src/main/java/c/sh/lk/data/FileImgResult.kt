/*
 * Response body whose data field is one plain string.
 */
package c.sh.lk.data

import c.sh.lk.http.BaseResponseData

data class FileImgResult(
    val data: String
) : BaseResponseData()
