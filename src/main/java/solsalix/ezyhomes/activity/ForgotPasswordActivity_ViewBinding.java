/*
 * Finds ForgotPasswordActivity's email field and submit button in source and assigns them to the
 * target; unbind clears both and then target.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

/**
 * Binds the forgot-password screen's views by id and clears them on unbind.
 */
public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {
  /**
   * Held only between construction and unbind.
   */
  protected T target;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on any call after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.email = null;
    target.submit = null;

    this.target = null;
  }
}
