// Stands in for the maker's commerce SDK (not rebuilt): user types.
package sdk.commerce.core.buychannel.internal.bean;

public enum FirstUserType {
    organic, apkbuy
}
