/*
 * Gives subclasses a fixed view-creation order: onCreateView stores the view from loadLayout in v,
 * then calls initView, setView and initListen, and returns v, so those later steps can use v.
 */
package cn.lorvaria.kowloonwarassist.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	public View v;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = loadLayout();
		initView();
		setView();
		initListen();
		return v;
	}
	
	public abstract View loadLayout();
	
	public abstract void initView();
	
	public abstract void setView();
	
	public abstract void initListen();//初始化监听
	
}
