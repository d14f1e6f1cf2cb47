/*
 * A grid adapter over an array of drawable resource ids rather than asset paths. getCount returns
 * the array length, and getView inflates a new itm_adapter cell and sets its image to the id at
 * that position. getItem and getItemId return fixed values, so the id must be taken from the
 * caller's array.
 */
package com.ixnoza.solution.facechanger.logotabs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixnoza.solution.facechanger.R;

public class LogoAdapter extends BaseAdapter {
	Context context;
	int[] bgImg;
	LayoutInflater inflater;

	public LogoAdapter(Context applicationContext, int[] sadImg) {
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
		

		View view1 = inflater.inflate(R.layout.itm_adapter, null);

		ImageView img = (ImageView) view1.findViewById(R.id.imageView);
		img.setImageResource(bgImg[pos]);

		return view1;
	}

	private static class ViewHolder {
		public ImageView imgView;
	}
}
