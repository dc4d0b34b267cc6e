/*
 * Holds fixed tables of integers as public static fields: each named array has five ints whose
 * third value is 0, and gohanPos holds three groups of number pairs. Nothing here computes or
 * validates anything, and every field is public and non-final, so any code can change or replace
 * an entry at run time.
 */
package jp.co.weldero.app.glscene;

public class ObjData {

	/**
	 * The last two values of BACK, 640 and 960, match the first two values that recur in BUTTON01
	 * to BUTTON04 below.
	 */
	static public int BACK[] 	= new int [] { 	320,	480,  0,    640, 960, };
	static public int BACK_KUSA[] 	= new int [] { 	320,	564,  0,    640, 876, };
	static public int BACK_JIMEN[] 	= new int [] { 	320,	800,  0,    640, 329, };
	static public int OBAKE[] 	= new int [] { 	320,	480,  0,    490, 623, };
  
	/**
	 * The first two values of the four BUTTON arrays are the four combinations of 0 or 640 with 0
	 * or 960, each with the same fourth and fifth value of 32.
	 */
	static public int BUTTON01[]= new int [] { 	0  ,    0  ,  0,    32, 32, };
	static public int BUTTON02[]= new int [] { 	640,    0  ,  0,    32, 32, };
	static public int BUTTON03[]= new int [] { 	0,    960  ,  0,    32, 32, };
	static public int BUTTON04[]= new int [] { 	640,    960  ,  0,    32, 32, };
  
	/**
	 * B1 to B4 share every value except the first, which steps by 140 (110, 250, 390, 530); ON_OFF
	 * reuses B1's first value of 110.
	 */
	static public int B1[]= new int [] { 	110,    70  ,  0,  100, 100, };
	static public int B2[]= new int [] { 	250,    70  ,  0,   100, 100, };
	static public int B3[]= new int [] { 	390,    70  ,  0,  100, 100, };
	static public int B4[]= new int [] { 	530,    70  ,  0,  100, 100, };
	static public int BC[]= new int [] { 	581,    55  ,  0,   97, 97, };
	static public int ON_OFF[]= new int [] { 	110,    120  ,  0,  87, 43, };
  
	/**
	 * ST2 and ST differ only in the fourth value (319 against 253), and R repeats ST2's fourth and
	 * fifth values with a second value 102 higher.
	 */
	static public int ST2[]				= new int [] { 	319,    587  ,  0,    319, 74, };
	static public int ST[]				= new int [] { 	319,    587  ,  0,    253, 74, };
	static public int R[]	= new int [] { 	319,    689  ,  0,    319, 74, };
	static public int O[]	= new int [] { 	319,    790  ,  0,    430, 74, };
	static public int A[]					= new int [] { 	320,    920  ,  0,    640, 80, };
  
	static public int CHA01[]= new int [] { 	320   ,   570 ,  0,    250, 600, };
	static public int CORK01[]= new int [] { 	320   ,   270 ,  0,    100, 100, };
	static public int SP1[]= new int [] { 	320   ,   480 ,  0,    200, 200, };

	/**
	 * TLB and TABLE share their first, fourth and fifth values and differ only in the second, 400
	 * against 710.
	 */
	static public int TLB[]= new int [] { 	320   ,   400 ,  0,    640, 500, };
	static public int TL[]= new int [] { 	320   ,   350 ,  0,    600, 300, };
	static public int TABLE[]= new int [] { 	320   ,   710 ,  0,    640, 500, };
	static public int CUP[]= new int [] { 	520   ,   860 ,  0,    200, 200, };
  
	/**
	 * Three groups of exactly 25 two-int pairs each; the groups differ in only a few pairs, with
	 * first values between 280 and 365 and second values between 441 and 463.
	 */
	static public int gohanPos[][][] = new int [][][] { 
		{ { 280, 445, }, { 285,447, }, {295, 445, }, { 302,445, },
        { 310, 449, }, { 317,445, }, { 325,448, }, { 333,447, },
        { 340, 446, }, { 352,441, }, {365, 445, }, { 290,453, },
            { 300, 452, }, { 312,454, }, { 325,452, }, { 332,453, },
            { 340, 452, },  { 350,450, }, { 300,457, }, { 308, 455, },
            { 316, 459, }, { 324,458, }, { 332,456, }, { 340,457, }, { 323,463, },
        },
		{ { 293, 449, }, { 290,447, }, {295, 445, }, { 302,445, },
            { 310, 449, }, { 317,445, }, { 325,448, }, { 333,447, },
            { 340, 446, }, { 346,441, }, {350, 445, }, { 291,453, },
            { 300, 452, }, { 312,454, }, { 332,453, }, { 340,452, },
            { 350, 450, },  { 300,457, }, { 308, 455, }, { 316, 459, },
            { 324, 458, }, { 332,456, }, { 340,457, }, { 323,461, }, {330, 460, },
        },
		{ { 280, 445, }, { 285,447, }, {295, 445, }, { 302,445, },
            { 310, 449, }, { 317,445, }, { 325,448, }, { 333,447, },
            { 340, 446, }, { 352,441, }, {358, 450, }, { 290,453, },
            { 300, 452, }, { 312,454, }, { 322,451, }, { 332,453, },
            { 340, 452, },  { 350,450, }, { 300,457, }, { 308, 455, },
            { 316, 459, }, { 324,458, }, { 332,456, }, { 340,457, }, { 323,463, },
        },
		};

	/**
	 * HITOKOTO has the same first value as WINDOW, with smaller values in every other non-zero
	 * slot.
	 */
	static public int WINDOW[]	= new int [] { 	320,  420, 0,    580, 780, };
	static public int HITOKOTO[]= new int [] { 	320,  365, 0,    530, 250, };
    
	static public int SCOREMOJI[]= new int [] { 	170,   124, 0,    222, 66, };
  
	/**
	 * ST_RSLT and MENU_RSLT share every value but the second, which is 100 apart; TW_RSLT and
	 * FB_RSLT below share a second value of 480.
	 */
	static public int ST_RSLT[]= new int [] { 		320,   680, 0,    280, 70, };
	static public int MENU_RSLT[]= new int [] { 	320,   580, 0,    280, 70, };

	static public int TW_RSLT[]= new int [] { 		180,   480, 0,    200, 55, };
	static public int FB_RSLT[]= new int [] { 		460,   480, 0,    240, 55, };
    
}
