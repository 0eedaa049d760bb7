/*
 * Keeps a static reference to the activity most recently created or resumed, so code without an
 * activity of its own can reach the one in front. The base class's onCreate runs first, then a
 * lifecycle listener updates the reference; only the create, resume and destroy callbacks act.
 */
package c.sh.lk

import android.app.Activity
import android.os.Bundle
import cn.weldetor.base.PxBaseApplication

class MyApplication : PxBaseApplication() {

    companion object {
        /**
         * Null before the first activity exists and after the stored one is destroyed.
         */
        private var thisActivity: Activity? = null

        /**
         * The activity now in front, for code that must show something over it (LoadingUtil).
         */
        @JvmStatic
        fun getThisActivity(): Activity? = thisActivity
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                thisActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                thisActivity = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Clears only if the destroyed activity is still the stored one, so an older
                // activity finishing behind a newer one leaves the newer reference in place.
                if (thisActivity === activity) thisActivity = null
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
