/*
 * Abstract product description exposing its SKU, title and price as strings.
 */
package subscribe.manager;

public abstract class ProductDetail {
    public abstract String getSku();
    public abstract String getTitle();
    public abstract String getPrice();
}
