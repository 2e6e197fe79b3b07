package app.petals;

import android.graphics.Bitmap;

/**
 * Holds a petal image.
 */
public final class PetalHolder {
    public final Bitmap bitmap;

    public PetalHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
