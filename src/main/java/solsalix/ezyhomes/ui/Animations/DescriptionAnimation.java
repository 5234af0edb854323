/*
 * Builds a new fade-and-rise animation on every call and starts it on the slide's description
 * view, so each showing replays it from the start.
 */
package solsalix.ezyhomes.ui.Animations;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import solsalix.ezyhomes.R;

/**
 * Lets the description strip of a slide rise and fade in each time SliderLayout shows the slide.
 */
public class DescriptionAnimation {

    private static final long DURATION = 400;

    public void onSlideShown(View slide) {
        View description = slide.findViewById(R.id.sliderDescription);
        // Slides without a sliderDescription view are left without animation.
        if (description == null) {
            return;
        }
        // true makes both parts share one interpolator, so the fade and the rise stay in step.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        // Y moves from one full own height below to the laid-out position while X stays put, over
        // DURATION, 400 ms.
        set.addAnimation(new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));
        set.setDuration(DURATION);
        description.startAnimation(set);
    }
}
