/*
 * Shows one image per page. instantiateItem inflates item_image_adapter, starts a Picasso load of
 * the URL at that position into its itemImage view, adds the page to the container and returns the
 * page view itself as the key. isViewFromObject and destroyItem both depend on that key being the
 * view.
 */
package solsalix.ezyhomes.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import solsalix.ezyhomes.R;

/**
 * Pages through image URLs, one full-size picture per page.
 */
public class ItemImageAdapter extends PagerAdapter {

    private Context context;
    /**
     * Held by reference; getCount reads its size on each call.
     */
    private ArrayList<String> images;
    private LayoutInflater inflater;

    /**
     * The only caller passes 1 for the last argument; nothing here depends on it.
     */
    public ItemImageAdapter(Context context, ArrayList<String> images, int type) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with the container to get layout params but not attached, since the addView
        // below attaches it.
        View itemView = inflater.inflate(R.layout.item_image_adapter, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.itemImage);
        // The load runs asynchronously, so the page can show before its picture arrives.
        Picasso.with(context).load(images.get(position)).into(imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
