/*
 * A shared table of named numbers for the rest of the game: key codes, game and menu state codes,
 * object and sprite ids, per-type animation action indices, event ids, screen sizes, colors and
 * limits. It holds no methods and no mutable state; every field is a primitive initialised by a
 * literal, so each is a compile-time constant that the Java compiler copies into every class using
 * it, and changing a value only takes effect in classes that are recompiled. A value is unique
 * only inside its own prefix family, so the same number recurs across families, for example 32 is
 * both GAME_LOAD and KEY. Many numbered families are laid out contiguously, so an entry can be
 * reached by adding an index to the family's first constant.
 */
package game;

/**
 * Interface fields are implicitly public, static and final, so declarations written with or
 * without the static keyword behave the same, and a class that implements this interface can use
 * every name here without qualifying it.
 */
public interface GameCons {
	
	/**
	 * Arrow and soft-key codes are negative (-1 to -7, then -11 for return, and -99998/-99999 for
	 * send and end) while the digit, pound and star codes are positive, so one int can hold any of
	 * these keys without two names sharing a value.
	 */
	public final int KEY_UP_ARROW=-1;
	
	public final int KEY_DOWN_ARROW=-2;
	
	public final int KEY_LEFT_ARROW=-3;
	
	public final int KEY_RIGHT_ARROW=-4;
	
	public final int KEY_SOFTKEY3=-5;

	public final int KEY_SOFTKEY1=-6;
	
	public final int KEY_SOFTKEY2=-7;
	
	public final int KEY_RETURN=-11;
	
	/**
	 * A byte flag pair for key state; released is 0, the default value of a fresh byte field or
	 * array element, so an untouched key slot reads as released.
	 */
	public final byte KEY_PRESSED=1;
	
	public final byte KEY_RELEASED=0;
    
	/**
	 * Digit key codes run contiguously: KEY_NUMn equals n + 7, so KEY_NUM5 is 12 and the digit
	 * behind a code c in the range 7 to 16 is c - KEY_NUM0, for example 12 - 7 = 5.
	 */
	public final int KEY_NUM0=7;
	
	public final int KEY_NUM1=8;
	
	public final int KEY_NUM2=9;
	
	public final int KEY_NUM3=10;
	
	public final int KEY_NUM4=11;
	
	public final int KEY_NUM5=12;
	
	public final int KEY_NUM6=13;
	
	public final int KEY_NUM7=14;
	
	public final int KEY_NUM8=15;
	
	public final int KEY_NUM9=16;
		
	/**
	 * These two equal the character codes of '#' (35) and '*' (42), so comparing a char against
	 * them works directly, for example (int)'#' == KEY_POUND.
	 */
	public final int KEY_POUND=35;
	
	public final int KEY_STAR=42;
	
	public final int KEY_SEND=-99998;
	
	public final int KEY_END=-99999;
		
	public final int ACTIVE_OBJECT=500;
	
	/**
	 * Each ACT_BOOL value is a distinct byte between 1 and 17; none is 0, and the largest is 17,
	 * so a table indexed directly by these values needs at least 18 slots.
	 */
	public final byte ACT_BOOL_DEAD=1;
	
	public final byte ACT_BOOL_ONFIRE=2;
	
	public final byte ACT_BOOL_MOVING=3;
	
	public final byte ACT_BOOL_JUMP=4;
	
	public final byte ACT_BOOL_ONLAND=5;
	
	public final byte ACT_BOOL_JUMP2ND=6;
	
	public final byte ACT_BOOL_HITBOUND=9;
	
	public final byte ACT_BOOL_HIT=10;
	
	public final byte ACT_BOOL_CHECK_HIT=11;
	
	public final byte ACT_BOOL_BANG_ATT=12;
	
	public final byte ACT_BOOL_CHANGE_FACE=13;
	
	public final byte ACT_BOOL_OBLIQUE_JUMP=14;
	
	public final byte ACT_BOOL_DROP_ONLAND_SQUAT=15;
	
	public final byte ACT_BOOL_SQUAT=16;
	
	public final byte ACT_BOOL_COLL=17;
	
	/**
	 * Three consecutive numbers from 0, so a record that keeps one slot for each of id, times and
	 * ISPLAY needs length 3.
	 */
	public final int SND_HISTORY_ID=0;

	public final int SND_HISTORY_TIMES=1;
	public final int SND_HISTORY_ISPLAY=2;
	public final byte ENTER_CASTLE=36;


	/**
	 * Each BUTTON_MENU value is 20 plus the matching UI_FRAME_MENU value: state 21 = 20 + 1,
	 * weapon 22 = 20 + 2, goods 23 = 20 + 3, enhance 24 = 20 + 4, collect 25 = 20 + 5, while
	 * BUTTON_MAIN_MENU takes 20 itself.
	 */
	public final byte BUTTON_MENU_COLLECT=25;
	
	public final byte BUTTON_MENU_ENHANCE=24;
	
	public final byte BUTTON_MENU_GOODS=23;
	
	public final byte BUTTON_MENU_WEAPON=22;
	
	public final byte BUTTON_MENU_STATE=21;
	
	public final byte BUTTON_MAIN_MENU=20;
	
	public final byte MOVING_A=0;
	
	
	/**
	 * The four arrow effects fill 60 to 63 in the order right, left, up, down, and
	 * EFFECT_GOODS_FLASH_2 follows at 64; these values live in the effect-frame family, so they
	 * may repeat numbers used by ICO_ACTION and other groups.
	 */
	public final byte EFFECT_GOODS_FLASH_2=64;
	
	public final byte EFFECT_ARROW_UP=62;
	
	
	public final byte EFFECT_ARROW_DOWN=63;
	
	public final byte EFFECT_ARROW_LEFT=61;
	
	public final byte EFFECT_ARROW_RIGHT=60;
	
	public final byte ICO_ACTION_MAGIC_INFINITE=64;
	
	public final byte ICO_ACTION_MAGIC=63;
	
	public final byte ICO_ACTION_FLASH=60;
	
	/**
	 * The three blood icons sit at 56, 57 and 58 in size order small, mid, big, so the icon for a
	 * size index s from 0 to 2 is ICO_ACTION_BLOOD_SMALL + s.
	 */
	public final byte ICO_ACTION_BLOOD_BIG=58;
	
	public final byte ICO_ACTION_BLOOD_MID=57;
	
	public final byte ICO_ACTION_BLOOD_SMALL=56;
	
	public final byte ICO_FRAME_NULL=43;
	
	
	public final byte HEAD=31;
	
	
	public final byte POLIE=39;
	
	public final byte NPC_ARCHIVES=29;
	
	public final byte NPC_BUSINESSMAN=30;
	
	public final byte NPC_AI=41;
	
	public final byte NPC_FUMO=42;
	
	public final byte KEY = 32;
	
	public final byte MENU_RELIVE=29;
	public final byte PROGRESSBAR =34;
	
	public final byte PICTURE =37;
	
    /**
     * PICTURE_n equals n for n from 0 to 21, giving 22 pictures; the families
     * EVENT_ID_PICTURE_LOCKED, EVENT_ID_PICTURE_OPEN and EVENT_LIST_PICTURE_OPEN also hold 22
     * entries each, so PICTURE_7 lines up with EVENT_ID_PICTURE_LOCKED_0 + 7 = 55.
     */
    public final byte PICTURE_0=0;
      
    public final byte PICTURE_1=1;
      
    public final byte PICTURE_2=2;
      
    public final byte PICTURE_3=3;
      
    public final byte PICTURE_4=4;
      
    public final byte PICTURE_5=5;
   
    public final byte PICTURE_6=6;
     
    public final byte PICTURE_7=7;
     
    public final byte PICTURE_8=8;
   
    public final byte PICTURE_9=9;
    
    public final byte PICTURE_10=10;
    
    public final byte PICTURE_11=11;
    
    public final byte PICTURE_12=12;
  
    public final byte PICTURE_13=13;
    
    public final byte PICTURE_14=14;
    
    public final byte PICTURE_15=15;
    
    public final byte PICTURE_16=16;
  
    public final byte PICTURE_17=17;
    
    public final byte PICTURE_18=18;
    
    public final byte PICTURE_19=19;
    
    public final byte PICTURE_20=20;
    
    public final byte PICTURE_21=21;
    
    public final byte MENU_PASS =30;
    
	/**
	 * The GAME_ state codes are pairwise distinct, which Java requires when they appear together
	 * as case labels in one switch; GAME_EXIT is the only negative one, and all fit in a byte
	 * because the largest is GAME_REQ_SND at 42.
	 */
	public final byte GAME_LOAD = 32;
	
	public final byte GAME_EXIT = -1;
	
	public final byte GAME_MENU = 4;
	
	public final byte GAME_CURTAIN = 5; 
	
	public final byte GAME_MISSION = 6; 
	
	public final byte GAME_RUN = 7; 
	
	public final byte GAME_PAUSE_LEFT = 8; 
	
	public final byte GAME_PAUSE_RIGHT = 9; 
	
	public final byte GAME_ABOUT = 10; 
	
	public final byte GAME_HELP = 11; 
	
	public final byte GAME_ADS = 12; 
	
	public final byte GAME_OVER = 14; 
	
	public final byte GAME_WIN = 15; 
	
	public final byte GAME_SPLASH = 3;
	
	public final byte GAME_PREFACE = 16; 
	
	public final byte GAME_SUMMARY = 17; 
	
	public final byte GAME_POSITION = 18; 
	
	public final byte GAME_END = 19;
	
	public final byte GAME_RECORD = 20;
	
	public final byte GAME_RETURN_MAIN = 38;
	
	public final byte GAME_STORY_MOVIE_LOAD = 37;
	
	public final byte GAME_STORY_MOVIE_RELEASE = 36;
	
	public final byte GAME_STORY_MOVIE = 27; 
	public final byte GAME_PAUSE = 29; 
	public final byte GAME_SWITCH_ROOM = 34; 
	public final byte GAME_LOAD_SCENE = 35; 
	public final byte GAME_INIT = 33;
	public final byte GAME_REQ_SND = 42;
		
	public final byte GAME_LOGO_0 = 39;
	
	public final byte GAME_LOGO_1 = 40;
	
	public final byte GAME_LOGO_2 = 41;
	
