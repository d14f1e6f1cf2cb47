/*
 * Turns an array of asset paths into grid cells, each showing the image decoded from the asset at
 * that position. getCount returns the array length, so the grid asks getView only for positions 0
 * to length-1. For each one, getView inflates a program_list row, opens and decodes the asset,
 * then closes the stream. getItem and getItemId return fixed values, so callers take the path from
 * their own copy of the array.
 */
package com.ixnoza.solution.facechanger.logotabs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixnoza.solution.facechanger.R;

import java.io.IOException;
import java.io.InputStream;

public class FragmetsGridAdapter extends BaseAdapter {
    Context context;
    String[] bgImg;
    LayoutInflater inflater;

    public FragmetsGridAdapter(Context applicationContext, String[] sadImg) {
        context = applicationContext;
        bgImg = sadImg;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return bgImg.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {


        View rowView = inflater.inflate(R.layout.program_list, null);

        ImageView img = (ImageView) rowView.findViewById(R.id.imageView1);

        InputStream is = null;

        // If the asset can't be opened, the stack trace is printed and is stays null, so the null
        // check below skips close().
        try {
            is = context.getAssets().open(bgImg[pos]);

        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(is);
        // The stream is closed only after decoding, since decodeStream reads from it.
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        img.setImageBitmap(bitmap);

        return rowView;
    }

    private static class ViewHolder {
        public ImageView imgView;
    }
}
