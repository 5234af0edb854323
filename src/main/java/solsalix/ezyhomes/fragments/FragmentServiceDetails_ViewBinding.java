/*
 * Attaches the views of a FragmentServiceDetails layout to that fragment's fields and detaches
 * them on unbind. The constructor finds each id under the source view with findRequiredViewAsType,
 * which throws when the view is absent or of another type. unbind nulls all fifteen fields and
 * then the stored target. After that, a further unbind throws IllegalStateException.
 */
package solsalix.ezyhomes.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

public class FragmentServiceDetails_ViewBinding<T extends FragmentServiceDetails> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; being null afterwards is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public FragmentServiceDetails_ViewBinding(T target, View source) {
    this.target = target;

    target.OrgName = Utils.findRequiredViewAsType(source, R.id.OrgName, "field 'OrgName'", TextView.class);
    target.OrgAddress = Utils.findRequiredViewAsType(source, R.id.OrgAddress, "field 'OrgAddress'", TextView.class);
    target.statename = Utils.findRequiredViewAsType(source, R.id.statename, "field 'statename'", TextView.class);
    target.cityname = Utils.findRequiredViewAsType(source, R.id.cityname, "field 'cityname'", TextView.class);
    target.LocationName = Utils.findRequiredViewAsType(source, R.id.LocationName, "field 'LocationName'", TextView.class);
    target.ServiceDetails = Utils.findRequiredViewAsType(source, R.id.ServiceDetails, "field 'ServiceDetails'", TextView.class);
    target.ContactNo = Utils.findRequiredViewAsType(source, R.id.ContactNo, "field 'ContactNo'", TextView.class);
    target.EmailId = Utils.findRequiredViewAsType(source, R.id.EmailId, "field 'EmailId'", TextView.class);
    target.website = Utils.findRequiredViewAsType(source, R.id.website, "field 'website'", TextView.class);
    target.imgDirection = Utils.findRequiredViewAsType(source, R.id.imgDirection, "field 'imgDirection'", ImageView.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.imgCall, "field 'imgCall'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.imgMsg = Utils.findRequiredViewAsType(source, R.id.imgMsg, "field 'imgMsg'", ImageView.class);
    // The layout must provide ll as a LinearLayout and viewPager as a ViewPager, or construction
    // fails before the fragment can use them.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second call, because the last step below cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.OrgName = null;
    target.OrgAddress = null;
    target.statename = null;
    target.cityname = null;
    target.LocationName = null;
    target.ServiceDetails = null;
    target.ContactNo = null;
    target.EmailId = null;
    target.website = null;
    target.imgDirection = null;
    target.imgCall = null;
    target.img = null;
    target.imgMsg = null;
    target.ll = null;
    target.viewPager = null;

    this.target = null;
  }
}