	/**
	 * Pickup goods run contiguously from 9 to 17: money in small, mid, big order at 9 to 11, blood
	 * in the same order at 12 to 14, then the two magic kinds and dream back, so a money size
	 * index s from 0 to 2 maps to GOODS_MONEY_SMALL + s.
	 */
	public final byte GOODS_MONEY_SMALL = 9;
	
	public final byte GOODS_MONEY_MID = 10;
	
	public final byte GOODS_MONEY_BIG = 11;
	
	public final byte GOODS_BLOOD_SMALL = 12;
	
	public final byte GOODS_BLOOD_MID = 13;
	
	public final byte GOODS_BLOOD_BIG = 14;
	
	public final byte GOODS_MAGIC = 15;
	
	public final byte GOODS_MAGIC_INFINITE = 16;
	
	public final byte GOODS_DREAM_BACK = 17;
	
	public final byte COVER = 33;
	
	
	/**
	 * Enhancement ids are grouped three levels per kind: the id equals kind times 3 plus level
	 * minus 1, with kinds in the order att, magic att, def, suck blood, exp, luck. For example
	 * SUCK_BLOOD_2 is 3 * 3 + 1 = 10, and the 18 ids run from 0 to 17.
	 */
	public static final byte WEAPON_ENHANCE_ATT_1=0;
	
	public static final byte WEAPON_ENHANCE_ATT_2=1;
	
	public static final byte WEAPON_ENHANCE_ATT_3=2;
	
	public static final byte WEAPON_ENHANCE_MAGIC_ATT_1=3;
	
	public static final byte WEAPON_ENHANCE_MAGIC_ATT_2=4;
	
	public static final byte WEAPON_ENHANCE_MAGIC_ATT_3=5;
	
	public static final byte WEAPON_ENHANCE_DEF_1=6;
	
	public static final byte WEAPON_ENHANCE_DEF_2=7;
	
	public static final byte WEAPON_ENHANCE_DEF_3=8;
	
	public static final byte WEAPON_ENHANCE_SUCK_BLOOD_1=9;
	
	public static final byte WEAPON_ENHANCE_SUCK_BLOOD_2=10;
	
	public static final byte WEAPON_ENHANCE_SUCK_BLOOD_3=11;
	
	public static final byte WEAPON_ENHANCE_EXP_1=12;
	
	public static final byte WEAPON_ENHANCE_EXP_2=13;
	
	public static final byte WEAPON_ENHANCE_EXP_3=14;
	
	public static final byte WEAPON_ENHANCE_LUCK_1=15;
	
	public static final byte WEAPON_ENHANCE_LUCK_2=16;
	
	public static final byte WEAPON_ENHANCE_LUCK_3=17;
	
	
	public static final byte ICO=28;
	
	/**
	 * PLAYER_A is the player's object id; the PLAYER_A_ action indices that follow are declared
	 * out of order but together cover every value from 0 to 52 exactly once, so a per-action table
	 * needs 53 slots. PLAYER_A and PLAYER_A_STAND both being 0 is no clash, since one is an object
	 * id and the other an action index.
	 */
	public static final byte PLAYER_A = 0;
	
	public static final byte PLAYER_A_STOP_NORMAIL = 16;
	
	public static final byte PLAYER_A_STAND_NORMAIL = 15;
	
	public static final byte PLAYER_A_TURN = 3;
	
	public static final byte PLAYER_A_FLY = 5;
	
	public static final byte PLAYER_A_RUN = 1;
	
	public static final byte PLAYER_A_BEHIT_AIR = 6;
	
	public static final byte PLAYER_A_BEHIT = 4;
	
	public static final byte PLAYER_A_STOP = 2;
	
	public static final byte PLAYER_A_STAND = 0;
	
	public static final byte PLAYER_A_STAND_SQUAT = 7;
	
	public static final byte PLAYER_A_SQUAT = 8;
	
	public static final byte PLAYER_A_JUMP_UP = 9;
	
	public static final byte PLAYER_A_JUMP_TOP = 10;
	
	public static final byte PLAYER_A_JUMP_DOWN = 11;
	
	public static final byte PLAYER_A_DODGE = 13;
	
	public static final byte PLAYER_A_JUMP_UP_SECOND = 14;
	
	/**
	 * Each combo stage takes four consecutive values (fast begin, mid begin, slow begin, end):
	 * stage one 17 to 20, stage two 21 to 24, stage three 25 to 28. The begin for stage k (0 to 2)
	 * and weapon type t is 17 + 4k + t, so stage three with a mid weapon is 17 + 8 + 1 = 26, and
	 * its end is 20 + 4k.
	 */
	public static final byte PLAYER_A_ATT_ONE_FAST_BEGIN = 17;
	
	public static final byte PLAYER_A_ATT_ONE_MID_BEGIN = 18;
	
	public static final byte PLAYER_A_ATT_ONE_SLOW_BEGIN = 19;
	
	public static final byte PLAYER_A_ATT_ONE_END = 20;
	
	public static final byte PLAYER_A_STRONG_ATT_BEGIN = 29;
	
	public static final byte PLAYER_A_STRONG_ATT_END = 30;
	
	public static final byte PLAYER_A_JUMP_ONLAND =12;
	
	public static final byte PLAYER_A_ATT_TWO_FAST_BEGIN = 21;
	
	public static final byte PLAYER_A_ATT_TWO_MID_BEGIN = 22;
	
	public static final byte PLAYER_A_ATT_TWO_SLOW_BEGIN = 23;
		
	public static final byte PLAYER_A_ATT_TWO_END = 24;
	
	public static final byte PLAYER_A_ATT_THREE_FAST_BEGIN = 25;
	
	public static final byte PLAYER_A_ATT_THREE_MID_BEGIN = 26;
	
	public static final byte PLAYER_A_ATT_THREE_SLOW_BEGIN = 27;
	
	public static final byte PLAYER_A_ATT_THREE_END = 28;
	
	public static final byte PLAYER_A_ATT_JUMP = 31;
			
	
	/**
	 * The three qualities are 0, 1 and 2, and the WEAPON_ICE, WEAPON_THUNDER and WEAPON_LASER ids
	 * below equal quality times 3 plus tier minus 1; for example WEAPON_THUNDER_2 is 1 * 3 + 1 = 4
	 * and WEAPON_LASER_3 is 2 * 3 + 2 = 8.
	 */
	public static final byte WEAPON_QUALITY_ICE = 0;
	
	public static final byte WEAPON_QUALITY_THUNDER = 1;
	
	public static final byte WEAPON_QUALITY_LASER = 2;
	

	public static final byte WEAPON_ICE_1 = 0;
	
	public static final byte WEAPON_ICE_2 = 1;
	
	public static final byte WEAPON_ICE_3 = 2;
	
	public static final byte WEAPON_THUNDER_1 = 3;
	
	public static final byte WEAPON_THUNDER_2 = 4;
	
	public static final byte WEAPON_THUNDER_3 = 5;
	
	public static final byte WEAPON_LASER_1 = 6;
	
	public static final byte WEAPON_LASER_2 = 7;
	
	public static final byte WEAPON_LASER_3 = 8;
	
	
	/**
	 * Three enhancement colors numbered 0 to 2 in the order blue, yellow, red, which matches the
	 * three levels of each WEAPON_ENHANCE kind above, so level minus 1 gives the color value when
	 * the code pairs them that way.
	 */
	public static final byte WEAPON_ENHANCE_COLOR_BLUE = 0;
	
	public static final byte WEAPON_ENHANCE_COLOR_YELLOW = 1;
	
	public static final byte WEAPON_ENHANCE_COLOR_RED = 2;
	
	/**
	 * Magic actions fill 32 to 51: ice takes four values, thunder four, the laser casting action
	 * three, then three laser bullets of three values each (begin, keep, end). The begin for laser
	 * bullet n (1 to 3) is 43 + 3(n - 1), so bullet two begins at 46 and ends at 48.
	 */
	public static final byte PLAYER_A_MAGIC_ICE_ACTION = 32;
	
	public static final byte PLAYER_A_MAGIC_ICE_BULLET_BEGIN = 33;
	
	public static final byte PLAYER_A_MAGIC_ICE_BULLET_KEEP = 34;
	
	public static final byte PLAYER_A_MAGIC_ICE_BULLET_END = 35;
	
	public static final byte PLAYER_A_MAGIC_THUNDER_ACTION = 36;
	
	public static final byte PLAYER_A_MAGIC_THUNDER_BULLET_ONE = 37;
	
	public static final byte PLAYER_A_MAGIC_THUNDER_BULLET_TWO = 38;
	
	public static final byte PLAYER_A_MAGIC_THUNDER_BULLET_THREE = 39;
	
	public static final byte PLAYER_A_MAGIC_LASER_ACTION_BEGIN = 40;
	
	public static final byte PLAYER_A_MAGIC_LASER_ACTION_KEEP = 41;
	
	public static final byte PLAYER_A_MAGIC_LASER_ACTION_END = 42;
	
	public static final byte PLAYER_A_MAGIC_LASER_ONE_BULLET_BEGIN = 43;
	
	public static final byte PLAYER_A_MAGIC_LASER_ONE_BULLET_KEEP = 44;
	
	public static final byte PLAYER_A_MAGIC_LASER_ONE_BULLET_END = 45;
	
	public static final byte PLAYER_A_MAGIC_LASER_TWO_BULLET_BEGIN = 46;
	
	public static final byte PLAYER_A_MAGIC_LASER_TWO_BULLET_KEEP = 47;
	
	public static final byte PLAYER_A_MAGIC_LASER_TWO_BULLET_END = 48;
	
	public static final byte PLAYER_A_MAGIC_LASER_THREE_BULLET_BEGIN = 49;
	
	public static final byte PLAYER_A_MAGIC_LASER_THREE_BULLET_KEEP = 50;
	
	public static final byte PLAYER_A_MAGIC_LASER_THREE_BULLET_END = 51;
	
	public static final byte PLAYER_A_SHOW = 52;
	
	/**
	 * These omit the static keyword yet are static like every other field here, because interface
	 * fields always are.
	 */
	public final byte PLAYER_B = 25;
	public final byte PLAYER_C = 24;
		
