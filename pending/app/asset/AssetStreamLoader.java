package app.asset;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamLoader extends AssetLoader {

    public AssetStreamLoader(AssetManager assets, String path) {
        super(assets, path);
    }

    @Override
    public Class getType() {
        return InputStream.class;
    }

    @Override
    protected void release(Object o) throws IOException {
        closeStream((InputStream) o);
    }

    protected void closeStream(InputStream stream) throws IOException {
        stream.close();
    }

    @Override
    protected InputStream open(AssetManager assets, String assetPath) throws IOException {
        return assets.open(assetPath);
    }
}
