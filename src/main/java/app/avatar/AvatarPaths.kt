/*
 * Builds the avatar directory and avatar.jpg file paths as strings under the app's external cache
 * directory.
 */
package app.avatar

import android.content.Context

object AvatarPaths {

    /** 获取头像目录 */
    fun getAvatarDir(context: Context): String {
        return context.externalCacheDir.toString() + "/avatar"
    }

    /** 获取头像文件 */
    fun getAvatarFile(context: Context): String {
        return getAvatarDir(context) + "/avatar.jpg"
    }
}