	/**
	 * Scene animation ids are not contiguous: SCENE_ANI is 40, SCENE_ANI_2 is 43, and SCENE_ANI_3
	 * to SCENE_ANI_9 run from 50 to 56, with STORY_MOVIE_0 to STORY_MOVIE_5 taking 44 to 49 in
	 * between.
	 */
	public static final byte SCENE_ANI=40;
	
	public static final byte SCENE_ANI_2=43;
	
	public static final byte SCENE_ANI_3=50;
	
	public static final byte SCENE_ANI_4=51;
	
	public static final byte SCENE_ANI_5=52;
	
	public static final byte SCENE_ANI_6=53;
	
	public static final byte SCENE_ANI_7=54;
	
	public static final byte SCENE_ANI_8=55;
	
	public static final byte SCENE_ANI_9=56;
	
	/**
	 * WEAPON_n equals n for n from 0 to 9; GOODS_WEAPON_n is GOODS_WEAPON_0 + n and
	 * UI_FRAME_WEAPON_n is UI_FRAME_WEAPON_0 + n, so one weapon index reaches all three families,
	 * for example weapon 4 maps to goods 22 and UI frame 39.
	 */
	public static final byte WEAPON_0 = 0;
	
	public static final byte WEAPON_1 = 1;
	
	public static final byte WEAPON_2 = 2;
	
	public static final byte WEAPON_3 = 3;
	
	public static final byte WEAPON_4 = 4;
	
	public static final byte WEAPON_5 = 5;
	
	public static final byte WEAPON_6 = 6; 
	
	public static final byte WEAPON_7 = 7;
	
	public static final byte WEAPON_8 = 8;
	
	public static final byte WEAPON_9 = 9;
	
	/**
	 * Weapon types run 0, 1, 2 in the order fast, mid, slow, the same order as the FAST, MID and
	 * SLOW begin actions of each combo stage, which is what lets the stage formula above add the
	 * type directly.
	 */
	public static final byte WEAPON_TYPE_FAST = 0;
	
	public static final byte WEAPON_TYPE_MID = 1;
	
	public static final byte WEAPON_TYPE_SLOW = 2;
	
	
	public static final byte EFFECT_GET_PROP=59;
	
	public static final byte EFFECT=26;
	
	public static final byte EFFECT_FRAME_STATE_PLAYER=0;
	
	public static final byte EFFECT_FRAME_STATE_BOSS_A=1;
	
	public static final byte EFFECT_FRAME_SYSTEM_NOKIA=2;
	
	public static final byte EFFECT_FRAME_SYSTEM_MOTO=3;
	
	public static final byte EFFECT_FRAME_MONEY_ICO=4;
	
	public static final byte EFFECT_FRAME_STATE_BOSS_B=5;
	
	public static final byte EFFECT_FRAME_STATE_BOSS_C=6;
	
	public static final byte EFFECT_FRAME_STATE_BOSS_D=7;
	
	public static final byte EFFECT_FRAME_NUMBER_0=8;
	
	public static final byte EFFECT_FRAME_SMALL_BLOOD=18;
	
	public static final byte EFFECT_FRAME_MID_BLOOD=19;
	
	public static final byte EFFECT_FRAME_BIG_BLOOD=20;
	
	public static final byte EFFECT_FRAME_SMALL_MAGIC=21;
	
	public static final byte EFFECT_FRAME_BIG_MAGIC=22;
	
	public static final byte EFFECT_FRAME_DOUBLE_NUMBER_0=23;
	
	/**
	 * Hit digits come in two sizes: small digit d is d itself and big digit d is 10 + d, so
	 * drawing a big 7 uses EFFECT_NUMBER_BEHIT_BIG_0 + 7 = 17.
	 */
	public static final byte EFFECT_NUMBER_BEHIT_SMALL_0=0;
	
	public static final byte EFFECT_NUMBER_BEHIT_SMALL_1=1;
	
	public static final byte EFFECT_NUMBER_BEHIT_SMALL_2=2;
	
	public static final byte EFFECT_NUMBER_BEHIT_SMALL_3=3;
	
	public static final byte EFFECT_NUMBER_BEHIT_SMALL_4=4;
	
	public static final byte EFFECT_NUMBER_BEHIT_SMALL_5=5;
	
	public static final byte EFFECT_NUMBER_BEHIT_SMALL_6=6;
	
	public static final byte EFFECT_NUMBER_BEHIT_SMALL_7=7;
	
	public static final byte EFFECT_NUMBER_BEHIT_SMALL_8=8;
	
	public static final byte EFFECT_NUMBER_BEHIT_SMALL_9=9;
	
	public static final byte EFFECT_NUMBER_BEHIT_BIG_0=10;
	
	public static final byte EFFECT_NUMBER_BEHIT_BIG_1=11;
	
	public static final byte EFFECT_NUMBER_BEHIT_BIG_2=12;
	
	public static final byte EFFECT_NUMBER_BEHIT_BIG_3=13;
	
	public static final byte EFFECT_NUMBER_BEHIT_BIG_4=14;
	
	public static final byte EFFECT_NUMBER_BEHIT_BIG_5=15;
	
	public static final byte EFFECT_NUMBER_BEHIT_BIG_6=16;
	
	public static final byte EFFECT_NUMBER_BEHIT_BIG_7=17;
	
	public static final byte EFFECT_NUMBER_BEHIT_BIG_8=18;
	
	public static final byte EFFECT_NUMBER_BEHIT_BIG_9=19;
	
	/**
	 * Money and exp each take one header value followed by ten digit values: money header 20 with
	 * digits 21 to 30, exp header 31 with digits 32 to 41, so exp digit 6 is EFFECT_NUMBER_EXP_0 +
	 * 6 = 38.
	 */
	public static final byte EFFECT_NUMBER_MONEY=20;
	
	public static final byte EFFECT_NUMBER_MONEY_0=21;
	
	public static final byte EFFECT_NUMBER_MONEY_1=22;
	
	public static final byte EFFECT_NUMBER_MONEY_2=23;
	
	public static final byte EFFECT_NUMBER_MONEY_3=24;
	
	public static final byte EFFECT_NUMBER_MONEY_4=25;
	
	public static final byte EFFECT_NUMBER_MONEY_5=26;
	
	public static final byte EFFECT_NUMBER_MONEY_6=27;
	
	public static final byte EFFECT_NUMBER_MONEY_7=28;
	
	public static final byte EFFECT_NUMBER_MONEY_8=29;
	
	public static final byte EFFECT_NUMBER_MONEY_9=30;
	
	public static final byte EFFECT_NUMBER_EXP=31;
	
	public static final byte EFFECT_NUMBER_EXP_0=32;
	
	public static final byte EFFECT_NUMBER_EXP_1=33;
	
	public static final byte EFFECT_NUMBER_EXP_2=34;
	
	public static final byte EFFECT_NUMBER_EXP_3=35;
	
	public static final byte EFFECT_NUMBER_EXP_4=36;
	
	public static final byte EFFECT_NUMBER_EXP_5=37;
	
	public static final byte EFFECT_NUMBER_EXP_6=38;
	
	public static final byte EFFECT_NUMBER_EXP_7=39;
	
	public static final byte EFFECT_NUMBER_EXP_8=40;
	
	public static final byte EFFECT_NUMBER_EXP_9=41;
	
	/**
	 * Drug effects sit at 42 to 46 and goods effects at 47 to 53 in the same small-to-big order
	 * used elsewhere, so blood sizes s from 0 to 2 map to EFFECT_GOODS_BLOOD_SMALL + s.
	 */
	public static final byte EFFECT_DRUG_ATT=42;
	
	public static final byte EFFECT_DRUG_DEF=43;
	
	public static final byte EFFECT_DRUG_BLOOD=44;
	
	public static final byte EFFECT_DRUG_MAGIC=45;
	
	public static final byte EFFECT_DRUG_RELIVE=46;
	
	public static final byte EFFECT_GOODS_BLOOD_SMALL=47;
	
	public static final byte EFFECT_GOODS_BLOOD_MID=48;
	
	public static final byte EFFECT_GOODS_BLOOD_BIG=49;
	
	public static final byte EFFECT_GOODS_MAGIC_SMALL=50;
	
	public static final byte EFFECT_GOODS_MAGIC_BIG=51;
	
	public static final byte EFFECT_GOODS_DREAM_BACK=52;
	
	public static final byte EFFECT_GOODS_FULL=53;
	
	public static final byte EFFECT_LEVEL_UP=54;
	
	public static final byte EFFECT_HIT=55;
	
	public static final byte EFFECT_DUNT=56;
	
	public static final byte EFFECI_LIGHT_HIT=57;
	
	public static final byte EFFECT_GOODS_FLASH=58;
	
	public static final byte EFFECT_REFURBISH_ENEMY=65;
	
	/**
	 * The dying effects take the ten consecutive values 66 to 75, so the n-th one declared is
	 * EFFECT_DYING_A + n.
	 */
	public static final byte EFFECT_DYING_A=66;
	
	public static final byte EFFECT_DYING_B=67;
	
	public static final byte EFFECT_DYING_C=68;
	
	public static final byte EFFECT_DYING_D=69;
	
	public static final byte EFFECT_DYING_F=70;
	
	public static final byte EFFECT_DYING_G=71;
	
	public static final byte EFFECT_DYING_H=72;
	
	public static final byte EFFECT_DYING_I=73;
	
	public static final byte EFFECT_DYING_J=74;
	
	public static final byte EFFECT_DYING_K=75;
	
	public static final byte EFFECT_GUANGZHU=76;
	
	public static final byte EFFECT_MAGIC_BOSS_DISAPPEAR=77;
	
	public static final byte EFFECT_LEVEL_LIMIT=78;
	
	public static final byte EFFECT_STRONGEST_WEAPON=79;
	
	public static final byte EFFECT_PLAYER_WUDI=80;
	
	public static final byte EFFECT_PLAYER_WUDI_FAN=81;
	
	
	public static final byte UI =27;
	
	
	public static final byte UI_ACTION_GOODS_ARROW = 0;
	
	public static final byte UI_ACTION_WEAPON_ARROW = 1;
	
	public static final byte UI_ACTION_SHOOT_THREE_OK = 2;
	
	public static final byte UI_ACTION_SHOOT_FIVE_OK = 3;
	
	public static final byte UI_ACTION_SHOOT_SEVEN_OK = 4;
	
	public static final byte UI_ACTION_MAP_ARROW = 5;
	
