package elvaTec;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.MediaControl;
import game.Origin;
import game.Player;
import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * Inherits the GameData3 fields and the GameCons constants, so an unqualified constant name here
 * can come from either.
 */
public class GameLogic extends GameData3 implements GameCons {

	public static final int		TRACK_POS_BUF_DEPTH			= 3;
	
	public Random random = new Random();
	protected static int[][] bkgroundCameraCoord;
	/**
	 * The MOVING_ codes run from 0 to 10 without gaps, so they can index an eleven-entry array
	 * directly.
	 */
	static final int MOVING_A = 0;
	static final int MOVING_B = 1;
	static final int MOVING_C = 2;
	static final int MOVING_D = 3;
	static final int MOVING_E = 4;
	static final int MOVING_F = 5;
	static final int MOVING_G = 6;
	static final int MOVING_H = 7;
	static final int MOVING_I = 8;
	static final int MOVING_J = 9;
	static final int MOVING_K = 10;
	final int platform;
	public static GameLogic gl;

	short[][] bkgroundData;
	short[][] bottomData;
	short[][] frontData;
	short[][] organData;
	short[][][] worldData;
	Origin storyMovie;
	public String err = "";

	public Image logoImg;
	/**
	 * Ten slots, each null until an image is stored in it.
	 */
	public Image[] img = new Image[10];
	public Player player;
	Enemy[] enemy;
	/**
	 * Static like bkgroundCameraCoord, so every instance shares one two-entry coordinate array and
	 * one four-entry limit array.
	 */
	protected static int[] playerCoords = new int[2];
	protected static int[] limitPlayer = new int[4];
	
	public int killBossTime = 0;
	public int[] colorChange = new int[6];
	public boolean gamePause = false;
	/**
	 * All five entries and the two menu bytes below start at zero.
	 */
	public byte[] menuLevel = new byte[5];
	public byte menuTable = 0;
	public byte menuType = 0;
	
	public int[] count ;
	Origin[] rainAni;
	Origin[] picture;
	Origin[] thorn;
	Origin menuEffect;
	Origin[] npc;
	Origin[] sceneAni;
	Origin gameEffect;
	Actor[] roomProp;
	Actor[] teachProp;
	Origin roleEffect;
	Origin preface;
	public byte [][][] buttonState;
	
	public int[] worldCameraCoord;
	public int[][] bottomCameraCoord;
	protected int[][] frontCameraCoord;
	
	protected Image[][] image_scene;
	protected Image[][] image_role;
	
	int key;
	boolean isKeyRepeat;
	boolean isKeyEnabled;
	public MediaControl mc;
	public Object[] snd;

	public int [] beHitArea ;
	int keyDelay;
	int[] gameState;
	int gamePauseStateBack;
	public byte[] menuState;
	int[] randomNum;
	int[] area;

	boolean isWeapon;
	int playerH;
	public long t0;
	public long t1;
	public long t3;
	public long t4;
	public boolean showT;
	int keyEnemyType;
	String eStr;
	public int[] GameKeyState;
	int[][] sndHistory;
	int playSound;
	public int touchKeyType;
	public int[][] pressPointBuffer;
	public int[][] trackPosBuffer;
	private short trackBufPos;
	public MainCanvas logicListener;
	private short[][][] touchData;
	private int tempCount;
	public int[] nowmusic;
	Image left;
	Image right;
}
