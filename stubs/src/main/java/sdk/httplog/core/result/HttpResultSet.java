// Stands in for the maker's HTTP-log SDK (not rebuilt): logged HTTP results of one date.
package sdk.httplog.core.result;

import java.util.Date;
import java.util.LinkedList;

public class HttpResultSet {
    public final Date date;
    public final LinkedList<HttpResult> results;

    public HttpResultSet(Date date, LinkedList<HttpResult> results) {
        this.date = date;
        this.results = results;
    }
}
