package solsalix.ezyhomes.listener;

/**
 * OK button of Utility.finalAlert; tag is the one the alert was shown with.
 */
public interface OnFinalAlertClickListener {
    /**
     * Called when OK is tapped, with the tag the alert used.
     */
    void onClickOk(String tag);
}
