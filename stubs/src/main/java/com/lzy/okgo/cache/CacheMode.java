// Stands in for OkGo's CacheMode (no registry serves OkGo).
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
