package solsalix.ezyhomes.adapter;

import android.content.Context;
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
import solsalix.ezyhomes.beans.SubPropertyBean;

/**
 * A single-select grid. arr marks the selected position with 1 and every other position with 0.
 */
public class SubPropertyAdapter extends RecyclerView.Adapter<SubPropertyAdapter.MyViewHolder> {
    private LayoutInflater layoutInflater;
    public ArrayList<SubPropertyBean> tvdatalist;
    Context c;
    ItemClickListener itemClickListener;
    MyViewHolder myViewHolder;
    int []arr;


    /**
     * arr must be at least as long as tvdatalist, because onBindViewHolder indexes it by list
     * position.
     */
    public SubPropertyAdapter(Context c, ArrayList<SubPropertyBean> tvdatalist,int []arr,ItemClickListener itemClickListener) {

        this.c=c;
        this.itemClickListener=itemClickListener;
         layoutInflater = LayoutInflater.from(c);
        this.tvdatalist = tvdatalist;
        this.arr = arr;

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


         myViewHolder=viewHolder;
        // The background is set in both branches so that a recycled view never keeps the highlight
        // from its previous row.
        if(arr[i]==1){
            myViewHolder.layout.setBackgroundResource(R.drawable.email_btnbackground);
        }else{
            myViewHolder.layout.setBackgroundResource(R.drawable.edit_txt_background);
        }
        final SubPropertyBean subPropertyBean = tvdatalist.get(i);
            myViewHolder.textViewName.setText(subPropertyBean.getName());
            Picasso.with(c).load(subPropertyBean.getIcon().replace(" ","%20")).error(android.R.drawable.ic_menu_gallery)
                    .placeholder(android.R.drawable.ic_menu_gallery).into(myViewHolder.imageView);
            myViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping makes row i the only selected one. For example, arr [1,0,0] becomes
                    // [0,0,1] after tapping row 2. The listener is called after arr is updated, so
                    // it sees the new selection.
                    for(int j=0;j<arr.length;j++){
                        if(j==i){
                            arr[j]=1;
                        }else{
                            arr[j]=0;
                        }
                        // This call sits inside the loop, so it runs once per element rather than
                        // once per tap. The result is the same either way.
                        notifyDataSetChanged();
                    }
                    itemClickListener.onClickItems(i);

                }
            });
    }

    @Override
    public int getItemCount() {
        return tvdatalist.size();
    }
}
