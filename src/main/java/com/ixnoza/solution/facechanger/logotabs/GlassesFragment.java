/*
 * Shows a grid of 58 glasses images from the assets and hands the tapped one back to the hosting
 * activity. onCreateView wires a FragmetsGridAdapter over the Glasses array to the grid, and the
 * listener looks up the tapped position in that same array, so the two stay in step. On a tap, the
 * path is stored in Util.LOGOINDEX and in the result Intent under "LOGOINDEX", Util.index becomes
 * 3, and the activity finishes with result code 1.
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

public class GlassesFragment extends Fragment  {

    String[] loveIcons = {};
    GridView sad_gridview;
    /**
     * Paths are relative to the assets folder, and grid position n shows and returns entry n; for
     * example, position 0 is "Glasses/glass_1.png" and position 57 is "Glasses/glass_58.png".
     */
    String[] Glasses = {"Glasses/glass_1.png", "Glasses/glass_2.png", "Glasses/glass_3.png", "Glasses/glass_4.png", "Glasses/glass_5.png",
            "Glasses/glass_6.png", "Glasses/glass_7.png", "Glasses/glass_8.png", "Glasses/glass_9.png", "Glasses/glass_10.png",
            "Glasses/glass_11.png", "Glasses/glass_12.png", "Glasses/glass_13.png", "Glasses/glass_14.png", "Glasses/glass_15.png",
            "Glasses/glass_16.png", "Glasses/glass_17.png", "Glasses/glass_18.png", "Glasses/glass_19.png", "Glasses/glass_20.png",
            "Glasses/glass_21.png", "Glasses/glass_22.png", "Glasses/glass_23.png", "Glasses/glass_24.png", "Glasses/glass_25.png",
            "Glasses/glass_26.png", "Glasses/glass_27.png", "Glasses/glass_28.png", "Glasses/glass_29.png", "Glasses/glass_30.png",
            "Glasses/glass_31.png", "Glasses/glass_32.png", "Glasses/glass_33.png", "Glasses/glass_34.png", "Glasses/glass_35.png",
            "Glasses/glass_36.png", "Glasses/glass_37.png", "Glasses/glass_38.png", "Glasses/glass_39.png", "Glasses/glass_40.png",
            "Glasses/glass_41.png", "Glasses/glass_42.png", "Glasses/glass_43.png", "Glasses/glass_44.png", "Glasses/glass_45.png",
            "Glasses/glass_46.png", "Glasses/glass_47.png", "Glasses/glass_48.png", "Glasses/glass_49.png", "Glasses/glass_50.png",
            "Glasses/glass_51.png", "Glasses/glass_52.png", "Glasses/glass_53.png", "Glasses/glass_54.png", "Glasses/glass_55.png",
            "Glasses/glass_56.png", "Glasses/glass_57.png", "Glasses/glass_58.png",

    };


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.logos_fragment_layout, container, false);
        sad_gridview = (GridView) rootView.findViewById(R.id.sad_gridview);
        sad_gridview.setAdapter(new FragmetsGridAdapter(getActivity(),Glasses));


        sad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int pos, long id) {
                Util.LOGOINDEX=Glasses[pos];
                Intent i = new Intent();
                i.putExtra("LOGOINDEX",Util.LOGOINDEX);
                getActivity().setResult(1,i);
                // Util.index is written after setResult here, while the beard tab writes it
                // before; either way, both static fields hold their new values before finish()
                // runs.
                Util.index=3;
                getActivity().finish();

            }
        });
        return rootView;
    }


}
