/*
 * When its view is built, asks GetQueriesWebService for the current user's queries. onSuccess
 * parses the JSON array reply into mListQueries and sets a new QueriesAdapter over that list. The
 * adapter calls back onClickItems, which forwards the tapped bean.
 */
package solsalix.ezyhomes.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.adapter.QueriesAdapter;
import solsalix.ezyhomes.apiCall.GetQueriesWebService;
import solsalix.ezyhomes.beans.QueriesBean;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnQueryListener;
import solsalix.ezyhomes.util.PrefSetup;

/**
 * Lists the queries sent to the logged-in user and passes a tapped one to the OnQueryListener,
 * which must be set before a tap.
 */
public class FragmentQueries extends Fragment implements IWebResponse, QueriesAdapter.ItemClickListener {
    RecyclerView queriesRecycler;
    OnQueryListener listener;
    /**
     * Filled by onSuccess and shared by reference with every adapter set on the recycler.
     */
    ArrayList<QueriesBean> mListQueries = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_queries, container, false);
        queriesRecycler = (RecyclerView) view.findViewById(R.id.queriesRecycler);
        queriesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Constructed before the static getUserDetail call below and not kept; keep that order if
        // these lines move.
        new PrefSetup(getActivity());
        // The reply comes to onSuccess under the tag "queries".
        new GetQueriesWebService(getActivity(), this, PrefSetup.getUserDetail().getUserId()).execute();
        return view;
    }

    /**
     * Holds one listener only; a later call replaces the earlier one.
     */
    public void setOnQueryListener(OnQueryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String tag, String response) {
        // Replies under any other tag are ignored; the tag is compared without regard to case.
        if (!tag.equalsIgnoreCase("queries")) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(response);
            // Cleared before refilling, so a second reply replaces the list instead of appending
            // duplicates to it.
            mListQueries.clear();
            // Every key is read with getString. A missing key throws JSONException, which ends the
            // loop and skips setAdapter, leaving mListQueries partly filled.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                QueriesBean queriesBean = new QueriesBean();
                queriesBean.setId(jsonObject.getString("Id"));
                queriesBean.setQueryCategory(jsonObject.getString("QueryCategory"));
                queriesBean.setProjectId(jsonObject.getString("ProjectId"));
                queriesBean.setUserId(jsonObject.getString("UserId"));
                queriesBean.setUserName(jsonObject.getString("UserName"));
                queriesBean.setEmailId(jsonObject.getString("EmailId"));
                queriesBean.setMobileNo(jsonObject.getString("MobileNo"));
                queriesBean.setDetails(jsonObject.getString("Details"));
                queriesBean.setIsDealer(jsonObject.getString("IsDealer"));
                queriesBean.setCreatedDate(jsonObject.getString("CreatedDate"));
                queriesBean.setQueryType(jsonObject.getString("QueryType"));
                mListQueries.add(queriesBean);
            }
            // A new adapter is created on every successful reply, each time over the same list
            // object.
            queriesRecycler.setAdapter(new QueriesAdapter(getActivity(), mListQueries, this));
        } catch (JSONException e) {
            // A reply that is not a list of queries, such as "No Data Found", leaves the list empty.
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String tag, String errorMsg) {
        // String.valueOf turns a null message into the text "null", so Log.e always gets a string.
        Log.e("queries", String.valueOf(errorMsg));
    }

    @Override
    public void onClickItems(QueriesBean queriesBean) {
        // Forwards the bean unchanged to the single listener set through setOnQueryListener.
        listener.onQuery(queriesBean);
    }
}
