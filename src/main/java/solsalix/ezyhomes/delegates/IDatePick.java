/*
 * Callback that receives a year, month and day chosen on a DatePicker.
 */
package solsalix.ezyhomes.delegates;

import android.widget.DatePicker;

public interface IDatePick {
  void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
}
