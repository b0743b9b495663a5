/*
 * Abstract holder of a public byte array and integer count, without methods.
 */
package app.data;

public abstract class BaseData {
	public byte[] bytes;
	public int count;
}
