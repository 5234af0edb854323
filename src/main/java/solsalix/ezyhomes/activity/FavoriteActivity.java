/*
 * Shows a fixed list of ten sample property listings with a back button. onCreate fills six
 * parallel string arrays and joins them index by index into FavBeans objects. It then hands the
 * resulting list to FavoritiesAdapter on the ListView. Leaving through the back button plays a
 * slide toward the right.
 */
package solsalix.ezyhomes.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.adapter.FavoritiesAdapter;
import solsalix.ezyhomes.beans.FavBeans;

public class FavoriteActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView back;
    ListView list;
    /**
     * Price, Name, Location, Builder, Square and Apartment are parallel arrays: entry i of each
     * describes the same listing, so all six must keep the same length and order.
     */
    String Price[];
    String Name[];
    String Location[];
    String Builder[];
    String Square[];
    String Apartment[];
    FavoritiesAdapter fav_property_adapter;
    /**
     * Filled once in onCreate and handed to the adapter, which displays the entries in this order.
     */
    ArrayList<FavBeans> arraylist=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        back=(ImageView)findViewById(R.id.back);
        Price = new String[]{"RS 64.78 Lac",
                "RS 4.78 Lac",
                "RS 74.78 Lac",
                "RS 24.78 Lac",
                "RS 44.78 Lac",
                "RS 54.78 Lac",
                "RS 24.78 Lac",
                "RS 61.78 Lac",
                "RS 74.78 Lac",
                "RS 84.78 Lac",

        };
        Name = new String[]{"Jaipur A Sanchar NAger",
                "Ajmer",
                "Dosa",
                "BiHar",
                "Delhi",
                "Kolkata",
                "Gujrat",
                "Bombay",
                "Nepal",
                "Bhuj",
        };
        Location = new String[]{
                "Ajmer",
                "Sodala",
                "Vaishali",
                "Pthankot",
                "Sardaershaer",
                "Gaziyabad",
                "Dehradun",
                "Nanital",
                "Uttarprades",
                "Madhyapradesh",
        };
        Builder = new String[]{
                "Builder Binay",
                "Builder Ambesh",
                "Builder Ram",
                "Builder Abhishek",
                "Builder Don",
                "Builder Dinsukh",
                "Builder Anil",
                "Builder Gujral",
                "Builder DhokheBaz",
                "Builder HansMukh",
        };
        Apartment = new String[]{
                "3 BHK Apartment",
                "3 BHK Apartment",
                "3 BHK Apartment",
                "3 BHK Apartment",
                "3 BHK Apartment",
                "3 BHK Apartment",
                "3 BHK Apartment",
                "3 BHK Apartment",
                "3 BHK Apartment",
                "3 BHK Apartment",
        };
        Square = new String[]{
                "1851 Sq.ft.",
                "1751 Sq.ft.",
                "1651 Sq.ft.",
                "1551 Sq.ft.",
                "1451 Sq.ft.",
                "1351 Sq.ft.",
                "1251 Sq.ft.",
                "1151 Sq.ft.",
                "1051 Sq.ft.",
                "951 Sq.ft.",
        };
        list=(ListView)findViewById(R.id.listview);
        // The loop bound comes from Name alone, so any shorter companion array would throw
        // ArrayIndexOutOfBoundsException. For i = 9 it pairs "Bhuj" with "RS 84.78 Lac",
        // "Madhyapradesh" and "951 Sq.ft.".
        for (int i = 0; i < Name.length; i++) {

            // Argument order is Name, Price, Location, Builder, Apartment, Square; Apartment comes
            // before Square, unlike the field declarations, so swapping them would mislabel sizes.
            FavBeans wp = new FavBeans(Name[i],Price[i],Location[i],Builder[i], Apartment[i],Square[i]);
            arraylist.add(wp);
        }

        fav_property_adapter = new FavoritiesAdapter(this,arraylist);
        list.setAdapter(fav_property_adapter);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A reference comparison is enough because back is the only view this activity registers
        // as a click source.
        if(view==back){
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
