/*
 * Holds a sprite's image file name, its position in screen pixels and an exist flag, and converts
 * the position to GL coordinates.
 */
package net.elbedex.greenpeas.effect;

public class CCGPoint{
	private int x,y;
	private String fileName;
	private boolean exist;
	public CCGPoint(String n,int tempx,int tempy){
		fileName=n;
		x=tempx; y=tempy;
		exist=true;
	}
	public String get_fileName(){
		return fileName;
	}
	// screen pixels to GL coordinates (320 px per GL unit)
	public float getGLX(){
		return (x/(float)320-1);
	}
	public float getGLY(){
		// Y is flipped and offset: y=480 gives 0 and y=0 gives 1.5.
		return (y/(float)320*-1+1.5f);
	}
	public void setXY(int tempx,int tempy){
		x=tempx; y=tempy;
	}
	public void set_exist(boolean e){
		exist=e;
	}
	public boolean get_exist(){
		return exist;
	}
}
