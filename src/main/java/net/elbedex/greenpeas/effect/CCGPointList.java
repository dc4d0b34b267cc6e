/*
 * Fixed-capacity array of CCGPoint filled in insertion order; getList returns the array itself,
 * with unfilled slots left null.
 */
package net.elbedex.greenpeas.effect;

import jp.co.weldero.app.Log;

public class CCGPointList {
	private final String TAG="CCGPointList";
	private int size;
	private int index;
	private  CCGPoint[] list;
	
	/**
	 * s sets the capacity, and index counts the points added so far.
	 */
	public CCGPointList(int s){
		size=s;
		index=0;
		list=new CCGPoint [s];
	}
	public void addPoint(CCGPoint p){
		if(index==size)
		{
			Log.v(TAG, "hoge8");
		}
		list[index]=p;
		index++;
	}
	public CCGPoint[] getList(){
		return list;
	}
}
