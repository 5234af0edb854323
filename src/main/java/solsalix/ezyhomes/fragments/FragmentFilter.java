/*
 * A fragment that shows ten fixed sample property entries in a ListView. Each onCreateView
 * rebuilds six parallel string arrays, joins them by index into FavBeans and hands the list to a
 * new FavoritiesAdapter. No data is loaded from anywhere else.
 */
package solsalix.ezyhomes.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.adapter.FavoritiesAdapter;
import solsalix.ezyhomes.beans.FavBeans;

public class FragmentFilter extends Fragment {
    /**
     * These are parallel arrays: entry i of each one describes the same property, and every array
     * must have at least as many entries as Name.
     */
    String[] Name;
    String[] Builder;
    String []Price;
    FavoritiesAdapter fav_property_adapter;
    /**
     * Created with the fragment and refilled by each onCreateView, so it holds the ten entries once.
     */
    ArrayList<FavBeans> arraylist = new ArrayList<FavBeans>();
    ListView list;
    String Location[];
    String Apartment[];
    String Square[];

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay.
     */
    public FragmentFilter() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment FragmentFilter.
     */
    public static FragmentFilter newInstance() {
        // Takes no arguments and stores none, so every instance shows the same data.
        FragmentFilter fragment = new FragmentFilter();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragment_filter, container, false);

        // The trailing comma adds no element, so each array holds ten entries.
        Price = new String[] {"RS 64.78 Lac", "RS 4.78 Lac",
                "RS 74.78 Lac", "RS 24.78 Lac",
                "RS 44.78 Lac", "RS 54.78 Lac",
                "RS 24.78 Lac", "RS 61.78 Lac",
                "RS 74.78 Lac", "RS 84.78 Lac",
        };

        Name = new String[] {"Jaipur A Sanchar NAger", "Ajmer",
                "Dosa", "BiHar",
                "Delhi", "Kolkata",
                "Gujrat", "Bombay",
                "Nepal", "Bhuj",
        };
        Builder = new String[] {"Ajmer", "Sodala",
                "Vaishali", "Pthankot",
                "Sardaershaer", "Gaziyabad",
                "Dehradun", "Nanital",
                "Uttarprades", "Madhyapradesh",
        };

        Location = new String[] {"Builder Binay", "Builder Ambesh",
                "Builder Ram", "Builder Abhishek",
                "Builder Don", "Builder Dinsukh",
                "Builder Anil", "Builder Gujral",
                "Builder DhokheBaz", "Builder HansMukh",
        };

        Apartment = new String[] {"3 BHK Apartment", "3 BHK Apartment",
                "3 BHK Apartment", "3 BHK Apartment",
                "3 BHK Apartment", "3 BHK Apartment",
                "3 BHK Apartment", "3 BHK Apartment",
                "3 BHK Apartment", "3 BHK Apartment",
        };

        Square = new String[] {"1851 Sq.ft.", "1751 Sq.ft.",
                "1651 Sq.ft.", "1551 Sq.ft.",
                "1451 Sq.ft.", "1351 Sq.ft.",
                "1251 Sq.ft.", "1151 Sq.ft.",
                "1051 Sq.ft.", "951 Sq.ft.",
        };

        list = (ListView) view.findViewById(R.id.listview);

        arraylist.clear();
        // The loop is bounded by Name.length, so a shorter array would throw here. Arrays are
        // passed in the order name, price, location, builder, apartment, square. For i = 0, the
        // FavBeans gets Jaipur A Sanchar NAger, RS 64.78 Lac, Builder Binay, Ajmer, 3 BHK
        // Apartment and 1851 Sq.ft.
        for (int i = 0; i < Name.length; i++) {
            FavBeans wp = new FavBeans(Name[i],
                    Price[i], Location[i], Builder[i],
                    Apartment[i], Square[i] );
            // Adds each entry to the list
            arraylist.add(wp);
        }

        // Pass results to FavoritiesAdapter Class
        fav_property_adapter = new FavoritiesAdapter(getActivity(), arraylist);

        // Binds the Adapter to the ListView
        list.setAdapter(fav_property_adapter);
        return view;
    }
}
