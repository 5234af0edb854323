package solsalix.ezyhomes.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.activity.ServicesActivity;
import solsalix.ezyhomes.beans.SubPropertyBean;

/**
 * Lists service categories. A tap starts ServicesActivity directly, and the itemClickListener
 * passed in is never called.
 */
public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.MyViewHolder> {
    private LayoutInflater layoutInflater;
    public ArrayList<SubPropertyBean> tvdatalist;
    Context c;
    ItemClickListener itemClickListener;
    MyViewHolder myViewHolder;


    public ServicesAdapter(Context c, ArrayList<SubPropertyBean> tvdatalist,ItemClickListener itemClickListener) {

        this.c=c;
        this.itemClickListener=itemClickListener;
         layoutInflater = LayoutInflater.from(c);
        this.tvdatalist = tvdatalist;

    }

    public interface ItemClickListener {
        public void onClickItems(int position);
    }




/*
* This class holds the views of a list item and initializes the ui */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textViewName;
        public ImageView imageView;
        public LinearLayout layout;
        public MyViewHolder(View view) {
                super(view);

            textViewName = (TextView) view.findViewById(R.id.name);
            imageView = (ImageView) view.findViewById(R.id.img);
            layout = (LinearLayout) view.findViewById(R.id.layout);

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

        return new MyViewHolder(layoutInflater.inflate(R.layout.sub_property_item, viewGroup, false));
    }


    /**
      * This is override method of RecyclerView. Adapter class which calls automatically when the element at position add in adapter
      *
      * @param viewHolder MyViewHolder holder Class which holds view reference
      * @param i          is the position of the Recycler view element index
      */
    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int i) {


        this.myViewHolder = viewHolder;
        final SubPropertyBean subPropertyBean = tvdatalist.get(i);
            myViewHolder.textViewName.setText(subPropertyBean.getName());
            // Spaces in the icon path are replaced with %20 so Picasso gets a usable URL. No other
            // characters are encoded. A null icon path would throw here.
            Picasso.with(c).load(subPropertyBean.getIcon().replace(" ","%20")).error(android.R.drawable.ic_menu_gallery)
                    .placeholder(android.R.drawable.ic_menu_gallery).into(myViewHolder.imageView);
            myViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The "type" extra is always the string "0" from this adapter;
                    // ServicesActivity receives the id of the tapped item.
                    c.startActivity(new Intent(c, ServicesActivity.class)
                            .putExtra("id",tvdatalist.get(i).getId())
                            .putExtra("type","0")
                    );

                }
            });
    }

    @Override
    public int getItemCount() {
        return tvdatalist.size();
    }
}
