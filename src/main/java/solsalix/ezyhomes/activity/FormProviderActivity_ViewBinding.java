/*
 * Stores FormProviderActivity's call and backsell image views and its name text view, each found
 * by id in source, into the target; unbind nulls them and then target.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

/**
 * Binds FormProviderActivity's views by id and clears them on unbind.
 */
public class FormProviderActivity_ViewBinding<T extends FormProviderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FormProviderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // call and backsell are required ImageViews; a missing id or another view type makes the
    // constructor throw, naming the field.
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.backsell = Utils.findRequiredViewAsType(source, R.id.backsell, "field 'backsell'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.call = null;
    target.name = null;
    target.backsell = null;

    this.target = null;
  }
}
