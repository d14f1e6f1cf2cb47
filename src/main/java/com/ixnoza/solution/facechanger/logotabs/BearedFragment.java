/*
 * Shows a grid of 37 beard images loaded from the app's assets and returns the tapped one to the
 * hosting activity. onCreateView builds the grid with a FragmetsGridAdapter over the Beared path
 * array, and the click listener maps the tapped position back into that same array. The chosen
 * path goes into the static Util.LOGOINDEX and into the result Intent under "LOGOINDEX",
 * Util.index is set to 0, and the activity finishes with result code 1.
 */
package com.ixnoza.solution.facechanger.logotabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixnoza.solution.facechanger.R;
import com.ixnoza.solution.facechanger.Util;

public class BearedFragment extends Fragment  {
    GridView sad_gridview;
    /**
     * Paths are relative to the assets folder, and grid position equals array index, so the order
     * here is the order on screen. The trailing comma adds no element.
     */
    String[] Beared = {"Beared/beard_1.png", "Beared/beard_2.png", "Beared/beard_3.png", "Beared/beard_4.png", "Beared/beard_5.png",
            "Beared/beard_6.png", "Beared/beard_7.png", "Beared/beard_8.png", "Beared/beard_9.png", "Beared/beard_10.png",
            "Beared/beard_11.png", "Beared/beard_12.png", "Beared/beard_13.png", "Beared/beard_14.png", "Beared/beard_15.png",
            "Beared/beard_16.png", "Beared/beard_17.png", "Beared/beard_18.png", "Beared/beard_19.png", "Beared/beard_20.png",
            "Beared/beard_21.png", "Beared/beard_22.png", "Beared/beard_23.png", "Beared/beard_24.png", "Beared/beard_25.png",
            "Beared/beard_26.png", "Beared/beard_27.png", "Beared/beard_28.png", "Beared/beard_29.png", "Beared/beard_30.png",
            "Beared/beard_31.png", "Beared/beard_32.png", "Beared/beard_33.png", "Beared/beard_34.png", "Beared/beard_35.png",
            "Beared/beard_36.png", "Beared/beard_37.png",

    };


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.logos_fragment_layout, container, false);
        sad_gridview = (GridView) rootView.findViewById(R.id.sad_gridview);
        sad_gridview.setAdapter(new FragmetsGridAdapter(getActivity(), Beared));
        sad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int pos, long id) {
                // pos is always below Beared.length because the adapter's getCount returns that
                // length; tapping the third cell gives pos 2 and "Beared/beard_3.png".
                Util.LOGOINDEX=Beared[pos];
                Intent i = new Intent();
                i.putExtra("LOGOINDEX",Util.LOGOINDEX);
                Util.index=0;
                getActivity().setResult(1,i);
                getActivity().finish();

            }
        });
        return rootView;
    }


}
