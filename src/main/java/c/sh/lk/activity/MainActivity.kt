/*
 * Hosts a two-tab screen where a tab bar, mainTab, drives a ViewPager2, flChange. onCreate
 * inflates the binding and calls initVp. initVp first builds the fragment list and the tab
 * entities, then attaches the adapter and the tab data that read them. Swiping is disabled, so
 * pages change only when a tab is selected, and the jump happens without animation.
 */
package c.sh.lk.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import c.sh.lk.R
import c.sh.lk.databinding.ActivityMainBinding
import c.sh.lk.fragment.HomeFragment
import c.sh.lk.fragment.ToolFragment
import cn.weldetor.base.base.BaseActivity
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import java.util.ArrayList

/**
 * Entry i of mTitles, mIconSelectIds, mIconUnselectIds and mFragments describes the same tab, so
 * all four must keep the same length and order.
 */
class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    private val mTitles = arrayOf("首页", "工具")
    private val mIconSelectIds = intArrayOf(
        R.drawable.tab_icon_shouye_xuanzhong,
        R.drawable.tab_icon_gongju_xuanzhong
    )
    private val mIconUnselectIds = intArrayOf(
        R.drawable.tab_icon_shouye_weixuanzhong,
        R.drawable.tab_icon_gongju_weixuanzhong
    )

    /**
     * Filled once in initVp, with one TabEntity per title built from the same index in the three
     * arrays.
     */
    private val mTabEntities = ArrayList<CustomTabEntity>()

    /**
     * Holds fragment instances created once. The adapter hands back these same objects instead of
     * building new ones.
     */
    private val mFragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUp(binding.viTitleUp)
        initVp()
    }

    private fun initVp() {
        // The add order must match mTitles: index 0 is the first tab and index 1 is the second.
        mFragments.add(HomeFragment.getInstance())
        mFragments.add(ToolFragment.getInstance())
        for (index in mTitles.indices) {
            mTabEntities.add(
                TabEntity(
                    mTitles[index],
                    mIconSelectIds[index],
                    mIconUnselectIds[index]
                )
            )
        }
        // With swiping off, the page follows only the tab bar. No page-change callback updates
        // mainTab, so a swipe would leave the wrong tab highlighted.
        binding.flChange.isUserInputEnabled = false
        // Keeps every page (two here) alive next to the current one, so switching tabs does not
        // recreate them.
        binding.flChange.offscreenPageLimit = mFragments.size
        binding.flChange.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount() = mFragments.size
            override fun createFragment(position: Int): Fragment {
                return mFragments[position]
            }
        }
        binding.mainTab.setTabData(mTabEntities)
        binding.mainTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                selectTab(position)
            }

            // Tapping the tab that is already selected does nothing.
            override fun onTabReselect(position: Int) {

            }
        })
    }

    private fun selectTab(position: Int) {
        // Passing false skips the smooth scroll, so the page switches at once.
        binding.flChange.setCurrentItem(position,false)
    }
}
