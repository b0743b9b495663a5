package app.abtest.cfg;

/**
 * One purchase kept by SubscribeDao until it is uploaded.
 */
public class SubscribeInfo {
    public long id;
    public String sku;
    public String packageName;
    public String title;
    public String price;
    public String sessionKey;
    public String orderId;
    public String token;
    public String productId;
}
