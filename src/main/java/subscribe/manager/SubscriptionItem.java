/*
 * Abstract subscription item whose only contract is returning its id.
 */
package subscribe.manager;

public abstract class SubscriptionItem {
    public abstract String getId();
}
