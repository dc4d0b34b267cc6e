/*
 * Builds the rice.png plate with topping sprites attached as children of its animation target, so
 * they move and scale with it. Nine fixed positions are defined: three peas, three corn and three
 * ebi. The constructor attaches the first ccgNumb of them, all visible, and setChild rebuilds the
 * children from a given array, keeping each one's exist flag. Touch tests map a topping's GL
 * position through the target's current scale and offset, then compare it with the touch point.
 * disappearChild hides the sprite and clears the point's flag, so a later setChild using the same
 * array keeps it hidden.
 */
package net.elbedex.greenpeas.effect;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.Child;
import jp.co.weldero.app.opengl.GLAnimationTarget;
import jp.co.weldero.app.opengl.GLHelper;

public class EFood extends Effect {
	private static final String TAG = "EFood";
	public Point ORG1 = new Point(320, 710);
	public Point S_suika1 = new Point(515, 301);
	public CCGPoint p_ccg[];
	public int count;
	public GLAnimationTarget at_rice;
	private int state = 0;
	private int initCcgNumb;
	private final String pea_name="greenpea.png";
	private final String corn_name="corn.png";
	private final String ebi_name="ebi.png";

	public EFood(float dt, int ccgNumb,int startX,int endX) {
		// ccgNumb must be at most 9, since the loop below reads p_ccg[i] for each i below ccgNumb.
		p_ccg=new CCGPoint[9];
		p_ccg[0] = new CCGPoint(pea_name,230,470);
		p_ccg[1] = new CCGPoint(pea_name,340,515);
		p_ccg[2] = new CCGPoint(pea_name,390,450);
		p_ccg[3] = new CCGPoint(corn_name,290,500);
		p_ccg[4] = new CCGPoint(corn_name,330,480);
		p_ccg[5] = new CCGPoint(corn_name,290,440);
		p_ccg[6] = new CCGPoint(ebi_name,370,540);
		p_ccg[7] = new CCGPoint(ebi_name,320,430);
		p_ccg[8] = new CCGPoint(ebi_name,380,380);
		Rect r = new Rect(startX,ORG1.y, endX, ORG1.y);
		float deg = 0.0f;
		String filename = "rice.png";
		int s[] = { (int) (S_suika1.x * 1.0), (int) (S_suika1.x * 1.0),
				(int) (S_suika1.y * 1.0), (int) (S_suika1.y * 1.0) };
		// The duration is the caller's dt, not a fixed time as for the dish.
		at_rice = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename,
				dt, r, s, deg, deg, 1.0f, 1.0f);
		at_rice.setStartDrawFlag(false);
		initCcgNumb = ccgNumb;
		at_rice.initChildList(initCcgNumb);

		Child child[] = new Child[initCcgNumb];
		for (int i = 0; i < initCcgNumb; i++) {
			// Ebi sprites get larger size values (0.07, 0.14) than peas and corn (0.045, 0.07).
			if(p_ccg[i].get_fileName().equals(ebi_name)){
				child[i] = new Child(MyRenderer.tp1,p_ccg[i].get_fileName(), p_ccg[i].getGLX(),p_ccg[i].getGLY(), 0.07f, 0.14f);
			}else{
				child[i] = new Child(MyRenderer.tp1,p_ccg[i].get_fileName(), p_ccg[i].getGLX(),p_ccg[i].getGLY(), 0.045f, 0.07f);
			}
			// Every child is added as existing here; setChild uses each point's own flag instead.
			at_rice.addChild(child[i],true);
		}

