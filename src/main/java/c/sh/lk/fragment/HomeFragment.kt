package c.sh.lk.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import c.sh.lk.activity.DellaActivity
import c.sh.lk.activity.LoginActivity
import c.sh.lk.activity.WebViewActivity
import c.sh.lk.adapter.HomeAdapter
import c.sh.lk.data.ApiUrl
import c.sh.lk.data.BannerResult
import c.sh.lk.data.BaseBean
import c.sh.lk.data.HomeResult
import c.sh.lk.data.item.BannerInfo
import c.sh.lk.databinding.FragHomeBinding
import c.sh.lk.http.ResponseCallback
import c.sh.lk.http.RetrofitManager
import c.sh.lk.utils.SPUtil

import cn.weldetor.base.base.BaseFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap

class HomeFragment : BaseFragment(){

    companion object {
        fun getInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    private var _binding: FragHomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and cleared;
     * reading it outside that window throws, which is why the network callbacks check _binding
     * first.
     */
    private val binding get() = _binding!!
    var adapter: HomeAdapter = HomeAdapter()
    /**
     * One-based page number shared by refresh, load-more and the failure path; it is sent with
     * limit as the page size.
     */
    var page: Int = 1
    var limit: Int = 10
    var bannnerList: MutableList<BannerInfo> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragHomeBinding.inflate(inflater, container, false)
        initSmr()
        getData()
        getBanner()
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, i ->
            val linkUrl = adapter.data[i].linkUrl
            if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("alipays://")){
                dianji(adapter.data[i].id.toString(), adapter.data[i].productName)
                context?.let { startUrl(it, linkUrl) }
            }
        }
        return binding.root
    }
    fun initSmr(){
        binding.smr.setRefreshHeader(ClassicsHeader(context))
        binding.smr.setRefreshFooter(ClassicsFooter(context))
        // Refresh starts over from the first page, so the result replaces the list instead of
        // being appended.
        binding.smr.setOnRefreshListener {
            page=1
            getData()
        }
        binding.smr.setOnLoadMoreListener {
            // The page is increased before the request, so a failure has to step it back, as
            // loadFailed does.
            page++
            getData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getData() {
        val params: MutableMap<String, String> = HashMap<String, String>()
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        RetrofitManager.instance.get(
            ApiUrl.GET_PRODUCT,
            params,
            HomeResult::class.java,
            object : ResponseCallback<HomeResult>() {
                override fun onSuccess(t: HomeResult) {
                    if (t.code==200){
                        // The answer can come after the user has left and the view is gone.
                        if (_binding == null) return
                        // The first page replaces the adapter's list and ends the refresh; later
                        // pages are appended and end the load-more.
                        if (page == 1) {
                            adapter.setList(t.data.records)
                            binding.smr.finishRefresh(true)
                        } else {
                            adapter.addData(t.data.records)
                            // A page with fewer than ten records ends paging; for example, 7
                            // records on page 3 shows the no-more-data footer, while exactly 10
                            // keeps load-more open.
                            if (t.data.records.size < 10) binding.smr.finishLoadMoreWithNoMoreData() else binding.smr.finishLoadMore(
                                true
                            )
                        }
                        // The whole list, appended pages included, is sorted by productShowSort
                        // after each load, so an item from page 2 with a lower sort value moves
                        // above page 1 items; a single item needs no sort.
                        if (adapter.data.isNotEmpty() && adapter.data.size>0){
                            if (adapter.data.size>1){
                                adapter.data.sortBy { it.productShowSort  }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }else{
                        // A server answer with a code other than 200 is handled like a network
                        // failure, with a toast and a winding back of the paging state.
                        ToastUtils.show(t.msg)
                        loadFailed()
                    }
                }

                override fun onFailure(errorMessage: String) {
                    ToastUtils.show(errorMessage)
                    loadFailed()
                }
            })
    }

    /**
     * Ends the refresh or load-more whose request failed. A failed later page is asked for again on
     * the next load-more.
     */
    private fun loadFailed() {
        // A failed first page leaves the old list on screen; for example, if page 3 fails, page
        // goes back to 2 and the next load-more asks for 3 again.
        if (page == 1) {
            _binding?.smr?.finishRefresh(false)
        } else {
            page--
            _binding?.smr?.finishLoadMore(false)
        }
    }

    /**
     * Loads the banner list once with no parameters; a failure only shows a toast and the banner
     * is not retried.
     */
    private fun getBanner() {
        val  params: MutableMap<String, String> = HashMap<String, String>()
        RetrofitManager.instance.get(
            ApiUrl.GET_BANNER,
            params,
            BannerResult::class.java,
            object : ResponseCallback<BannerResult>() {
                override fun onSuccess(t: BannerResult) {
                    if (t.code==200){
                        if (_binding == null) return
                        // A new adapter is built from each successful answer, and items bind their
                        // image and click handling as they are shown.
                        binding.banner.setAdapter(object : BannerImageAdapter<BannerInfo>(t.data) {
                            override fun onBindView(holder: BannerImageHolder?, data: BannerInfo?, position: Int, size: Int) {
                                if (holder!==null && data!==null){
                                    // 图片加载自己实现
                                    Glide.with(holder.itemView)
                                        .load(data.banerUrl)
                                        .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
                                        .into(holder.imageView)
                                        holder.imageView.setOnClickListener {
                                            // Banners with an empty link do nothing when tapped.
                                            if (!TextUtils.isEmpty(data.linkUrl)){
                                                if (data.linkUrl.contains("alipays://")){
                                                    dianji(data.id.toString(),data.banerName)
                                                    context?.let { startUrl(it, data.linkUrl) }
                                                }else{
                                                    val intent: Intent = Intent(context, WebViewActivity::class.java)
                                                    intent.putExtra("title", data.banerName)
                                                    intent.putExtra("url", data.linkUrl)
                                                    startActivity(intent)
                                                }
                                            }

                                        }
                                }
                            }
                        })
                            .addBannerLifecycleObserver(this@HomeFragment) //添加生命周期观察者
                            .setIndicator(CircleIndicator(context))
                    }else{
                        ToastUtils.show(t.msg)
                    }
                }

                override fun onFailure(errorMessage: String) {
                    ToastUtils.show(errorMessage)
                }
            })
    }
    /**
     * Posts device and channel fields from BaseBean, with the tapped product's name and id, as a
     * JSON body; the answer and any failure are ignored, so the tap goes ahead either way.
     */
    fun dianji(productId:String,product:String) {
        val bean= BaseBean()
        val params: MutableMap<String, Any> = HashMap()
        params["mac"] = bean.getMac()
        params["idfa"] = bean.getIdfa()
        params["imei"] = bean.getImei()
        params["marketChannel"] = bean.getMarketChannel()
        params["childrenChannel"] = bean.getChildChannel()
        params["platform"] = bean.getPlatform()
        params["product"] = product
        params["productId"] = productId
        RetrofitManager.instance.postJson(
            ApiUrl.DEAL_STATISTICS_INFO,
            params,
            HomeResult::class.java,
            object : ResponseCallback<HomeResult>() {
                override fun onSuccess(t: HomeResult) {
                }

                override fun onFailure(errorMessage: String) {
                }
            })
    }

    fun start(context: Context, appId: String?, page: String?, query: String?) {
        try {
            val stringBuffer = StringBuffer()
            stringBuffer.append("alipays://platformapi/startapp?")
            stringBuffer.append("appId=").append(appId).append("&")
            stringBuffer.append("page=").append(page).append("&")
            stringBuffer.append("query=").append(URLEncoder.encode(query, "UTF-8"))
            val uri = Uri.parse(stringBuffer.toString())
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: UnsupportedEncodingException) {
            ToastUtils.show("参数错误")
        }
    }


    /**
     * Opens the link in whatever app handles its scheme; if none does, it goes to DellaActivity
     * when the saved "login" flag is true and to LoginActivity otherwise.
     */
    fun startUrl(context: Context, url: String) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // resolveActivity returns null when no installed app can handle the intent, and in
            // that case the fallback screens are started instead.
            if (intent.resolveActivity(context.packageManager) !== null) {
                context.startActivity(intent)
            } else {
                if (SPUtil.getInstance().getBoolean("login")){
                    val intent = Intent(context, DellaActivity::class.java)
                    startActivity(intent)
                }else{
                    val intent = Intent(context, LoginActivity::class.java)
                    startActivity(intent)
                }
            }
        } catch (e: UnsupportedEncodingException) {
            ToastUtils.show("参数错误")
        }
    }
}
