/*
 * Links views in the AddClientActivity layout to that activity's fields and later breaks those
 * links, using ButterKnife's helpers. The constructor finds each view by id inside the given root
 * view and assigns it to the matching field of target. unbind sets the same fields to null and
 * then drops target, so calling it a second time throws. Because the fields are assigned from this
 * class, they must not be private in AddClientActivity, and every id looked up here must exist in
 * the layout.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import solsalix.ezyhomes.R;

@SuppressWarnings("ALL")
public class AddClientActivity_ViewBinding<T extends AddClientActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * removed.
   */
  protected T target;

  @UiThread
  public AddClientActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type; the
    // description string names the field in that error message.
    target.editTextOccu = Utils.findRequiredViewAsType(source, R.id.editTextOccu, "field 'editTextOccu'", EditText.class);
    target.editTextAddress = Utils.findRequiredViewAsType(source, R.id.editTextAddress, "field 'editTextAddress'", EditText.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", EditText.class);
    target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.editTextMobile, "field 'editTextMobile'", EditText.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.editTextOther = Utils.findRequiredViewAsType(source, R.id.editTextOther, "field 'editTextOther'", EditText.class);
    target.minValue = Utils.findRequiredViewAsType(source, R.id.minValue, "field 'minValue'", TextView.class);
    target.maxValue = Utils.findRequiredViewAsType(source, R.id.maxValue, "field 'maxValue'", TextView.class);
    target.fundSeekbar = Utils.findRequiredViewAsType(source, R.id.fundSeekbar, "field 'fundSeekbar'", CrystalRangeSeekbar.class);
    target.spinerCity = Utils.findRequiredViewAsType(source, R.id.spinerCity, "field 'spinerCity'", Spinner.class);
    target.spinerState = Utils.findRequiredViewAsType(source, R.id.spinerState, "field 'spinerState'", Spinner.class);
    target.agentImage = Utils.findRequiredViewAsType(source, R.id.agentImage, "field 'agentImage'", ImageView.class);
    target.spinerPCity = Utils.findRequiredViewAsType(source, R.id.spinerPCity, "field 'spinerPCity'", Spinner.class);
    target.spinerPState = Utils.findRequiredViewAsType(source, R.id.spinerPState, "field 'spinerPState'", Spinner.class);
    target.cbMove = Utils.findRequiredViewAsType(source, R.id.cbMove, "field 'cbMove'", CheckBox.class);
    target.cbUC = Utils.findRequiredViewAsType(source, R.id.cbUC, "field 'cbUC'", CheckBox.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progress_dialog = Utils.findRequiredViewAsType(source, R.id.progress_dialog, "field 'progress_dialog'", RelativeLayout.class);
    target.commercial = Utils.findRequiredViewAsType(source, R.id.commercial, "field 'commercial'", Button.class);
    target.residental = Utils.findRequiredViewAsType(source, R.id.residental, "field 'residental'", Button.class);
    target.sell = Utils.findRequiredViewAsType(source, R.id.sell, "field 'sell'", Button.class);
    target.rent = Utils.findRequiredViewAsType(source, R.id.rent, "field 'rent'", Button.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", TextView.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", TextView.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.three, "field 'three'", TextView.class);
    target.four = Utils.findRequiredViewAsType(source, R.id.four, "field 'four'", TextView.class);
    target.five = Utils.findRequiredViewAsType(source, R.id.five, "field 'five'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Protects against a second call: once target has been cleared, unbinding again throws instead
    // of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the activity's references to its views, so they can be
    // released after the activity is done with them.
    target.editTextOccu = null;
    target.editTextAddress = null;
    target.editTextEmail = null;
    target.editTextMobile = null;
    target.editTextName = null;
    target.editTextOther = null;
    target.minValue = null;
    target.maxValue = null;
    target.fundSeekbar = null;
    target.spinerCity = null;
    target.spinerState = null;
    target.agentImage = null;
    target.spinerPCity = null;
    target.spinerPState = null;
    target.cbMove = null;
    target.cbUC = null;
    target.txt1 = null;
    target.txt2 = null;
    target.recyclerView = null;
    target.progress_dialog = null;
    target.commercial = null;
    target.residental = null;
    target.sell = null;
    target.rent = null;
    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.five = null;

    // Clearing target last is what makes the check at the top of unbind throw on any later call.
    this.target = null;
  }
}
