/*
 * Fragment base whose toast helper does nothing while the fragment has no host activity.
 */
package cn.com.mivarel.rew.tn.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Fragment基类
 */

public class BaseFragment extends Fragment {

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
