/*
 * Caches one row's ImageView so recycled rows skip findViewById.
 */
package app.ui;

import android.widget.ImageView;

public final class ImageViewHolder
{
    public ImageView imageView;
}