	public static final byte UI_ACTION_CASING_STORY_OK = 6;
	
	public static final byte UI_ACTION_SHOP_ARROW = 7;
	
	public static final byte UI_ACTION_WEAPON_SELECTED = 8;
	
	public static final byte UI_ACTION_CASING_STORY = 9;
	
	/**
	 * UI frame ids are indices within the UI sprite; UI_FRAME_CASING_BACKGROUND holds 0 and the
	 * menu tabs follow at 1 to 7, so these never collide with each other but do repeat numbers
	 * from other families.
	 */
	public static final byte UI_FRAME_MENU_STATE = 1;
	
	public static final byte UI_FRAME_MENU_WEAPON = 2;
	
	
	public static final byte UI_FRAME_MENU_GOODS = 3;
	
	public static final byte UI_FRAME_MENU_ENHANCE = 4;
	
	public static final byte UI_FRAME_MENU_COLLECT = 5;
	
	public static final byte UI_FRAME_MENU_SHOP = 6;
	
	public static final byte UI_FRAME_MENU_SALE = 7;
	
	public static final byte UI_FRAME_ENHANCE_SELECT_POSITION = 8;
	
	public static final byte UI_FRAME_ENHANCE_SELECT_ENHANCE = 9;
	
	public static final byte UI_FRAME_SHOOT_THREE = 10;
	
	public static final byte UI_FRAME_SHOOT_FIVE = 11;
	
	public static final byte UI_FRAME_SHOOT_SEVEN = 12;
	
	public static final byte UI_FRAME_SCROLL_SURSOR = 13;
	
	public static final byte UI_FRAME_PLAN_BAR = 14;
	
	public static final byte UI_FRAME_KEY_USE = 15;
	
	public static final byte UI_FRAME_KEY_OK = 16;
	
	public static final byte UI_FRAME_KEY_ENHACNE = 17;
	
	public static final byte UI_FRAME_MAP_NET = 18;
	
	public static final byte UI_FRAME_PAUSE_BUTTON = 19;
	
	public static final byte UI_FRAME_PAUSE_NET = 20;
	
	public static final byte UI_FRAME_CASING_STORY = 49;
	
	public static final byte UI_FRAME_CASING_BACKGROUND = 0;
	
	public static final byte UI_FRAME_CASING_SELECT = 21;
	
	public static final byte UI_FRAME_SHOOT_SEVEN_OK = 60;
	
	/**
	 * Small digits run 22 to 31, so digit d is UI_FRAME_SMALL_NUMBER_0 + d, for example 5 gives
	 * 27; the percent, plus and XIEGANG signs follow directly at 32, 33 and 34.
	 */
	public static final byte UI_FRAME_SMALL_NUMBER_0=22;
	
	public static final byte UI_FRAME_SMALL_NUMBER_1=23;
	
	public static final byte UI_FRAME_SMALL_NUMBER_2=24;
	
	public static final byte UI_FRAME_SMALL_NUMBER_3=25;
	
	public static final byte UI_FRAME_SMALL_NUMBER_4=26;
	
	public static final byte UI_FRAME_SMALL_NUMBER_5=27;
	
	public static final byte UI_FRAME_SMALL_NUMBER_6=28;
	
	public static final byte UI_FRAME_SMALL_NUMBER_7=29;
	
	public static final byte UI_FRAME_SMALL_NUMBER_8=30;
	
	public static final byte UI_FRAME_SMALL_NUMBER_9=31;
	
	public static final byte UI_FRAME_SMALL_NUMBER_PERCENT=32;
	
	public static final byte UI_FRAME_SMALL_NUMBER_PLUS=33;
	
	public static final byte UI_FRAME_SMALL_NUMBER_XIEGANG=34;
	
	public static final byte UI_FRAME_KEY_SHOP=45;
	
	public static final byte UI_FRAME_KEY_SALE=46;
	
	public static final byte UI_FRAME_KEY_CANCEL=47;
	
	public static final byte UI_FRAME_KEY_RETURN=48;
	
	/**
	 * UI_FRAME_WEAPON_n is 35 + n, continuing right after the small-number signs that end at 34
	 * and stopping at 44, just before UI_FRAME_KEY_SHOP at 45.
	 */
	public static final byte UI_FRAME_WEAPON_0=35;
	
	public static final byte UI_FRAME_WEAPON_1=36;
	
	public static final byte UI_FRAME_WEAPON_2=37;
	
	public static final byte UI_FRAME_WEAPON_3=38;
	
	public static final byte UI_FRAME_WEAPON_4=39;
	
	public static final byte UI_FRAME_WEAPON_5=40;
	
	public static final byte UI_FRAME_WEAPON_6=41;
	
	public static final byte UI_FRAME_WEAPON_7=42;
	
	public static final byte UI_FRAME_WEAPON_8=43;
	
	public static final byte UI_FRAME_WEAPON_9=44;
	
	/**
	 * Together with MENU_RELIVE (29) and MENU_PASS (30) declared earlier, the MENU_ codes use
	 * every value from 0 to 30 exactly once, so they can serve as distinct case labels or as
	 * indices into a 31-slot table; MENU_NULL at 0 is also what a fresh byte field reads as.
	 */
	public final byte MENU_NULL = 0;
	
	
	
	public final byte MENU_MAIN = 1;
	public final byte MENU_PAUSE = 2;
	
	public final byte MENU_SETTINGS = 3;
	public final byte MENU_HELP = 4;
	
	public final byte MENU_ABOUT = 5;
	
	public final byte MENU_ADS = 6;
	public final byte MENU_MISSION = 7;
	public final byte MENU_SCORE = 8;
	public final byte MENU_STATE = 9;
	public final byte MENU_GAMESYS = 11;
	
	
	public final byte MENU_BUSINESSMAN = 12;
	
	
	public final byte MENU_MAP = 13;
	
	public final byte MENU_WEAPON_LEVEL_UP = 24;
	
	public final byte MENU_BOSS_TIPS = 25;
	public final byte MENU_LEVEL_UP = 23;
	
	public final byte MENU_RESULT = 22;
	public final byte MENU_ENTER_CASTLE = 27;
	
	public final byte MENU_WEAPON_ENHANCE = 28;
	public final byte MENU_END = 21;
	public final byte MENU_OVER = 19;
	public final byte MENU_NPC_ARCHIVES = 16;
	public final byte MENU_NPC_BUSINESSMAN = 17;
	
	public final byte MENU_PREFACE = 18;
	public final byte MENU_SAVER = 14;
	public final byte MENU_REC_REQ  = 10;
	
	public final byte MENU_REFRESH_BOSS = 20;
	
	public final byte MENU_BUY_BLOOD = 15;
	
	public final byte MENU_BOOL_TEACH = 26;
	
	/**
	 * The GOODS_ ids form one numbering from 0 up to 44: shop and price kinds and drugs at 0 to 8,
	 * pickups at 9 to 17, weapons at 18 to 27 and teaching goods at 29 to 44.
	 */
	public final byte GOODS_ALWAYS_SHOP = 0;
	
	public final byte GOODS_HALF_PRICE = 1;
	
	public final byte GOODS_NUMBER_LIMIT = 2;
	
	public final byte GOODS_DRUG_EXP = 3;
	
	public final byte GOODS_DRUG_ATT = 4;
	
	public final byte GOODS_DRUG_DEF = 5;
	
	public final byte GOODS_DRUG_LIFE = 6;
	
	public final byte GOODS_DRUG_MAGIC = 7;
	
	public final byte GOODS_DRUG_RELIVE = 8;
	
	/**
	 * GOODS_WEAPON_n equals 18 + n, so the goods id for weapon index w is GOODS_WEAPON_0 + w;
	 * weapon 9 gives 27.
	 */
	public final byte GOODS_WEAPON_0 = 18;
	
	public final byte GOODS_WEAPON_1 = 19;
	
	public final byte GOODS_WEAPON_2 = 20;
	
	public final byte GOODS_WEAPON_3 = 21;
	
	public final byte GOODS_WEAPON_4 = 22;
	
	public final byte GOODS_WEAPON_5 = 23;
	
	public final byte GOODS_WEAPON_6 = 24;
	
	public final byte GOODS_WEAPON_7 = 25;
	
	public final byte GOODS_WEAPON_8 = 26;
	
	public final byte GOODS_WEAPON_9 = 27;
	
	/**
	 * GOODS_TEACH_n equals 29 + n for the sixteen values n = 0 to 15, so the last is 44.
	 */
	public final byte GOODS_TEACH_0 = 29;
	
	public final byte GOODS_TEACH_1 = 30;
	
	public final byte GOODS_TEACH_2 = 31;
	
	public final byte GOODS_TEACH_3 = 32;
	
	public final byte GOODS_TEACH_4 = 33;
	
	public final byte GOODS_TEACH_5 = 34;
	
	public final byte GOODS_TEACH_6 = 35;
	
	public final byte GOODS_TEACH_7 = 36;
	
	public final byte GOODS_TEACH_8 = 37;
	
	public final byte GOODS_TEACH_9 = 38;
	
	public final byte GOODS_TEACH_10 = 39;
	
	public final byte GOODS_TEACH_11 = 40;
	
	public final byte GOODS_TEACH_12 = 41;
	
	public final byte GOODS_TEACH_13 = 42;
	
	public final byte GOODS_TEACH_14 = 43;
	
	public final byte GOODS_TEACH_15 = 44;
	
	/**
	 * These four arrow ids take 10 to 13 and sit in the same UI_ACTION-style numbering as
	 * UI_ACTION_CASING_STORY at 9.
	 */
	public final byte UI_HELP_ARROW = 11;
	
	public final byte UI_GAME_SECRET_ARROW = 10;
	
	public final byte UI_WEAPON_ENHANCE_ARROW = 12;
	
	public final byte UI_MENU_PAUSE_ARROW = 13;
	
	
		/**
		 * The game area is 800 by 450 while WIDTH and HEIGHT give 800 by 480, a height difference
		 * of 30; with 40-pixel grid cells the width is exactly 20 cells, while 450 is 11 cells
		 * with 10 pixels left over.
		 */
		public final static int GAME_WIDTH = 800;
		
		public final static int GAME_HEIGHT = 450;
	
	
	public final static int WIDTH = 800;
	public final static int HEIGHT = 480;
	
