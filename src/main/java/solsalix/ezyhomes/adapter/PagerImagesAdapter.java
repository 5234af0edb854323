/*
 * Pages through a list of image URLs in a ViewPager. instantiateItem inflates one page per
 * position, labels it with its place in the list, loads the image with Picasso and returns the
 * page view. That view is also the key that isViewFromObject and destroyItem work with. Tapping an
 * image opens a full-screen dialog holding a second ViewPager, backed by ViewPagerAdapterstd over
 * the same list and opened at the tapped position. saveState returns null and restoreState does
 * nothing, so no pager state is kept.
 */
package solsalix.ezyhomes.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import solsalix.ezyhomes.R;

public class PagerImagesAdapter extends PagerAdapter {


    ViewPager viewPager;

    private ArrayList<String> IMAGES;
    private LayoutInflater inflater;
    private Context context;

    public PagerImagesAdapter(Context context, ArrayList<String> IMAGES) {
        this.context = context;
        this.IMAGES = IMAGES;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows IMAGES.size(), so an empty list gives a pager with no pages.
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.activity_item_image_adapter, view, false);
        assert imageLayout != null;
        ImageView imageView = (ImageView) imageLayout
                .findViewById(R.id.imageView);
        TextView No = (TextView) imageLayout
                .findViewById(R.id.No);
        No.setVisibility(View.VISIBLE);
        // Example: position 0 in a list of 5 images reads "1/5", and position 4 reads "5/5".
        No.setText((position + 1) + "/" + IMAGES.size());
        Picasso.with(context).load(IMAGES.get(position))
                .placeholder(R.drawable.home2)
                .error(R.drawable.bghome)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_Confirmation(position);
            }
        });

        // The page must be added to the container before it is returned, because the returned view
        // is the object that isViewFromObject and destroyItem later receive.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public void Dialog_Confirmation(int posi) {
        // The translucent no-title theme, together with the full-size layout set below, makes the
        // dialog cover the whole screen.
        final Dialog dialog_confirmation = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog_confirmation.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_confirmation.setContentView(R.layout.dialog_confirmation);

        Window window = dialog_confirmation.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Clears the blur-behind flag so the content under the dialog is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog_confirmation.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);

        ViewPager viewPager = (ViewPager) dialog_confirmation.findViewById(R.id.pager);
        // Touches outside the content do not dismiss the dialog.
        dialog_confirmation.setCanceledOnTouchOutside(false);

        // The full-screen pager gets the same IMAGES list, so its positions line up with this
        // adapter's, and posi picks the same image.
        ViewPagerAdapterstd adapter = new ViewPagerAdapterstd(context,IMAGES);

        viewPager.setAdapter(adapter);
        // Runs after setAdapter, because the pager can only move to a page once it has an adapter
        // supplying pages.
        viewPager.setCurrentItem(posi);
        dialog_confirmation.show();

    }

}
