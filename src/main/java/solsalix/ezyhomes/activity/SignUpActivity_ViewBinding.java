/*
 * Binds the sign-up form's seven views from source into SignUpActivity's fields, checking each
 * view's class as it goes. unbind clears the seven fields and then target, and throws if called
 * again.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

/**
 * Binds the sign-up screen's views by id and clears them on unbind.
 */
public class SignUpActivity_ViewBinding<T extends SignUpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SignUpActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", Button.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    // spin must be a Spinner in the layout; the other inputs are EditTexts and register is a
    // Button.
    target.spin = Utils.findRequiredViewAsType(source, R.id.spin, "field 'spin'", Spinner.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // The field name and the layout id differ here: confirmPassword is looked up under R.id.conpassword.
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.conpassword, "field 'confirmPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached only after an earlier unbind has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.register = null;
    target.email = null;
    target.username = null;
    target.mobile = null;
    target.spin = null;
    target.password = null;
    // Every field set in the constructor is cleared here, confirmPassword included.
    target.confirmPassword = null;

    this.target = null;
  }
}
