// Stand-in for CrystalRangeSeekbar's OnRangeSeekbarChangeListener, written for this project.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {

    void valueChanged(Number minValue, Number maxValue);
}
