package solsalix.ezyhomes.customUI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

/**
 * Binds the header's title and buttons by id, wires the buttons to onClickBack and onClickMenu,
 * and clears both again on unbind.
 */
public class HeaderView_ViewBinding<T extends HeaderView> implements Unbinder {
  protected T target;

  // The clicked views are kept so unbind can remove their listeners.
  private View viewImgBack;

  private View viewMenu;

  @UiThread
  public HeaderView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field name and the layout id differ here: tvheadertxt is looked up under R.id.even.
    target.tvheadertxt = Utils.findRequiredViewAsType(source, R.id.even, "field 'tvheadertxt'", TextView.class);
    // findRequiredView throws when the id is missing from the layout, and names the field and
    // method in its message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClickBack'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops clicks that come in quick succession after one it has taken.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onClickMenu'");
    target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvheadertxt = null;
    target.img_back = null;
    target.menu = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;

    this.target = null;
  }
}
