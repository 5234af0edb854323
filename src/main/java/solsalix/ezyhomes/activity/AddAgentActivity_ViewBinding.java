/*
 * Wires AddAgentActivity's form to its layout. The constructor looks up eight views in source by
 * id and stores each one in the target field of the same name. unbind sets those fields back to
 * null and drops target. Construct it once with the inflated root, and call unbind at most once.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

/**
 * Binds AddAgentActivity's views by id and clears them on unbind.
 */
public class AddAgentActivity_ViewBinding<T extends AddAgentActivity> implements Unbinder {
  /**
   * Null after unbind; unbind checks it to refuse a second call.
   */
  protected T target;

  @UiThread
  public AddAgentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the message names the quoted field.
    target.editTextOccu = Utils.findRequiredViewAsType(source, R.id.editTextOccu, "field 'editTextOccu'", EditText.class);
    target.editTextAddress = Utils.findRequiredViewAsType(source, R.id.editTextAddress, "field 'editTextAddress'", EditText.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", EditText.class);
    target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.editTextMobile, "field 'editTextMobile'", EditText.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.agentImage = Utils.findRequiredViewAsType(source, R.id.agentImage, "field 'agentImage'", ImageView.class);
    target.spinerState = Utils.findRequiredViewAsType(source, R.id.spinerState, "field 'spinerState'", Spinner.class);
    target.spinerCity = Utils.findRequiredViewAsType(source, R.id.spinerCity, "field 'spinerCity'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextOccu = null;
    target.editTextAddress = null;
    target.editTextEmail = null;
    target.editTextMobile = null;
    target.editTextName = null;
    target.agentImage = null;
    target.spinerState = null;
    target.spinerCity = null;

    this.target = null;
  }
}
