// Stands in for the maker's commerce SDK (not rebuilt): request listener type.
package sdk.commerce.connect.core;

public interface RequestListener {
}
