package solsalix.ezyhomes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.beans.QueriesBean;

/**
 * Shows each query as its details followed by its type in bold, and passes a tapped query to the
 * caller's listener.
 */
public class QueriesAdapter extends RecyclerView.Adapter<QueriesAdapter.MyViewHolder> {
    private LayoutInflater layoutInflater;
    public ArrayList<QueriesBean> tvdatalist;
    Context c;
    ItemClickListener itemClickListener;
    MyViewHolder myViewHolder;


    /**
     * itemClickListener is used on every tap without a null check, so callers must pass a non-null
     * listener.
     */
    public QueriesAdapter(Context c, ArrayList<QueriesBean> tvdatalist,ItemClickListener itemClickListener) {
        this.c=c;
        this.itemClickListener=itemClickListener;

         layoutInflater = LayoutInflater.from(c);
        this.tvdatalist = tvdatalist;

    }

    public interface ItemClickListener {
        public void onClickItems(QueriesBean queriesBean);
    }




/*
* This class holds the views of a list item and initializes the ui */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textViewName;
        public ImageView imageView;
        public LinearLayout layout;
        public MyViewHolder(View view) {
            super(view);

            // Only the name view is looked up; imageView and layout stay null for this layout.
            textViewName = (TextView) view.findViewById(R.id.product_name);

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

        return new MyViewHolder(layoutInflater.inflate(R.layout.queries_item, viewGroup, false));
    }


    /**
      * This is override method of RecyclerView. Adapter class which calls automatically when the element at position add in adapter
      *
      * @param viewHolder MyViewHolder holder Class which holds view reference
      * @param i          is the position of the Recycler view element index
      */
    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int i) {

       this.myViewHolder=viewHolder;
        QueriesBean mQueriesBean=  tvdatalist.get(i);
        // The text is built as HTML with the details and the type escaped, so only the bold is
        // markup. For example, details "Leak" and type "Plumbing" show as Leak (Plumbing), with
        // "(Plumbing)" in bold.
        String sourceString = TextUtils.htmlEncode(mQueriesBean.getDetails()) + "<b>" + "(" + TextUtils.htmlEncode(mQueriesBean.getQueryType())+")" + "</b> ";
        myViewHolder.textViewName.setText(Html.fromHtml(sourceString));
        myViewHolder.textViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is read at tap time, so the index must still be valid when the user
                // clicks.
                itemClickListener.onClickItems(tvdatalist.get(i));
            }
        });

    }

    @Override
    public int getItemCount() {
        return tvdatalist.size();
    }
}
