// Stands in for Luban's CompressionPredicate (no registry serves Luban).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
