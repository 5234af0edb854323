/*
 * Assigns ServicesActivity's back button, header, tab layout and pager, found by id in source, to
 * the target; unbind nulls the four fields and then target.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

/**
 * Binds ServicesActivity's header, tabs and pager by id and clears them on unbind.
 */
public class ServicesActivity_ViewBinding<T extends ServicesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ServicesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming its field, if the layout lacks the id or holds another
    // view type under it.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.tlRides = Utils.findRequiredViewAsType(source, R.id.tlRides, "field 'tlRides'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.header = null;
    target.tlRides = null;
    target.viewpager = null;

    // Last step, so the guard above sees the cleared state on a later call.
    this.target = null;
  }
}
