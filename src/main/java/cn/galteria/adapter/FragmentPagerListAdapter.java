package cn.galteria.adapter;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

public final class FragmentPagerListAdapter extends android.support.v4.app.q {
	private ArrayList<Fragment> fragments;

	public FragmentPagerListAdapter(android.support.v4.app.l mgr, ArrayList<Fragment> fs) {
		super(mgr);
		this.fragments = fs;
	}

	@Override
	public final Fragment a(int positions) {
		return this.fragments.get(positions);
	}

	@Override
	public final int b() {
		return this.fragments.size();
	}

	// -2: position no longer known, so the pages are rebuilt on every data change
	@Override
	public final int b(Object object) {
		return -2;
	}
}
