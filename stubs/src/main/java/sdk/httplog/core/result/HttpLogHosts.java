// Stands in for the maker's HTTP-log SDK (not rebuilt): its upload hosts: one placeholder, never called.
package sdk.httplog.core.result;

import java.util.Collections;
import java.util.LinkedList;

public final class HttpLogHosts {
    public static final LinkedList<String> hosts = new LinkedList<>(Collections.singletonList("https://httplog.example/"));
}
