/*
 * Feeds a ViewPager one page per image URL in main_list. instantiateItem inflates
 * activity_image_adapter, loads the URL into its TouchImageView with Picasso (gallery icon as
 * placeholder and on error) and adds the page to the container, and destroyItem removes it again.
 * Pages are matched by identity with the root view that instantiateItem returned. A nested scale
 * listener keeps a running pinch factor and applies it to an image's X and Y scale.
 */
package solsalix.ezyhomes.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.util.List;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.ui.TouchImageView;

public class ViewPagerAdapterstd extends PagerAdapter implements View.OnTouchListener {
    Context context;
    LayoutInflater inflater;
    String id = "";
    private List<String> main_list;
    /**
     * Overwritten by each instantiateItem, so it points at the last page built, which with the
     * pager's preloading of neighbours need not be the page on screen.
     */
    TouchImageView img;
    private ScaleGestureDetector scaleGestureDetector;
    private Matrix matrix = new Matrix();

    public ViewPagerAdapterstd(Context context, List<String> main_list) {
        this.context = context;
        this.main_list = main_list;
    }

    @Override
    public int getCount() {

        return main_list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object is the root returned by instantiateItem, cast to RelativeLayout, so the
        // layout's root must be a RelativeLayout or this and destroyItem throw ClassCastException.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.activity_image_adapter, container, false);


        img = (TouchImageView) itemView.findViewById(R.id.img);




        Picasso.with(context).load(main_list.get(position)).placeholder(android.R.drawable.ic_menu_gallery)
                .error(android.R.drawable.ic_menu_gallery).into(img);

        // Caps the TouchImageView's pinch zoom at four times the fitted size.
        img.setMaxZoom(4f);


        ((ViewPager) container).addView(itemView);

        return itemView;




    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        // Returning true consumes every touch event delivered to this listener.
        return true;
    }

    private class MySimpleOnScaleGestureListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        ImageView viewMyImage;
        float factor;

        public MySimpleOnScaleGestureListener(ImageView iv) {
            viewMyImage = iv;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Each new gesture starts again from unscaled size.
            factor = 1.0f;
            return true;
        }



        @Override
        public boolean onScale(ScaleGestureDetector detector) {
           float scalefactor=detector.getScaleFactor();
           // Adds each step's change instead of multiplying it: from 1.0, a step factor of 1.1
           // gives 1.1, then a step of 0.95 gives 1.05.
           factor += scalefactor - 1;

            viewMyImage.setScaleX(factor);
            viewMyImage.setScaleY(factor);

            return true;
        }
    }
}
