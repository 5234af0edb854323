/*
 * Stores PropertyAlertsActivity's recycler view, no-data text and loading panel in the target,
 * each looked up by id in source; unbind clears them and then target.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

/**
 * Binds PropertyAlertsActivity's views by id and clears them on unbind.
 */
public class PropertyAlertsActivity_ViewBinding<T extends PropertyAlertsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PropertyAlertsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class stops the constructor with an exception naming the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.noData = null;
    target.loading = null;

    // Target is cleared last so that a later unbind hits the guard above.
    this.target = null;
  }
}
