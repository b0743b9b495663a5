package subscribe.model;

/**
 * The buy-channel user info the app hands to the subscription SDK at init.
 */
public class SubscribeStatus {
    public String teldeVex;
    public String userFrom;

    public SubscribeStatus(String teldeVex, String userFrom) {
        this.teldeVex = teldeVex;
        this.userFrom = userFrom;
    }
}
