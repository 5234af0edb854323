package solsalix.ezyhomes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.activity.PropertyDeailsActivity;
import solsalix.ezyhomes.apiCall.SetPropertyLogWebService;
import solsalix.ezyhomes.beans.PropertyAlertsBean;
import solsalix.ezyhomes.beans.ServicesBean;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

/**
 * Binds one property alert per row; tapping a row logs the view and opens the property details
 * screen, but only when the network is available.
 */
public class PropertyAlertsAdapter extends RecyclerView.Adapter<PropertyAlertsAdapter.MyViewHolder> {
    private LayoutInflater layoutInflater;
    public ArrayList<PropertyAlertsBean> tvdatalist;
    Context c;

    MyViewHolder myViewHolder;


    public PropertyAlertsAdapter(Context c, ArrayList<PropertyAlertsBean> tvdatalist) {

        this.c = c;

        layoutInflater = LayoutInflater.from(c);
        this.tvdatalist = tvdatalist;

    }

    public interface ItemClickListener {
        public void onClickItems(ServicesBean servicesBean);
    }




/*
* This class holds the views of a list item and initializes the ui */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtProName, txtArea, txtBHK, txtLocality, date;
        public ImageView img;
        public RelativeLayout mainLayout;

        public MyViewHolder(View view) {
            super(view);

            mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
            img = (ImageView) view.findViewById(R.id.img);
            txtProName = (TextView) view.findViewById(R.id.txtProName);
            txtArea = (TextView) view.findViewById(R.id.txtArea);
            txtBHK = (TextView) view.findViewById(R.id.txtBHK);
            txtLocality = (TextView) view.findViewById(R.id.txtLocality);
            date = (TextView) view.findViewById(R.id.date);

        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * This method is override from RecyclerView.Adapter which is used to define the view using Layout Inflater.
     *
     * @param viewGroup parent ViewGroup in which view is created
     * @param i         viewType integer value uses to bind particular view
     *
     * @return MyViewHolder holder class variable
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new MyViewHolder(layoutInflater.inflate(R.layout.alerts_item, viewGroup, false));
    }


    /**
     * This is override method of RecyclerView. Adapter class which calls automatically when the element at position add in adapter
     *
     * @param viewHolder MyViewHolder holder Class which holds view reference
     * @param i          is the position of the Recycler view element index
     */
    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int i) {

        // Only the holder bound last is kept here, so this field is not a reliable handle on any
        // particular row.
        this.myViewHolder = viewHolder;
        final PropertyAlertsBean propertyAlertsBean = tvdatalist.get(i);

        myViewHolder.date.setText("Posted On:"+propertyAlertsBean.getPostedDate());
        myViewHolder.txtProName.setText(propertyAlertsBean.getProjectName());
        myViewHolder.txtArea.setText(propertyAlertsBean.getProjectArea());
        myViewHolder.txtBHK.setText(propertyAlertsBean.getBedroom()+" BHK");
        myViewHolder.txtLocality.setText(""+propertyAlertsBean.getPropertyLocality());

        // The home2 drawable shows while the image loads, and bghome replaces it if the load
        // fails.
        Picasso.with(c).load(propertyAlertsBean.getImgpath())
                .placeholder(R.drawable.home2)
                .error(R.drawable.bghome)
                .into(myViewHolder.img);

        // The click reads tvdatalist.get(i) when the tap happens, not the bean fetched above. If
        // the list changes without a rebind, the tap can open a different item or throw on an
        // index past the end.
        myViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makePropertyLog(tvdatalist.get(i));
            }
        });

    }

    @Override
    public int getItemCount() {
        return tvdatalist.size();
    }

    /**
     * The context must be an Activity, because it is cast for the web service. A plain application
     * context would throw ClassCastException here.
     */
    public void makePropertyLog(PropertyAlertsBean mBean) {
        // The log call and the navigation both sit behind the network check. Offline, the user
        // only sees a message and stays on the list.
        if (Utility.isNetworkAvailable()) {
            SetPropertyLogWebService mSetPropertyLog= new SetPropertyLogWebService((Activity) c,
                    new PrefSetup(c).getUserDetail().getUserId(),
                    mBean.getProjectId());
            mSetPropertyLog.execute();

            // PropertyDeailsActivity reads these extra keys ("projectId", "image", "name"), so
            // they must not be renamed on one side only.
            c.startActivity(new Intent(c, PropertyDeailsActivity.class)
                    .putExtra("projectId", mBean.getProjectId())
                    .putExtra("image", mBean.getImgpath())
                    .putExtra("name", mBean.getProjectName())
            );
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO","4");
        }
    }
}
