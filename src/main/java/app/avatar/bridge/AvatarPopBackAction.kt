/*
 * Acts as a no-argument callback that pops the owning activity's fragment back stack.
 */
package app.avatar.bridge

import com.zalrelin.bottle.page.mine.avatar.AvatarActivity

class AvatarPopBackAction(private val owner: AvatarActivity) : Function0<Unit> {
    override fun invoke() {
        owner.supportFragmentManager.popBackStack()
    }
}
