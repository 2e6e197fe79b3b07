/*
 * Records the position picked in GalleryActivity's adapter view into selectedPosition, which
 * ActionClickListener code 0 later saves as key_img_pos; when nothing is selected, the previous
 * position is kept.
 */
package app.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.GalleryActivity;

public final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private final GalleryActivity activity;

    public GalleryItemSelectedListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedPosition = position;
        }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        }
    }
