package app.subscribe.route

/**
 * 责任链中的节点。
 *
 */
abstract class BaseRouter : StateFactory {

    /**
     * 链中的下一个节点。
     */
    var next: BaseRouter? = null

}
