/*
 * Shows MypostBean property posts in a list and lets the user favourite or unfavourite them
 * through a web call. The constructor builds arr, one "1" or "0" flag per post depending on
 * whether getFavourate() is "Yes". getView draws the heart from these flags, not from the beans. A
 * heart tap records lastPosition, sends changeStatus with "1" to favourite or "2" to unfavourite,
 * and flips the flag at once. GetChangeStatusWebService answers through onSuccess, which puts the
 * flag back when the reply is not StatusCode 200 or cannot be parsed. type picks the mode: "0"
 * shows publish status with edit and delete, "9" hides the heart, and "4" drops a row once
 * unfavouriting succeeds.
 */
package solsalix.ezyhomes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.activity.EnquiryFormActivity;
import solsalix.ezyhomes.activity.PropertyDeailsActivity;
import solsalix.ezyhomes.apiCall.GetChangeStatusWebService;
import solsalix.ezyhomes.beans.MypostBean;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class MyPostAdapter extends BaseAdapter implements IWebResponse{
    Context context;
    ArrayList<MypostBean> mListMyProjects;
    /**
     * Parallel to mListMyProjects, so arr[i] is the heart state of post i. It is sized once, in
     * the constructor.
     */
    String[] arr;
    String type = "0";
    public MyPostAdapter(Context context, ArrayList<MypostBean> mListMyProjects,String type) {
        this.context = context;
        this.mListMyProjects = mListMyProjects;
        // Example: favourite values "Yes", "no" and "YES" give arr {"1", "0", "1"}, since the
        // comparison ignores case.
        arr = new String[mListMyProjects.size()];
        this.type = type;
        for (int i = 0; i<mListMyProjects.size();i++){
            if (mListMyProjects.get(i).getFavourate().equalsIgnoreCase("Yes")){
                arr[i] = "1";
            }else {
                arr[i] = "0";
            }
        }
    }

    @Override
    public int getCount() {
        return mListMyProjects.size();
    }

    @Override
    public Object getItem(int position) {
        return context;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
/**
 * Index of the latest heart tap. onSuccess rolls back or removes at this index, so it always acts
 * on the row tapped most recently.
 */
int lastPosition;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not used, so each call inflates and fills a new row.
        View contentView = null;
        ViewHolder viewholder = new ViewHolder();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        try {

            contentView = inflater.inflate(R.layout.manage_item_adapter,
                    null);
            if (contentView != null) {
                viewholder.edit =(ImageView) contentView.findViewById(R.id.edit);
                viewholder.delete =(ImageView) contentView.findViewById(R.id.delete);
                viewholder.image =(ImageView) contentView.findViewById(R.id.img);
                viewholder.date =(TextView) contentView.findViewById(R.id.date);
                viewholder.feeet =(TextView) contentView.findViewById(R.id.feeet);
                viewholder.call =(ImageView) contentView.findViewById(R.id.call);
                viewholder.heart_button =(ImageView) contentView.findViewById(R.id.heart_button);
                viewholder.area =(TextView) contentView.findViewById(R.id.area);
                viewholder.price =(TextView) contentView.findViewById(R.id.price);
                viewholder.name =(TextView) contentView.findViewById(R.id.name);
                viewholder.status =(TextView) contentView.findViewById(R.id.status);
                // Example: with type "0" a post whose publish value is "Active" shows delete but
                // hides edit, while any other publish value shows both. Any other type clears the
                // status text and hides both buttons.
                if (type.equalsIgnoreCase("0")){
                    viewholder.status.setText(mListMyProjects.get(position).getPublish());
                    if (mListMyProjects.get(position).getPublish().equalsIgnoreCase("Active")){
                        viewholder.edit.setVisibility(View.GONE);
                    }else {
                        viewholder.edit.setVisibility(View.VISIBLE);
                    }
                    viewholder.delete.setVisibility(View.VISIBLE);
                }else {
                    viewholder.status.setText("");
                    viewholder.edit.setVisibility(View.GONE);
                    viewholder.delete.setVisibility(View.GONE);
                }
                viewholder.feeet.setText("BedRoom : "+mListMyProjects.get(position).getBedroom());
                viewholder.date.setText("Posted On "+mListMyProjects.get(position).getPostedDate());
                viewholder.area.setText(""+mListMyProjects.get(position).getProjectArea());
                viewholder.price.setText(""+mListMyProjects.get(position).getPropertyLocality());
                viewholder.name.setText(""+mListMyProjects.get(position).getProjectName());


                // The heart is drawn from arr, so a flipped flag shows on the next redraw, before
                // the server has answered.
                if (arr[position].equalsIgnoreCase("1")){
                    viewholder.heart_button.setImageResource(R.drawable.like);
                }else{
                    viewholder.heart_button.setImageResource(R.drawable.unliked_white);
                }
                if (type.equalsIgnoreCase("9")){
                    viewholder.heart_button.setVisibility(View.GONE);
                }else {
                    viewholder.heart_button.setVisibility(View.VISIBLE);
                }

                viewholder.heart_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // changeStatus runs before the flag is flipped. When there is no network
                        // it only shows messages, and the flag still flips because nothing here
                        // checks the outcome.
                        if (arr[position].equalsIgnoreCase("1")){
                            lastPosition = position;
                            changeStatus("2",position);
                        arr[position] = "0";
                        }else {
                            lastPosition = position;
                            changeStatus("1",position);
                            arr[position] = "1";
                        }
                        notifyDataSetChanged();
                    }
                });

                contentView.setTag(viewholder);
                // This second setTag replaces the holder set just before, so the row's tag ends up
                // being the MypostBean.
                contentView.setTag(mListMyProjects.get(position));

                // The try catches exceptions Picasso throws at once and falls back to home2. A
                // load that fails later shows bghome through error().
                try {
                    Picasso.with(context).load(mListMyProjects.get(position).getImage()).placeholder(R.drawable.home2).error(R.drawable.bghome).into(viewholder.image);
                }catch (Exception e ){
                    e.printStackTrace();
                    viewholder.image.setImageResource(R.drawable.home2);
                }

                // A row tap opens PropertyDeailsActivity with the post's projectId, image and name
                // as extras.
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, PropertyDeailsActivity.class)
                                .putExtra("projectId", mListMyProjects.get(position).getProjectId())
                                .putExtra("image", mListMyProjects.get(position).getImage())
                                .putExtra("name", mListMyProjects.get(position).getProjectName())
                        );
                    }
                });
            }
            // Opens EnquiryFormActivity with the project id and name, the fixed values varMob
            // "0000000000", varType "1" and IsService "1".
            viewholder.call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, EnquiryFormActivity.class)
                            .putExtra("ProjectId", mListMyProjects.get(position).getProjectId())
                            .putExtra("varMob", "0000000000")
                            .putExtra("varType","1")
                            .putExtra("IsService", "1")
                            .putExtra("varProjectName",mListMyProjects.get(position).getProjectName()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentView;
    }

    class ViewHolder{
        ImageView delete,edit,image,call,heart_button;
        TextView status,feeet,date,area,price,name;
    }

    @Override
    public void onSuccess(String tag, String response) {
        try {
            // The reply must be a JSON array whose first object has StatusCode. A parse error or a
            // missing key falls into the catch, which undoes the flip just as a non-200 reply
            // does.
            JSONArray jsonArray = new JSONArray(response.toString());
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // Only a StatusCode of "200" counts as success; for unFav in type "4" the row at
            // lastPosition is removed, and the flags after it move up with their rows.
            if (jsonObject.getString("StatusCode").equalsIgnoreCase("200")) {
                if (tag.equalsIgnoreCase("unFav")){
                    if (type.equalsIgnoreCase("4")){
                        mListMyProjects.remove(lastPosition);
                        // Shifts the flags left to follow the removed row. For example, arr {"1",
                        // "1", "0"} with lastPosition 0 becomes {"1", "0", "0"}, and the array
                        // keeps its length.
                        System.arraycopy(arr, lastPosition + 1, arr, lastPosition, arr.length - lastPosition - 1);
                    }
                    notifyDataSetChanged();
                }
            }else {
                // A failed favourite resets the flag to "0" and a failed unfavourite back to "1",
                // undoing the flip made in the click handler.
                if (tag.equalsIgnoreCase("Fav")){
                    arr[lastPosition] = "0";
                }else if (tag.equalsIgnoreCase("unFav")){
                    arr[lastPosition] = "1";
                }
                notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
            if (tag.equalsIgnoreCase("Fav")){
                arr[lastPosition] = "0";
            }else if (tag.equalsIgnoreCase("unFav")){
                arr[lastPosition] = "1";
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(String tag, String errorMsg) {

    }

    /**
     * Casts context to Activity, so this adapter must be built with an Activity. The request
     * carries the user id from PrefSetup, the post's project id and the status "1" or "2". When
     * there is no network it only shows the messages below, and no request is made.
     */
    public void changeStatus(String sataus,int posi) {
        if (Utility.isNetworkAvailable()) {
            GetChangeStatusWebService getChangeStatusWebService = new GetChangeStatusWebService((Activity) context,new PrefSetup(context).getUserDetail().getUserId(),mListMyProjects.get(posi).getProjectId(),sataus, MyPostAdapter.this);
            getChangeStatusWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(context, "change", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }
}
