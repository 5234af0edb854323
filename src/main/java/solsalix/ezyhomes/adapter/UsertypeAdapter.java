/*
 * Supplies rows for a list or spinner of user types. getCount reports the list size, and getView
 * inflates item_usertype afresh on every call and writes the bean's user type into its text field.
 * getItem and getItemId return the same value for every position.
 */
package solsalix.ezyhomes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.beans.UserTypeBeans;

public class UsertypeAdapter extends BaseAdapter {

    Context context;
   ArrayList<UserTypeBeans>usertype;


    public UsertypeAdapter(Context context, ArrayList<UserTypeBeans>usertype) {
        this.context = context;
        this.usertype = usertype;

    }

    @Override
    public int getCount() {
        return usertype.size();
    }

    @Override
    public Object getItem(int position) {
        return context;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = new ViewHolder();
        LayoutInflater mInflater =
                (LayoutInflater) context.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated with no parent on each call, so the convertView passed in is never
        // reused.
        convertView = mInflater.inflate(R.layout.item_usertype,null);
        if (convertView != null) {
            viewholder.text = (TextView) convertView.findViewById(R.id.text);
            final UserTypeBeans userTypeBean = usertype.get(position);
            viewholder.text.setText(userTypeBean.getUserType());
            convertView.setTag(viewholder);
            // This second setTag replaces the holder, so the row's tag ends up as the
            // UserTypeBeans at this position.
            convertView.setTag(usertype.get(position));

        }

        return convertView;
    }

    class ViewHolder {

        TextView text;
    }

}
