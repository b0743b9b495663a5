/*
 * Shows a fragment inside a container. It reuses the instance tagged with the class name, or
 * creates one through the manager's fragment factory, then shows it if already added or adds it
 * otherwise, all in one transaction.
 */
package app.util

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.test.seekme.R

/**
 * 帮助类，使用添加/显示的方式展示Fragment
 */
object FragmentSwitcher {

    fun <T : Fragment> showFragment(
        context: Context,
        manager: FragmentManager,
        fragmentClz: Class<T>,
        parentResId: Int,
        addToBackStack: Boolean,
        bundle: Bundle?
    ): T {
        // The class name is both the tag and the back stack entry name, so this manager keeps at
        // most one tagged instance per class.
        var fragment = manager.findFragmentByTag(fragmentClz.getName())
        if (fragment == null) {
            fragment = manager.getFragmentFactory().instantiate(
                context.getClassLoader(),
                fragmentClz.getName()
            )
        }
        val transaction = manager.beginTransaction()
        if (addToBackStack) {
            transaction.addToBackStack(fragmentClz.getName())
        }
        fragment.setArguments(bundle)
        if (fragment.isAdded()) {
            transaction.show(fragment)
        } else {
            transaction.add(parentResId, fragment, fragmentClz.getName())
        }
        transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
        // With a back stack entry the commit is only scheduled. Without one, the transaction runs
        // before this method returns.
        if (addToBackStack) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commitNowAllowingStateLoss();
        }
        @Suppress("UNCHECKED_CAST")
        return fragment as T
    }
}
