package c.sh.lk.view

import c.sh.lk.MyApplication

import cn.weldetor.base.view.LoadingDialog

class LoadingUtil {

    companion object {

        private var loadingDialog: LoadingDialog? = null

        fun showProgress() {
            // A dialog belongs to the activity it was made for, so it is reused only while that
            // activity is still in front; another activity gets a new one.
            val activity = MyApplication.getThisActivity()
            if (loadingDialog == null || loadingDialog?.ownerActivity !== activity) {
                loadingDialog = LoadingDialog(activity)
                loadingDialog?.setOwnerActivity(activity!!)
            }
            loadingDialog?.run {
                try {
                    show()
                } catch (e: Exception) {
                    dismiss()
                }
            }
        }

        fun hideProgress() {
            if (loadingDialog != null && loadingDialog?.isShowing == true) {
                try {
                    loadingDialog?.dismiss()
                } catch (e: Exception) {
                    loadingDialog = null;
                }
            }
        }
    }
}
