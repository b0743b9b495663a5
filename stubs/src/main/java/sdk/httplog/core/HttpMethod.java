// Stands in for the maker's HTTP-log SDK (not rebuilt): HTTP methods.
package sdk.httplog.core;

public enum HttpMethod {
    GET, POST
}
