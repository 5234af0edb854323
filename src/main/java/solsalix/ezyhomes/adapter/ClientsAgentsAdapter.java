/*
 * Lists ClientAgentBean records in a RecyclerView, reusing the services row layout for name,
 * email, mobile number, registration date and photo. The type string given at construction fixes
 * which mode Dialog_Details opens in. A case-insensitive match with "0" gives mode 0, and any
 * other value gives mode 1. A tap on the row or on its detail view opens that dialog for the
 * tapped record. No click callback is exposed: the adapter builds and shows the dialog itself,
 * using the stored Context.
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
import solsalix.ezyhomes.beans.ClientAgentBean;
import solsalix.ezyhomes.dialog.Dialog_Details;

public class ClientsAgentsAdapter extends RecyclerView.Adapter<ClientsAgentsAdapter.MyViewHolder> {
    Context c;
    public ArrayList<ClientAgentBean> tvdatalist;
    /**
     * Only ever compared with "0" in the click handlers; it picks the Dialog_Details mode for
     * every row alike.
     */
    String type = "";
    private LayoutInflater layoutInflater;
    ClientsAgentsAdapter.MyViewHolder myViewHolder;
    public ClientsAgentsAdapter(Context c, ArrayList<ClientAgentBean> tvdatalist,String type) {
        this.c = c;
        this.type = type;
        layoutInflater = LayoutInflater.from(c);
        this.tvdatalist = tvdatalist;
    }

    @Override
    public ClientsAgentsAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses the same row layout as AllServicesAdapter, so the view names describe services
        // while the views actually hold client or agent fields.
        View view = layoutInflater.inflate(R.layout.all_services_item, viewGroup, false);
        return new ClientsAgentsAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ClientsAgentsAdapter.MyViewHolder viewHolder, final int position) {
        myViewHolder = viewHolder;
        ClientAgentBean clientAgentBean = tvdatalist.get(position);
        myViewHolder.txtOrgName.setText(clientAgentBean.getStrName());
        // The view named for service details shows the email address, and txtPhone shows the
        // mobile number.
        myViewHolder.txtServiceDetail.setText(clientAgentBean.getStrEmail());
        myViewHolder.txtPhone.setText(clientAgentBean.getStrMobile());
        myViewHolder.postedOn.setText("Registered On :"+clientAgentBean.getStrRegistered_Date());
        // The try only catches exceptions thrown at once by Picasso.with or load, and falls back
        // to the user drawable. A load that fails later is covered by error(R.drawable.user).
        try {
            Picasso.with(c).load(clientAgentBean.getStrPhoto()).placeholder(R.drawable.user).error(R.drawable.user).into(myViewHolder.img);
        }catch (Exception e){
            e.printStackTrace();
            myViewHolder.img.setImageResource(R.drawable.user);
        }
        // For example, type "0" opens new Dialog_Details(c, 0, bean), while type "1", "2" or ""
        // opens new Dialog_Details(c, 1, bean).
        myViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (type.equalsIgnoreCase("0")){
                    new Dialog_Details(c,0,tvdatalist.get(position)).show();
                }else {
                    new Dialog_Details(c,1,tvdatalist.get(position)).show();
                }
            }
        });
        // Gives the same result as tapping the whole row, so the detail view is a second target
        // for the same dialog.
        myViewHolder.detail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (type.equalsIgnoreCase("0")){
                    new Dialog_Details(c,0,tvdatalist.get(position)).show();
                }else {
                    new Dialog_Details(c,1,tvdatalist.get(position)).show();
                }
            }
        });
    }

    public int getItemCount() {
        return tvdatalist.size();
    }

    /**
     * Looks up every child view once when the holder is created; binding only writes to the fields
     * it stores.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout mainLayout;
        public TextView detail, postedOn,txtOrgName,txtServiceDetail,txtPhone,num;
        public ImageView img;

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
}
