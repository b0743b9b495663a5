/*
 * Marker interface naming a conversion from T to Q; it declares no methods.
 */
package app.upload.convert;

public interface Converter<T,Q> {
}
