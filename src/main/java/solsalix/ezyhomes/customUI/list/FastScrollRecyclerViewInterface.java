/*
 * Declares one method that returns a map from string keys to integer values.
 */
package solsalix.ezyhomes.customUI.list;

import java.util.HashMap;

public interface FastScrollRecyclerViewInterface {
  HashMap<String, Integer> getMapIndex();
}
