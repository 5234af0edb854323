/*
 * Connects the six TextView fields of FragmentViewedDetails to views in an inflated layout and
 * later clears them. The constructor looks each view up by id and fails if one is missing or of
 * another type; unbind sets every field to null and can run only once.
 */
package solsalix.ezyhomes.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

public class FragmentViewedDetails_ViewBinding<T extends FragmentViewedDetails> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentViewedDetails_ViewBinding(T target, View source) {
    this.target = target;

    target.UserName = Utils.findRequiredViewAsType(source, R.id.UserName, "field 'UserName'", TextView.class);
    target.EmailId = Utils.findRequiredViewAsType(source, R.id.EmailId, "field 'EmailId'", TextView.class);
    target.MobileNo = Utils.findRequiredViewAsType(source, R.id.MobileNo, "field 'MobileNo'", TextView.class);
    target.Details = Utils.findRequiredViewAsType(source, R.id.Details, "field 'Details'", TextView.class);
    target.IsDealer = Utils.findRequiredViewAsType(source, R.id.IsDealer, "field 'IsDealer'", TextView.class);
    target.CreatedDate = Utils.findRequiredViewAsType(source, R.id.CreatedDate, "field 'CreatedDate'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.UserName = null;
    target.EmailId = null;
    target.MobileNo = null;
    target.Details = null;
    target.IsDealer = null;
    target.CreatedDate = null;

    // Clearing the target is what makes a repeated unbind detectable.
    this.target = null;
  }
}
