/*
 * Response body whose data field is one ProductInfo object.
 */
package c.sh.lk.data

import c.sh.lk.data.item.ProductInfo
import c.sh.lk.http.BaseResponseData

data class HomeResult(
    val data: ProductInfo
) : BaseResponseData()
