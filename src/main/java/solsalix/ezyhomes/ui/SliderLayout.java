/*
 * Keeps the added slides as child views, all GONE except the current one, beside a row of dots.
 * Index i in slides matches index i in dots. show(index) switches visibility, restacks the
 * children, runs the optional Stack slide-in and description animation, and recolours the dots.
 * moveOn calls show for the next index and re-posts itself. restart cancels and re-posts moveOn
 * whenever a slide is added or the duration changes, and onDetachedFromWindow cancels it.
 */
package solsalix.ezyhomes.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import solsalix.ezyhomes.ui.Animations.DescriptionAnimation;
import solsalix.ezyhomes.ui.SliderTypes.BaseSliderView;

/**
 * A banner that shows the slides added to it one at a time, with a row of dots marking the
 * current one, and moves on to the next slide by itself every duration milliseconds.
 */
public class SliderLayout extends FrameLayout {

    public enum Transformer {
        /**
         * The next slide slides in from the right over the current one.
         */
        Stack
    }

    /**
     * Each constant carries the gravity used to place the dot row inside this frame.
     */
    public enum PresetIndicators {
        Center_Top(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        final int gravity;

        PresetIndicators(int gravity) {
            this.gravity = gravity;
        }
    }

    private static final long SLIDE_IN_TIME = 400;
    /**
     * ARGB colours: the selected dot is opaque white, and the others are white at half alpha
     * (0x80).
     */
    private static final int DOT_SELECTED = 0xFFFFFFFF;
    private static final int DOT_OTHER = 0x80FFFFFF;

    private final List<View> slides = new ArrayList<>();
    private final List<GradientDrawable> dots = new ArrayList<>();
    private final LinearLayout indicator;
    private Transformer transformer;
    private DescriptionAnimation customAnimation;
    private long duration = 4000;
    /**
     * -1 means no slide has been shown yet; addSlider uses it to show the first slide it receives.
     */
    private int current = -1;

    private final Runnable moveOn = new Runnable() {
        @Override
        public void run() {
            // Wraps with modulo: with 3 slides and current 2, (2 + 1) % 3 = 0 returns to the
            // first. restart posts this only when there are at least two slides, so size is never
            // zero here.
            show((current + 1) % slides.size());
            // Re-posting itself keeps the cycle running until removeCallbacks cancels it.
            postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        // The indicator is the first child. Slides are later inserted at index 0 beneath it, and
        // show raises it again after each change.
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                PresetIndicators.Center_Top.gravity));
    }

    public void setPresetTransformer(Transformer transformer) {
        this.transformer = transformer;
    }

    /**
     * Changes only the gravity on the params the constructor gave the indicator.
     */
    public void setPresetIndicator(PresetIndicators presetIndicator) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = presetIndicator.gravity;
        indicator.setLayoutParams(params);
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
        this.customAnimation = animation;
    }

    /**
     * Sets the time each slide stays, in milliseconds, and restarts the countdown.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        // Rescheduling means the current slide now waits the full new duration from this moment.
        restart();
    }

    public void addSlider(BaseSliderView slider) {
        View view = slider.getView();
        // Stays hidden until show picks it.
        view.setVisibility(GONE);
        // Index 0 puts the new slide behind all existing children; show later brings the current
        // slide forward.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        slides.add(view);

        // 8 dp converted to pixels, for example 16 px at a density of 2.0.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(DOT_OTHER);
        View dotView = new View(getContext());
        dotView.setBackgroundDrawable(dot);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
        // Half a dot of horizontal margin on each side puts one dot width between neighbours, with
        // a full dot of margin above and below.
        dotParams.setMargins(size / 2, size, size / 2, size);
        indicator.addView(dotView, dotParams);
        dots.add(dot);

        // Only the first slide added is shown at once; later slides wait for moveOn.
        if (current < 0) {
            show(0);
        }
        // Each add resets the countdown. The first post happens only once a second slide arrives.
        restart();
    }

    private void show(int index) {
        // Read before current changes, so the outgoing slide is known. index must be valid for
        // slides, or get throws.
        View previous = current >= 0 ? slides.get(current) : null;
        View next = slides.get(index);
        current = index;
        // With Stack the previous slide stays visible under the one sliding in over it.
        boolean stack = transformer == Transformer.Stack && previous != null && previous != next;
        for (View slide : slides) {
            slide.setVisibility(slide == next || (stack && slide == previous) ? VISIBLE : GONE);
        }
        // bringToFront reorders the children so the incoming slide draws over the previous one.
        // The indicator is raised after it so the dots stay on top.
        next.bringToFront();
        indicator.bringToFront();
        if (stack) {
            // X moves from one own width to the right back to 0 over SLIDE_IN_TIME, 400 ms, while
            // the previous slide stays visible beneath.
            Animation slideIn = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            slideIn.setDuration(SLIDE_IN_TIME);
            next.startAnimation(slideIn);
        }
        if (customAnimation != null) {
            customAnimation.onSlideShown(next);
        }
        // Dots and slides share indices, so dot i lights up for slide i.
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setColor(i == current ? DOT_SELECTED : DOT_OTHER);
        }
    }

    private void restart() {
        removeCallbacks(moveOn);
        // With zero or one slide there is nothing to advance to, so no callback is posted.
        if (slides.size() > 1) {
            postDelayed(moveOn, duration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending advance so it does not run against a detached view.
        removeCallbacks(moveOn);
        super.onDetachedFromWindow();
    }
}
