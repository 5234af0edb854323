/*
 * Shows the sell or rent screen with a Next button and a back image, both handled by onClick.
 */
package solsalix.ezyhomes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import solsalix.ezyhomes.R;

public class SellRentActivity extends AppCompatActivity implements View.OnClickListener {
    Button next;
    ImageView backsell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_rent);
        next = (Button) findViewById(R.id.next);
        backsell = (ImageView)findViewById(R.id.backsell);
        backsell.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == next) {
            // Next opens another instance of this same activity on top of the current one.
            startActivity(new Intent(this, SellRentActivity.class));
        }
        if (view == backsell) {
            // Back closes only this screen, returning to whichever one lies below it.
            finish();
        }
    }
}
