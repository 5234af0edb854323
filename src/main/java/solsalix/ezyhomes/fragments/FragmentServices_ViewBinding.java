/*
 * Sets the fragment's two fields, a RecyclerView and a RelativeLayout, from required lookups that
 * throw if an id is missing. unbind nulls both fields and then target, so a second unbind throws.
 */
package solsalix.ezyhomes.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

/**
 * Binds the services list's views by id and clears them on unbind.
 */
public class FragmentServices_ViewBinding<T extends FragmentServices> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentServices_ViewBinding(T target, View source) {
    this.target = target;

    // The services list is held in a field named queriesList, bound under R.id.queriesList.
    target.queriesList = Utils.findRequiredViewAsType(source, R.id.queriesList, "field 'queriesList'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.queriesList = null;
    target.loading = null;

    this.target = null;
  }
}