	public final static int IMG_OFFSET_X = 200;
	
	public final static int FONT_OFFSET_X = 250;
	
	public final byte QUALITY_EBB = 0;
	
	public final byte QUALITY_USUALLY = 1;
	
	public final byte QUALITY_STRONG = 2;
	
	/**
	 * The odd lower-case l is part of the name, so any reference has to spell it exactly as
	 * WEAPON_lEVEL_MAX.
	 */
	public final static int WEAPON_lEVEL_MAX = 4;
	
	
	public final static byte  EASY_MODE =0;
	
	public final static byte  COMPLICATED_MODE =1;
	
	/**
	 * Both frame times are 80, so switching between the pressed and normal timing currently
	 * changes nothing until one of them is edited.
	 */
	public final static int PER_FRAME_TIME = 80;
	
	public final static int PER_FRAME_TIME_PRESS =80;
	
	
	/**
	 * Colors are packed as 0xRRGGBB with no alpha byte, so COLOR_RED 0xFF0000 has red 255 and
	 * green and blue 0; COLOR_BACKGROUND and COLOR_FLEET_YELLOW hold the same value 0XFDFFCA.
	 */
	public final static int COLOR_BACKGROUND=0XFDFFCA;
	
	public final static int COLOR_WHITE=0XFFFFFF;
	
	public final static int COLOR_BLACK=0;
	
	public final static int COLOR_RED=0XFF0000;
	
	public final static int COLOR_YELLOW=0XFFB700;
	
	public final static int COLOR_BLUE=0X3DB4EB;
	
	public final static int COLOR_ASH=0X3F3F3F;
	
	public final static int COLOR_DEEP_GREEN=0X65D86D;
	
	public final static int COLOR_DEEP_BLUE=0X0E0813;
	
	public final static int COLOR_PURPLE=0XB25FF9;
	
	public final static int COLOR_GOLDEN=0XD0A460;
	
	public final static int COLOR_FLEET_BLUE=0X50E9EF;
	
	public final static int COLOR_GREEN=0X009F3C;
	
	public final static int COLOR_BLUENESS=0X00FFFF;
	
	public final static int COLOR_FLEET_YELLOW=0XFDFFCA;
	
	/**
	 * Boss ids run 12 to 21 (BOSS_A to BOSS_J), right after ENEMY_K at 11, so enemy and boss ids
	 * never overlap; each boss's action constants restart at 0, so an action value only has
	 * meaning together with its boss id.
	 */
	public final static byte BOSS_A = 12;
	
	public final static byte BOSS_A_BODY_HOLD=0;
	
	public final static byte BOSS_A_TONGUE_HOLD=1;
	
	public final static byte BOSS_A_TONGUE_ATTACK_HIGH=2;
	
	public final static byte BOSS_A_TONGUE_ATTACK_LOW=3;
	
	public final static byte BOSS_A_CLOSE_EYE=4;
	
	public final static byte BOSS_A_SEND_BULLET_0=5;
	
	public final static byte BOSS_A_SEND_BULLET_1=6;
	
	public final static byte BOSS_A_SEND_BULLET_1_HOLD=7;
	
	public final static byte BOSS_A_BULLET_1=8;
	
	public final static byte BOSS_A_BULLET_0=9;
	
	public final static byte BOSS_A_CONJURE = 10;
	
	public final static byte BOSS_A_DEAD = 11;
	
	public final static byte BOSS_B = 13;
	
	public final static byte BOSS_B_HOLD=0;
	
	public final static byte BOSS_B_MOVE=1;
	
	public final static byte BOSS_B_HENG_ATT_BEGIN=2;
	
	public final static byte BOSS_B_HENG_ATT_KEEP=3;
	
	public final static byte BOSS_B_HENG_ATT_END=4;
	
	public final static byte BOSS_B_ZONG_ATT_BEGIN=5;
	
	public final static byte BOSS_B_ZONG_ATT_KEEP=6;
	
	public final static byte BOSS_B_ZONG_ATT_END=7;
	
	public final static byte BOSS_B_DISAPPEAR=8;
	
	public final static byte BOSS_B_APPEAR_LEFT_RIGHT=9;
	
	public final static byte BOSS_B_APPEAR_TOP=10;
	
	public final static byte BOSS_B_LASER_ONE=11;
	
	public final static byte BOSS_B_LASER_FIVE=12;
	
	public final static byte BOSS_B_LASER_THREE_START=13;
	
	public final static byte BOSS_B_LASER_THREE_KEEP=14;
	
	public final static byte BOSS_B_CONJURE = 15;
	
	public final static byte BOSS_B_DEAD=16;
	
	public final static byte BOSS_C = 14;
	
	public final static byte BOSS_C_HOLD=0;
	
	public final static byte BOSS_C_MOVE=1;
	
	public final static byte BOSS_C_MOVE_QUICK=2;
	
	public final static byte BOSS_C_SEND_SMALL_ONE=3;
	
	public final static byte BOSS_C_SEND_SMALL_THREE=4;
	
	public final static byte BOSS_C_SEND_SMALL_FIVE=5;
	
	public final static byte BOSS_C_SEND_BIG_ONE=6;
	
	public final static byte BOSS_C_SEND_BIG_THREE_KEEP=7;
	
	public final static byte BOSS_C_OVERTURN=8;
	
	public final static byte BOSS_C_BULLET_SMALL=9;
	
	public final static byte BOSS_C_BULLET_BIG=10;
	
	public final static byte BOSS_C_DEAD=11;
	
	public final static byte BOSS_C_CONJURE=12;
	
	
	public final static byte BOSS_D = 15;
	
	public final static byte BOSS_D_HOLD=0;
	
	public final static byte BOSS_D_TRANSFORM_BAT=1;
	
	public final static byte BOSS_D_TRANSFORM_FLY=2;
	
	public final static byte BOSS_D_TRANSFORM_BACK=3;
	
	public final static byte BOSS_D_SEND_BAT_0=4;
	
	public final static byte BOSS_D_SEND_BAT_1_BEGIN=5;
	
	public final static byte BOSS_D_SEND_BAT_1_KEEP=6;
	
	public final static byte BOSS_D_SEND_BAT_1_END=7;
	
	public final static byte BOSS_D_CONJURE = 8;
	
	public final static byte BOSS_D_BULLET_BAT=9;
	
	public final static byte BOSS_D_DEAD=10;
	
	public final static byte BOSS_D_BIANSHEN_BEGIN=11;
	
	public final static byte BOSS_D_BIANSHEN_END=12;
	
	public final static byte BOSS_E = 16;
	
	public final static byte BOSS_F = 17;
	
	public final static byte BOSS_G = 18;
	
	public final static byte BOSS_H = 19;
	
	public final static byte BOSS_I = 20;
	
	public final static byte BOSS_I_FAILING_STATE=12;
	
	public final static byte BOSS_J = 21;
	
   /**
    * Enemy ids run 1 to 11; per-enemy state constants restart at 0 for each type, so
    * ENEMY_B_ATTACK and ENEMY_C_ATTACK are both 2, and a state is only meaningful next to its
    * enemy id. ENEMY_K is the one type whose states begin at 2 rather than 0.
    */
   public final static byte ENEMY_A = 1;
	
	public final static byte ENEMY_A_HOLD = 0;
	
	public final static byte ENEMY_A_FLYING_BEGIN = 1;
	
	public final static byte ENEMY_A_FLYING = 2;
	
	public final static byte ENEMY_A_FLYING_END = 3;
	
	public final static byte ENEMY_A_BEHIT = 4;
	
	public final static byte ENEMY_A_DYING = 5;
	
	public final static byte ENEMY_A_DISAPPEAR = 6;
	
	public final static byte ENEMY_B=2;
	
	public final static byte ENEMY_B_HOLD = 0;
	
	public final static byte ENEMY_B_WALK = 1;
	
	public final static byte ENEMY_B_ATTACK=2;
	
	public final static byte ENEMY_B_BEHIT=3;
	
	public final static byte ENEMY_B_BEHIT_FLY=4;
	
	public final static byte ENEMY_B_ONLAND_ATTACK=5;
	
	public final static byte ENEMY_B_FALL_DOWN=6;
	
	public final static byte ENEMY_B_DYING=7;
	
	public final static byte ENEMY_B_DISAPPEAR=8;
	
	public final static byte ENEMY_C=3;
	
	public final static byte ENEMY_C_HOLD = 0;
	
	public final static byte ENEMY_C_ATTACK_BEGIN = 1;
	
	public final static byte ENEMY_C_ATTACK = 2;
	
	public final static byte ENEMY_C_ATTACK_END=3;
	
	public final static byte ENEMY_C_BEHIT=4;
	
	public final static byte ENEMY_C_BEHIT_FLY=5;
	
	public final static byte ENEMY_C_DYING=6;
	
	public final static byte ENEMY_C_FAILING_STATE=7;
	
	public final static byte ENEMY_C_DISAPPEAR=8;
	
	public final static byte ENEMY_D=4;
	
	public final static byte ENEMY_D_HOLD=0;
	
	public final static byte ENEMY_D_ATTACK_BEGIN=1;
	
	public final static byte ENEMY_D_ATTACK = 2;
	
	public final static byte ENEMY_D_ATTACK_DELAY = 3;
	
	public final static byte ENEMY_D_ATTACK_END=4;
	
	public final static byte ENEMY_D_BEHIT=5;
	
	public final static byte ENEMY_D_BEHIT_FLY=6;
	
	public final static byte ENEMY_D_DYING=7;
	
	public final static byte ENEMY_D_DISAPPEAR = 8;
	
	
	public final static byte ENEMY_E=5;
	
	public final static byte ENEMY_E_HOLD=0;
	
	public final static byte ENEMY_E_WALK=1;
	
	public final static byte ENEMY_E_ATTACK_BEGIN=2;
	
	public final static byte ENEMY_E_ATTACK=3;
	
	public final static byte ENEMY_E_ATTACK_END=4;
	
	public final static byte ENEMY_E_BEHIT=5;
	
	public final static byte ENEMY_E_DYING=6;
	
	public final static byte ENEMY_E_DISAPPEAR=7;
	
	public final static byte ENEMY_E_BEHIT_FLY=8;
	
	public final static byte ENEMY_E_ONLAND_ATTACK=9;
	
