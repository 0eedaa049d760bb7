package c.sh.lk.view

import c.sh.lk.MyApplication

import cn.weldetor.base.view.LoadingDialog

class LoadingUtil {

    companion object {

        private var loadingDialog: LoadingDialog? = null

        fun showProgress() {
            // One dialog instance is reused by every call and stays tied to whichever activity was
            // current when it was first created.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(MyApplication.getThisActivity())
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
