/*
 * Holds the object-storage key that request types inherit.
 */
package app.oss.task.model;

public class BaseRequest {
    public String objectKey;
}
