/*
 * Feeds an AdapterView with views that each show one drawable resource, stored in the list as an
 * Integer id. Glide loads each id with the shared base options, the default decode format and a
 * cross-fade. Row views are reused: the gallery layout is inflated only when no convertView is
 * given, and its ImageViewHolder is cached as the view's tag.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.options.LoadOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;

import java.util.ArrayList;
import java.util.List;

public final class ImageListAdapter extends BaseAdapter
{

    public final List items;
    public final Context context;

    public ImageListAdapter(Context context, ArrayList list)
    {
        items = list;
        this.context = context;
    }

    @Override
    public final int getCount()
    {
        // The list given to the constructor must not be null, because its size is used directly.
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Every row reports id 0.
        return 0L;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        ImageViewHolder holder;

        // A recycled view already carries its holder in its tag, so inflation and findViewById run
        // only for new views.
        if(convertView == null)
        {
            view = View.inflate(context, R.layout.gallery, null);
            holder = new ImageViewHolder();
            holder.imageView = view.findViewById(R.id.imageView1);
            view.setTag(holder);
        }
        else
        {
            holder = (ImageViewHolder)view.getTag();
        }
        
        // Each item must be an Integer resource id, or this cast throws ClassCastException.
        Integer integer = (Integer)items.get(position);
        RequestBuilder builder = Glide.with(context).load(integer).apply(LoadOptions.baseOptions()).apply(LoadOptions.withFormat(DecodeFormat.DEFAULT));
        builder.transition(DrawableTransitionOptions.withCrossFade());
        // Loading into a reused ImageView replaces any earlier Glide request for that view, so an
        // old image does not land in a recycled row.
        builder.into(holder.imageView);
       
        return view;
    }

    
}
