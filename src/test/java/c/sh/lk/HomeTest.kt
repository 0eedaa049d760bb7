/*
 * Drives MainActivity's home fragment under Robolectric against the HTTP server that AppTest
 * starts, covering the product list, paging, refresh, error answers, the banner and link handling.
 * Each test gets a fresh MainActivity from the field initialisers, which run after AppTest's init,
 * so the server address is already set. Answers come from other threads, so tests poll with
 * waitFor, which also idles the main looper, until the adapter, the refresh state or the latest
 * toast reaches the expected value. Click records are read back from the server's /stub/clicks
 * path, and the fragment's adapter, page and limit are read or set directly.
 */
package c.sh.lk

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import c.sh.lk.activity.DellaActivity
import c.sh.lk.activity.LoginActivity
import c.sh.lk.activity.MainActivity
import c.sh.lk.activity.WebViewActivity
import c.sh.lk.data.HomeResult
import c.sh.lk.data.item.BannerInfo
import c.sh.lk.fragment.HomeFragment
import c.sh.lk.http.ResponseCallback
import c.sh.lk.http.RetrofitManager
import c.sh.lk.utils.SPUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

class HomeTest : AppTest() {

    /**
     * setup() takes the activity through create, start and resume, so its fragments are attached
     * before home is looked up.
     */
    private val main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * first throws if no HomeFragment is attached, which fails every test while the object is
     * being built.
     */
    private val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
    /**
     * These are getters, not stored values, so each use looks the view up again in the fragment's
     * current view.
     */
    private val list: RecyclerView get() = home.requireView().findViewById(R.id.recyclerView)
    private val smr: SmartRefreshLayout get() = home.requireView().findViewById(R.id.smr)

    /**
     * Returns the server's click records as raw text, which tests search for JSON pieces such as
     * "product":"name".
     */
    private fun clicks(): String = fetch("/stub/clicks")

    /** Clicks the shown row of the first product whose link passes the test. */
    private fun clickProduct(link: (String) -> Boolean): String {
        // Searches the adapter's data, not the rows on screen, so the matching product may first
        // have to be scrolled into view.
        val index = home.adapter.data.indexOfFirst { link(it.linkUrl) }
        list.scrollToPosition(index)
        // Scrolling only requests a layout, and the row's holder exists only after the looper has
        // run it.
        waitFor("row $index") { list.findViewHolderForAdapterPosition(index) != null }
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // The name is returned so the caller can look for it in the click records.
        return home.adapter.data[index].productName
    }

