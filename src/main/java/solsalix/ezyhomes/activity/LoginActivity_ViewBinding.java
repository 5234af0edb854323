/*
 * Attaches LoginActivity's email and password inputs, its log-in and sign-up buttons and its
 * forget text to the views with those ids in source. unbind reverses this field by field and then
 * forgets target.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

/**
 * Binds the log-in screen's views by id and clears them on unbind.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    // forget is bound as a TextView, while login and signup are Buttons, so the layout must use
    // those types.
    target.forget = Utils.findRequiredViewAsType(source, R.id.forget, "field 'forget'", TextView.class);
    target.signup = Utils.findRequiredViewAsType(source, R.id.signup, "field 'signup'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once cleared, the binder cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.email = null;
    target.password = null;
    target.login = null;
    target.forget = null;
    target.signup = null;

    // Nulling target last is what makes the check above fire on a second call.
    this.target = null;
  }
}
