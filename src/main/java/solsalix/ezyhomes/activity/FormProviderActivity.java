/*
 * Shows a provider's name passed in the intent and offers a call option that opens a full-screen
 * dialog linking to the enquiry form. init reads the "strName" extra into the name view and wires
 * the call and back buttons. The dialog's button starts EnquiryFormActivity with two string
 * extras, and its close icon dismisses the dialog.
 */
package solsalix.ezyhomes.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import solsalix.ezyhomes.R;

public class FormProviderActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.call)
    ImageView call;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.backsell)
    ImageView backsell;
    String Name;
    @Override
    public void finish() {
        // The slide toward the right replaces the default exit transition for every finish,
        // including the back button's.
        super.finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_provider);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        call.setOnClickListener(this);
        backsell.setOnClickListener(this);
         // The launching intent must carry "strName"; without it Name is null and the Log.d call
         // below fails before the name is shown.
         Name=getIntent().getStringExtra("strName");
        Log.d("namee",Name);
        name.setText(Name);



    }

    @Override
    public void onClick(View view) {
        // The two checks are independent, but a view can match only one of them.
        if (view == call) {
           dialog_image_selection();
        }


        if (view == backsell) {
            finish();
        }
    }

    public void dialog_image_selection() {
        // The translucent no-title theme lets the dialog layout draw over the activity without a
        // frame.
        final Dialog dialog_image =new Dialog(FormProviderActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog_image.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_image.setContentView(R.layout.dialog_form_provide_next);
        Window window = dialog_image.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // This clears FLAG_FULLSCREEN in the attributes, but the setFlags call below sets it
        // again, so the dialog ends up full-screen with centered gravity.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(wlp);
        dialog_image.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView close=(ImageView)dialog_image.findViewById(R.id.close);
        Button call_enquiry=(Button)dialog_image.findViewById(R.id.call_enquiry);
        call_enquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes varType "0" and IsService "1" as strings. The dialog is not dismissed
                // first, so it is still showing when the user returns.
                startActivity(new Intent(FormProviderActivity.this,EnquiryFormActivity.class)
                        .putExtra("varType","0")
                        .putExtra("IsService","1"));
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing only dismisses the dialog; the provider screen stays open.
                dialog_image.dismiss();
            }
        });
        dialog_image.show();
    }
}