	public final static byte ENEMY_E_FALL_DOWN=10;
	
	public final static byte ENEMY_F=6;
	
	public final static byte ENEMY_F_HOLD=0;
	
	public final static byte ENEMY_F_WALK=1;
	
	public final static byte ENEMY_F_BEHIT=2;
	
	public final static byte ENEMY_F_BACK_BEGIN=3;
	
	public final static byte ENEMY_F_BACK=4;
	
	public final static byte ENEMY_F_BACK_END=5;
	
	public final static byte ENEMY_F_ATTACK_BEGIN=6;
	
	public final static byte ENEMY_F_ATTACK=7;
	
	public final static byte ENEMY_F_ATTACK_END=8;
	
	public final static byte ENEMY_F_DYING=9;
	
	public final static byte ENEMY_F_DISAPPEAR=10;
	
	public final static byte ENEMY_F_BEHIT_FLY=11;
	
	public final static byte ENEMY_F_ONLAND_ATTACK=12;
	
	public final static byte ENEMY_F_FALL_DOWN=13;
	
	public final static byte ENEMY_G=7;
	
	public final static byte ENEMY_G_HOLD=0;
	
	public final static byte ENEMY_G_WALK=1;
	
	public final static byte ENEMY_G_ATTACK=2;
	
	public final static byte ENEMY_G_BEHIT=3;
	
	public final static byte ENEMY_G_ONLAND_ATTACK=4;
	
	public final static byte ENEMY_G_FAILING_STATE=5;
	
	public final static byte ENEMY_G_UP=6;
	
	public final static byte ENEMY_G_BEHIT_FLY=7;
	
	public final static byte ENEMY_G_BEHIT_FLY_BACK=8;
	
	public final static byte ENEMY_G_BULLET_BEGIN=9;
	
	public final static byte ENEMY_G_BULLET_MOVE=10;
	
	public final static byte ENEMY_G_BULLET_END=11;
	
	public final static byte ENEMY_G_DISAPPEAR=12;
	
	public final static byte ENEMY_H=8;
	
	public final static byte ENEMY_H_HOLD=0;
	
	public final static byte ENEMY_H_WALK_BEGIN=1;
	
	public final static byte ENEMY_H_WALK=2;
	
	public final static byte ENEMY_H_WALK_END=3;
	
	public final static byte ENEMY_H_ATTACK=4;
	
	public final static byte ENEMY_H_BEHIT=5;
	
	public final static byte ENEMY_H_DYING=6;
	
	public final static byte ENEMY_H_DISAPPEAR=7;
	
	public final static byte ENEMY_I=9;
	
	public final static byte ENEMY_I_HOLD=0;
	
	public final static byte ENEMY_I_WALK=1;
	
	public final static byte ENEMY_I_ATTACK=2;
	
	public final static byte ENEMY_I_DEF=3;
	
	public final static byte ENEMY_I_BEHIT = 4;
	
	public final static byte ENEMY_I_FAILING_STATE=5;
	
	public final static byte ENEMY_I_DYING=6;
	
	public final static byte ENEMY_J = 10;
	
	public final static byte ENEMY_J_HOLD = 0;
	
	public final static byte ENEMY_J_DYING = 1;
	
	public final static byte ENEMY_K = 11;
	
	public final static byte ENEMY_K_HOLD = 2;
	
	public final static byte ENEMY_K_DYING = 3;
	
	/**
	 * Event type codes use every value from 0 to 16 exactly once, with the five story movies at
	 * EVENT_STORY_MOVIE_0 + k for k from 0 to 4 (2 to 6); EVENT_NULL sits at 127, the largest
	 * value a byte can hold, so it can never collide with a real type.
	 */
	public final static byte EVENT_NULL = 127;
	
	public final static byte EVENT_SURE = 8;
	
	public final static byte EVENT_IFSURE = 9;
	
	public static final byte EVENT_TIPS = 7;
	
	public static final byte EVENT_LITTLETIP = 10;
	
	public static final byte EVENT_BOSS_TIME_UPDATE = 11;
	
	public static final byte EVENT_TEACH = 0;
	
	public static final byte EVENT_STORY = 1;
	
	public static final byte EVENT_PLAYER_LEVEL_UP = 12;
	
	public static final byte EVENT_WEAPON_LEVEL_UP = 13;
	
	public static final byte EVENT_GET_WEAPON = 14;
	
	public static final byte EVENT_PICTURE_LOCKED=15;
	
	public static final byte EVENT_STORY_TIPS = 16;
	
	public static final byte EVENT_STORY_MOVIE_0 = 2;
	
	public static final byte EVENT_STORY_MOVIE_1 = 3;
	
	public static final byte EVENT_STORY_MOVIE_2 = 4;
	
	public static final byte EVENT_STORY_MOVIE_3 = 5;
	
	public static final byte EVENT_STORY_MOVIE_4 = 6;
	
	public static final int OFFSET_FONT = 0;
    
    public static final int ORIG_FONT = 3;
    
    public static final int ORIG_X = 0;
    
    public static final int ORIG_Y = 30;
    
    /**
     * EVENT_ID constants are ints rather than bytes because the family reaches 167, above the byte
     * maximum of 127; story ids follow EVENT_ID_STORY_n = 23 + n, so STORY_8 is 31 and STORY_24 is
     * 47.
     */
    public static final int EVENT_ID_STORY_0 = 23;
    
    public static final int EVENT_ID_STORY_1 = 24;
    
    public static final int EVENT_ID_STORY_2 = 25;
    
    public static final int EVENT_ID_STORY_3 = 26;
    
    public static final int EVENT_ID_STORY_4 = 27;
    
    public static final int EVENT_ID_STORY_5 = 28;
    
    public static final int EVENT_ID_STORY_6 = 29;
    
    public static final int EVENT_ID_STORY_8 = 31;
    
    public static final int EVENT_ID_STORY_10 = 33;
    
    public static final int EVENT_ID_STORY_11 = 34;
    
    public static final int EVENT_ID_STORY_12 = 35;
    
    public static final int EVENT_ID_STORY_13 = 36;
    
    public static final int EVENT_ID_STORY_14 = 37;
    
    public static final int EVENT_ID_STORY_15 = 38;
    
    public static final int EVENT_ID_STORY_16 = 39;
    
    public static final int EVENT_ID_STORY_17 = 40;
    
    public static final int EVENT_ID_STORY_18 = 41;
    
    public static final int EVENT_ID_STORY_19 = 42;
    
    public static final int EVENT_ID_STORY_20 = 43;
    
    public static final int EVENT_ID_STORY_21 = 44;
    
    public static final int EVENT_ID_STORY_22 = 45;
    
    public static final int EVENT_ID_STORY_23 = 46;
    
    public static final int EVENT_ID_STORY_24 = 47;
    
    /**
     * Locked-picture event ids are 48 + n for picture n from 0 to 21, so picture 21 maps to 69,
     * just before the enhancement ids start at 70.
     */
    public static final int EVENT_ID_PICTURE_LOCKED_0 = 48;
    
    public static final int EVENT_ID_PICTURE_LOCKED_1 = 49;
    
    public static final int EVENT_ID_PICTURE_LOCKED_2 = 50;
    
    public static final int EVENT_ID_PICTURE_LOCKED_3 = 51;
    
    public static final int EVENT_ID_PICTURE_LOCKED_4 = 52;
    
    public static final int EVENT_ID_PICTURE_LOCKED_5 = 53;
    
    public static final int EVENT_ID_PICTURE_LOCKED_6 = 54;
    
    public static final int EVENT_ID_PICTURE_LOCKED_7 = 55;
    
    public static final int EVENT_ID_PICTURE_LOCKED_8 = 56;
    
    public static final int EVENT_ID_PICTURE_LOCKED_9 = 57;
    
    public static final int EVENT_ID_PICTURE_LOCKED_10 = 58;
    
    public static final int EVENT_ID_PICTURE_LOCKED_11 = 59;
    
    public static final int EVENT_ID_PICTURE_LOCKED_12 = 60;
    
    public static final int EVENT_ID_PICTURE_LOCKED_13 = 61;
    
    public static final int EVENT_ID_PICTURE_LOCKED_14 = 62;
    
    public static final int EVENT_ID_PICTURE_LOCKED_15 = 63;
    
    public static final int EVENT_ID_PICTURE_LOCKED_16 = 64;
    
    public static final int EVENT_ID_PICTURE_LOCKED_17 = 65;
    
    public static final int EVENT_ID_PICTURE_LOCKED_18 = 66;
    
    public static final int EVENT_ID_PICTURE_LOCKED_19 = 67;
    
    public static final int EVENT_ID_PICTURE_LOCKED_20 = 68;
    
    public static final int EVENT_ID_PICTURE_LOCKED_21 = 69;
    
    
    
    /**
     * Enhance-complete ids are 70 + n and n runs over the 18 WEAPON_ENHANCE values, so
     * EVENT_ID_ENHANCE_COMPLETE_0 + WEAPON_ENHANCE_LUCK_3 is 70 + 17 = 87.
     */
    public static final int EVENT_ID_ENHANCE_COMPLETE_0 = 70;
    
    public static final int EVENT_ID_ENHANCE_COMPLETE_1 = 71;
    
    public static final int EVENT_ID_ENHANCE_COMPLETE_2 = 72;
    
    public static final int EVENT_ID_ENHANCE_COMPLETE_3 = 73;
    
    public static final int EVENT_ID_ENHANCE_COMPLETE_4 = 74;
    
    public static final int EVENT_ID_ENHANCE_COMPLETE_5 = 75;
    
    public static final int EVENT_ID_ENHANCE_COMPLETE_6 = 76;
    
    public static final int EVENT_ID_ENHANCE_COMPLETE_7 = 77;
    
    public static final int EVENT_ID_ENHANCE_COMPLETE_8 = 78;
    
    public static final int EVENT_ID_ENHANCE_COMPLETE_9 = 79;
    
    public static final int EVENT_ID_ENHANCE_COMPLETE_10 = 80;
    
    public static final int EVENT_ID_ENHANCE_COMPLETE_11 = 81;
    
    public static final int EVENT_ID_ENHANCE_COMPLETE_12 = 82;
    
    public static final int EVENT_ID_ENHANCE_COMPLETE_13 = 83;
    
