/*
 * Connects ChangePasswordActivity's five views to their layout ids. The constructor assigns each
 * view it finds to the matching target field. unbind clears all five and forgets target, after
 * which it cannot be called again.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

/**
 * Binds the change-password screen's views by id and clears them on unbind.
 */
public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // c_password is bound as a Button, so the view under that id in the layout must be one.
    target.c_password = Utils.findRequiredViewAsType(source, R.id.c_password, "field 'c_password'", Button.class);
    target.current = Utils.findRequiredViewAsType(source, R.id.current, "field 'current'", EditText.class);
    target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditText.class);
    target.confirm_pass = Utils.findRequiredViewAsType(source, R.id.confirm_pass, "field 'confirm_pass'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.c_password = null;
    target.current = null;
    target.new_password = null;
    target.confirm_pass = null;

    // Cleared last, after the fields, so the check above sees it on any later call.
    this.target = null;
  }
}