    @Test
    fun firstPageShowsProductsSortedByShowSort() {
        // The first page holds ten products.
        waitFor("page 1") { home.adapter.data.size == 10 }
        val sorts = home.adapter.data.map { it.productShowSort }
        // The list must be in non-decreasing productShowSort order, and comparing it with its
        // sorted copy checks this without changing it.
        assertEquals(sorts.sorted(), sorts)
        waitFor("first row") { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val first = home.adapter.data[0]
        assertEquals(first.productName, row.findViewById<TextView>(R.id.tv_name).text)
        assertEquals(first.productDescription, row.findViewById<TextView>(R.id.tv_msg).text)
        assertEquals(first.productExtendInfo, row.findViewById<TextView>(R.id.tv_tag).text)
        // The logo arrives later than the text, so the drawable is waited for instead of being
        // asserted.
        waitFor("logo") { row.findViewById<ImageView>(R.id.iv_img).drawable != null }
    }

    @Test
    fun loadMoreAppendsShortPageThenRefreshReplaces() {
        waitFor("page 1") { home.adapter.data.size == 10 }
        smr.autoLoadMore()
        // Page two adds six products, so the count goes from 10 to 16, and a page shorter than ten
        // marks the last one.
        waitFor("page 2") { home.adapter.data.size == 16 }
        assertEquals(2, home.page)
        waitFor("loading ended") { smr.state == RefreshState.None }
        // autoLoadMore returns false when load-more cannot start.
        assertFalse("a short page ends loading", smr.autoLoadMore())

        smr.autoRefresh()
        // Refresh resets page to 1 and replaces the sixteen rows with the first ten instead of
        // appending to them.
        waitFor("page 1 again") { home.page == 1 && home.adapter.data.size == 10 }
    }

    @Test
    fun nonSuccessAnswerShowsItsMessage() {
        waitFor("page 1") { home.adapter.data.size == 10 }
        // A limit of 0 makes the server send a non-success answer, and the fragment shows that
        // answer's message as a toast.
        home.limit = 0
        smr.autoRefresh()
        waitFor("toast") { ShadowToast.getTextOfLatestToast() == "参数错误" }
        // The refresh state must also return to None after a non-success answer.
        waitFor("refresh ended") { smr.state == RefreshState.None }
    }

    @Test
    fun failedLoadMoreEndsLoadingAndAsksForThatPageAgain() {
        waitFor("page 1") { home.adapter.data.size == 10 }
        // With the server stopped, the request fails to connect, and the toast reports a network
        // error.
        withServerDown {
            smr.autoLoadMore()
            waitFor("failure") { ShadowToast.getTextOfLatestToast()?.startsWith("网络错误") == true }
            waitFor("loading ended") { smr.state == RefreshState.None }
        }
        // The retry after the server is back must load page 2, so the failed attempt must not have
        // advanced the page counter.
        smr.autoLoadMore()
        waitFor("page 2") { home.adapter.data.size == 16 }
    }

    @Test
    fun loadMoreKeepsShownRowsInStepWithTheSortedList() {
        waitFor("page 1") { home.adapter.data.size == 10 }
        // With five per page, page two starts at adapter position 5 while rows from page one are
        // still bound on screen.
        home.limit = 5
        smr.autoRefresh()
        waitFor("a five-item page") { home.adapter.data.size == 5 && list.findViewHolderForAdapterPosition(0) != null }
        smr.autoLoadMore()
        waitFor("page 2") { home.adapter.data.size == 10 }
        val rows = { (0 until list.childCount).map { list.getChildAt(it) } }
        // A child that is still being laid out has NO_POSITION, so the check waits until every
        // child has a position before comparing text.
        waitFor("rows bound") { rows().all { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION } }
        for (row in rows()) {
            // Each visible row's name must match the data at its adapter position, which catches
            // rows left stale or shifted by the append.
            assertEquals(home.adapter.data[list.getChildAdapterPosition(row)].productName, row.findViewById<TextView>(R.id.tv_name).text)
        }
    }

    @Test
    fun answerAfterLeavingTheScreenIsDropped() {
        waitFor("page 1") { home.adapter.data.size == 10 }
        // Calls the layout's mRefreshListener field directly, which starts a request without the
        // header animation.
        ReflectionHelpers.getField<OnRefreshListener>(smr, "mRefreshListener").onRefresh(smr)
        // commitNow removes the fragment synchronously, so its view is gone before the answer is
        // handled.
        main.supportFragmentManager.beginTransaction().remove(home).commitNow()
        // waitFor keeps the main looper running for 1.5 s so that a late answer reaches the
        // removed fragment, and the test passes only if handling it does not throw.
        val answered = System.currentTimeMillis() + 1500
        waitFor("the answer") { System.currentTimeMillis() > answered }
    }

    @Test
    fun unreachableServerGivesAReadableFailure() {
        var message = ""
        // Port 1 on the loopback address gives a connection failure that does not depend on the
        // test server.
        RetrofitManager.instance.get("http://127.0.0.1:1/none", HashMap(), HomeResult::class.java,
            object : ResponseCallback<HomeResult>() {
                override fun onSuccess(t: HomeResult) {}
                override fun onFailure(errorMessage: String) {
                    // Set from the callback, and the waitFor below keeps idling the main looper
                    // until it is filled.
                    message = errorMessage
                }
            })
        waitFor("failure") { message.isNotEmpty() }
        assertTrue(message, message.startsWith("网络错误"))
    }

    @Test
    fun bannerShowsBannersAndOpensTheirLinks() {
        val banner = home.requireView().findViewById<Banner<*, *>>(R.id.banner)
        waitFor("banners") { banner.adapter != null }
        @Suppress("UNCHECKED_CAST")
        val adapter = banner.adapter as BannerImageAdapter<BannerInfo>
        // realCount counts only the three banners, while itemCount also counts the extra positions
        // the banner uses for looping.
        assertEquals(3, adapter.realCount)
        fun tap(real: Int) {
            // Builds a holder by hand, with the ViewPager2's inner RecyclerView as parent, instead
            // of finding the page on screen.
            val holder = adapter.onCreateViewHolder(banner.viewPager2.getChildAt(0) as RecyclerView, 0)
            // Binds the first adapter position that maps to the wanted banner, since several
            // positions can map to the same real one.
            adapter.onBindViewHolder(holder, (0 until adapter.itemCount).first { adapter.getRealPosition(it) == real })
            (holder as BannerImageHolder).imageView.performClick()
        }

        tap(0)
        // nextStartedActivity takes the intent off the queue, so the next tap's intent is read on
        // its own.
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(adapter.getData(0).banerName, web.getStringExtra("title"))
        assertEquals(adapter.getData(0).linkUrl, web.getStringExtra("url"))

        tap(1)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The second banner opens LoginActivity and also posts a click record whose product is
        // that banner's banerName.
        waitFor("banner click record") { clicks().contains("\"product\":\"" + adapter.getData(1).banerName + "\"") }
    }

    @Test
    fun alipaysProductPostsClickThenOpensLogin() {
        waitFor("page 1") { home.adapter.data.size == 10 }
        clickProduct { !it.contains("alipays://") }
        assertNull("a plain link does nothing", shadowOf(main).nextStartedActivity)

        val name = clickProduct { it.contains("alipays://") }
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        waitFor("click record") { clicks().contains("\"product\":\"$name\"") }
        // Takes the text after the last '{', which is the newest record as long as records contain
        // no nested objects.
        val record = clicks().substringAfterLast("{")
        val uuid = SPUtil.getInstance().getString("uuid")
        // mac, imei and idfa all carry the uuid stored in SPUtil.
        for (field in listOf("\"platform\":\"Android\"", "\"marketChannel\":\"official\"",
            "\"childrenChannel\":\"official_01\"", "\"mac\":\"$uuid\"", "\"imei\":\"$uuid\"", "\"idfa\":\"$uuid\"")) {
            assertTrue(field, record.contains(field))
        }
    }

    @Test
    fun startUrlOpensTheAppOrDellaWhenLoggedIn() {
        val link = "alipays://platformapi/startapp?appId=1"
        // No app resolves the link yet, so with login stored, the fragment opens DellaActivity.
        SPUtil.getInstance().put("login", true)
        home.startUrl(main, link)
        assertEquals(DellaActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val app = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.pay"; name = "com.example.pay.Main" }
        }
        // Registers an activity for this exact VIEW intent, so the same link now resolves to an
        // app and is opened there.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(view, app)
        home.startUrl(main, link)
        assertEquals(Uri.parse(link), shadowOf(main).nextStartedActivity.data)
    }

    @Test
    fun startOpensMiniProgramWithEncodedQuery() {
        home.start(main, "2021001", "pages/index", "a=1&b=2")
        // Only the query is URL-encoded, with '=' becoming %3D and '&' becoming %26, while appId
        // and page are inserted as given.
        assertEquals("alipays://platformapi/startapp?appId=2021001&page=pages/index&query=a%3D1%26b%3D2",
            shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun webViewShowsTitleAndLoadsUrl() {
        val intent = Intent(main, WebViewActivity::class.java)
            .putExtra("title", "用户协议").putExtra("url", "https://app.example/#/policy")
        // The title is set and the page load starts during setup(), so both can be checked at
        // once.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("用户协议", web.findViewById<TextView>(R.id.tv_title).text)
        // lastLoadedUrl shows that the URL, including its fragment, was passed to loadUrl
        // unchanged.
        assertEquals("https://app.example/#/policy", shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}
