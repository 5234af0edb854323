/*
 * Binds the views of a FragmentSell layout into that fragment's fields and clears them again. The
 * constructor looks up each id in the source view with ButterKnife's findRequiredViewAsType, which
 * throws when a view is missing or has the wrong type, so the layout must contain every id listed.
 * unbind nulls each of those fields and then the stored target. A second unbind therefore fails
 * rather than passing silently. The constructor is marked @UiThread, so binding is done on the UI
 * thread.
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
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import solsalix.ezyhomes.R;

public class FragmentSell_ViewBinding<T extends FragmentSell> implements Unbinder {
  /**
   * The fragment whose fields are filled; it stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  protected T target;

  @UiThread
  public FragmentSell_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names the target field in its message string, so a failed lookup reports which
    // field could not be bound.
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
    // The field BlueMarker is bound to the id marker, not to an id of the same name, so renaming
    // either side means changing this line.
    target.BlueMarker = Utils.findRequiredViewAsType(source, R.id.marker, "field 'BlueMarker'", ImageView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progress_dialog = Utils.findRequiredViewAsType(source, R.id.progress_dialog, "field 'progress_dialog'", RelativeLayout.class);
    target.commercial = Utils.findRequiredViewAsType(source, R.id.commercial, "field 'commercial'", Button.class);
    target.residental = Utils.findRequiredViewAsType(source, R.id.residental, "field 'residental'", Button.class);
    target.sell = Utils.findRequiredViewAsType(source, R.id.sell, "field 'sell'", Button.class);
    target.rent = Utils.findRequiredViewAsType(source, R.id.rent, "field 'rent'", Button.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.local = Utils.findRequiredViewAsType(source, R.id.local, "field 'local'", AutoCompleteTextView.class);
    target.hno = Utils.findRequiredViewAsType(source, R.id.hno, "field 'hno'", EditText.class);
    target.society = Utils.findRequiredViewAsType(source, R.id.society, "field 'society'", EditText.class);
    target.spinerState = Utils.findRequiredViewAsType(source, R.id.spinerState, "field 'spinerState'", Spinner.class);
    target.spinerOwnerShip = Utils.findRequiredViewAsType(source, R.id.spinerOwnerShip, "field 'spinerOwnerShip'", Spinner.class);
    target.spinerCity = Utils.findRequiredViewAsType(source, R.id.spinerCity, "field 'spinerCity'", Spinner.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
    // The MapView is only found and assigned here; nothing in this binding forwards lifecycle
    // calls to it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.img_no_photo = Utils.findRequiredViewAsType(source, R.id.img_no_photo, "field 'img_no_photo'", ImageView.class);
    target.text_no_of_photo = Utils.findRequiredViewAsType(source, R.id.text_no_of_photo, "field 'text_no_of_photo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard is the only protection against double unbinding, and it works because this.target
    // is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field lets the fragment drop its references to the layout's views once
    // the binding is released.
    target.txt1 = null;
    target.txt2 = null;
    target.camera = null;
    target.BlueMarker = null;
    target.next = null;
    target.recyclerView = null;
    target.progress_dialog = null;
    target.commercial = null;
    target.residental = null;
    target.sell = null;
    target.rent = null;
    target.city = null;
    target.state = null;
    target.local = null;
    target.hno = null;
    target.society = null;
    target.spinerState = null;
    target.spinerOwnerShip = null;
    target.spinerCity = null;
    target.pbLoad = null;
    target.mapView = null;
    target.img_no_photo = null;
    target.text_no_of_photo = null;

    // Cleared last, after the fields, so a repeated call reaches the guard above and throws
    // IllegalStateException.
    this.target = null;
  }
}
