/*
 * Draws a character portrait made of a base image plus one of three expression overlays, each a
 * fixed GL object loaded once in the constructor. The State value picks what is drawn: NORMAL,
 * EGAO and GENNARI draw the base and then that overlay on top, while S0 and S4 draw nothing. The
 * state starts as NORMAL and is reset by init. setState chooses a state by its enum constant name.
 * start(boolean) stores a flag and resets three timing fields to -1.
 */
package net.elbedex.greenpeas.effect;

import android.graphics.Point;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.AnimationListenerInterface;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;

public class EImouto extends Effect {
	private static final String TAG = "EImouto";
	AnimationListenerInterface al = null;
	private final int pointX = 320;
	private final int pointY = 317;
	private final int sizeX = 640;
	private final int sizeY = 474;
	public Point T_IMOUTO = new Point(pointX, pointY);
	public Point S_IMOUTO = new Point(sizeX, sizeY);

	/**
	 * The base image uses sizeX-1 and sizeY-54, giving {320, 317, 0, 639, 420}.
	 */
	public int[] F_IMOUTO = { pointX, pointY, 0, sizeX - 1, sizeY - 54 };
	/**
	 * The overlays use the same five-value layout as the base; they differ only in the first,
	 * fourth and fifth values.
	 */
	public int[] NORMAL_IMOUTO = { 314, 327, 0, 284, 172 };
	public int[] GENNARI_IMOUTO = { 314, 327, 0, 284, 194 };
	public int[] EGAO_IMOUTO = { 309, 327, 0, 305, 188 };

	private boolean hitFlag;
	private long m_ctime;
	private long d_ctime1 = -1;
	private long d_ctime2 = -1;
	private long d_ctime3 = -1;

	private GLFixObj fob_imouto1;
	private GLFixObj fob_normal, fob_gennari, fob_egao;
	public enum State {
		S0, NORMAL, EGAO, GENNARI, S4;
	};
	private State state;
	public EImouto() {
		Log.v(TAG,"EImouto");
		d_ctime1 = -1;
		d_ctime2 = -1;
		d_ctime3 = -1;
		
		// Starting in NORMAL means the portrait draws from the first frame.
		state=State.NORMAL;

		String filename = "imouto_base.png";
		fob_imouto1 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,
				F_IMOUTO[0], F_IMOUTO[1], F_IMOUTO[2], F_IMOUTO[3], F_IMOUTO[4]);

		filename = "imouto_1.png";
		fob_normal = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,
				NORMAL_IMOUTO[0], NORMAL_IMOUTO[1], NORMAL_IMOUTO[2],
				NORMAL_IMOUTO[3], NORMAL_IMOUTO[4]);
		// Each overlay gets PNG_ALPHA blending; the base keeps its default blend.
		fob_normal.setBlend(GLFixObj.BLEND.PNG_ALPHA);

		filename = "imouto_2.png";
		fob_gennari = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,
				GENNARI_IMOUTO[0], GENNARI_IMOUTO[1],
				GENNARI_IMOUTO[2], GENNARI_IMOUTO[3], GENNARI_IMOUTO[4]);
		fob_gennari.setBlend(GLFixObj.BLEND.PNG_ALPHA);

		filename = "imouto_3.png";
		fob_egao = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,
				EGAO_IMOUTO[0], EGAO_IMOUTO[1], EGAO_IMOUTO[2],
				EGAO_IMOUTO[3], EGAO_IMOUTO[4]);
		fob_egao.setBlend(GLFixObj.BLEND.PNG_ALPHA);
	}
	public void setAnimationListener(AnimationListenerInterface l) {
		al = l;
	}

	public void init(){
		state=State.NORMAL;
	}
	
	public void setState(String s){
		// State.valueOf needs an exact constant name such as "EGAO"; any other string throws
		// IllegalArgumentException, and null throws NullPointerException.
		state=State.valueOf(s);
	}

	public void start(boolean flag) {
		Log.v(TAG, "start "+state);
		hitFlag = flag;
		d_ctime1 = -1;
		d_ctime2 = -1;
		d_ctime3 = -1;
	}

	@Override
	public void draw(GL10 gl, long ctime) {
		// The base is drawn first in each visible case so the expression lands over it.
		switch (state) {
		case S0:
			break;
		case NORMAL:
			fob_imouto1.draw(gl, ctime);
			fob_normal.draw(gl, ctime);
			break;
		case EGAO:
			fob_imouto1.draw(gl, ctime);
			fob_egao.draw(gl, ctime);
			break;
		case GENNARI:
			fob_imouto1.draw(gl, ctime);
			fob_gennari.draw(gl, ctime);
			break;
		case S4:
			break;
		}
	}

	@Override
	public void start() {

	}

}
