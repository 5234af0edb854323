/*
 * Connects the view fields of an AddOtherServiceActivity to the widgets in its layout, and later
 * disconnects them. The constructor finds each view by resource id under the given root view,
 * casts it to the widget type the field expects and stores it on the target. unbind then sets
 * those same fields and the stored target to null. Create the binding on the UI thread once the
 * layout is in place. unbind can run only once, because a second call throws.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import solsalix.ezyhomes.R;

public class AddOtherServiceActivity_ViewBinding<T extends AddOtherServiceActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled. It becomes null after unbind, and unbind uses that
   * null as its marker that the bindings are cleared.
   */
  protected T target;

  @UiThread
  public AddOtherServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes the constructor
    // fail rather than leave the field null. The quoted string names the field in that failure.
    target.backsell = Utils.findRequiredViewAsType(source, R.id.backsell, "field 'backsell'", ImageView.class);
    target.organis_edit = Utils.findRequiredViewAsType(source, R.id.organis_edit, "field 'organis_edit'", EditText.class);
    target.addres_edit = Utils.findRequiredViewAsType(source, R.id.addres_edit, "field 'addres_edit'", EditText.class);
    target.state_edit = Utils.findRequiredViewAsType(source, R.id.state_edit, "field 'state_edit'", TextView.class);
    target.city_edit = Utils.findRequiredViewAsType(source, R.id.city_edit, "field 'city_edit'", TextView.class);
    target.ser_detail_edit = Utils.findRequiredViewAsType(source, R.id.ser_detail_edit, "field 'ser_detail_edit'", EditText.class);
    target.contact_edit = Utils.findRequiredViewAsType(source, R.id.contact_edit, "field 'contact_edit'", EditText.class);
    target.email_edit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'email_edit'", EditText.class);
    target.website_edit = Utils.findRequiredViewAsType(source, R.id.website_edit, "field 'website_edit'", EditText.class);
    target.addservice = Utils.findRequiredViewAsType(source, R.id.addservice, "field 'addservice'", Button.class);
    target.spinnerServiceType = Utils.findRequiredViewAsType(source, R.id.spinnerServiceType, "field 'spinnerServiceType'", Spinner.class);
    target.img_no_photo = Utils.findRequiredViewAsType(source, R.id.img_no_photo, "field 'img_no_photo'", ImageView.class);
    target.text_no_of_photo = Utils.findRequiredViewAsType(source, R.id.text_no_of_photo, "field 'text_no_of_photo'", TextView.class);
    // The field name and the layout id differ here: BlueMarker is bound to R.id.marker. Renaming
    // either one means updating this line.
    target.BlueMarker = Utils.findRequiredViewAsType(source, R.id.marker, "field 'BlueMarker'", ImageView.class);
    target.local = Utils.findRequiredViewAsType(source, R.id.local, "field 'local'", AutoCompleteTextView.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  /**
   * Nulls every field the constructor set, so the activity stops holding references to its views.
   * This list has to stay in step with the constructor's list.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw, because the first call nulled target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backsell = null;
    target.organis_edit = null;
    target.addres_edit = null;
    target.state_edit = null;
    target.city_edit = null;
    target.ser_detail_edit = null;
    target.contact_edit = null;
    target.email_edit = null;
    target.website_edit = null;
    target.addservice = null;
    target.spinnerServiceType = null;
    target.img_no_photo = null;
    target.text_no_of_photo = null;
    target.BlueMarker = null;
    target.local = null;
    target.pbLoad = null;
    target.mapView = null;

    // Cleared last, after all fields, so this binding counts as spent only once its work is done.
    this.target = null;
  }
}
