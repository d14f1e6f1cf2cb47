/*
 * Shows a grid of 72 mustache images from the assets and sends the tapped one back to the hosting
 * activity. onCreateView inflates logos_fragment_layout, gives its grid a FragmetsGridAdapter over
 * the Mustache array, and installs a listener that indexes that same array by the tapped position.
 * A tap stores the path in Util.LOGOINDEX and in the result Intent under "LOGOINDEX", sets
 * Util.index to 1, and finishes the activity with result code 1.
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

public class MustacheFragment extends Fragment  {

    int[] loveIcons = {};
    GridView sad_gridview;
    /**
     * Paths are relative to the assets folder and numbered from 1, while grid positions start at
     * 0, so position 71 is "Mustache/mus_72.png"; adding an image means adding its path here.
     */
    String[] Mustache = {"Mustache/mus_1.png", "Mustache/mus_2.png", "Mustache/mus_3.png", "Mustache/mus_4.png", "Mustache/mus_5.png",
            "Mustache/mus_6.png", "Mustache/mus_7.png", "Mustache/mus_8.png", "Mustache/mus_9.png", "Mustache/mus_10.png",
            "Mustache/mus_11.png", "Mustache/mus_12.png", "Mustache/mus_13.png", "Mustache/mus_14.png", "Mustache/mus_15.png",
            "Mustache/mus_16.png", "Mustache/mus_17.png", "Mustache/mus_18.png", "Mustache/mus_19.png", "Mustache/mus_20.png",
            "Mustache/mus_21.png", "Mustache/mus_22.png", "Mustache/mus_23.png", "Mustache/mus_24.png", "Mustache/mus_25.png",
            "Mustache/mus_26.png", "Mustache/mus_27.png", "Mustache/mus_28.png", "Mustache/mus_29.png", "Mustache/mus_30.png",
            "Mustache/mus_31.png", "Mustache/mus_32.png", "Mustache/mus_33.png", "Mustache/mus_34.png", "Mustache/mus_35.png",
            "Mustache/mus_36.png", "Mustache/mus_37.png", "Mustache/mus_38.png", "Mustache/mus_39.png", "Mustache/mus_40.png",
            "Mustache/mus_41.png", "Mustache/mus_42.png", "Mustache/mus_43.png", "Mustache/mus_44.png", "Mustache/mus_45.png",
            "Mustache/mus_46.png", "Mustache/mus_47.png", "Mustache/mus_48.png", "Mustache/mus_49.png", "Mustache/mus_50.png",
            "Mustache/mus_51.png", "Mustache/mus_52.png", "Mustache/mus_53.png", "Mustache/mus_54.png", "Mustache/mus_55.png",
            "Mustache/mus_56.png", "Mustache/mus_57.png", "Mustache/mus_58.png", "Mustache/mus_59.png", "Mustache/mus_60.png",
            "Mustache/mus_61.png", "Mustache/mus_62.png", "Mustache/mus_63.png", "Mustache/mus_64.png", "Mustache/mus_65.png",
            "Mustache/mus_66.png", "Mustache/mus_67.png", "Mustache/mus_68.png", "Mustache/mus_69.png", "Mustache/mus_70.png",
            "Mustache/mus_71.png", "Mustache/mus_72.png",

    };


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the inflater from attaching the view to container, because the
        // fragment manager adds the returned view itself.
        View rootView = inflater.inflate(R.layout.logos_fragment_layout, container, false);
        sad_gridview = (GridView) rootView.findViewById(R.id.sad_gridview);
        sad_gridview.setAdapter(new FragmetsGridAdapter(getActivity(), Mustache));

        sad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int pos, long id) {
                Util.LOGOINDEX=Mustache[pos];
                Intent i = new Intent();
                i.putExtra("LOGOINDEX",Util.LOGOINDEX);
                Util.index=1;
                getActivity().setResult(1,i);
                // Util.index and the result are set before finish(), so both are in place when
                // this activity closes.
                getActivity().finish();

            }
        });
        return rootView;
    }

}
