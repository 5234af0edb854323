/*
 * Callback that hands a single ServicesBean to its implementer.
 */
package solsalix.ezyhomes.listener;

import solsalix.ezyhomes.beans.ServicesBean;

public interface OnServiceListener {
    void onServiceClick(ServicesBean servicesBean);
}
