package solsalix.ezyhomes.listener;

/**
 * Choice list of Utility.AlertPlaces; type is the number the list was shown with.
 */
public interface OnPalceSelectListener {
    void onCancel(String tag, int type);

    /**
     * name is the entry picked; tag and type match how the list was shown.
     */
    void onItemClick(String tag, int type, String name);
}
