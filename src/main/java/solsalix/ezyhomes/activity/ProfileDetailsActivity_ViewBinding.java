/*
 * Binds the seven views of ProfileDetailsActivity to its fields when ButterKnife.bind runs, and
 * sets them back to null on unbind.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import solsalix.ezyhomes.R;

public class ProfileDetailsActivity_ViewBinding<T extends ProfileDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProfileDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or belongs to another
    // view type; the quoted field name is used in that error.
    target.name_edit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'name_edit'", EditText.class);
    target.email_edit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'email_edit'", EditText.class);
    target.contact_edit = Utils.findRequiredViewAsType(source, R.id.contact_edit, "field 'contact_edit'", EditText.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.edit_profile = Utils.findRequiredViewAsType(source, R.id.edit_profile, "field 'edit_profile'", ImageView.class);
    target.selectimage = Utils.findRequiredViewAsType(source, R.id.selectimage, "field 'selectimage'", CircleImageView.class);
    target.selectimage1 = Utils.findRequiredViewAsType(source, R.id.selectimage1, "field 'selectimage1'", CircleImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name_edit = null;
    target.email_edit = null;
    target.contact_edit = null;
    target.back = null;
    target.edit_profile = null;
    target.selectimage = null;
    target.selectimage1 = null;

    this.target = null;
  }
}
