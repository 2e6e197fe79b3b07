/*
 * Binds a list of CrossAppsModel entries to RecyclerView rows inflated from the cross_app layout.
 * Each row shows the entry's label as text, and Glide loads the entry's image address into the
 * row's ImageView. The context passed to the constructor is used both for Glide requests and as
 * the click listener that CrossAppViewHolder calls into.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.custom.CrossAppsModel;

import java.util.List;

public final class CrossAppsAdapter extends RecyclerView.Adapter

{

    public final List items;
    public final int layoutId;
    public final Context context;
    public final CrossAppClickListener listener;
    
    public CrossAppsAdapter(List list, Context context)
    {
        layoutId = R.layout.cross_app;
        items = list;
        this.context = context;
        // The context must implement CrossAppClickListener, or construction throws
        // ClassCastException.
        listener = (CrossAppClickListener)context;
    }

    public final int getItemCount()
    {
        // A null list counts as empty, so no rows are bound.
        return items != null ? items.size() : 0;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        CrossAppsModel crossappsmodel = (CrossAppsModel)items.get(i);
        ((CrossAppViewHolder)viewholder).title.setText(crossappsmodel.getCrossLabel());
        RequestManager manager = Glide.with(context);
        String crossImage = crossappsmodel.getCrossImage();
        // drawable request for the image address
        RequestBuilder builder = manager.load(crossImage);
        builder.into(((CrossAppViewHolder)viewholder).image);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        // The row is inflated with attachToRoot false so the RecyclerView attaches it itself,
        // while the parent's layout params still apply.
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(layoutId, viewgroup, false);
        return new CrossAppViewHolder(this, view);
    }

}
