// Stands in for the maker's commerce SDK DatabaseException (the SDK is not rebuilt).
package com.cs.bd.commerce.util.io;

public class DatabaseException extends RuntimeException {
    public DatabaseException(Throwable cause) {
        super(cause);
    }
}
