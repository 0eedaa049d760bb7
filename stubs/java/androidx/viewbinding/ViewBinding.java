package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding's ViewBinding, which no registry reached here serves: the
 * binding classes in c.sh.lk.databinding implement it.
 */
public interface ViewBinding {
    View getRoot();
}
