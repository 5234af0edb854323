/*
 * Binds the views of the details dialog in the ButterKnife pattern. The constructor finds each
 * view by id in source, casts it and stores it in the matching field of the dialog. unbind sets
 * each of those 21 fields back to null and releases the dialog. Binding is marked for the UI
 * thread and must happen before the dialog reads its fields. unbind may be called only once.
 */
package solsalix.ezyhomes.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

public class Dialog_Details_ViewBinding<T extends Dialog_Details> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public Dialog_Details_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and it puts the quoted description in the message. A layout change therefore
    // fails here rather than later as a null field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.editState =
        Utils.findRequiredViewAsType(source, R.id.editState, "field 'editState'", EditText.class);
    target.editOccu =
        Utils.findRequiredViewAsType(source, R.id.editOccu, "field 'editOccu'", EditText.class);
    target.editEmail =
        Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
    target.editMobile =
        Utils.findRequiredViewAsType(source, R.id.editMobile, "field 'editMobile'", EditText.class);
    target.editTextName =
        Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.editSC = Utils.findRequiredViewAsType(source, R.id.editSC, "field 'editSC'", EditText.class);
    target.editPT = Utils.findRequiredViewAsType(source, R.id.editPT, "field 'editPT'", EditText.class);
    target.editPZ = Utils.findRequiredViewAsType(source, R.id.editPZ, "field 'editPZ'", EditText.class);
    target.editAdd =
        Utils.findRequiredViewAsType(source, R.id.editAdd, "field 'editAdd'", EditText.class);
    target.editCity =
        Utils.findRequiredViewAsType(source, R.id.editCity, "field 'editCity'", EditText.class);
    target.editPCity =
        Utils.findRequiredViewAsType(source, R.id.editPCity, "field 'editPCity'", EditText.class);
    target.editPState =
        Utils.findRequiredViewAsType(source, R.id.editPState, "field 'editPState'", EditText.class);
    target.editMaA = Utils.findRequiredViewAsType(source, R.id.editMaA, "field 'editMaA'", EditText.class);
    target.editMiA = Utils.findRequiredViewAsType(source, R.id.editMiA, "field 'editMiA'", EditText.class);
    target.editP = Utils.findRequiredViewAsType(source, R.id.editP, "field 'editP'", EditText.class);
    target.editOT = Utils.findRequiredViewAsType(source, R.id.editOT, "field 'editOT'", EditText.class);
    target.editRM = Utils.findRequiredViewAsType(source, R.id.editRM, "field 'editRM'", EditText.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // backsell is bound in every case, even though the dialog attaches a click listener to it only
    // for clients.
    target.backsell =
        Utils.findRequiredViewAsType(source, R.id.backsell, "field 'backsell'", ImageView.class);
    target.clientLayout =
        Utils.findRequiredViewAsType(source, R.id.clientLayout, "field 'clientLayout'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.editState = null;
    target.editOccu = null;
    target.editEmail = null;
    target.editMobile = null;
    target.editTextName = null;
    target.editSC = null;
    target.editPT = null;
    target.editPZ = null;
    target.editAdd = null;
    target.editCity = null;
    target.editPCity = null;
    target.editPState = null;
    target.editMaA = null;
    target.editMiA = null;
    target.editP = null;
    target.editOT = null;
    target.editRM = null;
    target.img = null;
    target.backsell = null;
    target.clientLayout = null;

    // Dropping the target releases the dialog and makes any later unbind hit the check above.
    this.target = null;
  }
}
