package data.fetch;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class AssetFetcher extends F0.b_2<InputStream> {

    public AssetFetcher(AssetManager assetManager, String assetFilename) {
        super(assetManager, assetFilename);
    }

    @NonNull
    @Override
    public Class<InputStream> a() {
        return InputStream.class;
    }

    @Override
    public InputStream f(AssetManager assetManager, String assetFilename) throws IOException {
        // AssetManager.open throws IOException when no asset has that name. The stream it returns
        // is closed in c().
        return assetManager.open(assetFilename);
    }

    @Override
    public void c(InputStream data) throws IOException {
        data.close();
    }
}
