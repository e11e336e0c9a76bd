// Stand-in for android-gif-drawable's GifDrawable, whose decoder is native code built only for
// Android devices: it shows the first frame of a GIF asset, decoded by Android's BitmapFactory.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        super(decode(assets, assetName));
    }

    private static android.graphics.Bitmap decode(AssetManager assets, String assetName) throws IOException {
        try (InputStream in = assets.open(assetName)) {
            // Unreadable data gives an empty drawable here, not the library's IOException.
            return BitmapFactory.decodeStream(in);
        }
    }
}
