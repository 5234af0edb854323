/*
 * Builds one slide for the slider: it inflates the text-slide layout, fills the description strip
 * from the fields the slide was given, and hands the picture view to bindImage.
 */
package solsalix.ezyhomes.ui.SliderTypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import solsalix.ezyhomes.R;

/**
 * A slide that shows its image with the description in a strip along the bottom.
 */
public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.slider_text_item, null);
        TextView descriptionView = (TextView) view.findViewById(R.id.sliderDescription);
        descriptionView.setText(description);
        // Zero or below keeps the text size from the layout; a positive value is taken as scaled
        // pixels, the unit setTextSize(float) uses.
        if (descriptionSize > 0) {
            descriptionView.setTextSize(descriptionSize);
        }
        bindImage((ImageView) view.findViewById(R.id.sliderImage));
        return view;
    }
}
