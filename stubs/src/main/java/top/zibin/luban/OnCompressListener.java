// Stands in for Luban's OnCompressListener (no registry serves Luban).
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    default void onStart() {
    }

    default void onSuccess(File file) {
    }

    void onError(Throwable e);
}
