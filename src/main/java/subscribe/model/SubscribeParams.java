package subscribe.model;

/**
 * What SubscribeManager.initSdk takes: user status, install time, upgrade and test flags, channel
 * and session key.
 */
public class SubscribeParams {
    public SubscribeStatus status;
    public long installTime;
    public boolean upgrade;
    public boolean testMode;
    public String channel;
    public String sessionKey;

    @Override
    public String toString() {
        return "SubscribeParams{teldeVex=" + (status != null ? status.teldeVex : null) + ", installTime=" + installTime
                + ", upgrade=" + upgrade + ", testMode=" + testMode + ", channel=" + channel + "}";
    }
}