		state = 0;
	}
	public void setChild(CCGPoint p[]) {
		p_ccg=p;		
		// The child count follows the given array, not the nine built in the constructor.
		initCcgNumb = p.length;
		at_rice.initChildList(initCcgNumb);

		Child child[] = new Child[initCcgNumb];
		for (int i = 0; i < initCcgNumb; i++) {
			if(p[i].get_fileName().equals(ebi_name)){
				child[i] = new Child(MyRenderer.tp1,p[i].get_fileName(), p[i].getGLX(),p[i].getGLY(), 0.07f, 0.14f);
			}else{
				child[i] = new Child(MyRenderer.tp1,p[i].get_fileName(), p[i].getGLX(),p[i].getGLY(), 0.045f, 0.07f);
			}
			at_rice.addChild(child[i],p[i].get_exist());
		}
	}
	public boolean existChild(int i) {
		return at_rice.get_childExist(i);
	}

	/**
	 * Both the GL child and the CCGPoint are updated, so the removal survives a later setChild
	 * with this array.
	 */
	public void disappearChild(int i) {
		at_rice.disappearChild(i);
		p_ccg[i].set_exist(false);
	}

	private float getGLX(int p) {
		return (p / (float) 320 - 1);
	}

	private float getGLY(int p) {
		return (p / (float) 320 * -1 + 1.5f);
	}
	public void set_eatAnimation(float time){
		// The target moves from (320,710) straight up to (320,330), a rise of 380 px, converted to
		// GL by GLConvRect.
		Rect r = new Rect(320,ORG1.y, 320, ORG1.y - 380);
		RectF rf = GLHelper.GLConvRect(r);

		// s[1] and s[3] stay 0, so setScale receives 515/320, 0, 301/320 and 0.
		int s[] = new int[4];
		s[0] = (int) (S_suika1.x * 1.0);
		s[2] = (int) (S_suika1.y * 1.0);
		at_rice.setMove(time, rf.left, rf.right, rf.top, rf.bottom);
		at_rice.setScale(time, s[0] / (float) 320, s[1]
				/ (float) 320, s[2] / (float) 320, s[3]
				/ (float) 320);
		// Alpha goes from 1 to 0 over the same time, so the plate fades while it moves.
		at_rice.setAlpha(time, 1f,0f);
	}

	public void startDT(float dt) {
		state = 1;
		at_rice.StartAnimationDT(dt);
		at_rice.setEndDrawFlag(true);
	}

	@Override
	public void start() {
		state = 1;
		at_rice.StartAnimation();
		at_rice.setEndDrawFlag(true);
	}
	public void endAnimation() {
		at_rice.endAnimation();
	}

	@Override
	public void draw(GL10 gl, long ctime) {
		switch (state) {
		case 0:
			break;
		case 1:
			at_rice.draw(gl, ctime);
			break;
		case 2:
			state = 3;
			break;
		}
	}
	public boolean touchState(int childNumb,float touchX,float touchY) {
		// Example: child 0 at (230,470) has GL position (-0.28125, 0.03125); at scale 1 and
		// current position (0,0), that is the centre.
		float centerOfGohanX=at_rice.mCurrentScaleX * p_ccg[childNumb].getGLX()+at_rice.mCurrentX;
		float centerOfGohanY=at_rice.mCurrentScaleY * p_ccg[childNumb].getGLY()+at_rice.mCurrentY;
		Log.v(TAG,	"touchX:" + touchX + " touchY:" + touchY+ "greenpeasPosX:" + centerOfGohanX + "greenpeasPosY:" + centerOfGohanY);

		// The half-extent is 2*0.05*scale, so at scale 1 the hit box is 0.2 GL units across each
		// way. The comparisons are strict, so a touch exactly on an edge misses.
		float gohanSizeX = at_rice.mCurrentScaleX * 0.05f;
		float gohanSizeY = at_rice.mCurrentScaleY * 0.05f;
		float dregreePeas_leftX = centerOfGohanX - gohanSizeX * 2;
		float dregreePeas_rightX = centerOfGohanX + gohanSizeX * 2;
		float dregreePeas_topY = centerOfGohanY-gohanSizeY*2;
		float dregreePeas_bottomY = centerOfGohanY+gohanSizeY*2;
		if ((dregreePeas_leftX < touchX && touchX < dregreePeas_rightX)
				&& (dregreePeas_topY < touchY && touchY < dregreePeas_bottomY)) {
			return true;
		}
			return false;
		}
	/**
	 * Returns the squared distance with no square root. This still ranks toppings by nearness, but
	 * it is not a length.
	 */
	public float distanceFrom(int childNumb,float touchX,float touchY) {
		float centerOfGohanX=at_rice.mCurrentScaleX * p_ccg[childNumb].getGLX()+at_rice.mCurrentX;
		float centerOfGohanY=at_rice.mCurrentScaleY * p_ccg[childNumb].getGLY()+at_rice.mCurrentY;
		float distanceX=centerOfGohanX-touchX;
		float distanceY=centerOfGohanY-touchY;
		return distanceX*distanceX+distanceY*distanceY;		
	}

}
