/*
 * Shows a grid of 37 hair images from the assets and returns the tapped one to the hosting
 * activity. The FragmetsGridAdapter and the click listener share the Hair array, so a tapped
 * position resolves to the same path that cell displayed. The path goes into Util.LOGOINDEX and
 * into the result Intent under "LOGOINDEX", Util.index is set to 2, and the activity finishes with
 * result code 1.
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

public class HairFragment extends Fragment  {

    GridView sad_gridview;
    String[] rainIcons = {};
    /**
     * Array order fixes grid position; position 9 shows and returns "Hair/hair_10.png".
     */
    String[] Hair = {"Hair/hair_1.png", "Hair/hair_2.png", "Hair/hair_3.png", "Hair/hair_4.png", "Hair/hair_5.png",
            "Hair/hair_6.png", "Hair/hair_7.png", "Hair/hair_8.png", "Hair/hair_9.png", "Hair/hair_10.png",
            "Hair/hair_11.png", "Hair/hair_12.png", "Hair/hair_13.png", "Hair/hair_14.png", "Hair/hair_15.png",
            "Hair/hair_16.png", "Hair/hair_17.png", "Hair/hair_18.png", "Hair/hair_19.png", "Hair/hair_20.png",
            "Hair/hair_21.png", "Hair/hair_22.png", "Hair/hair_23.png", "Hair/hair_24.png", "Hair/hair_25.png",
            "Hair/hair_26.png", "Hair/hair_27.png", "Hair/hair_28.png", "Hair/hair_29.png", "Hair/hair_30.png",
            "Hair/hair_31.png", "Hair/hair_32.png", "Hair/hair_33.png", "Hair/hair_34.png", "Hair/hair_35.png",
            "Hair/hair_36.png", "Hair/hair_37.png",
    };


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.logos_fragment_layout, container, false);
        sad_gridview = (GridView) rootView.findViewById(R.id.sad_gridview);
        sad_gridview.setAdapter(new FragmetsGridAdapter(getActivity(),Hair));

        sad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int pos, long id) {
                // pos stays within range because the grid's item count comes from Hair.length.
                Util.LOGOINDEX=Hair[pos];
                Intent i = new Intent();
                i.putExtra("LOGOINDEX",Util.LOGOINDEX);
                getActivity().setResult(1,i);
                // Each tab writes its own value here: 0 for beard, 1 for mustache, 2 for hair and
                // 3 for glasses.
                Util.index=2;
                getActivity().finish();

            }
        });
        return rootView;
    }
}
