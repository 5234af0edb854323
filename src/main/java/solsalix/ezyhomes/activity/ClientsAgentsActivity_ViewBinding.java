/*
 * Looks up ClientsAgentsActivity's list, loading panel, add button and two text views in source
 * and stores them in the target's fields. unbind nulls the same five fields and then target, so
 * the activity no longer holds the views.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

/**
 * Binds ClientsAgentsActivity's views by id and clears them on unbind.
 */
public class ClientsAgentsActivity_ViewBinding<T extends ClientsAgentsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClientsAgentsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // loading is typed as a RelativeLayout, so that id must name one in the layout or binding
    // throws.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached only on a repeat unbind, because the constructor cannot complete with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.loading = null;
    target.btnAdd = null;
    target.name = null;
    target.noData = null;

    this.target = null;
  }
}
