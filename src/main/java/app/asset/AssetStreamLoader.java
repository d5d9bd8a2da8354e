/*
 * Plugs into Glide's asset fetcher so that an asset path is opened as an InputStream from the
 * AssetManager and closed once Glide is done with it.
 */
package app.asset;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamLoader extends AssetPathFetcher {

    public AssetStreamLoader(AssetManager assets, String path) {
        super(assets, path);
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    protected void close(Object o) throws IOException {
        // Glide hands back the object that loadResource returned, so this cast holds.
        closeStream((InputStream) o);
    }

    protected void closeStream(InputStream stream) throws IOException {
        stream.close();
    }

    @Override
    protected InputStream loadResource(AssetManager assets, String assetPath) throws IOException {
        return assets.open(assetPath);
    }
}
