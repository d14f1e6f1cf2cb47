package com.ixnoza.solution.facechanger.logotabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ixnoza.solution.facechanger.R;

/**
 * Sticker picker opened by LogoDesigner for result 1. Its four tabs are grids of the beard,
 * mustache, hair and glasses assets; a tap in a grid returns that asset's path and closes it.
 */
public class Logos extends FragmentActivity {

    private static final String[] TITLES = {"Beard", "Mustache", "Hair", "Glasses"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logos);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new BearedFragment();
                    case 1:
                        return new MustacheFragment();
                    case 2:
                        return new HairFragment();
                    default:
                        return new GlassesFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }
}
