/*
 * Binds every annotated view field of PostSellRentActivity to its view in a given layout and
 * releases them again. The constructor looks up each id in source and casts the view to the
 * field's type, failing when a view is absent or of another type. unbind sets the same fields to
 * null and can run only once for each instance.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

/**
 * Generic in T so a subclass of the activity can use these bindings on the fields it inherits.
 */
public class PostSellRentActivity_ViewBinding<T extends PostSellRentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PostSellRentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a field description that ButterKnife puts in its exception message when
    // the id is missing or the view has another type.
    target.backsell = Utils.findRequiredViewAsType(source, R.id.backsell, "field 'backsell'", ImageView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    target.balconie = Utils.findRequiredViewAsType(source, R.id.balconie, "field 'balconie'", Spinner.class);
    target.bathroom = Utils.findRequiredViewAsType(source, R.id.bathroom, "field 'bathroom'", Spinner.class);
    target.bedrom = Utils.findRequiredViewAsType(source, R.id.bedrom, "field 'bedrom'", Spinner.class);
    target.total_floor = Utils.findRequiredViewAsType(source, R.id.total_floor, "field 'total_floor'", EditText.class);
    target.propert_floore = Utils.findRequiredViewAsType(source, R.id.propert_floore, "field 'propert_floore'", EditText.class);
    target.totalArea = Utils.findRequiredViewAsType(source, R.id.totalArea, "field 'totalArea'", EditText.class);
    target.othersDetail = Utils.findRequiredViewAsType(source, R.id.othersDetail, "field 'othersDetail'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.descr = Utils.findRequiredViewAsType(source, R.id.descr, "field 'descr'", EditText.class);
    target.noOfYears = Utils.findRequiredViewAsType(source, R.id.noOfYears, "field 'noOfYears'", EditText.class);
    target.serventRoom = Utils.findRequiredViewAsType(source, R.id.serventRoom, "field 'serventRoom'", CheckBox.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", CheckBox.class);
    target.study = Utils.findRequiredViewAsType(source, R.id.study, "field 'study'", CheckBox.class);
    target.pooja = Utils.findRequiredViewAsType(source, R.id.pooja, "field 'pooja'", CheckBox.class);
    target.price_negotiable = Utils.findRequiredViewAsType(source, R.id.price_negotiable, "field 'price_negotiable'", CheckBox.class);
    target.aip = Utils.findRequiredViewAsType(source, R.id.aip, "field 'aip'", CheckBox.class);
    target.pro_parki = Utils.findRequiredViewAsType(source, R.id.pro_parki, "field 'pro_parki'", RadioGroup.class);
    // The field trans_type is bound to the id trantype; renaming either side must keep this
    // pairing.
    target.trans_type = Utils.findRequiredViewAsType(source, R.id.trantype, "field 'trans_type'", RadioGroup.class);
    target.avail = Utils.findRequiredViewAsType(source, R.id.avail, "field 'avail'", RadioGroup.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", Spinner.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", Spinner.class);
    target.monthDate1 = Utils.findRequiredViewAsType(source, R.id.monthDate1, "field 'monthDate1'", LinearLayout.class);
    target.rentType = Utils.findRequiredViewAsType(source, R.id.rentType, "field 'rentType'", LinearLayout.class);
    target.monthly = Utils.findRequiredViewAsType(source, R.id.monthly, "field 'monthly'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: it is non-null from construction until the first unbind, so
    // a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's references to these views. The list must cover the same fields the
    // constructor binds.
    target.backsell = null;
    target.next = null;
    target.balconie = null;
    target.bathroom = null;
    target.bedrom = null;
    target.total_floor = null;
    target.propert_floore = null;
    target.totalArea = null;
    target.othersDetail = null;
    target.price = null;
    target.descr = null;
    target.noOfYears = null;
    target.serventRoom = null;
    target.other = null;
    target.study = null;
    target.pooja = null;
    target.price_negotiable = null;
    target.aip = null;
    target.pro_parki = null;
    target.trans_type = null;
    target.avail = null;
    target.month = null;
    target.year = null;
    target.monthDate1 = null;
    target.rentType = null;
    target.monthly = null;

    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
