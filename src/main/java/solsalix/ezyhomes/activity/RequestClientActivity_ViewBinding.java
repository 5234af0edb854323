/*
 * Binds RequestClientActivity's back image, header text and two input fields from source to its
 * fields; unbind sets all four and target to null.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

/**
 * Binds RequestClientActivity's views by id and clears them on unbind.
 */
public class RequestClientActivity_ViewBinding<T extends RequestClientActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RequestClientActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    // editTextSize and editTextDetail must both be EditTexts in the layout.
    target.editTextSize = Utils.findRequiredViewAsType(source, R.id.editTextSize, "field 'editTextSize'", EditText.class);
    target.editTextDetail = Utils.findRequiredViewAsType(source, R.id.editTextDetail, "field 'editTextDetail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.header = null;
    target.editTextSize = null;
    target.editTextDetail = null;

    this.target = null;
  }
}
