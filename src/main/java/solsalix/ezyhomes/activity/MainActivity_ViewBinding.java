/*
 * Connects a MainActivity to the views of its inflated layout and later releases them. The
 * constructor looks up each view by id under the given source view and stores it, already cast, in
 * the matching field of the target. unbind clears those same fields and then drops the target. The
 * two calls must come in that order, and unbind works only once per binding, because the target
 * reference it checks is cleared at its end.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.ui.SliderLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled; it is null after unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. Each lookup is a required one: Butter Knife's
   * findRequiredViewAsType throws if the id is absent under source or the view is not of the given
   * class, and the quoted field name goes into that error message. So a layout missing any of
   * these ids fails here rather than at first use.
   */
  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.architect = Utils.findRequiredViewAsType(source, R.id.architect, "field 'architect'", ImageView.class);
    target.propertydealer = Utils.findRequiredViewAsType(source, R.id.propertydealer, "field 'propertydealer'", ImageView.class);
    target.loanprovider = Utils.findRequiredViewAsType(source, R.id.loanprovider, "field 'loanprovider'", ImageView.class);
    target.builder = Utils.findRequiredViewAsType(source, R.id.builder, "field 'builder'", ImageView.class);
    target.moreImage = Utils.findRequiredViewAsType(source, R.id.moreImage, "field 'moreImage'", ImageView.class);
    target.services = Utils.findRequiredViewAsType(source, R.id.services, "field 'services'", RecyclerView.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", LinearLayout.class);
    target.otherservice = Utils.findRequiredViewAsType(source, R.id.otherservice, "field 'otherservice'", LinearLayout.class);
    target.myservice = Utils.findRequiredViewAsType(source, R.id.myservice, "field 'myservice'", LinearLayout.class);
    target.menu_name = Utils.findRequiredViewAsType(source, R.id.menu_name, "field 'menu_name'", TextView.class);
    target.menu_number = Utils.findRequiredViewAsType(source, R.id.menu_number, "field 'menu_number'", TextView.class);
    target.main_drawer_layout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'main_drawer_layout'", DrawerLayout.class);
    target.postnewproperty = Utils.findRequiredViewAsType(source, R.id.postnewproperty, "field 'postnewproperty'", TextView.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", TextView.class);
    target.writefeedback = Utils.findRequiredViewAsType(source, R.id.writefeedback, "field 'writefeedback'", LinearLayout.class);
    target.postnew = Utils.findRequiredViewAsType(source, R.id.postnew, "field 'postnew'", LinearLayout.class);
    target.left_drawer_layout = Utils.findRequiredViewAsType(source, R.id.left_drawer_layout, "field 'left_drawer_layout'", LinearLayout.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
    // The field sliderLayout is bound to the id slider, so its name and id differ; renaming either
    // side must keep this pairing.
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider, "field 'sliderLayout'", SliderLayout.class);
  }

  /**
   * Subclasses that override this must call the super version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayout = null;
    target.architect = null;
    target.propertydealer = null;
    target.loanprovider = null;
    target.builder = null;
    target.moreImage = null;
    target.services = null;
    target.profile = null;
    target.otherservice = null;
    target.myservice = null;
    target.menu_name = null;
    target.menu_number = null;
    target.main_drawer_layout = null;
    target.postnewproperty = null;
    target.feedback = null;
    target.writefeedback = null;
    target.postnew = null;
    target.left_drawer_layout = null;
    target.menu = null;
    target.sliderLayout = null;

    // Clearing the target last makes any later unbind throw instead of doing nothing.
    this.target = null;
  }
}
