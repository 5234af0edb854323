/*
 * Shows a list of ServicesBean entries in a RecyclerView, one row per bean, with organisation
 * name, service details, contact number, posted date and a Picasso-loaded image.
 * onCreateViewHolder inflates a row, and MyViewHolder looks up its child views once for that row.
 * onBindViewHolder then copies one bean's fields into those views. Taps on the whole row or on its
 * detail view go to the ItemClickListener given to the constructor, along with the bean at that
 * position, so the caller decides what a tap does.
 */
package solsalix.ezyhomes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.beans.ServicesBean;

public class AllServicesAdapter extends RecyclerView.Adapter<AllServicesAdapter.MyViewHolder> {
    Context c;
    /**
     * The list backing the adapter, held by reference; getItemCount and every bind read it
     * directly, so a caller that changes it must notify the adapter.
     */
    public ArrayList<ServicesBean> tvdatalist;
    ItemClickListener itemClickListener;
    private LayoutInflater layoutInflater;
    /**
     * Overwritten on every onBindViewHolder call, so it holds the holder bound most recently.
     */
    AllServicesAdapter.MyViewHolder myViewHolder;

    public AllServicesAdapter(Context c, ArrayList<ServicesBean> tvdatalist, ItemClickListener itemClickListener) {

        this.c = c;
        this.itemClickListener = itemClickListener;
        layoutInflater = LayoutInflater.from(c);
        this.tvdatalist = tvdatalist;

    }

    @Override
    public AllServicesAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the row's XML layout params resolve
        // against the RecyclerView while leaving the adding of the row to the RecyclerView itself.
        View view = layoutInflater.inflate(R.layout.all_services_item, viewGroup, false);
        return new AllServicesAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllServicesAdapter.MyViewHolder viewHolder, final int position) {
        myViewHolder = viewHolder;
        ServicesBean servicesBean = tvdatalist.get(position);
        myViewHolder.txtOrgName.setText(servicesBean.getOrgName());
        myViewHolder.txtServiceDetail.setText(servicesBean.getServiceDetails());
        myViewHolder.txtPhone.setText(servicesBean.getContactNo());
        myViewHolder.postedOn.setText("Posted On :"+servicesBean.getPosteddate());
        // Picasso shows home2 while the image loads and bghome if the load fails, so the ImageView
        // is never left showing an earlier row's picture during a load.
        Picasso.with(c).load(servicesBean.getImagePath()).placeholder(R.drawable.home2).error(R.drawable.bghome).into(myViewHolder.img);
        // The row and the detail view both pass the same bean, so the listener gets identical
        // input whichever one was tapped.
        myViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                itemClickListener.onClickItems(tvdatalist.get(position));
            }
        });
        myViewHolder.detail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                itemClickListener.onClickItems(tvdatalist.get(position));
            }
        });
    }

    public int getItemCount() {
        return tvdatalist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout mainLayout;
        public TextView detail, postedOn,txtOrgName,txtServiceDetail,txtPhone,num;
        public ImageView img;

        /**
         * findViewById runs once per holder here, not on every bind, which is what makes recycling
         * the holder cheap.
         */
        public MyViewHolder(View view) {
            super(view);
            mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
            detail = (TextView) view.findViewById(R.id.detail);
            postedOn = (TextView) view.findViewById(R.id.postedOn);
            img = (ImageView) view.findViewById(R.id.img);
            txtOrgName = (TextView) view.findViewById(R.id.txtOrgName);
            num = (TextView) view.findViewById(R.id.num);
            txtServiceDetail = (TextView) view.findViewById(R.id.txtServiceDetail);
            txtPhone = (TextView) view.findViewById(R.id.txtPhone);
        }

        public void onClick(View view) {


        }
    }



    /**
     * Callback the adapter's owner implements; it receives the tapped row's bean.
     */
    public interface ItemClickListener{
        void onClickItems(ServicesBean servicesBean);
    }
}
