package com.zalrelin.bottle.utils

import g.e.a.r.a

class GeneratedAppGlideModule : a() {

    /**
     * Returns a constant false; no other member is overridden.
     */
    override fun a(): Boolean {
        return false
    }
}
