// Stand-in for Google Play services' MapView, written for this project: a plain coloured frame in
// place of map tiles.
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    /**
     * Unlike Play services, no getMapAsync() or lifecycle calls such as onCreate() are offered.
     */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8E4DA);
    }
}
