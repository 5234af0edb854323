/*
 * Shows one photo from the shared static list CommanPref.photos and lets the user delete it, mark
 * it as the cover and tag it with a room type. The photo's index in that list arrives as the
 * string argument mParam1 and is parsed wherever it is used. The cover toggle and the tag spinner
 * write their changes straight back into the shared list, so other code reading the list sees
 * them. Deletion is not done here: the index is passed to an OnDeleteListener, set through
 * newInstance or taken from the host in onAttach, and the host must also implement
 * OnFragmentInteractionListener or attaching throws.
 */
package solsalix.ezyhomes.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.beans.MyPhoto;
import solsalix.ezyhomes.listener.OnDeleteListener;
import solsalix.ezyhomes.util.CommanPref;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class PhotoFragment extends Fragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Holds the photo's index as a decimal string, for example "2"; it must parse as an int and be
     * a valid index into CommanPref.photos whenever the view is built or a control fires.
     */
    String mParam1;
    private String mParam2;
    ToggleButton toggle_cover;
    Spinner spiner_select_tag;
    OnDeleteListener mDeleteListener;

    public void setmDeleteListener(OnDeleteListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    /**
     * Index 0 is a placeholder that is never stored as a tag; the other entries are the exact
     * strings saved with setTag and matched back case-insensitively.
     */
    String[] spiner_item = {"-- Select type --", "Entrance", "HALL", "BEDROOM", "KITCHEN",
            "BATHROOM", "BALCONY", "BUILDING", "FLOOR_PLAN", "PROPERTY_LAYOUT", "MASTER_PLAN", "LOCATION_MAP"};

    /**
     * The listener is set on the instance, not in the arguments Bundle; a fragment the system
     * recreates takes its host activity as the listener in onAttach.
     */
    public static PhotoFragment newInstance(String param1, String param2, OnDeleteListener mDeleteListener) {
        PhotoFragment fragment = new PhotoFragment();
        fragment.setmDeleteListener(mDeleteListener);
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public PhotoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive recreation by the system, so the index is restored here, unlike the
        // listener set on the instance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.photo);
        // The bitmap is decoded from the photo's stored image string; FIT_XY stretches it to the
        // view bounds without keeping the aspect ratio.
        imageView.setImageBitmap(Utility.StringToBitMap(CommanPref.photos.get(Integer.parseInt(mParam1)).getImage()));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        PrefSetup prefSetup = new PrefSetup(getActivity());
        // The stored type controls the spinner: "add", in any case, hides tagging, and any other
        // value shows it.
        String type = prefSetup.getType();
        ImageView delete = (ImageView) view.findViewById(R.id.delete);
        spiner_select_tag = (Spinner) view.findViewById(R.id.spiner_select_tag);
        toggle_cover = (ToggleButton) view.findViewById(R.id.toggle_cover);
        Log.e("llonfrag", type);
        if (CommanPref.photos.size() > 0) {
            toggle_cover.setVisibility(View.VISIBLE);
            spiner_select_tag.setVisibility(View.VISIBLE);
            if (type.equalsIgnoreCase("add")) {
                spiner_select_tag.setVisibility(View.GONE);
            } else {
                spiner_select_tag.setVisibility(View.VISIBLE);

            }
            delete.setVisibility(View.VISIBLE);
            // The checked state is restored before the listener below is attached, so this restore
            // does not rewrite the cover flags of the list.
            if (CommanPref.photos.get(Integer.parseInt(mParam1)).iscover()) {
                toggle_cover.setChecked(true);
            }
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CommanPref.photos.size() > 0) {
                        Log.e("mParam1", mParam1);
                        // Only the index is passed; the listener decides how to remove the photo
                        // from the list.
                        mDeleteListener.onDelete(Integer.parseInt(mParam1));
                    }
                }
            });

            // Only one photo can be the cover: checking this one clears all others
            toggle_cover.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (CommanPref.photos.size() > 0) {
                        if (isChecked) {
                            // Example: with three photos and this fragment at index 1, checking
                            // leaves the flags as false, true, false.
                            for (int i = 0; i < CommanPref.photos.size(); i++) {
                                if (i == Integer.parseInt(mParam1)) {
                                    MyPhoto myPhoto_conv = CommanPref.photos.get(Integer.parseInt(mParam1));
                                    myPhoto_conv.setIscover(true);
                                    CommanPref.photos.set(i, myPhoto_conv);
                                } else {
                                    MyPhoto myPhoto_conv = CommanPref.photos.get(i);
                                    myPhoto_conv.setIscover(false);
                                    CommanPref.photos.set(i, myPhoto_conv);
                                }
                            }
                        } else {
                            // Unchecking clears the flag on every photo, not only this one, so the
                            // list is left with no cover.
                            for (int i = 0; i < CommanPref.photos.size(); i++) {
                                MyPhoto myPhoto_conv = CommanPref.photos.get(i);
                                myPhoto_conv.setIscover(false);
                                CommanPref.photos.set(i, myPhoto_conv);
                            }
                        }
                    }
                }
            });
            if (type.equalsIgnoreCase("add")) {
                spiner_select_tag.setVisibility(View.GONE);
            } else {
                spiner_select_tag.setVisibility(View.VISIBLE);
            }
            spiner_select_tag.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, spiner_item));
            // Falls back to the placeholder when the photo has no tag or a tag not in the list; a
            // match such as "kitchen" selects index 4, and with several matches the last one wins.
            int position = 0;
            if (CommanPref.photos.get(Integer.parseInt(mParam1)).getTag() != null) {
                for (int j = 0; j < spiner_item.length; j++) {
                    if (CommanPref.photos.get(Integer.parseInt(mParam1)).getTag().equalsIgnoreCase(spiner_item[j])) {
                        position = j;
                    }
                }
            }
            spiner_select_tag.setSelection(position);
            spiner_select_tag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Choosing the placeholder keeps whatever tag the photo already has.
                    if (position > 0) {
                        MyPhoto myPhoto_conv = CommanPref.photos.get(Integer.parseInt(mParam1));
                        myPhoto_conv.setTag(spiner_item[position]);
                        CommanPref.photos.set(Integer.parseInt(mParam1), myPhoto_conv);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else {
            toggle_cover.setVisibility(View.GONE);
            spiner_select_tag.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Forwards the URI to the host only while attached; onDetach clears the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mDeleteListener == null && context instanceof OnDeleteListener) {
            mDeleteListener = (OnDeleteListener) context;
        }
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    private OnFragmentInteractionListener mListener;

    /**
     * Callback the host must implement; onAttach throws a RuntimeException naming the context
     * otherwise.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
