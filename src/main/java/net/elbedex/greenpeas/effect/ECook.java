/*
 * Combines two dish-and-rice pairs: pair 1 slides from x 960 to 320, and pair 2 slides from 320 to
 * -320. Pair 2's rice also gets the eat animation, which moves it up and fades it out. Touch,
 * distance, existence and removal queries all go to the first rice only. takeOverRice hands the
 * first rice's topping positions to the second, so toppings removed on one plate stay gone on the
 * next.
 */
package net.elbedex.greenpeas.effect;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.opengl.GLAnimationTarget;

public class ECook extends Effect {

	private EDish eDish1;
	private EDish eDish2;
	private EFood eFood1;
	private EFood eFood2;
	private boolean left = false;
	private boolean visible2 = true;
	
	public ECook(float dt,int ccgNumb) {
		eDish1 = new EDish(960,320);
		eDish2 = new EDish(320,-320);
		eFood1=new EFood(dt,ccgNumb,960,320);
		eFood2=new EFood(dt,ccgNumb,320,-320);
		eFood2.set_eatAnimation(dt);
	}

	public void startDT(float dt) {
		visible2=true;
		eDish1.startDT(dt);
		eDish2.startDT(dt);
		if (left) {
			eFood1.startDT(dt);

			eFood2.startDT(dt);
		} else {
			eFood1.startDT(dt);

			eFood2.startDT(dt);
		}
	}
	/**
	 * Starts only the first pair; it goes with draw1 and endAnimation1.
	 */
	public void startDT1(float dt) {
		eDish1.startDT(dt);
		eFood1.startDT(dt);
		
	}
	
	@Override
	public void draw(GL10 gl, long ctime) {
		// Each rice is drawn after its dish so it appears over it.
		eDish1.draw(gl, ctime);
		eFood1.draw(gl, ctime);
		eDish2.draw(gl, ctime);
		eFood2.draw(gl, ctime);
	
	}
	public void draw1(GL10 gl, long ctime) {
		eDish1.draw(gl, ctime);
		eFood1.draw(gl, ctime);

	}
	@Override
	public void start() {

	}
	/**
	 * Ends the first pair's animations; endAnimation2 does the same for the second pair.
	 */
	public void endAnimation1() {
		eDish1.endAnimation();
		eFood1.endAnimation();
	}
	public void endAnimation2() {
		eDish2.endAnimation();
		eFood2.endAnimation();
	}
	public GLAnimationTarget getAt(){
		return eDish1.at_dish;
	}
	public boolean touchState(int childNumb,float touchX,float touchY) {
		return eFood1.touchState(childNumb,touchX,touchY);
		
	}
	public float distanceFrom(int childNumb,float touchX,float touchY) {
		return eFood1.distanceFrom(childNumb,touchX,touchY);
		
	}
	public boolean get_childExist(int childNumb) {
		return eFood1.existChild(childNumb);
		
	}
	public void disappearGreenpeas(int childNumb) {
		eFood1.disappearChild(childNumb);
	}
	public void setChild(CCGPoint p[]){
		eFood1.setChild(p);
	}
	
	/**
	 * setChild stores the array itself, so both rice effects now share one CCGPoint array. A later
	 * disappearGreenpeas marks a point in that shared array.
	 */
	public void takeOverRice(){
		eFood2.setChild(eFood1.p_ccg);
	}
	public EFood getFood1(){
		return eFood1;
	}

}
