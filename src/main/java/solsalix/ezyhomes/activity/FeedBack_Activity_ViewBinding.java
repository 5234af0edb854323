/*
 * Binds FeedBack_Activity's six annotated view fields to views found by id under a source view,
 * and clears them on unbind. Construction fills every field through Butter Knife's required
 * lookup, which fails when a view is missing or of another type. unbind may run only once, after
 * which target is null.
 */
package solsalix.ezyhomes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solsalix.ezyhomes.R;

public class FeedBack_Activity_ViewBinding<T extends FeedBack_Activity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedBack_Activity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent from the
    // layout or the view has another type.
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    target.mobilenumb = Utils.findRequiredViewAsType(source, R.id.mobilenumb, "field 'mobilenumb'", EditText.class);
    target.name_feed = Utils.findRequiredViewAsType(source, R.id.name_feed, "field 'name_feed'", EditText.class);
    target.email_feed = Utils.findRequiredViewAsType(source, R.id.email_feed, "field 'email_feed'", EditText.class);
    target.feed_description = Utils.findRequiredViewAsType(source, R.id.feed_description, "field 'feed_description'", EditText.class);
    target.spinfeedback = Utils.findRequiredViewAsType(source, R.id.spinfeedback, "field 'spinfeedback'", Spinner.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the activity's view references after unbinding.
    target.send = null;
    target.mobilenumb = null;
    target.name_feed = null;
    target.email_feed = null;
    target.feed_description = null;
    target.spinfeedback = null;

    this.target = null;
  }
}
