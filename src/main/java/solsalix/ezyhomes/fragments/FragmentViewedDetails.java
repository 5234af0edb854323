/*
 * Fills six text views with the sender details of one query, read from PrefSetup rather than from
 * the fragment arguments. onCreateView binds the views and calls setTexts, which fills them and
 * then posts a delayed REFRESH message. The handler answers by calling setTexts again, so the
 * views are reloaded from preferences about once a second until onDestroyView drops the pending
 * message. onQuery only replaces the held bean, which the next refresh overwrites.
 */
package solsalix.ezyhomes.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.beans.QueriesBean;
import solsalix.ezyhomes.listener.OnQueryListener;
import solsalix.ezyhomes.util.PrefSetup;

public class FragmentViewedDetails extends Fragment implements OnQueryListener {

    @BindView(R.id.UserName)
    TextView UserName;
    @BindView(R.id.EmailId)
    TextView EmailId;
    @BindView(R.id.MobileNo)
    TextView MobileNo;
    @BindView(R.id.Details)
    TextView Details;
    @BindView(R.id.IsDealer)
    TextView IsDealer;
    @BindView(R.id.CreatedDate)
    TextView CreatedDate;

    private static final int REFRESH = 0;
    private static final int REFRESH_DELAY = 1000;
    QueriesBean queriesBean;

    /**
     * Stores the bean under "queriesBean"; setTexts does not read it back and takes the bean from
     * PrefSetup instead.
     */
    public static FragmentViewedDetails newInstance(QueriesBean queriesBean) {
        FragmentViewedDetails fragment = new FragmentViewedDetails();
        Bundle bundle = new Bundle();
        bundle.putSerializable("queriesBean", queriesBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_viewed_details, container, false);
        ButterKnife.bind(this, view);
        setTexts();
        return view;
    }

    public void setTexts() {
        try {
            PrefSetup prefsetup = new PrefSetup(getActivity());
            queriesBean=prefsetup.getQueryDetail();
            Log.e("AJDHADS",queriesBean.getId());
            // A user name of "-1", in any case, leaves every view as it was; a null bean or null
            // field throws and is caught below.
            if (!queriesBean.getUserName().equalsIgnoreCase("-1")) {
                UserName.setText("Sender Name : " + queriesBean.getUserName());
                EmailId.setText("Sender Email : " + queriesBean.getEmailId());
                // Any value other than "true", case ignored, shows Individual.
                if (queriesBean.getIsDealer().equalsIgnoreCase("true")) {
                    IsDealer.setText("Sender Type : Dealer");
                } else {
                    IsDealer.setText("Sender Type : Individual");
                }
                // Only the query type is wrapped in bold; the details and the type are escaped, so
                // they show as typed. Html.fromHtml turns the whole line,
                // label included, into styled text, so the bold is kept.
                String sourceString = TextUtils.htmlEncode(queriesBean.getDetails()) + "<b>" + "(" + TextUtils.htmlEncode(queriesBean.getQueryType()) + ")" + "</b> ";
                MobileNo.setText("Sender Mobile No : " + queriesBean.getMobileNo());
                Details.setText(Html.fromHtml("Details : " + sourceString));
                CreatedDate.setText("Created Date : " + queriesBean.getCreatedDate());
            }
        } catch (Exception e) {
            // Failures are only printed; the refresh below is still scheduled because it sits
            // after the catch.
            e.printStackTrace();
        }
        // Refresh the texts again after a delay, until the view is destroyed
        refreshHandler.sendEmptyMessageDelayed(REFRESH, REFRESH_DELAY);
    }

    @Override
    public void onQuery(QueriesBean queriesBean) {
        this.queriesBean=queriesBean;
        Log.e("ASAS12",queriesBean.getProjectId());
    }
    /**
     * Built without a Looper argument, it uses the Looper of the thread that creates the fragment,
     * normally the main thread, so setTexts can touch the views.
     */
    private Handler refreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH: {

                    setTexts();
                }
                break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the pending message would call setTexts after the views are gone and keep
        // the loop running.
        refreshHandler.removeMessages(REFRESH);
    }
}
