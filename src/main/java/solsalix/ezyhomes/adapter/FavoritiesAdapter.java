/*
 * Feeds FavBeans rows to a ListView-style widget through BaseAdapter. getCount, getItem and
 * getView all read blist, the list the caller passed in. getView follows the view-holder pattern:
 * it inflates a row and looks up its views only when no recycled view is offered, then keeps the
 * holder as the view's tag for later reuse. Each call writes the bean's text fields into the row
 * and sets the call icon to open EnquiryFormActivity. A separate copy of the list, arraylist, is
 * taken at construction.
 */
package solsalix.ezyhomes.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.activity.EnquiryFormActivity;
import solsalix.ezyhomes.beans.FavBeans;

public class FavoritiesAdapter extends BaseAdapter {
    public class ViewHolder {

        TextView name, price, square, apartment, location, bname, state, enquiry;
        ImageView call, forwar;
    }

    /**
     * Same reference the caller passed, so changes to the caller's list show up here after
     * notifyDataSetChanged.
     */
    private List<FavBeans> blist = null;


    Context mContext;
    LayoutInflater inflater;

    /**
     * Snapshot filled in the constructor; later additions to or removals from blist do not reach
     * it.
     */
    private ArrayList<FavBeans> arraylist;

    public FavoritiesAdapter(Context context, List<FavBeans> blist) {
        mContext = context;
        this.blist = blist;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<FavBeans>();
        this.arraylist.addAll(blist);

    }

    @Override
    public int getCount() {
        return blist.size();
    }

    @Override
    public FavBeans getItem(int position) {
        return blist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A null view means nothing can be recycled: inflate, look up the children and store the
        // holder as the tag. Otherwise the holder stored earlier is read back.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.activity_fav_property__adapter, null);

            holder.price = (TextView) view.findViewById(R.id.price);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.square = (TextView) view.findViewById(R.id.feeet);
            holder.apartment = (TextView) view.findViewById(R.id.apartment);
            holder.location = (TextView) view.findViewById(R.id.area);
            holder.bname = (TextView) view.findViewById(R.id.builder);

            holder.call = (ImageView) view.findViewById(R.id.call);
            holder.forwar = (ImageView) view.findViewById(R.id.img);
            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();
        }
        holder.name.setText(blist.get(position).getName());
        holder.price.setText(blist.get(position).getPrice());
        holder.square.setText(blist.get(position).getSquare());
        holder.apartment.setText(blist.get(position).getApartment());
        holder.location.setText(blist.get(position).getLocation());
        // The view with id builder (field bname) is filled from getState, not from a builder name.
        holder.bname.setText(blist.get(position).getState());

        // Starts EnquiryFormActivity with no extras, so the intent is the same whichever row's
        // icon was tapped.
        holder.call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, EnquiryFormActivity.class);
                mContext.startActivity(intent);
            }
        });


        return view;
    }



}
