/*
 * Connects PropertyDeailsActivity's annotated view fields to the views of an inflated layout. The
 * constructor looks up each id in the source view and assigns the cast result to the matching
 * field of target, and unbind later sets every one of those fields back to null. The class is
 * generic in T, so a subclass of the activity can reuse it. Binding has to happen on the UI
 * thread, and unbind may run only once per instance.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

public class PropertyDeailsActivity_ViewBinding<T extends PropertyDeailsActivity> implements Unbinder {
  /**
   * Kept until unbind; null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public PropertyDeailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.textCity = Utils.findRequiredViewAsType(source, R.id.textCity, "field 'textCity'", TextView.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.textLocation, "field 'textLocation'", TextView.class);
    target.mapL = Utils.findRequiredViewAsType(source, R.id.mapL, "field 'mapL'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
    target.sendmessage = Utils.findRequiredViewAsType(source, R.id.sendmessage, "field 'sendmessage'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.textmessage = Utils.findRequiredViewAsType(source, R.id.textmessage, "field 'textmessage'", TextView.class);
    target.txtPostedBy = Utils.findRequiredViewAsType(source, R.id.txtPostedBy, "field 'txtPostedBy'", TextView.class);
    target.txtBalcony = Utils.findRequiredViewAsType(source, R.id.txtBalcony, "field 'txtBalcony'", TextView.class);
    target.txtBathroom = Utils.findRequiredViewAsType(source, R.id.txtBathroom, "field 'txtBathroom'", TextView.class);
    target.txtApartment = Utils.findRequiredViewAsType(source, R.id.txtApartment, "field 'txtApartment'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.textOwnership = Utils.findRequiredViewAsType(source, R.id.textOwnership, "field 'textOwnership'", TextView.class);
    target.txtSocity = Utils.findRequiredViewAsType(source, R.id.txtSocity, "field 'txtSocity'", TextView.class);
    target.txtbuiltArea = Utils.findRequiredViewAsType(source, R.id.txtbuiltArea, "field 'txtbuiltArea'", TextView.class);
    target.textFloorNo = Utils.findRequiredViewAsType(source, R.id.textFloorNo, "field 'textFloorNo'", TextView.class);
    target.textTotalFloor = Utils.findRequiredViewAsType(source, R.id.textTotalFloor, "field 'textTotalFloor'", TextView.class);
    target.textPropertyAge = Utils.findRequiredViewAsType(source, R.id.textPropertyAge, "field 'textPropertyAge'", TextView.class);
    target.txtPoojaRoom = Utils.findRequiredViewAsType(source, R.id.txtPoojaRoom, "field 'txtPoojaRoom'", TextView.class);
    target.txtStudyRoom = Utils.findRequiredViewAsType(source, R.id.txtStudyRoom, "field 'txtStudyRoom'", TextView.class);
    target.txtServentRoom = Utils.findRequiredViewAsType(source, R.id.txtServentRoom, "field 'txtServentRoom'", TextView.class);
    target.txtParking = Utils.findRequiredViewAsType(source, R.id.txtParking, "field 'txtParking'", TextView.class);
    target.txtOtherRoom = Utils.findRequiredViewAsType(source, R.id.txtOtherRoom, "field 'txtOtherRoom'", TextView.class);
    target.OtherL = Utils.findRequiredViewAsType(source, R.id.OtherL, "field 'OtherL'", LinearLayout.class);
    target.txtOtherRoomDesc = Utils.findRequiredViewAsType(source, R.id.txtOtherRoomDesc, "field 'txtOtherRoomDesc'", TextView.class);
    target.textPublish = Utils.findRequiredViewAsType(source, R.id.textPublish, "field 'textPublish'", TextView.class);
    // The field name and the id differ here: frameLayout gets content_frame, the container the
    // activity fills with the map fragment.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'frameLayout'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textCity = null;
    target.textLocation = null;
    target.mapL = null;
    target.loading = null;
    target.imgLike = null;
    target.sendmessage = null;
    target.header = null;
    target.textmessage = null;
    target.txtPostedBy = null;
    target.txtBalcony = null;
    target.txtBathroom = null;
    target.txtApartment = null;
    target.txtPrice = null;
    target.textOwnership = null;
    target.txtSocity = null;
    target.txtbuiltArea = null;
    target.textFloorNo = null;
    target.textTotalFloor = null;
    target.textPropertyAge = null;
    target.txtPoojaRoom = null;
    target.txtStudyRoom = null;
    target.txtServentRoom = null;
    target.txtParking = null;
    target.txtOtherRoom = null;
    target.OtherL = null;
    target.txtOtherRoomDesc = null;
    target.textPublish = null;
    target.frameLayout = null;
    target.viewPager = null;

    // Dropping target marks this binding as cleared and releases the activity.
    this.target = null;
  }
}
