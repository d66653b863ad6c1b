package data.fetch;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;
import java.io.InputStream;

public class AssetFetcher extends AssetPathFetcher<InputStream> {

    public AssetFetcher(AssetManager assetManager, String assetFilename) {
        super(assetManager, assetFilename);
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public InputStream loadResource(AssetManager assetManager, String assetFilename) throws IOException {
        // AssetManager.open throws IOException when no asset has that name. The stream it returns
        // is closed in close().
        return assetManager.open(assetFilename);
    }

    @Override
    public void close(InputStream data) throws IOException {
        data.close();
    }
}
