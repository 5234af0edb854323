/*
 * Receives the bean that FragmentQueries.onClickItems forwards after a tap.
 */
package solsalix.ezyhomes.listener;

import solsalix.ezyhomes.beans.QueriesBean;

public interface OnQueryListener {
    void onQuery(QueriesBean queriesBean);
}
