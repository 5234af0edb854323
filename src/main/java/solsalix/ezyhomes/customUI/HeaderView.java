/*
 * A header bar that inflates header_layout into itself, binds a title and two icons, and passes
 * icon taps to listeners it holds only by weak reference. The setters and show/hide methods return
 * this so calls can be chained, and showBack and hideBack each leave exactly one of the back and
 * menu icons visible.
 */
package solsalix.ezyhomes.customUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.lang.ref.WeakReference;

import solsalix.ezyhomes.R;

public class HeaderView extends RelativeLayout {

  @BindView(R.id.even)
  TextView tvheadertxt;

  @BindView(R.id.img_back)
  ImageView img_back;

  @BindView(R.id.menu)
  ImageView menu;

  @OnClick(R.id.img_back)
  void onClickBack() {
    // The weak reference is resolved at click time, so the tap reaches the listener from
    // setOnClickBackListener only while something else still holds that listener.
    mWrBackClickListener.get().onClickBack();
  }

  @OnClick(R.id.menu)
  void onClickMenu() {
    mWrMenuClickListener.get().onClickMenu();
  }

  /**
   * This reference is weak so the header never keeps a listener such as an activity alive, and the
   * caller must keep its own strong reference.
   */
  private WeakReference<OnClickBackListener> mWrBackClickListener;

  public HeaderView setOnClickBackListener(OnClickBackListener listener) {
    mWrBackClickListener = new WeakReference<>(listener);
    return this;
  }

  private WeakReference<OnClickMenuListener> mWrMenuClickListener;

  public HeaderView setOnClickMenuListener(OnClickMenuListener listener) {
    mWrMenuClickListener = new WeakReference<>(listener);
    return this;
  }

  /**
   * Inflating with this as the root attaches the layout to the header itself, and binding must
   * come after that so the annotated fields can be found.
   */
  private void init(Context context) {
    View view = View.inflate(context, R.layout.header_layout, this);
    ButterKnife.bind(this, view);
  }

  public HeaderView(Context context) {
    super(context);
    init(context);
  }

  public HeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public HeaderView showBack() {
    img_back.setVisibility(VISIBLE);
    menu.setVisibility(GONE);
    return this;
  }

  public HeaderView hideBack() {
    img_back.setVisibility(GONE);
    menu.setVisibility(VISIBLE);
    return this;
  }

  public HeaderView changeTitle(String title) {
    tvheadertxt.setText(title);
    return this;
  }

  public interface OnClickBackListener {
    void onClickBack();
  }

  public interface OnClickMenuListener {
    void onClickMenu();
  }
}
