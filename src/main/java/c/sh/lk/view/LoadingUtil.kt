package c.sh.lk.view

import c.sh.lk.MyApplication

import cn.weldetor.base.view.LoadingDialog

import java.lang.ref.WeakReference

class LoadingUtil {

    companion object {

        // Held weakly, so a finished activity and its dialog are not kept for the whole process.
        private var loadingDialog: WeakReference<LoadingDialog>? = null

        fun showProgress() {
            // A dialog belongs to the activity it was made for, so it is reused only while that
            // activity is still in front; another activity gets a new one.
            val activity = MyApplication.getThisActivity()
            var dialog = loadingDialog?.get()
            if (dialog == null || dialog.ownerActivity !== activity) {
                dialog = LoadingDialog(activity)
                dialog.setOwnerActivity(activity!!)
                loadingDialog = WeakReference(dialog)
            }
            dialog.run {
                try {
                    show()
                } catch (e: Exception) {
                    dismiss()
                }
            }
        }

        fun hideProgress() {
            val dialog = loadingDialog?.get()
            if (dialog != null && dialog.isShowing) {
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    loadingDialog = null
                }
            }
        }
    }
}
