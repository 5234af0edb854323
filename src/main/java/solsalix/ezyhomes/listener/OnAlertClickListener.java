package solsalix.ezyhomes.listener;

/**
 * Buttons of Utility.AlertError; tag is the one the alert was shown with.
 */
public interface OnAlertClickListener {
    /**
     * Called for the cancel button, with the tag the alert was shown with.
     */
    void onCancel(String tag);

    void onSubmit(String tag);
}