    public static final int EVENT_ID_ENHANCE_COMPLETE_14 = 84;
    
    public static final int EVENT_ID_ENHANCE_COMPLETE_15 = 85;
    
    public static final int EVENT_ID_ENHANCE_COMPLETE_16 = 86;
    
    public static final int EVENT_ID_ENHANCE_COMPLETE_17 = 87;
    
    public static final int EVENT_ID_GET_DRUG_ATT = 88;
    
    public static final int EVENT_ID_GET_DRUG_DEF = 89;
    
    public static final int EVENT_ID_GET_DRUG_BLOOD = 90;
    
    public static final int EVENT_ID_GET_DRUG_MAGIC = 91;
    
    public static final int EVENT_ID_PLAYER_LEVEL_UP = 92;
    
    public static final int EVENT_ID_WEAPON_LEVEL_UP = 93;
    
    /**
     * Open-picture ids are 94 + n for picture n from 0 to 21, ending at 115; weapon-gained ids
     * then follow as 116 + n for weapon n from 0 to 9.
     */
    public static final int EVENT_ID_PICTURE_OPEN_0 = 94;
    
    public static final int EVENT_ID_PICTURE_OPEN_1 = 95;
    
    public static final int EVENT_ID_PICTURE_OPEN_2 = 96;
    
    public static final int EVENT_ID_PICTURE_OPEN_3 = 97;
    
    public static final int EVENT_ID_PICTURE_OPEN_4 = 98;
    
    public static final int EVENT_ID_PICTURE_OPEN_5 = 99;
    
    public static final int EVENT_ID_PICTURE_OPEN_6 = 100;
    
    public static final int EVENT_ID_PICTURE_OPEN_7 = 101;
    
    public static final int EVENT_ID_PICTURE_OPEN_8 = 102;
    
    public static final int EVENT_ID_PICTURE_OPEN_9 = 103;
    
    public static final int EVENT_ID_PICTURE_OPEN_10 = 104;
    
    public static final int EVENT_ID_PICTURE_OPEN_11 = 105;
    
    public static final int EVENT_ID_PICTURE_OPEN_12 = 106;
    
    public static final int EVENT_ID_PICTURE_OPEN_13 = 107;
    
    public static final int EVENT_ID_PICTURE_OPEN_14 = 108;
    
    public static final int EVENT_ID_PICTURE_OPEN_15 = 109;
    
    public static final int EVENT_ID_PICTURE_OPEN_16 = 110;
    
    public static final int EVENT_ID_PICTURE_OPEN_17 = 111;
    
    public static final int EVENT_ID_PICTURE_OPEN_18 = 112;
    
    public static final int EVENT_ID_PICTURE_OPEN_19 = 113;
    
    public static final int EVENT_ID_PICTURE_OPEN_20 = 114;
    
    public static final int EVENT_ID_PICTURE_OPEN_21 = 115;
    
    public static final int EVENT_ID_GET_WEAPON_0 = 116;
    
    public static final int EVENT_ID_GET_WEAPON_1 = 117;
    
    public static final int EVENT_ID_GET_WEAPON_2 = 118;
    
    public static final int EVENT_ID_GET_WEAPON_3 = 119;
    
    public static final int EVENT_ID_GET_WEAPON_4 = 120;
    
    public static final int EVENT_ID_GET_WEAPON_5 = 121;
    
    public static final int EVENT_ID_GET_WEAPON_6 = 122 ;
    
    public static final int EVENT_ID_GET_WEAPON_7 = 123;
    
    public static final int EVENT_ID_GET_WEAPON_8 = 124;
    
    public static final int EVENT_ID_GET_WEAPON_9 = 125;
    
    public static final int EVENT_ID_WEAPON_FULL = 126;
    
    public static final int EVENT_ID_PICTURE_ONLOCK_TIPS=127;
    
    public static final int EVENT_ID_STORY_MALIYA_TIPS=131;
    
    public static final int EVENT_ID_DREAM_BACK = 128;
    
    /**
     * JIAOXUE ids are n + 1 for n from 0 to 10 (1 to 11) and TEACH ids are 12 + n for n from 0 to
     * 10 (12 to 22); JIAOXUE_11 to JIAOXUE_15 are numbered separately at 163 to 167.
     */
    public static final int EVENT_ID_JIAOXUE_0 = 1;
    
    public static final int EVENT_ID_JIAOXUE_1 = 2;
    
    public static final int EVENT_ID_JIAOXUE_2 = 3;
    
    public static final int EVENT_ID_JIAOXUE_3 = 4;
    
    public static final int EVENT_ID_JIAOXUE_4 = 5;
    
    public static final int EVENT_ID_JIAOXUE_5 = 6;
    
    public static final int EVENT_ID_JIAOXUE_6 = 7;
    
    public static final int EVENT_ID_JIAOXUE_7 = 8;
    
    public static final int EVENT_ID_JIAOXUE_8 = 9;
    
    public static final int EVENT_ID_JIAOXUE_9 = 10;
    
    public static final int EVENT_ID_JIAOXUE_10 = 11;
    
    public static final int EVENT_ID_TEACH_0 = 12;
    
    public static final int EVENT_ID_TEACH_1 = 13;
    
    public static final int EVENT_ID_TEACH_2 = 14;
    
    public static final int EVENT_ID_TEACH_3 = 15;
    
    public static final int EVENT_ID_TEACH_4 = 16;
    
    public static final int EVENT_ID_TEACH_5 = 17;
    
    public static final int EVENT_ID_TEACH_6 = 18;
    
    public static final int EVENT_ID_TEACH_7 = 19;
    
    public static final int EVENT_ID_TEACH_8 = 20;
    
    public static final int EVENT_ID_TEACH_9 = 21;
    
    public static final int EVENT_ID_TEACH_10 = 22;
    
    
    /**
     * Story-movie lines are grouped per movie with sizes seven for movie 0 (132 to 138), three for
     * movie 1 (139 to 141), five for movie 2 (142 to 146), four for movie 3 (147 to 150) and five
     * for movie 4 (151 to 155).
     */
    public static final int EVENT_ID_STORY_MOVIE_0_0 = 132;
    
    public static final int EVENT_ID_STORY_MOVIE_0_1 = 133;
    
    public static final int EVENT_ID_STORY_MOVIE_0_2 = 134;
    
    public static final int EVENT_ID_STORY_MOVIE_0_3 = 135;
    
    public static final int EVENT_ID_STORY_MOVIE_0_4 = 136;
    
    public static final int EVENT_ID_STORY_MOVIE_0_5= 137;
    
    public static final int EVENT_ID_STORY_MOVIE_0_6= 138;
    
    public static final int EVENT_ID_STORY_MOVIE_1_0= 139;
    
    public static final int EVENT_ID_STORY_MOVIE_1_1= 140;
    
    public static final int EVENT_ID_STORY_MOVIE_1_2= 141;
    
    public static final int EVENT_ID_STORY_MOVIE_2_0= 142;
    
    public static final int EVENT_ID_STORY_MOVIE_2_1= 143;
    
    public static final int EVENT_ID_STORY_MOVIE_2_2= 144;
    
    public static final int EVENT_ID_STORY_MOVIE_2_3= 145;
    
    public static final int EVENT_ID_STORY_MOVIE_2_4= 146;
    
    public static final int EVENT_ID_STORY_MOVIE_3_0= 147;
    
    public static final int EVENT_ID_STORY_MOVIE_3_1= 148;
    
    public static final int EVENT_ID_STORY_MOVIE_3_2= 149;
    
    public static final int EVENT_ID_STORY_MOVIE_3_3= 150;
    
    public static final int EVENT_ID_STORY_MOVIE_4_0= 151;
    
    public static final int EVENT_ID_STORY_MOVIE_4_1= 152;
    
    public static final int EVENT_ID_STORY_MOVIE_4_2= 153;
    
    public static final int EVENT_ID_STORY_MOVIE_4_3= 154;
    
    public static final int EVENT_ID_STORY_MOVIE_4_4= 155;
    
    
	public static final int EVENT_ID_STORY_25= 156;
	
	public static final int EVENT_ID_STORY_26= 157;
	
	public static final int EVENT_ID_STORY_27= 158;
	
	public static final int EVENT_ID_STORY_MOVIE= 159;
	
	public static final int EVENT_ID_STORY_28= 162;
	
	public static final int EVENT_ID_INTO_LEVEL_UP= 160;
	
	public static final int EVENT_ID_MONEY_NOT_ENOUTH= 161;
	
    public static final int EVENT_ID_JIAOXUE_11 = 163;
    
    public static final int EVENT_ID_JIAOXUE_12 = 164;
    
    public static final int EVENT_ID_JIAOXUE_13 = 165;
    
    public static final int EVENT_ID_JIAOXUE_14 = 166;
    
    public static final int EVENT_ID_JIAOXUE_15 = 167;
	
	public final static int EVENT_ID_BOSS_TIME_UPDATE = 130;
	
	public static final int EVENT_ID_INTO_PICTURE= 129;
	
	/**
	 * EVENT_LIST values form a separate numbering from EVENT_ID, with 127 as the null value like
	 * EVENT_NULL; the open-picture and enhance-complete list entries each equal their EVENT_ID
	 * counterpart minus 63, for example 94 - 63 = 31 and 70 - 63 = 7.
	 */
	public static final int EVENT_LIST_NULL=127;
	
	public static final int EVENT_LIST_STORY=0;
	
	public static final int EVENT_LIST_INTO_PICTURE=53;
	
	/**
	 * EVENT_LIST_PICTURE_OPEN_n is 31 + n for picture n from 0 to 21, so picture 21 gives 52, one
	 * below EVENT_LIST_INTO_PICTURE at 53.
	 */
	public static final int EVENT_LIST_PICTURE_OPEN_0=31;
	
	public static final int EVENT_LIST_PICTURE_OPEN_1=32;
	
	public static final int EVENT_LIST_PICTURE_OPEN_2=33;
	
	public static final int EVENT_LIST_PICTURE_OPEN_3=34;
	
	public static final int EVENT_LIST_PICTURE_OPEN_4=35;
	
	public static final int EVENT_LIST_PICTURE_OPEN_5=36;
	
	public static final int EVENT_LIST_PICTURE_OPEN_6=37;
	
	public static final int EVENT_LIST_PICTURE_OPEN_7=38;
	
