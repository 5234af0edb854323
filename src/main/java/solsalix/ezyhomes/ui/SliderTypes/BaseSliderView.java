package solsalix.ezyhomes.ui.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * One slide of a SliderLayout: an image loaded from a URL and a description text. The setters
 * return this slide so they can be chained.
 */
public abstract class BaseSliderView {

    public enum ScaleType {
        CenterCrop(ImageView.ScaleType.CENTER_CROP);

        final ImageView.ScaleType type;

        ScaleType(ImageView.ScaleType type) {
            this.type = type;
        }
    }

    protected Context context;
    protected String description;
    /**
     * Stays 0 until descriptionSize is called.
     */
    protected int descriptionSize;
    private String url;
    private ScaleType scaleType;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    /**
     * The size of the description text, in sp.
     */
    public BaseSliderView descriptionSize(int descriptionSize) {
        this.descriptionSize = descriptionSize;
        return this;
    }

    /**
     * Only stores the URL; nothing is loaded until bindImage runs.
     */
    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /**
     * Builds the view of this slide; SliderLayout calls it once, when the slide is added.
     */
    public abstract View getView();

    protected void bindImage(ImageView target) {
        // With no scale type set, the ImageView keeps the scale type it already has.
        if (scaleType != null) {
            target.setScaleType(scaleType.type);
        }
        // Picasso loads the image in the background and sets it on target when it arrives.
        Picasso.with(context).load(url).into(target);
    }
}
