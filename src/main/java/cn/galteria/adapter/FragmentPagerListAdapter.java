/*
 * Pages through a list of fragments held by reference. Because getItemPosition reports every page
 * as gone, changes to the list appear after notifyDataSetChanged.
 */
package cn.galteria.adapter;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

public final class FragmentPagerListAdapter extends android.support.v4.app.FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	public FragmentPagerListAdapter(android.support.v4.app.FragmentManager mgr, ArrayList<Fragment> fs) {
		super(mgr);
		this.fragments = fs;
	}

	@Override
	public final Fragment getItem(int positions) {
		return this.fragments.get(positions);
	}

	@Override
	public final int getCount() {
		return this.fragments.size();
	}

	// position no longer known, so the pages are rebuilt on every data change
	@Override
	public final int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
