package solsalix.ezyhomes.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.fragments.FragmentBuy;

/**
 * The search screen: it only hosts FragmentBuy, which finishes it once a search has results.
 */
public class ResidentalSearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_residental_search);
        // Only on a fresh start; after recreation the fragment manager restores FragmentBuy, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.searchFrame, FragmentBuy.newInstance()).commit();
        }
    }
}
