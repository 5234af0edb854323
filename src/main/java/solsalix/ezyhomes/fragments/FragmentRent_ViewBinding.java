/*
 * Looks up sixteen views of the rent layout into the fragment's fields when constructed. unbind
 * nulls those same sixteen fields and then target, so a second unbind throws. No click listeners
 * are wired here.
 */
package solsalix.ezyhomes.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import solsalix.ezyhomes.R;

/**
 * Binds the rent screen's views by id and clears them on unbind.
 */
public class FragmentRent_ViewBinding<T extends FragmentRent> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: Utils.findRequiredViewAsType throws if source lacks the id or the
   * view is of another class, and the message names the field.
   */
  @UiThread
  public FragmentRent_ViewBinding(T target, View source) {
    this.target = target;

    // The fragment's fields are assigned directly, so they must not be private and must match
    // these view types.
    target.local = Utils.findRequiredViewAsType(source, R.id.local, "field 'local'", AutoCompleteTextView.class);
    target.society = Utils.findRequiredViewAsType(source, R.id.society, "field 'society'", EditText.class);
    target.hno = Utils.findRequiredViewAsType(source, R.id.hno, "field 'hno'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    target.residental = Utils.findRequiredViewAsType(source, R.id.residental, "field 'residental'", Button.class);
    target.commercial = Utils.findRequiredViewAsType(source, R.id.commercial, "field 'commercial'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
    target.text_no_of_photo = Utils.findRequiredViewAsType(source, R.id.text_no_of_photo, "field 'text_no_of_photo'", TextView.class);
    target.img_no_photo = Utils.findRequiredViewAsType(source, R.id.img_no_photo, "field 'img_no_photo'", ImageView.class);
    target.progress_dialog = Utils.findRequiredViewAsType(source, R.id.progress_dialog, "field 'progress_dialog'", RelativeLayout.class);
    // Only the reference is stored; no MapView lifecycle method is called here.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // The field name and the layout id differ here: BlueMarker is looked up under R.id.marker.
    target.BlueMarker = Utils.findRequiredViewAsType(source, R.id.marker, "field 'BlueMarker'", ImageView.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and all the clearing act on the same reference.
    T target = this.target;
    // Guards against a second unbind, which would otherwise clear fields the fragment may have
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same sixteen fields the constructor set; a field added to one list must be added
    // to the other.
    target.local = null;
    target.society = null;
    target.hno = null;
    target.city = null;
    target.state = null;
    target.next = null;
    target.residental = null;
    target.commercial = null;
    target.recyclerView = null;
    target.camera = null;
    target.text_no_of_photo = null;
    target.img_no_photo = null;
    target.progress_dialog = null;
    target.mapView = null;
    target.BlueMarker = null;
    target.pbLoad = null;

    // Nulling target last is what makes a repeated unbind reach the exception above.
    this.target = null;
  }
}
