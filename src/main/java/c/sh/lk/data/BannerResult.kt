/*
 * Response body whose data field holds a list of banners.
 */
package c.sh.lk.data

import c.sh.lk.data.item.BannerInfo
import c.sh.lk.http.BaseResponseData

data class BannerResult(
    val data: List<BannerInfo>
) : BaseResponseData()
