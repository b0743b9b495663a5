// Stands in for the palm library's model loader: reads the model asset as it is; nothing decrypts it.
package com.zalrelin.palmlib;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PalmDesUtil {
    private PalmDesUtil() {
    }

    public static ByteBuffer decryptModel(String assetName, String key, AssetManager assets) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = assets.open(assetName)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        ByteBuffer model = ByteBuffer.allocateDirect(out.size()).order(ByteOrder.nativeOrder());
        model.put(out.toByteArray()).rewind();
        return model;
    }
}
