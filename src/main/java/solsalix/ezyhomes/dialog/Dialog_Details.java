/*
 * A dialog that fills a form with the fields of one ClientAgentBean. All setup happens in onCreate
 * in this order: window settings, inflation, binding, filling the fields and finally
 * setContentView. The bound fields therefore stay null until the dialog is first created. A type
 * of 0 shows only the agent fields and hides the client section. Any other value also fills the
 * property wishes and makes the back icon dismiss the dialog.
 */
package solsalix.ezyhomes.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.beans.ClientAgentBean;

public class Dialog_Details extends Dialog implements View.OnClickListener {

  Context context;
  int type = 0;
  /**
   * Self reference that onClick uses to dismiss the dialog.
   */
  Dialog_Details dia;
  ClientAgentBean clientAgentBean;

  @BindView(R.id.editState)
  EditText editState;
  @BindView(R.id.editOccu)
  EditText editOccu;
  @BindView(R.id.editEmail)
  EditText editEmail;
  @BindView(R.id.editMobile)
  EditText editMobile;
  @BindView(R.id.editTextName)
  EditText editTextName;
  @BindView(R.id.editSC)
  EditText editSC;
  @BindView(R.id.editPT)
  EditText editPT;
  @BindView(R.id.editPZ)
  EditText editPZ;
  @BindView(R.id.editAdd)
  EditText editAdd;
  @BindView(R.id.editCity)
  EditText editCity;
  @BindView(R.id.editPCity)
  EditText editPCity;
  @BindView(R.id.editPState)
  EditText editPState;
  @BindView(R.id.editMaA)
  EditText editMaA;
  @BindView(R.id.editMiA)
  EditText editMiA;
  @BindView(R.id.editP)
  EditText editP;
  @BindView(R.id.editOT)
  EditText editOT;
  @BindView(R.id.editRM)
  EditText editRM;
  @BindView(R.id.clientLayout)
  LinearLayout clientLayout;
  @BindView(R.id.img)
  ImageView img;
  @BindView(R.id.backsell)
  ImageView backsell;
  @BindView(R.id.name)
  TextView name;

  public Dialog_Details(Context context, int type, ClientAgentBean clientAgentBean) {
    super(context, R.style.DialogTheme);
    this.context = context;
    dia = this;
    this.type = type;
    this.clientAgentBean = clientAgentBean;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Centres the dialog horizontally in its window.
    WindowManager.LayoutParams wlmp = getWindow().getAttributes();
    wlmp.gravity = Gravity.CENTER_HORIZONTAL;
    getWindow().setAttributes(wlmp);
    getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    setTitle(null);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    setOnCancelListener(null);
    // The layout is inflated without a parent and bound before it is filled, and it only becomes
    // the dialog's content at the end of onCreate.
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.dialog_details, null);
    ButterKnife.bind(this, layout);
    editTextName.setText(clientAgentBean.getStrName());
    editMobile.setText(clientAgentBean.getStrMobile());
    editEmail.setText(clientAgentBean.getStrEmail());
    editOccu.setText(clientAgentBean.getStrOccupation());
    editState.setText(clientAgentBean.getStrState());
    editCity.setText(clientAgentBean.getStrCity());
    // Picasso shows the user drawable while loading and when the load fails. The catch handles
    // exceptions thrown while the request is being built and falls back to the same drawable.
    try {
      Picasso.with(context)
          .load(clientAgentBean.getStrPhoto())
          .placeholder(R.drawable.user)
          .error(R.drawable.user)
          .into(img);
    } catch (Exception e) {
      e.printStackTrace();
      img.setImageResource(R.drawable.user);
    }
    // Any type other than 0 is treated as a client.
    if (type == 0) {
      clientLayout.setVisibility(View.GONE);
      name.setText("Agent Detail");
    } else {
      name.setText("Client Detail");
      clientLayout.setVisibility(View.VISIBLE);
      editAdd.setText(clientAgentBean.getStrAddress());
      editMiA.setText(clientAgentBean.getStrMinAmt());
      editMaA.setText(clientAgentBean.getStrMaxAmt());
      editOT.setText(clientAgentBean.getStrOtherMessage());
      // The boolean is shown as the text Yes or No.
      if (clientAgentBean.getBlIsReadytoMove()) editRM.setText("Yes");
      else editRM.setText("No");

      editPT.setText(clientAgentBean.getStrPropertyType());
      editPZ.setText(clientAgentBean.getStrPropertyZone());
      editSC.setText(clientAgentBean.getStrsubcategoryname());
      // A BHK value of 3, for example, is shown as 3 BHK.
      editP.setText(clientAgentBean.getStrBHK() + " BHK");
      editPState.setText(clientAgentBean.getStrPS_State());
      editPCity.setText(clientAgentBean.getStrPS_City());
      // This listener is registered only in the client branch. In agent mode, tapping the back
      // icon does nothing here, and the dialog closes only by cancelling or by a touch outside it.
      backsell.setOnClickListener(this);
    }
    setContentView(layout);
  }

  @Override
  public void onClick(View v) {
    // Identity check against the bound icon, so any other view that shares this listener is
    // ignored.
    if (v == backsell) {
      dia.dismiss();
    }
  }
}
