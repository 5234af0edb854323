/*
 * Puts OthersActivity's name and txt text views, found by id in source, into the target; unbind
 * clears both and drops target.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

/**
 * Binds OthersActivity's views by id and clears them on unbind.
 */
public class OthersActivity_ViewBinding<T extends OthersActivity> implements Unbinder {
  /**
   * Null once unbound.
   */
  protected T target;

  @UiThread
  public OthersActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only a second unbind gets here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.txt = null;

    this.target = null;
  }
}
