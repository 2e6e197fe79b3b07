/*
 * Holds the title and image views of one cross-app row and handles taps on it. A tap looks up the
 * model at the holder's current adapter position in the adapter's list and passes its package to
 * the activity's openAppStore.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.custom.CrossAppsModel;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.MainActivity;

public final class CrossAppViewHolder extends RecyclerView.ViewHolder
implements android.view.View.OnClickListener
{

    public final TextView title;
    public final ImageView image;
    public final CrossAppsAdapter adapter;

    public CrossAppViewHolder(CrossAppsAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        // The listener is set on the row's root view, so a tap anywhere in the row counts.
        view.setOnClickListener(this);
        title = view.findViewById(R.id.cross_title);
        image = view.findViewById(R.id.iv_cross);
    }

    public final void onClick(View v)
    {
        CrossAppClickListener crossappclicklistener = adapter.listener;
        // The listener is cast to MainActivity, so the context given to the adapter must be that
        // activity.
        CrossAppsModel crossappsmodel = (CrossAppsModel)adapter.items.get(getAdapterPosition());
        ((MainActivity)crossappclicklistener).openAppStore(crossappsmodel.getCrossPackage());
    }
}
