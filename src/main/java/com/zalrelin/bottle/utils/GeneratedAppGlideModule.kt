/*
 * An app-level Glide module whose only setting turns off parsing of manifest-declared modules.
 */
package com.zalrelin.bottle.utils

import com.bumptech.glide.module.AppGlideModule

class GeneratedAppGlideModule : AppGlideModule() {

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
