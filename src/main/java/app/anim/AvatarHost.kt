package app.anim

import com.zalrelin.bottle.widget.DadAvatar
import com.zalrelin.bottle.widget.MomAvatar

/** The avatar view an avatar action lays out or draws: DadAvatar and MomAvatar are their own hosts. */
interface AvatarHost {
    val avatar: DadAvatar get() = this as DadAvatar
    val momAvatar: MomAvatar get() = this as MomAvatar
}
