package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

/**
 * Binds MyClientActivity's views by id and clears them on unbind.
 */
public class MyClientActivity_ViewBinding<T extends MyClientActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyClientActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The field name and the layout id differ here: list is looked up under R.id.listview.
    target.list = Utils.findRequiredViewAsType(source, R.id.listview, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.name = null;
    target.list = null;

    this.target = null;
  }
}