	public static final int EVENT_LIST_PICTURE_OPEN_8=39;
	
	public static final int EVENT_LIST_PICTURE_OPEN_9=40;
	
	public static final int EVENT_LIST_PICTURE_OPEN_10=41;
	
	public static final int EVENT_LIST_PICTURE_OPEN_11=42;
	
	public static final int EVENT_LIST_PICTURE_OPEN_12=43;
	
	public static final int EVENT_LIST_PICTURE_OPEN_13=44;
	
	public static final int EVENT_LIST_PICTURE_OPEN_14=45;
	
	public static final int EVENT_LIST_PICTURE_OPEN_15=46;
	
	public static final int EVENT_LIST_PICTURE_OPEN_16=47;
	
	public static final int EVENT_LIST_PICTURE_OPEN_17=48;
	
	public static final int EVENT_LIST_PICTURE_OPEN_18=49;
	
	public static final int EVENT_LIST_PICTURE_OPEN_19=50;
	
	public static final int EVENT_LIST_PICTURE_OPEN_20=51;
	
	public static final int EVENT_LIST_PICTURE_OPEN_21=52;
	
	
	public static final int EVENT_LIST_STORY_MOVIE=1;
	
	public static final int EVENT_LIST_STRING_TITLE=2;
	
	/**
	 * EVENT_LIST_ENHANCE_COMPLETE_n is 7 + n for the 18 enhancement kinds, so it runs 7 to 24 and
	 * follows EVENT_LIST_GET_WEAPON at 6.
	 */
	public static final int EVENT_LIST_ENHANCE_COMPLETE_0=7;
	
	public static final int EVENT_LIST_ENHANCE_COMPLETE_1=8;
	
	public static final int EVENT_LIST_ENHANCE_COMPLETE_2=9;
	
	public static final int EVENT_LIST_ENHANCE_COMPLETE_3=10;
	
	public static final int EVENT_LIST_ENHANCE_COMPLETE_4=11;
	
	public static final int EVENT_LIST_ENHANCE_COMPLETE_5=12;
	
	public static final int EVENT_LIST_ENHANCE_COMPLETE_6=13;
	
	public static final int EVENT_LIST_ENHANCE_COMPLETE_7=14;
	
	public static final int EVENT_LIST_ENHANCE_COMPLETE_8=15;
	
	public static final int EVENT_LIST_ENHANCE_COMPLETE_9=16;
	
	public static final int EVENT_LIST_ENHANCE_COMPLETE_10=17;
	
	public static final int EVENT_LIST_ENHANCE_COMPLETE_11=18;
	
	public static final int EVENT_LIST_ENHANCE_COMPLETE_12=19;
	
	public static final int EVENT_LIST_ENHANCE_COMPLETE_13=20;
	
	public static final int EVENT_LIST_ENHANCE_COMPLETE_14=21;
	
	public static final int EVENT_LIST_ENHANCE_COMPLETE_15=22;
	
	public static final int EVENT_LIST_ENHANCE_COMPLETE_16=23;
	
	public static final int EVENT_LIST_ENHANCE_COMPLETE_17=24;
	
	
	public static final int EVENT_LIST_PLAYER_LEVEL_UP=3;
	
	public static final int EVENT_LIST_WEAPON_LEVEL_UP=4;
	public static final int EVENT_LIST_WEAPON_FULL=5;
	
	public static final int EVENT_LIST_GET_WEAPON=6;
	public static final int EVENT_LIST_BOSS_TIME_UPDATE=2;
	
	public static final int EVENT_LIST_GET_TEACH_GOODS=54;
	
	public static final int EVENT_LIST_GET_MAP_GOODS=55;
	
	public static final int EVENT_LIST_GET_DRUG=56;
	
	public static final int EVENT_LIST_TEACH_TIPS=57;
	
	public static final int EVENT_LIST_USUALLY=59;
	
	public static final int EVENT_LIST_PICTURE_ONLOCK_TIPS=58;
	
	
	/**
	 * Chain ids cover 0 to 25 with CHAIN_NULL at -1 as the one value outside that range, so code
	 * can test for -1 to mean no chain without clashing with a real entry.
	 */
	public final static byte CHAIN_STAND = 0;
	
	public final static byte CHAIN_TURN = 1;
	
	public final static byte CHAIN_RUN = 2;
	
	public final static byte CHAIN_RUN_STOP = 3;
	
	public final static byte CHAIN_BEHIT_FLY = 4;
	
	public final static byte CHAIN_BEHIT_ONLAND = 5;
	
	public final static byte CHAIN_BEHIT_AIR = 6;
	
	public final static byte CHAIN_STAND_SPUAT = 7;
	
	public final static byte CHAIN_JUMP = 8;
	
	public final static byte CHAIN_DROP = 9;
	
	public final static byte CHAIN_DROP_ONLAND = 10;
	
	public final static byte CHAIN_ATT_ONE = 11;
	
	public final static byte CHAIN_ATT_END_ONE = 12;
	
	public final static byte CHAIN_STAND_MAGIC_ICE = 13;
	
	public final static byte CHAIN_JUMP_SECOND = 14;
	
	public final static byte CHAIN_DODGE = 15;
	
	public final static byte CHAIN_JUMP_ATT = 16;
	
	public final static byte CHAIN_SPUAT = 17;
	
	public final static byte CHAIN_ATT_TWO = 18;
	
	public final static byte CHAIN_ATT_END_TWO = 19;
	
	public final static byte CHAIN_ATT_THREE = 20;
	
	public final static byte CHAIN_ATT_END_THREE = 21;
	
	public final static byte CHAIN_STAND_MAGIC_THUNDER = 22;
	
	public final static byte CHAIN_STAND_MAGIC_LASER = 23;
	
	public final static byte CHAIN_ATT_STRONG_BEGIN = 24;
	
	public final static byte CHAIN_ATT_STRONG_END = 25;
	
	public final static byte CHAIN_NULL = -1;
	
	/**
	 * Gear steps are 15 degrees apart: the angle is the value times 15, so GEAR_45_DEGREE is 3 and
	 * GEAR_270_DEGREE is 18; GEAR_360_DEGREE at 24 points the same way as GEAR_0_DEGREE but keeps
	 * its own value.
	 */
	public final static byte GEAR_0_DEGREE = 0;
	
	public final static byte GEAR_15_DEGREE = 1;
	
	public final static byte GEAR_30_DEGREE = 2;
	
	public final static byte GEAR_45_DEGREE = 3;
	
	public final static byte GEAR_60_DEGREE = 4;
	
	public final static byte GEAR_75_DEGREE = 5;
	
	public final static byte GEAR_90_DEGREE = 6;
	
	public final static byte GEAR_105_DEGREE = 7;
	
	public final static byte GEAR_120_DEGREE = 8;
	
	public final static byte GEAR_135_DEGREE = 9;
	
	public final static byte GEAR_150_DEGREE = 10;
	
	public final static byte GEAR_165_DEGREE = 11;
	
	public final static byte GEAR_180_DEGREE = 12;
	
	public final static byte GEAR_195_DEGREE = 13;
	
	public final static byte GEAR_210_DEGREE = 14;
	
	public final static byte GEAR_225_DEGREE = 15;
	
	public final static byte GEAR_240_DEGREE = 16;
	
	public final static byte GEAR_255_DEGREE = 17;
	
	public final static byte GEAR_270_DEGREE = 18;
	
	public final static byte GEAR_285_DEGREE = 19;
	
	public final static byte GEAR_300_DEGREE = 20;
	
	public final static byte GEAR_315_DEGREE = 21;
	
	public final static byte GEAR_330_DEGREE = 22;
	
	public final static byte GEAR_345_DEGREE = 23;
	
	public final static byte GEAR_360_DEGREE = 24;
	
	public final static int BOTTOM_MOVE_SPEED=2;
	
	
	public final static int ARCHIVE_LENGTH = 1900;
	
	public final static int BOSS_RESULT_MAX = 22500;
	
	/**
	 * The caps differ in digit count: money and exp stop at 9999 (four digits), a single purchase
	 * at 99 (two digits) and a stored goods count at 999 (three digits), so a display sized for
	 * each cap never needs more digits than these.
	 */
	public final static int  GET_MONEY_MAX = 9999;
	
	public final static int  GET_EXP_MAX = 9999;
	
	public final static int  GRID_W =40;
	
	public final static int  GRID_H =40;
	
	public final static int  GOODS_LIMIT = 10;
	
	public final static int  GOODS_MAX_BUY = 99;
	
	public final static int  GOODS_MAX_NUMBER = 999;
	
	public static final byte STORY_MOVIE_0=44;
	
	public static final byte STORY_MOVIE_1=45;
	
	public static final byte STORY_MOVIE_2=46;
	
	public static final byte STORY_MOVIE_3=47;
	
	public static final byte STORY_MOVIE_4=48;
	
	public static final byte STORY_MOVIE_5=49;
	

		/**
		 * Button ids are written in hex: 0x0 to 0xa are 0 to 10, while BUTTON_RETURN 0x1a is 26,
		 * BUTTON_SHOP 0x1b is 27, BUTTON_SALE 0x1c is 28 and BUTTON_PAUSE_SHOP 0x21 is 33.
		 */
		public static final byte BUTTON_START = 0x0;

		public static final byte BUTTON_CONTINUE = 0x1;
		
		public static final byte BUTTON_HELP = 0x2;

		public static final byte BUTTON_ABOUT = 0x3;

		public static final byte BUTTON_ADS = 0x4;
	   
		public static final byte BUTTON_MISSION = 0x5;
		
		public static final byte BUTTON_SETTINGS = 0x6;

		public static final byte BUTTON_EXIT = 0x7;

		public static final byte BUTTON_BGM = 0x8;
		
		public static final byte BUTTON_VIBRA = 0x9;
		
		public static final byte BUTTON_SFX = 0xa;

		public static final byte BUTTON_SHOP =0x1b;
		
		public static final byte BUTTON_SALE =0x1c;
		
		public static final byte BUTTON_RETURN =0x1a;
		
		public static final byte BUTTON_PAUSE_SHOP = 0x21;
		
		/**
		 * Declared as an int, unlike the byte constants around it, and holds 31, the same number
		 * as HEAD in a different family.
		 */
		public static final int bossfumokaiqi = 31;
		
}
