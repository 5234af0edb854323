/*
 * Binds the views of FragmentBuy in the ButterKnife pattern. The constructor looks up 19 views by
 * id in the fragment's view and assigns them to its fields. unbind clears the same 19 fields and
 * releases the fragment. Binding is marked for the UI thread and must happen before FragmentBuy
 * uses those fields, and unbinding twice throws.
 */
package solsalix.ezyhomes.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import solsalix.ezyhomes.R;

public class FragmentBuy_ViewBinding<T extends FragmentBuy> implements Unbinder {

  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a repeated call.
   */
  protected T target;

  @UiThread
  public FragmentBuy_ViewBinding(T target, View source) {

    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different class, and it
    // names the field in the message.
    target.spinerState =
            Utils.findRequiredViewAsType(source, R.id.spinerState, "field 'spinerState'", Spinner.class);
    target.spinerCity =
            Utils.findRequiredViewAsType(source, R.id.spinerCity, "field 'spinerCity'", Spinner.class);
    target.minValue =
            Utils.findRequiredViewAsType(source, R.id.minValue, "field 'minValue'", TextView.class);
    target.maxValue =
            Utils.findRequiredViewAsType(source, R.id.maxValue, "field 'maxValue'", TextView.class);
    // The fund range bar is a CrystalRangeSeekbar, so the layout must use that widget under this
    // id.
    target.fundSeekbar =
            Utils.findRequiredViewAsType(
                    source, R.id.fundSeekbar, "field 'fundSeekbar'", CrystalRangeSeekbar.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);

    target.recyclerView =
            Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progress_dialog =
            Utils.findRequiredViewAsType(
                    source, R.id.progress_dialog, "field 'progress_dialog'", RelativeLayout.class);
    target.commercial
            = Utils.findRequiredViewAsType(source, R.id.commercial, "field 'commercial'", Button.class);

    target.residental
            = Utils.findRequiredViewAsType(source, R.id.residental, "field 'residental'", Button.class);
    target.sell
            = Utils.findRequiredViewAsType(source, R.id.sell, "field 'sell'", Button.class);
    target.rent
            = Utils.findRequiredViewAsType(source, R.id.rent, "field 'rent'", Button.class);
    // local is an AutoCompleteTextView rather than a plain text field, so it must keep that type
    // in the layout.
    target.local
            = Utils.findRequiredViewAsType(source, R.id.local, "field 'local'", AutoCompleteTextView.class);
    target.one
            = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", TextView.class);
    target.two
            = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", TextView.class);

    target.three
            = Utils.findRequiredViewAsType(source, R.id.three, "field 'three'", TextView.class);
    target.four
            = Utils.findRequiredViewAsType(source, R.id.four, "field 'four'", TextView.class);
    target.five
            = Utils.findRequiredViewAsType(source, R.id.five, "field 'five'", TextView.class);


  }

  /**
   * Overrides must call super so these fields still get cleared.
   */
  @CallSuper
  @Override
  public void unbind() {

    T target = this.target;

    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the views means the fragment no longer references this view tree once it is unbound.
    target.spinerState = null;
    target.spinerCity = null;
    target.minValue = null;
    target.maxValue = null;
    target.fundSeekbar = null;
    target.txt1 = null;
    target.txt2 = null;
    target.recyclerView = null;
    target.progress_dialog = null;
    target.commercial = null;

    target.residental = null;
    target.sell = null;
    target.rent = null;
    target.local = null;
    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.five = null;

    // Cleared last so that a second unbind hits the check above.
    this.target = null;
  }
}
