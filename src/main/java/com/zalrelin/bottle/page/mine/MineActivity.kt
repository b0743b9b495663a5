/*
 * Hosts the profile screen by inflating a layout with a content frame and placing a single
 * MineFragment in it.
 */
package com.zalrelin.bottle.page.mine

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.databinding.ActivityMineBinding
import com.test.seekme.R

class MineActivity : BaseActivity() {
    private var mineFragment: MineFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mBinding: ActivityMineBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_mine)

        // A recreated activity gets the earlier fragment back under this tag, so a new one is
        // added only when the lookup fails, which avoids a second copy.
        mineFragment = supportFragmentManager.findFragmentByTag("MineFragment_tag") as MineFragment?
        if (mineFragment == null) {
            val tempFragment = MineFragment.newInstance()
            mineFragment = tempFragment
            supportFragmentManager.beginTransaction()
                .add(R.id.frame_content, tempFragment, "MineFragment_tag")
                .commit()
        }
    }

}
