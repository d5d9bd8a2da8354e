// Stand-in for OPlus's GIF decoder (com.oplus.decoder.GifDecoder), of which the edit page only asks whether a file
// is a GIF: answered from the file's "GIF8" signature.
package com.oplus.decoder;

import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDecoder {
    private final boolean gifStream;

    public GifDecoder(ParcelFileDescriptor pfd) {
        boolean gif = false;
        if (pfd != null) {
            try (InputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                gif = isGif(in);
            } catch (IOException e) {
                gif = false;
            }
        }
        gifStream = gif;
    }

    private GifDecoder(boolean gifStream) {
        this.gifStream = gifStream;
    }

    public boolean isGifStream() {
        return gifStream;
    }

    public static GifDecoder createGifDecoder(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return isGif(in) ? new GifDecoder(true) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean isGif(InputStream in) throws IOException {
        byte[] head = new byte[4];
        return in.read(head) == 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8';
    }
}
