/*
 * Holds app-wide static state shared by the activity, renderer, scenes and dialogs. This covers
 * game id constants, the brand, activity and sound objects, both game objects, and the texture
 * resource ids with their plist names. It also keeps the GL handle set in onSurfaceChanged, score
 * settings, the layout and button ids used by RateFragmentDialog, and the tracking and ad keys.
 */
package jp.co.weldero.app;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.game.Game;
import jp.co.weldero.app.opengl.GLBase;
import jp.co.weldero.app.sound.MyBgm;
import jp.co.weldero.app.sound.MySe;

public class Global {
	/**
	 * Seeded with the current time, so each launch gets a different sequence.
	 */
	public static Random rand = new Random(System.currentTimeMillis());

	public static final int G_SUIKA = 1;
	public static final int G_GOHAN = 2;
	public static final int G_CHAMPAGNE =3;
	public static final int G_MACAROON=4;
	public static final int G_CAKE=5;
	public static final int G_TAMAGO=6;
	public static final int G_ICHIGO=7;
	public static final int G_GREENPEASE=8;
	public static final int G_IMOHORI=9;
	public static final int G_SPHINX = 10;
	
	public enum GameBrand{
		KOBATO,
		ROUND,
		OTHER,
	}
	public static GameBrand gameBrand = GameBrand.OTHER;

	public static GLBase bk;
	
	public static Uri uri_market;
	public static Uri uri_osusume;
	
	public static BaseActivity baseActivity;
	public static MyBgm myBgm;
	public static MySe mySe;

	/**
	 * Starts at 0, which matches none of the G_ constants above.
	 */
	public static int m_game_id = 0; 
    public static String[] level_str;
	/**
	 * Loaded in BaseActivity.onCreate, with 1 when nothing is stored.
	 */
	public static int m_vol;

	public static Game game;
	public static Game game2;
    public static int resid1;
    public static int resid2;
    public static int resid_info;
    public static int resid_help;
    public static String plist1;
    public static String plist2;
    public static String tx_bg;
    public static String tx_title_eff;
    public static String tx_title_logo;
    public static String txlogo;
	public static FragmentActivity activity;
	public static GL10 gl;
	public static int score;
	public static boolean postFlag=false;
	public static boolean use_asc_score=false;
	public static String trackingID = "UA-00000000-0";
	public static String AdMobKey = "YOUR_ADMOB_PUBLISHER_ID";

	public static String[] hitokoto_a;
	public static int hitokoto_div = 0;
	public static int score_digit = 6;
	/**
	 * Set in BaseActivity.onCreate from the launch counter.
	 */
	public static boolean showRateFlag;
	public static int dialog, b1, b2, b3;
	public static String t_level, t_score, t_hiscore;
}
