package app.subscribe.route

/**
 * 路由器标记。
 */
internal interface Marker<T>
