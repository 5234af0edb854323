/*
 * Binds twelve views of the enquiry form to EnquiryFormActivity's fields. The constructor finds
 * each id in source, checks the view's class and assigns it. unbind nulls the same twelve fields
 * before dropping target. The field list in unbind must match the constructor's, or a view stays
 * referenced after unbinding.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

/**
 * Binds the enquiry form's views by id and clears them on unbind.
 */
public class EnquiryFormActivity_ViewBinding<T extends EnquiryFormActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null means the bindings are gone.
   */
  protected T target;

  @UiThread
  public EnquiryFormActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If an id is missing or holds another class, the exception names the quoted field and the
    // fields after it stay unset.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // individual and dealer are both looked up as Buttons; type and details are plain TextViews.
    target.individual = Utils.findRequiredViewAsType(source, R.id.individual, "field 'individual'", Button.class);
    target.dealer = Utils.findRequiredViewAsType(source, R.id.dealer, "field 'dealer'", Button.class);
    target.projectNameText = Utils.findRequiredViewAsType(source, R.id.projectNameText, "field 'projectNameText'", TextView.class);
    target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.editTextMobile, "field 'editTextMobile'", EditText.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", EditText.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would find nothing left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.individual = null;
    target.dealer = null;
    target.projectNameText = null;
    target.editTextMobile = null;
    target.editTextName = null;
    target.editTextEmail = null;
    target.msg = null;
    target.checkBox = null;
    target.btnSubmit = null;
    target.type = null;
    target.details = null;

    this.target = null;
  }
}
