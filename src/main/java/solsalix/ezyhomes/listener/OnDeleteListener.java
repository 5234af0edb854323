/*
 * Callback carrying the position of the item to delete.
 */
package solsalix.ezyhomes.listener;

public interface OnDeleteListener {
    void onDelete(int position);
}
