/*
 * An empty Fragment subclass that adds nothing to Fragment.
 */
package cn.weldetor.base.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
