/*
 * Holds the HTTP status code and request id shared by results.
 */
package app.oss.task.model;

public class BaseResult {
    public int statusCode;
    public String requestId;
}
