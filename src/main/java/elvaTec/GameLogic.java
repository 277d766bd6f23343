package elvaTec;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.GameRms;
import game.MediaControl;
import game.Origin;
import game.Player;
import game.Resoure;
import game.XUtils;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.Util;

import org.meltavan.shoushike.wvga.R;

//负责游戏逻辑的类
//游戏逻辑类
/**
 * Inherits the GameData3 fields and the GameCons constants, so an unqualified constant name here
 * can come from either.
 *
 * Holds the running state of the game: entity arrays, input and touch buffers, sound slots, images
 * and the per-screen touch tables. The constructor makes the newest instance reachable through gl.
 *
 * Per-frame game logic on top of GameData3: room loading, player, enemy and prop updates, the
 * death sequence and the timed menu states.
 *
 * Loads a room's map layers from its resource file, and moves bullets and advances their animation
 * each tick.
 *
 * Shop, inventory and weapon-bag logic. shortData[8] holds the quantity chosen in the shop, and
 * shortData[12] the weapon slot filled last.
 *
 * The fields below hold the live menu and game state; playerCoords is static, so every instance
 * shares the last loaded position.
 *
 * Runs per-frame game logic on the inherited game data and holds the save encoding. Each write
 * helper used by savePlayerData has a read counterpart, and a load must call them in the same
 * order on arrays of the same shape.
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
	public static GameLogic gl;

	short[][] bkgroundData;
	// 最下层动画，在底层地图的上方
	short[][] bottomData;
	// 前景图
	short[][] frontData;
	// 地面可破坏物
	short[][] organData;
	//游戏世界
	short[][][] worldData;
	//视图特效
	//游戏电影演员变量
	Origin storyMovie;
	public String err = "";

	public Image logoImg;
	//游戏UI图
	/**
	 * Ten slots, each null until an image is stored in it.
	 */
	public Image[] img = new Image[10];
	//游戏其它数据
	//玩家主角
	//================================四、人物动画============================================================================================================
	/** 游戏主角的信息 */
	//游戏人物变量
	//主角
	public Player player;
	/**
	 * Static like bkgroundCameraCoord, so every instance shares one two-entry coordinate array and
	 * one four-entry limit array.
	 */
	protected static int[] playerCoords = new int[2];
	/**
	 * Static, so the bounds are shared by every instance and outlive a level change until reset.
	 */
	/** 移动范围边界 */
	// 游戏主角的边界|XL|XR|YT|YB|
	protected static int[] limitPlayer = new int[4];
	
	//通关所用时间(秒)
	public int killBossTime = 0;
	// 屏幕渐变
	//游戏变量
	//0增减变化，1每次变化速度，2色彩等级,23BLUE,GREEN,4记录前一次blue等级,5剩余次数
	public int[] colorChange = new int[6];
	// 游戏是否暂停
	/** 游戏暂停状态 */
	//游戏界面暂停开关
	// game pause flag
	public boolean gamePause = false;
	//菜单等级(第一层)
	//0-0按钮 1-1按钮 2-滑动按钮
	//系统菜单各页的按钮等级，0单按钮，1多按钮显示，2多按钮编辑，3多按钮返回
	//menu
	/**
	 * All five entries and the two menu bytes below start at zero.
	 */
	public byte[] menuLevel = new byte[5];
	//菜单项(数字键)
	//系统菜单当前页
	public byte menuTable = 0;
	//菜单类型
	// 菜单选项
	//系统菜单操作结果类型
	public byte menuType = 0;
	// 最下层
	public int[][] bottomCameraCoord;
	protected int[][] frontCameraCoord;
	//游戏暂停前状态
	/** 游戏暂停游戏状态 */
	//游戏暂停前的模式
	int gamePauseStateBack;
	/**
	 * Stored from the constructor argument without any check, so a null canvas is kept as is.
	 */
	//逻辑事件响应接口
	//游戏逻辑引用画布对象
	public MainCanvas logicListener;
	Image left;
	Image right;

    //按钮状态0-鼠标在按钮上被点击 1-鼠标划过 2-起始状态
    //type,高亮显示索引
    //系统菜单按钮状态
    /**
     * Indexed [0..4][0..4][0..2]. Values are bytes, so anything above 127 wraps to a negative
     * number.
     */
    public byte[][][] buttonState = new byte[5][5][3];// 按钮状态表
    // 计数器
    //总次数0, 1功能计数器，每个功能的计数不同
    //游戏系统计数
    /**
     * Four counters, indices 0 to 3.
     */
    public int[] count=new int[4];//倒计时
    final int platform = 60;// 平台条数
    /* 敌人 */
    //敌人
    //怪物和主角合并的数组
    /**
     * This array and the others down to teachProp start empty rather than null. Loops bounded by
     * length then do nothing until a scene fills them.
     */
    Enemy[] enemy = new Enemy[0];// 除boss外的敌人
    /* 图片动画 */
    // 图片
    //图像类，用于放置传送门
    //所有图片数据
    Origin[] picture = new Origin[0];//单纯物体
    Origin[] thorn = new Origin[0];//木刺
    //菜单特效
    //游戏系统菜单自制动画对象
    // ------------ player and character act data ----------------//
    Origin menuEffect = new Origin();// 主菜单动画
    //放置NPC
    Origin[] npc = new Origin[0];// NPC
    Origin[] sceneAni = new Origin[0];
    Origin[] rainAni = new Origin[0];//雨
    //游戏特效
    //游戏中会出现的动画数组
    //*******************************GameLogic
    Origin gameEffect = new Origin();//雷雨
    //房间道具
    // 地面物件
    Actor[] roomProp = new Actor[0];//门
    Actor[] teachProp = new Actor[0];//教学用的界面的按钮精灵
    //储存角色身上头上血值等数字动画的数组
    Origin roleEffect = new Origin();// 主角动画
    //序幕
    /**
     * Stays null until assigned, unlike the arrays above, so each use needs a null check.
     */
    Origin preface = null;
    // 镜头左上坐标的全局坐标
    // 世界地图
    //游戏系统世界坐标，x,y
    public int[] worldCameraCoord = new int[2];// 实际卷动坐标
    /** 地图图片信息 */
    //场景贴图
    /**
     * Only the outer arrays exist here. Each image_scene[i] and image_role[i] is null until its
     * images are loaded.
     */
    protected Image[][] image_scene = new Image[10][];// 图片
    /** 主角动画的图片信息 */
    //玩家外观加载图包
    //角色动画的贴图
    protected Image[][] image_role = new Image[60][];// 图片
    // 按键按下标示与浮点判断
    int key = 0;//存放进入此界面时，之前界面上的按键状态，防止重复按键
    boolean isKeyRepeat = false;
    boolean isKeyEnabled = true;
    //声音对象
    //媒体控制对象
    public MediaControl mc = new MediaControl();
    //声音
    /**
     * All ten slots are null until sounds are stored in them.
     */
    public Object[] snd = new Object[10];// 音效
    //伤害范围
    //被击中
    public int[] beHitArea = new int[4];//主角被击打判断区域
    int keyDelay = 0;//某些按键按下后的时间计数(一般每帧+1)
    //游戏状态
    //游戏流程0主状态，1剧情状态
    /** 游戏状态相关量 */
    /* 0:游戏当前状态 */
    //游戏模式
    //游戏所有状态
    //0为当前状态 1为当前子状态
    int[] gameState = { 41, 33};/*主游戏状态*/
    //菜单状态
    //菜单纪录
    //游戏菜单系统模式
    /**
     * Held as bytes, so a selection index above 127 would wrap to a negative number.
     */
    public byte[] menuState = new byte[2];/*选单选中情况*/
    //随机点坐标
    //用来获取动画的随即坐标
    int[] randomNum = new int[2];//随机数
    //区域
    //检测碰撞范围临时点
    int[] area = new int[4];
    boolean isWeapon = false;
    int playerH = 150;// 游戏用 主角高
    public long t0 = 0, t1 = 0, t3 = 0, t4 = 0;
    public boolean showT = false;
    int keyEnemyType = 6;
    String eStr = "";
    /** 键盘的单键状况 */
    /* 根据游戏按键数目数组元素数目对应 */
    /**
     * 21 slots, indices 0 to 20.
     */
    public int[] GameKeyState = new int[21];

    //音乐历史，0系统背景音乐ID,1播放次数（-1无限循环，1单次,其它循环）
    //使用过的音乐
    int[][] sndHistory = new int[2][3];
    
    /** 播放的音效ID */
    //播放中的音乐ID
    public int playSound =  -1;

    //触摸按键类型0-不显示 1-白色 2-红色
    /*触屏位置检测相关变量*/
    public int touchKeyType = -1;
    /**
     * Holds two points of two ints each.
     */
    public int[][] pressPointBuffer = new int[2][2];//按下点的缓冲区
    /**
     * Holds three points of two ints each.
     */
    public int[][] trackPosBuffer = new int[3][2];//跟踪位置的缓冲区
    /**
     * Used as a row index into trackPosBuffer, so it must stay within 0 to 2.
     */
    private short trackBufPos = 0;//跟踪位置缓冲区位置指针
    //触控点数据表
    private short[][][] touchData = {
        { {586, 224, 100, 100, 8}, //确定
            {60, 80, 70, 100, 9}, //平移　、　跑
            {640, 120, 120, 100, 9},//　同上
            {714, 224, 96, 100, 10}, //跳　、　飞
            {0, 180, 80, 64, 11}, //后退
            {674, 370, 126, 110, 12}, //攻击　、　调用
            {106, 180, 84, 64, 13}, //前进
            {60, 244, 70, 96, 15},//左拖动
            {0, 370, 120, 110, 16},//右拖动
            {138, 440, 140, 40, -6}, //返回主目录
            {510, 440, 150, 40, -7} //直接进入游戏
        }, //教学页面0
        { {253, 390, 290, 80, 12}, //教学页面1
            {160, 390, 96, 80, 11},
            {548, 390, 96, 80, 13}},
        { {586, 224, 100, 100, 8}, //教学页面2
            {60, 80, 70, 100, 9},
            {640, 120, 120, 100, 9},
            {714, 224, 96, 100, 10},
            {0, 180, 80, 64, 11},
            {674, 370, 126, 110, 12},
            {106, 180, 84, 64, 13},
            {60, 244, 70, 96, 15},
            {0, 370, 120, 110, 16},
            {138, 440, 140, 40, -6},
            {510, 440, 150, 40, -7}},
        { {586, 224, 100, 100, 8}, //教学　3
            {60, 80, 70, 100, 9},
            {640, 120, 120, 100, 9},
            {714, 224, 96, 100, 10},
            {0, 180, 80, 64, 11},
            {674, 370, 126, 110, 12},
            {106, 180, 84, 64, 13},
            {60, 244, 70, 96, 15},
            {0, 370, 120, 110, 16},
            {138, 440, 140, 40, -6},
            {510, 440, 150, 40, -7}},
        { {586, 224, 100, 100, 8}, //教学　4
            {60, 80, 70, 100, 9},
            {640, 120, 120, 100, 9},
            {714, 224, 96, 100, 10},
            {0, 180, 80, 64, 11},
            {674, 370, 126, 110, 12},
            {106, 180, 84, 64, 13},
            {60, 244, 70, 96, 15},
            {0, 370, 120, 110, 16},
            {138, 440, 140, 40, -6},
            {510, 440, 150, 40, -7}},
        { {586, 224, 100, 100, 8}, //教学　5
            {60, 80, 70, 100, 9},
            {640, 120, 120, 100, 9},
            {714, 224, 96, 100, 10},
            {0, 180, 80, 64, 11},
            {674, 370, 126, 110, 12},
            {106, 180, 84, 64, 13},
            {60, 244, 70, 96, 15},
            {0, 370, 120, 110, 16},
            {138, 440, 140, 40, -6},
            {510, 440, 150, 40, -7}},
        { {586, 224, 100, 100, 8}, //教学　6
            {60, 80, 70, 100, 9},
            {640, 120, 120, 100, 9},
            {714, 224, 96, 100, 10},
            {0, 180, 80, 64, 11},
            {674, 370, 126, 110, 12},
            {106, 180, 84, 64, 13},
            {60, 244, 70, 96, 15},
            {0, 370, 120, 110, 16},
            {138, 440, 140, 40, -6},
            {510, 440, 150, 40, -7}},
        { {586, 224, 100, 100, 8}, //教学　7
            {60, 80, 70, 100, 9},
            {640, 120, 120, 100, 9},
            {714, 224, 96, 100, 10},
            {0, 180, 80, 64, 11},
            {674, 370, 126, 110, 12},
            {106, 180, 84, 64, 13},
            {60, 244, 70, 96, 15},
            {0, 370, 120, 110, 16},
            {138, 440, 140, 40, -6},
            {510, 440, 150, 40, -7},
            {363, 442, 68, 45, 7}},
        { {586, 224, 100, 100, 8}, //教学　8
            {60, 80, 70, 100, 9},
            {640, 120, 120, 100, 9},
            {714, 224, 96, 100, 10},
            {0, 180, 80, 64, 11},
            {674, 370, 126, 110, 12},
            {106, 180, 84, 64, 13},
            {60, 244, 70, 96, 15},
            {0, 370, 120, 110, 16},
            {138, 440, 140, 40, -6},
            {510, 440, 150, 40, -7}},
        { {586, 224, 100, 100, 8}, //教学　9
            {60, 80, 70, 100, 9},
            {640, 120, 120, 100, 9},
            {714, 224, 96, 100, 10},
            {0, 180, 80, 64, 11},
            {674, 370, 126, 110, 12},
            {106, 180, 84, 64, 13},
            {60, 244, 70, 96, 15},
            {0, 370, 120, 110, 16},
            {138, 440, 140, 40, -6},
            {510, 440, 150, 40, -7}},
        { {586, 224, 100, 100, 8}, //教学　10
            {60, 80, 70, 100, 9},
            {640, 120, 120, 100, 9},
            {714, 224, 96, 100, 10},
            {0, 180, 80, 64, 11},
            {674, 370, 126, 110, 12},
            {106, 180, 84, 64, 13},
            {60, 244, 70, 96, 15},
            {0, 370, 120, 110, 16},
            {138, 440, 140, 40, -6},
            {510, 440, 150, 40, -7},
            {330, 340, 78, 45, 7}},
        { {586, 224, 100, 100, 8}, //教学　11
            {60, 80, 70, 100, 9},
            {640, 120, 120, 100, 9},
            {714, 224, 96, 100, 10},
            {0, 180, 80, 64, 11},
            {674, 370, 126, 110, 12},
            {106, 180, 84, 64, 13},
            {60, 244, 70, 96, 15},
            {0, 370, 120, 110, 16},
            {138, 440, 140, 40, -6},
            {510, 440, 150, 40, -7}},
        { {586, 224, 100, 100, 8}, //教学　12
            {60, 80, 70, 100, 9},
            {640, 120, 120, 100, 9},
            {714, 224, 96, 100, 10},
            {0, 180, 80, 64, 11},
            {674, 370, 126, 110, 12},
            {106, 180, 84, 64, 13},
            {60, 244, 70, 96, 15},
            {0, 370, 120, 110, 16},
            {138, 440, 140, 40, -6},
            {510, 440, 150, 40, -7}},
        { {586, 224, 100, 100, 8}, //教学　13
            {60, 80, 70, 100, 9},
            {640, 120, 120, 100, 9},
            {714, 224, 96, 100, 10},
            {0, 180, 80, 64, 11},
            {674, 370, 126, 110, 12},
            {106, 180, 84, 64, 13},
            {60, 244, 70, 96, 15},
            {0, 370, 120, 110, 16},
            {138, 440, 140, 40, -6},
            {510, 440, 150, 40, -7}},
        { {586, 224, 100, 100, 8}, //教学　14
            {60, 80, 70, 100, 9},
            {640, 120, 120, 100, 9},
            {714, 224, 96, 100, 10},
            {0, 180, 80, 64, 11},
            {674, 370, 126, 110, 12},
            {106, 180, 84, 64, 13},
            {60, 244, 70, 96, 15},
            {0, 370, 120, 110, 16},
            {138, 440, 140, 40, -6},
            {533, 437, 131, 37, -7}},
        { {586, 224, 100, 100, 8}, //教学　15
            {60, 80, 70, 100, 9},
            {640, 120, 120, 100, 9},
            {714, 224, 96, 100, 10},
            {0, 180, 80, 64, 11},
            {674, 370, 126, 110, 12},
            {106, 180, 84, 64, 13},
            {60, 244, 70, 96, 15},
            {0, 370, 120, 110, 16},
            {138, 440, 140, 40, -6},
            {510, 440, 150, 40, -7}},
        { {586, 224, 100, 100, 8}, //教学　16
            {60, 80, 70, 100, 9},
            {640, 120, 120, 100, 9},
            {714, 224, 96, 100, 10},
            {0, 180, 80, 64, 11},
            {674, 370, 126, 110, 12},
            {106, 180, 84, 64, 13},
            {60, 244, 70, 96, 15},
            {0, 370, 120, 110, 16},
            {138, 440, 140, 40, -6},
            {510, 440, 150, 40, -7}},
        { {138, 440, 130, 41, -6}, //使用说明　赛事集锦
            {510, 440, 150, 40, -7}},
        { {586, 224, 100, 100, 8}, //联机试玩
            {60, 80, 70, 100, 9},
            {640, 120, 120, 100, 9},
            {714, 224, 96, 100, 10},
            {0, 180, 80, 64, 11},
            {674, 370, 126, 110, 12},
            {106, 180, 84, 64, 13},
            {60, 244, 70, 96, 15},
            {0, 370, 120, 110, 16},
            {138, 440, 140, 40, -6},
            {510, 440, 150, 40, -7}},
        { {586, 224, 100, 100, 8}, //进入游戏中
            {60, 80, 70, 100, 9},
            {640, 120, 120, 100, 9},
            {714, 224, 96, 100, 10},
            {0, 180, 80, 64, 11},
            {674, 370, 126, 110, 12},
            {106, 180, 84, 64, 13},
            {60, 244, 70, 96, 15},
            {0, 370, 120, 110, 16}}
    };
    private int tempCount = 0;
    //音乐
    public int[] nowmusic = getmusic();

    public GameLogic(MainCanvas mC)
    {
        // The instance is published in the static field before anything else in the constructor
        // runs. A second GameLogic replaces the first one in gl.
        gl = this;
        logicListener = mC;
        // Field initializers have already run at this point, so the three effect objects exist.
        // Each gets its own effData table of 12 ints per row: 16 rows for the menu, 12 for the
        // game effect and 30 for the role.
        menuEffect.effData = new int[16][12];
        gameEffect.effData = new int[12][12];
        roleEffect.effData = new int[30][12];
        // Either image can fail to load. The exception is only printed and construction goes on,
        // so left or right may stay null and drawing code must allow for that. If left.png fails,
        // right.png is never tried.
        try
        {
            left = Image.createImage("left.png");
            right = Image.createImage("right.png");
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }

    public void update() {
        // State 29 is the pause screen. Keys go to the pause handler instead of normal processing.
        if (gameState[0] == 29) {
            keyGamePause(key);
        } else {
            keyProcess();
        }
        // shortData[3] delays enemy refresh. buildCount runs only while it is 0 or less.
        if (shortData[3] > 0) {
            shortData[3]--;
        } else {
            //刷新敌人
            buildCount();
        }
        // shortData[29] keeps counting down past zero. From then on every frame sets the frame
        // delay to 80.
        shortData[29]--;
        if (shortData[29] <= 0) {
            gameSleepTime = 80;
        }
        //游戏计时
        if (gameTime[0] < gameTime[2]) {
            gameTime[1]++;
            // Every 45000 ticks, gameTime[1] rolls over into one unit of gameTime[0]. From the
            // third unit on, event 84 fires at each rollover.
            if (gameTime[1] >= 45000) {
                gameTime[0]++;
                gameTime[1] = 0;
                if (gameTime[0] >= 3) {
                    setEvent(84);
                }
            }
        }
        // Touch type 3 clears key state, then switches to -1 so the reset runs only once.
        if (touchKeyType == 3) {
            resetKeyState();
            touchKeyType = -1;
        }
    }

    /**
     * Draws the frame for the current gameState[0] on an 800 by 480 screen.
     */
    public void buildGraphics() {
        switch (gameState[0]) {
            case 41:
                gameInitData();
                break;
            case 32:
            case 33:
            case 36:
            case 37:
            case 38:
                logicListener.fillRect(0, 0, 800, 480, 0);
                logicListener.drawProgressBar(image_role, count[2], count[3]);
                logicListener.drawProgressBarString(allString_tips, shortRmsData[10]);
                break;
            case 34:
                logicListener.drawProgressBarString(allString_tips, shortRmsData[10]);
                logicListener.drawProgressBar(image_role, count[2], count[3]);
                break;
            case -1:
                gameExitData();
                break;
            case 4:
                switch (menuState[0]) {
                    case 3:
                        logicListener.drawMenuSettings(image_role, mc);
                        break;
                    case 1:
                        logicListener.drawMenuMain(MenuMainOrder, buttonState[menuTable], menuType, preface, image_role);
                        break;
                    case 4:
                        logicListener.drawMenuHelp(image_role, menuEffect, shortData[66], shortData[67]);
                        break;
                    case 5:
                        logicListener.drawMenuAbout(image_role);
                        break;
                    //游戏菜单
                    case 11:
                        //主菜单
                        logicListener.drawMenuGameSystem(image_role, menuEffect, MenuGameSystemOrder, menuTable);
                        switch (MenuGameSystemOrder[menuTable]) {
                            case 23:
                                logicListener.drawMenuGoods(image_role, menuLevel[menuTable], menuEffect, GoodsOrder, buttonState[menuTable], goodsCounter, allString[1][0]);
                                break;
                            case 21:
                                logicListener.drawMenuState(image_role, weaponEnhanceData, weaponData, weaponExp, buttonState[menuTable], player, allString[1][0]);
                                break;
                            case 24:
                                logicListener.drawMenuEnhance(image_role, menuEffect, EnhanceOrder, weaponEnhanceState, buttonState[menuTable], player, allString[1][0]);
                                break;
                            case 25:
                                logicListener.drawMenuCollect(image_role, menuEffect, CollectOrder, buttonState[menuTable], allString[1][0]);
                                break;
                            case 22:
                                logicListener.drawMenuWeapon(image_role, menuLevel[menuTable], menuType, menuEffect, weaponData, weaponExp, WeaponOrder, buttonState[menuTable], player, allString[1][0]);
                                break;
                        }
                        break;
                    case 12:
                        switch (BusinessmanOrder[menuTable]) {
                            case 27:
                                logicListener.drawBusinessmanShop(image_role, menuEffect, menuType, goodsCounter, BusinessmanShopOrder, menuLevel[menuTable], buttonState[menuTable], player, allString[1][0]);
                                break;
                            case 28:
                                logicListener.drawBusinessmanSale(image_role, menuEffect, menuType, goodsCounter, BusinessmanGoodsOrder, WeaponOrder, BusinessmanSaleOrder, weaponQuality, weaponData, menuLevel[menuTable], buttonState[menuTable], player, allString[1][0]);
                                break;
                        }
                        break;
                    case 28:
                        logicListener.drawMenuWeaponEnhance(image_role, weaponData, weaponExp, EnhanceOrder, menuEffect, weaponEnhanceState, menuLevel[menuTable], menuType, buttonState[menuTable], player, allString[1][0]);
                        break;
                    case 30:
                        logicListener.drawMenuPass(shortData[39]);
                        break;
                    case 21:
                        // Integer division: a shortData[65] of 7 passes 2.
                        logicListener.drawPreface(image_role, gameEndString, shortData[41], shortData[42], shortData[43], (short) (shortData[65] / 3));
                        break;
                }
                // The left and right images overlay every menu except the main menu.
                if (menuState[0] != 1) {
                    MainCanvas.g.drawImage(left, 10, 100, Graphics.TOP | Graphics.LEFT);
                    MainCanvas.g.drawImage(right, 800, 0, Graphics.TOP | Graphics.RIGHT);
                }
                break;
            case 7:
                gameRunToPaint();
                switch (menuState[0]) {
                    case 2:
                        logicListener.drawMenuPause(image_role, menuEffect, MenuPauseOrder, buttonState[menuTable][menuLevel[menuTable]]);
                        break;
                    case 14:
                        logicListener.drawMenuSaver(image_role, menuEffect, menuType, allString_tips);
                        break;
                    case 25:
                        logicListener.drawMenuBossTips(image_role, menuEffect, bossRoomState[sceneId][shortData[22]][1][1], enemyDropProp[bossRoomState[sceneId][shortData[22]][1][1]][0][0] - 18);
                        break;
                    case 23:
                        logicListener.drawMenuLevelUp(image_role, menuEffect, player);
                        break;
                    case 19:
                        logicListener.drawMenuGameOver(image_role, menuType);
                        break;
                    case 24:
                        logicListener.drawMenuWeaponLevelUp(image_role, menuEffect, shortData[23], player, allString[1][0]);
                        break;
                    case 22:
                        logicListener.drawTimeResult(image_role, menuEffect, shortData[7], killBossTime, shortData[63]);
                        break;
                }
                if ((menuState[0] == 1) && (gameState[0] == 4)) {
                } else if ((gameState[0] == 7) && (menuState[0] == 0)) {
                    // The player position becomes a scene position by adding the room's cell times
                    // the screen size. roomsInfo holds 4 values per room, and entries 1 and 2 are
                    // the cell. Cell (2,1) adds 1600 and 480.
                    logicListener.drawMenuMap(image_role, 0, menuEffect, mapRoomColor, roomsInfo[sceneId], doorsInfo[sceneId], roomState[sceneId], mapSize, player.x + roomsInfo[sceneId][roomId * 4 + 1] * 800, player.y + roomsInfo[sceneId][roomId * 4 + 2] * 480, shortData[17], shortData[18], roomProp, roomPropRmsData);
                }
                MainCanvas.g.drawImage(left, 10, 100, Graphics.TOP | Graphics.LEFT);
                MainCanvas.g.drawImage(right, 800, 0, Graphics.TOP | Graphics.RIGHT);
                break;
            case 27:
                if (storyMovie != null) {
                    logicListener.fillRect(0, 0, 800, 480, gameStoryMovieColor[storyMovie.type - 44][shortData[99]][0]);
                    controlActorEffPaint(storyMovie.effData[1], 400, -240, 44);
                    controlActorEffPaint(storyMovie.effData[0], 400, -240, 44);
                    for (int j = 2; j < storyMovie.effData.length; j++) {
                        if (storyMovie.effData[j][11] == 0) {
                            controlActorEffPaint(storyMovie.effData[j], 0, 0, 44);
                        }
                    }
                }
                // A flag of 1 paints one full white frame and then clears itself.
                if (shortData[1] == 1) {
                    logicListener.fillRect(0, 0, 800, 480, 16777215);
                    shortData[1] = 0;
                }
                // shortData[10] climbs by 2 per frame up to shortData[11] without overshooting.
                // Going from 9 towards 10 gives 10, not 11.
                if (shortData[10] < shortData[11]) {
                    shortData[10] += 2;
                    if (shortData[10] > shortData[11]) {
                        shortData[10] = shortData[11];
                    }
                }
                logicListener.drawEvent(gameEffect, menuEffect, shortData[77], shortData[78], shortData[79], shortData[47], shortData[68], eventId[0], eventData, allString, image_role);
                if (storyMovie != null && gameStoryMovieColor[storyMovie.type - 44][shortData[99]][1] == 1) {
                    logicListener.fillArgbRect(128, 13479530, 0, 0, 800, 480, null);
                }
                drawColorChange();
                if (storyMovie != null && (storyMovie.type == 49) && (shortData[74] == 0)) {
                    logicListener.drawPrefaceString();
                }
                break;
            case 35:
                logicListener.fillRect(0, 0, 800, 480, 16777215);
                break;
            case 29:
                logicListener.drawGamePause(image_role);
                MainCanvas.g.drawImage(left, 10, 100, Graphics.TOP | Graphics.LEFT);
                MainCanvas.g.drawImage(right, 800, 0, Graphics.TOP | Graphics.RIGHT);
                break;
            case 42:
                logicListener.drawMenuSoundReq(image_role);
                break;
        }
        // The event layer and colour change are drawn last so they cover the scene. State 27
        // already drew them inside its own case, and pause skips both.
        if (gameState[0] != 29) {
            if ((gameState[0] != 27) && gameState[0] != 14) {
                logicListener.drawEvent(gameEffect, menuEffect, shortData[77], shortData[78], shortData[79], shortData[47], shortData[68], eventId[0], eventData, allString, image_role);
            }
            if (gameState[0] != 27) {
                drawColorChange();
            }
        }
    }

    public void gameInitData() {
        // Names are built as "0" + i + ".png". The loop runs only for i = 1, so only img[1] is
        // loaded, from "01.png".
        if (img[0] == null) {            for (int i = 1; i < 2; i++) {                img[i] = createImage("0" + i + ".png");            }        }
        logicListener.initDataToPaint(img, 1);
    }

    /**
     * effData is allocated only for a positive count. Both skin types follow type. The action is
     * set last, after position and type are in place.
     */
    private Origin actorInitial(int type, int x, int y, int action, int times, int effDataNum) {
        Origin actor = new Origin();
        if (effDataNum > 0) {
            actor.effData = new int[effDataNum][12];
        }
        actor.type = type;
        actor.enable = true;
        actor.x = x;
        actor.y = y;
        actor.skinDataType = actor.type;
        actor.skinPicType = actor.type;
        updateActorAction(actor, action, times);
        return actor;
    }

    /**
     * Places an enemy of type 1 to 11 and sets its attack and legal ranges. It uses the shared
     * area field as scratch. Types that do not call getRoomArea first need area to already hold
     * four entries.
     */
    private void enemyRefrash(Enemy e, int type, byte face, int x, int y, int areX, int areY, int areW, int areH, int level) {
        switch (type) {
            case 1:
                e.enable = true;
                // Attack ranges are centred on the enemy: the x offset is minus half the width,
                // e.g. -380 with width 760.
                Enemy.setRange(e.attackRange, -380, 200, 760, 500);
                area = getRoomArea(roomId);
                // The legal area is the room area with its top moved by -80 and its height reduced
                // by 160.
                Enemy.setRange(e.legalRect, area[0], area[1] - 80, area[2], area[3] - 160);
                // The spawn box is 160 wide and centred on x, starting at y + 80 and 160 high.
                area[0] = x - 80;
                area[1] = y + 80;
                area[2] = 160;
                area[3] = 160;
                randomNum = getRandomPoint(area);
                // A per-type offset is added to the random point. The offsets differ for each
                // type.
                Actor.setCoord(e, randomNum[0] + 10, randomNum[1] + 23);
                break;
            case 2:
                e.enable = true;
                // Ground types get a legal strip 400 wide, centred on x, with zero height at y.
                Enemy.setRange(e.attackRange, -160, 80, 320, 260);
                area[0] = x - 200;
                area[1] = y;
                area[2] = 400;
                area[3] = 0;
                Enemy.setRange(e.legalRect, area[0], area[1], area[2], area[3]);
                // The spawn strip is narrower than the legal strip, 320 against 400 here, so the
                // enemy starts inside the strip it may use.
                area[0] = x - 160;
                area[1] = y;
                area[2] = 320;
                area[3] = 0;
                randomNum = getRandomPoint(area);
                Actor.setCoord(e, randomNum[0] + 17, randomNum[1]);
                break;
            case 3:
                e.enable = true;
                Enemy.setRange(e.attackRange, -200, 200, 400, 500);
                area = getRoomArea(roomId);
                Enemy.setRange(e.legalRect, area[0], area[1] - 80, area[2], area[3] - 160);
                area[0] = x - 80;
                area[1] = y + 80;
                area[2] = 160;
                area[3] = 160;
                randomNum = getRandomPoint(area);
                Actor.setCoord(e, randomNum[0] + 14, randomNum[1] + 9);
                break;
            case 4:
                e.enable = true;
                Enemy.setRange(e.attackRange, -100, 300, 200, 700);
                area = getRoomArea(roomId);
                Enemy.setRange(e.legalRect, area[0], area[1] - 80, area[2], area[3] - 160);
                area[0] = x - 80;
                area[1] = y + 80;
                area[2] = 160;
                area[3] = 160;
                randomNum = getRandomPoint(area);
                Actor.setCoord(e, randomNum[0] + 11, randomNum[1] + 28);
                break;
            // Type 5 resets its own type, frame, move and move mode. actorInitial sets these again
            // afterwards.
            case 5:
                e.type = type;
                e.frame = 0;
                e.move = 0;
                e.moveMode = -1;
                e.enable = true;
                Enemy.setRange(e.attackRange, -200, 80, 400, 260);
                area[0] = x - 200;
                area[1] = y;
                area[2] = 400;
                area[3] = 0;
                Enemy.setRange(e.legalRect, area[0], area[1], area[2], area[3]);
                area[0] = x - 160;
                area[1] = y;
                area[2] = 320;
                area[3] = 0;
                randomNum = getRandomPoint(area);
                Actor.setCoord(e, randomNum[0] + 26, randomNum[1]);
                break;
            case 6:
                e.enable = true;
                Enemy.setRange(e.attackRange, -150, 80, 300, 260);
                area[0] = x - 200;
                area[1] = y;
                area[2] = 400;
                area[3] = 0;
                Enemy.setRange(e.legalRect, area[0], area[1], area[2], area[3]);
                area[0] = x - 120;
                area[1] = y;
                area[2] = 240;
                area[3] = 0;
                randomNum = getRandomPoint(area);
                Actor.setCoord(e, randomNum[0] + 10, randomNum[1]);
                break;
            case 7:
                e.enable = true;
                Enemy.setRange(e.attackRange, -230, 80, 460, 260);
                area[0] = x - 200;
                area[1] = y;
                area[2] = 400;
                area[3] = 0;
                Enemy.setRange(e.legalRect, area[0], area[1], area[2], area[3]);
                area[0] = x - 120;
                area[1] = y;
                area[2] = 240;
                area[3] = 0;
                randomNum = getRandomPoint(area);
                Actor.setCoord(e, randomNum[0] + 10, randomNum[1] + 0);
                break;
            case 8:
                e.enable = true;
                Enemy.setRange(e.attackRange, -80, 80, 160, 260);
                area[0] = x - 200;
                area[1] = y;
                area[2] = 400;
                area[3] = 0;
                Enemy.setRange(e.legalRect, area[0], area[1], area[2], area[3]);
                area[0] = x - 120;
                area[1] = y;
                area[2] = 240;
                area[3] = 0;
                randomNum = getRandomPoint(area);
                Actor.setCoord(e, randomNum[0] + 12, randomNum[1]);
                break;
            case 9:
                e.enable = true;
                Enemy.setRange(e.attackRange, -190, 80, 380, 260);
                area[0] = x - 200;
                area[1] = y;
                area[2] = 400;
                area[3] = 0;
                Enemy.setRange(e.legalRect, area[0], area[1], area[2], area[3]);
                area[0] = x - 80;
                area[1] = y;
                area[2] = 160;
                area[3] = 0;
                randomNum = getRandomPoint(area);
                Actor.setCoord(e, randomNum[0] + 20, randomNum[1]);
                break;
            // Types 10 and 11 always spawn at x + 20, y. Their legal area is a zero-size rectangle
            // at that point.
            case 10:
                e.enable = true;
                Enemy.setRange(e.attackRange, -200, 130, 400, 360);
                Actor.setCoord(e, x + 20, y);
                Enemy.setRange(e.legalRect, x + 20, y, 0, 0);
                break;
            case 11:
                e.enable = true;
                Enemy.setRange(e.attackRange, -200, 130, 400, 360);
                Actor.setCoord(e, x + 20, y);
                Enemy.setRange(e.legalRect, x + 20, y, 0, 0);
                break;
        }
    }

    private Actor actorInitial(int type, byte face, int x, int y, int areX, int areY, int areW, int areH, int level) {
        Actor rtn = null;
        switch (type) {
            case 0://男孩
                Player p = new Player();
                p.effData = new int[30][12];
                p.type = 0;
                p.skinDataType = p.type;
                p.skinPicType = p.type;
                Player.setAChain(p, (byte) 0);
                p.face = face;
                p.frame = 0;
                p.move = 0;
                p.v = 0;
                p.freq[1] = 0;
                p.moveIndepend = true;
                p.boolState[6] = false;
                p.boolState[5] = false;
                p.boolState[4] = false;
                p.boolState[5] = true;
                p.boolState[10] = false;
                // Each of the 10 weapon slots gets a bullet pool. Its size is column 6 of the
                // bullet manager row that weaponQuality[i][1] picks. With no bullet manager rows,
                // bullets stays unallocated.
                if (p.bulletManager[p.skinDataType].length > 0) {
                    p.bullets = new short[10][][];
                    for (int i = 0; i < p.bullets.length; i++) {
                        p.bullets[i] = new short[p.bulletManager[p.skinDataType][weaponQuality[i][1]][6]][16];
                    }
                }
                p.bulletCounts = new byte[10];
                p.shortCounter[1] = 6;
                p.actived = true;
                p.boolState[11] = true;
                rtn = p;
                Actor.setCoord(rtn, x, y);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                Enemy e = new Enemy();
                enemyRefrash(e, type, face, x, y, areX, areY, areW, areH, level);
                // Type 11 starts in action 2. The other normal enemies start in action 0.
                if (type == 11) {
                    Enemy.setAction(e, (byte) 2);
                } else {
                    Enemy.setAction(e, (byte) 0);
                }
                rtn = e;
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                e = new Enemy();
                e.enable = true;
                // Bosses get an attack range reaching 4000 to either side, far wider than one 800
                // by 480 room.
                Enemy.setRange(e.attackRange, -4000, 4000, 8000, 8000);
                Enemy.setAction(e, (byte) 0);
                rtn = e;
                area = getRoomArea(roomId);
                // The boss legal area is the room inset 40 on each side (width minus 80), with its
                // top moved by -200 and its height reduced by 280.
                Enemy.setRange(((Enemy) rtn).legalRect, area[0] + 40, area[1] - 200, area[2] - 80, area[3] - 280);
                Actor.setCoord(rtn, x + 20, y);
                break;
        }
        // Types 1 to 21 share this setup. Only types 0 to 21 create an actor; any other type
        // leaves rtn null.
        if ((type >= 1) && (type <= 21)) {
            rtn.type = type;
            rtn.beHitDisappear = true;
            rtn.frame = 0;
            rtn.move = 0;
            rtn.moveMode = -1;
            rtn.skinDataType = skinDataTypeData[rtn.type];
            rtn.skinPicType = rtn.type;
            if (rtn.bulletManager[rtn.skinDataType].length > 0) {
                rtn.bullets = new short[rtn.bulletManager[rtn.skinDataType].length][][];
                for (int i = 0; i < rtn.bullets.length; i++) {
                    rtn.bullets[i] = new short[rtn.bulletManager[rtn.skinDataType][i][6]][16];
                }
            }
            rtn.bulletCounts = new byte[rtn.bulletManager[rtn.skinDataType].length];
            rtn.weaponType = 0;
            // Boss
            if ((type >= 12) && type <= 21) {
                rtn.level[0] = bossRoomState[sceneId][shortData[22]][1][15];
                // roleData columns are used in triples, each passed to getRoleData with the level:
                // 0-2 blood, 3-5 attack, 6-8 defence, 9-11 experience. Bosses use only attack and
                // defence.
                rtn.attack[0] = getRoleData(roleData[enemyQuality[rtn.type][0]][3], roleData[enemyQuality[rtn.type][0]][4], roleData[enemyQuality[rtn.type][0]][5], rtn.level[0]);
                rtn.attack[1] = rtn.attack[0];
                rtn.defence[1] = getRoleData(roleData[enemyQuality[rtn.type][0]][6], roleData[enemyQuality[rtn.type][0]][7], roleData[enemyQuality[rtn.type][0]][8], rtn.level[0]);
                // Boss blood comes from bossBlood at type - 12, so bossBlood needs one entry for
                // each of types 12 to 21.
                rtn.blood[1] = bossBlood[rtn.type - 12];
                rtn.blood[0] = rtn.blood[1];
                // Boss experience is 10*L*L + 10*L + 10. At level 5 that is 250 + 50 + 10 = 310.
                rtn.exp[1] = rtn.level[0] * 10 + 10 + (rtn.level[0] * rtn.level[0]) * 10;
                rtn.effData = new int[4][12];
                rtn.prop = new Actor[10][];
            } else {
                int[] enemyLevel;
                // Indexed by sceneId, so sceneId must stay within 0..21. Scene 3 gives level 13.
                enemyLevel = new int[]{3, 5, 10, 13, 17, 23, 30, 32, 35, 37, 40, 42, 45, 50, 60, 60, 62, 65, 70, 90, 90, 100};
                rtn.level[0] = enemyLevel[sceneId];
                rtn.blood[1] = getRoleData(roleData[enemyQuality[rtn.type][0]][0], roleData[enemyQuality[rtn.type][0]][1], roleData[enemyQuality[rtn.type][0]][2], rtn.level[0]);
                rtn.blood[0] = rtn.blood[1];
                rtn.attack[0] = getRoleData(roleData[enemyQuality[rtn.type][0]][3], roleData[enemyQuality[rtn.type][0]][4], roleData[enemyQuality[rtn.type][0]][5], rtn.level[0]);
                rtn.attack[1] = rtn.attack[0];
                rtn.defence[1] = getRoleData(roleData[enemyQuality[rtn.type][0]][6], roleData[enemyQuality[rtn.type][0]][7], roleData[enemyQuality[rtn.type][0]][8], rtn.level[0]);
                rtn.exp[1] = getRoleData(roleData[enemyQuality[rtn.type][0]][9], roleData[enemyQuality[rtn.type][0]][10], roleData[enemyQuality[rtn.type][0]][11], rtn.level[0]);
                rtn.effData = new int[1][12];
                rtn.prop = new Actor[1][];
                if (type == 1) {
                    // Type 1 always has 1 blood whatever its level, so one hit ends it.
                    rtn.blood[1] = 1;
                    rtn.blood[0] = rtn.blood[1];
                }
            }
        }
        rtn.face = face;
        // Order matters here. A boss whose skin data type is 12 gets this wider, scaled range, not
        // the boss range below. The player (type 0, skin type 0) matches no branch and gets no
        // active range.
        if ((rtn.type >= 1) && (rtn.type <= 11)) {
            Enemy.setRange(((Enemy) rtn).activeRange, -400, 400, 800, 900);
        } else if (rtn.skinDataType == 12) {
            Enemy.setRange(((Enemy) rtn).activeRange, getNumberChangeSize(-400), getNumberChangeSize(400), getNumberChangeSize(800), getNumberChangeSize(600));
        } else if ((rtn.type >= 12) && (rtn.type <= 21)) {
            Enemy.setRange(((Enemy) rtn).activeRange, getNumberChangeSize(-200), getNumberChangeSize(200), getNumberChangeSize(400), getNumberChangeSize(400));
        }
        return rtn;
    }

    /**
     * The result is base + level * factor + level * level / divisor, where the last term is
     * integer division. For example, base 100, factor 10, divisor 4 and level 5 give 100 + 50 + 6
     * = 156. A divisor of 0 throws ArithmeticException.
     */
    private int getRoleData(int base, int factor, int divisor, int level) {
        int value = base + level * factor + level * level / divisor;
        return value;
    }
    private void gameRunToPaint() {
        int i;
        int xn = 0, yn = 0;
        // The layers are painted back to front, so moving a block changes what covers what.
        // shortData[19] and shortData[20] are added to the camera throughout.
        if (shortData[1] != 1) {
            /* 背景 */
            logicListener.fillRect(0, 0, 800, 480, color[sceneImageId]);

            for (i=0; i<2;i++) {
                if (bottomData[i] != null) {
                	/* 底层场景有几类 */
                    switch (mapMoudleId) {
                        case 0:
                        	// 底层只有0和1有效
                            if (i !=0 && i != 1) break;
                            // The two bottom layers wrap every 800 by 450 pixels: xn and yn count
                            // whole tiles passed, and drawing at that remainder and one tile
                            // further covers the screen. For example, camera x 1900 gives xn 2, so
                            // tiles are drawn at x offsets 300 and -500.
                            xn = bottomCameraCoord[i][0] / 800;
                            yn = bottomCameraCoord[i][1] / 450;

                            logicListener.drawBackground(bottomData[i], image_scene[sceneImageId], bottomCameraCoord[i][0]
                                    - xn * 800 + shortData[19],
                                    bottomCameraCoord[i][1] - yn * 450 + shortData[20],
                                    mapModule[mapMoudleId], null, 0, 30, 800, 450);
                            logicListener.drawBackground(bottomData[i], image_scene[sceneImageId], bottomCameraCoord[i][0]
                                    - (xn + 1) * 800 + shortData[19],
                                    bottomCameraCoord[i][1] - yn * 450 + shortData[20],
                                    mapModule[mapMoudleId], null, 0, 30, 800, 450);
                            logicListener.drawBackground(bottomData[i], image_scene[sceneImageId], bottomCameraCoord[i][0]
                                    - xn * 800 + shortData[19],
                                    bottomCameraCoord[i][1] - (yn + 1) * 450 + shortData[20],
                                    mapModule[mapMoudleId], null, 0, 30, 800, 450);
                            logicListener.drawBackground(bottomData[i], image_scene[sceneImageId], bottomCameraCoord[i][0]
                                    - (xn + 1) * 800 + shortData[19],
                                    bottomCameraCoord[i][1] - (yn + 1) * 450 + shortData[20],
                                    mapModule[mapMoudleId], null, 0, 30, 800, 450);
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            if (i !=0 && i != 1) break;
                            // Modules 1 to 5 wrap only horizontally. yn is never assigned on this
                            // path, so it stays 0 and the raw camera y is used.
                            xn = bottomCameraCoord[i][0] / 800;

                            logicListener.drawBackground(bottomData[i], image_scene[sceneImageId], bottomCameraCoord[i][0]
                                    - xn * 800 + shortData[19],
                                    bottomCameraCoord[i][1] - yn * 450 + shortData[20],
                                    mapModule[mapMoudleId], null, 0, 30, 800, 450);
                            logicListener.drawBackground(bottomData[i], image_scene[sceneImageId], bottomCameraCoord[i][0]
                                    - (xn + 1) * 800 + shortData[19],
                                    bottomCameraCoord[i][1] - yn * 450 + shortData[20],
                                    mapModule[mapMoudleId], null, 0, 30, 800, 450);
                        break;
                    }
                }
            }
            for (i=0; i<bkgroundData.length; i++) {
                logicListener.drawBackground(bkgroundData[i], image_scene[sceneImageId], worldCameraCoord[0] + shortData[19],
                    worldCameraCoord[1] + shortData[20], mapModule[mapMoudleId], null, 0, 30, 800, 450);
            }

            if (gameEffect !=null) {
                /* 前5个场景特效 */
                for (int j = 0; j < 5; j++) {
                    if (gameEffect.effData[j][11] == 0) {
                        controlActorEffPaint(gameEffect.effData[j], 0, 0, 26);
                    }
                }
            }

            if (enemy != null) {
                for (i=0; i<enemy.length; i++) {
                    // Types 1 to 11 are drawn here, behind props, NPCs and pictures. Their bullets
                    // and props are drawn even while the enemy itself is not enabled.
                    if (enemy[i] != null && enemy[i].visable && enemy[i].type >= 1 && enemy[i].type <= 11) {
                    	// 显示类型1到11的敌人
                        if (enemy[i].enable) {
                            logicListener.actorPaint(enemy[i], image_role, worldCameraCoord[0] + shortData[19],
                                worldCameraCoord[1] + shortData[20]);
                        }
                        // These enemy bullets get the camera without the shortData[19]/[20]
                        // offsets, while the player's bullets at 259 include them.
                        drawBullet(enemy[i], worldCameraCoord[0], worldCameraCoord[1]);
                        if (enemy[i].prop != null) {
                            for (int k = 0; k < enemy[i].prop.length; k++) {
                                if (enemy[i].prop[k] != null) {
                                    for (int j=0; j < enemy[i].prop[k].length; j++) {
                                        if (enemy[i].prop[k][j] != null) {
                                            controlActorEffPaint(enemy[i].prop[k][j].effData[0],
                                                enemy[i].prop[k][j].x, enemy[i].prop[k][j].y, enemy[i].prop[k][j].type);
                                            logicListener.actorPaint(enemy[i].prop[k][j], image_role,
                                                worldCameraCoord[0] + shortData[19],
                                                worldCameraCoord[1] + shortData[20]);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (roomProp != null) {
                /* 房间内物品 */
                for (i = 0; i < roomProp.length; i++) {
                    if (roomProp[i] != null) {
                        controlActorEffPaint(roomProp[i].effData[0], roomProp[i].x, roomProp[i].y, roomProp[i].type);
                        logicListener.actorPaint(roomProp[i], image_role, worldCameraCoord[0] + shortData[19],
                            worldCameraCoord[1] + shortData[20]);
                    }
                }
            }

            if (teachProp != null) {
                /* 教学道具 */
                for (i = 0; i < teachProp.length; i++) {
                    if (teachProp[i] != null) {
                        controlActorEffPaint(teachProp[i].effData[0], teachProp[i].x, teachProp[i].y, teachProp[i].type);
                        logicListener.actorPaint(teachProp[i], image_role, worldCameraCoord[0] + shortData[19],
                            worldCameraCoord[1] + shortData[20]);
                    }
                }
            }

            if (npc != null) {
                for (i = 0; i < npc.length; i++) {
                    if (npc[i] != null && npc[i].enable) {
                        logicListener.actorPaint(npc[i], image_role, worldCameraCoord[0] + shortData[19],
                            worldCameraCoord[1] + shortData[20]);
                        for (int j = 0; j < npc[i].effData.length; j++) {
                            if (npc[i].effData[j][11] == 0) {
                                controlActorEffPaint(npc[i].effData[j], 0, 0, npc[i].type);
                                // 如果是0号效果, 就显示在人物位置
                            } else if (j == 0) {
                                if (!gamePause) {
                                    controlActorEffPaint(npc[i].effData[j], player.x, player.y + playerH, npc[i].type);
                                }
                            // 其他效果显示在效果自己的位置
                            } else {
                                controlActorEffPaint(npc[i].effData[j], npc[i].effData[j][5],
                                    npc[i].effData[j][6], npc[i].type);
                            }
                        }
                    }
                }
            }
            if (picture != null) {
            	// 显示全部图片
                for (i = 0; i < picture.length; i++) {
                    if (picture[i] != null) {
                        logicListener.actorPaint(picture[i], image_role, worldCameraCoord[0] + shortData[19],
                            worldCameraCoord[1] + shortData[20]);
                        for (int j = 0; j < picture[i].effData.length; j++) {
                            if (picture[i].effData[j][11] == 0) {
                                controlActorEffPaint(picture[i].effData[j], 0, 0, picture[i].type);
                            } else if (j == 0) {
                                if (!gamePause) {
                                    controlActorEffPaint(picture[i].effData[j], player.x, player.y + playerH, picture[i].type);
                                }
                            } else {
                                controlActorEffPaint(picture[i].effData[j], picture[i].effData[j][5],
                                    picture[i].effData[j][6], picture[i].type);
                            }
                        }
                    }
                }
            }
        } else {
            // 16777215 is 0xFFFFFF, white. Only the play area below the top 30 pixels is filled.
            logicListener.fillRect(0, 30, 800, 450, 16777215);
        }

        if (shortData[1] == 0 && enemy != null) {
            /* 一般敌人 */
            for (i = 0; i < enemy.length; i++) {
                // Types 12 to 21 are drawn after the pictures and before the player, so they cover
                // the scene but not the player. They are drawn only when shortData[1] is 0.
                if (enemy[i] != null && enemy[i].visable && enemy[i].type >= 12 && enemy[i].type <= 21) {
                	// 显示类型12到21的敌人以及子弹
                    if (enemy[i].enable) {
                        logicListener.actorPaint(enemy[i], image_role, worldCameraCoord[0] + shortData[19],
                            worldCameraCoord[1] + shortData[20]);
                        if (enemy[i].enemyChild != null) {
                            for (int j = 0; j < enemy[i].enemyChild.length; j++) {
                                // Every enemyChild entry must be non-null. Only the array itself
                                // is checked.
                                if (enemy[i].enemyChild[j].enable) {
                                    logicListener.actorPaint(enemy[i].enemyChild[j], image_role,
                                        worldCameraCoord[0] + shortData[19],
                                        worldCameraCoord[1] + shortData[20]);
                                }
                            }
                        }
                    }
                    drawBullet(enemy[i], worldCameraCoord[0], worldCameraCoord[1]);
                    if (enemy[i].prop != null) {
                        for (int k = 0; k < enemy[i].prop.length; k++) {
                            if (enemy[i].prop[k] != null) {
                                for (int j = 0; j < enemy[i].prop[k].length; j++) {
                                    if (enemy[i].prop[k][j] != null) {
                                        controlActorEffPaint(enemy[i].prop[k][j].effData[0],
                                            enemy[i].prop[k][j].x, enemy[i].prop[k][j].y, enemy[i].prop[k][j].type);
                                        logicListener.actorPaint(enemy[i].prop[k][j], image_role,
                                            worldCameraCoord[0] + shortData[19],
                                            worldCameraCoord[1] + shortData[20]);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (player != null && image_role[player.type] != null) {
            /* 角色、子弹 */
            if (player.visable) {
                logicListener.actorPaint(player, image_role, worldCameraCoord[0] + shortData[19],
                    worldCameraCoord[1] + shortData[20]);
            }
            drawBullet(player, worldCameraCoord[0] + shortData[19], worldCameraCoord[1] + shortData[20]);
        }

        /* 镜头靠近地图左右边缘时的效果 */
        if (worldCameraCoord[0] + shortData[19] < 20) {
            controlActorEffPaint(gameEffect.effData[10], 0, 0, 26);
        }

        // The right edge is roomWidth times the first of the two mapSize values stored per map
        // (mapId << 1). For example, roomWidth 800 with a value of 3 gives 2400, so the effect
        // shows once camera x plus offset passes 1580.
        if (worldCameraCoord[0] + shortData[19] + 800 > roomWidth * mapSize[mapId << 1] - 20) {
            controlActorEffPaint(gameEffect.effData[11], 0, 0, 26);
        }

        if (player != null && image_role[player.type] != null) {
            /* 角色特效 */
            for (int j = 0; j < player.effData.length; j++) {
                if (player.effData[j][11] == 0) {
                    controlActorEffPaint(player.effData[j], 0, 0, player.type);
                } else {
                    controlActorEffPaint(player.effData[j], player.x, player.y, player.type);
                }
            }
        }
        if (shortData[1] == 0) {
            // The front layer is drawn after the player, so it covers the player.
            logicListener.drawBackground(frontData[0], image_scene[sceneImageId], worldCameraCoord[0] + shortData[19],
                worldCameraCoord[1] + shortData[20], mapModule[mapMoudleId], null, 0, 30, 800, 450);

            /* 敌人特效 */
            if (enemy != null) {
                for (i = 0; i < enemy.length; i++) {
                    if (enemy[i] != null) {
                        if (enemy[i].effData != null) {
                            for (int j = 0; j < enemy[i].effData.length; j++) {
                                if (enemy[i].effData[j][11] == 0) {
                                    controlActorEffPaint(enemy[i].effData[j], 0, 0, enemy[i].type);
                                } else {
                                    controlActorEffPaint(enemy[i].effData[j], enemy[i].effData[j][5],
                                        enemy[i].effData[j][6], enemy[i].type);
                                }
                            }
                        }
                        if (enemy[i].enemyChild != null) {
                            for (int j = 0; j < enemy[i].enemyChild.length; j++) {
                                if (enemy[i].enemyChild[j].enable && enemy[i].enemyChild[j].effData != null) {
                                    controlActorEffPaint(enemy[i].enemyChild[j].effData[0], 0, 0,
                                        enemy[i].enemyChild[j].type);
                                }
                            }
                        }
                    }
                }
            }
            if (roleEffect != null) {
                for (int j = 0; j < roleEffect.effData.length; j++) {
                    if (roleEffect.effData[j][11] == 0) {
                        controlActorEffPaint(roleEffect.effData[j], 0, 0, 26);
                    }
                }
            }
            if (rainAni != null && rainAni.length > 0) {
                for (int j = 0; j < rainAni.length; j++) {
                    if (rainAni[j] != null && !rainAni[j].isFrameEnd) {
                        logicListener.actorPaint(rainAni[j], image_role, worldCameraCoord[0] + shortData[19],
                            worldCameraCoord[1] + shortData[20] - 20);
                    }
                }
            }
            if (sceneAni != null && sceneAni.length > 0) {
                for (int j = 0; j < sceneAni.length; j++) {
                    if (sceneAni[j] != null && !sceneAni[j].isFrameEnd) {
                        logicListener.actorPaint(sceneAni[j], image_role, worldCameraCoord[0] + shortData[19],
                            worldCameraCoord[1] + shortData[20]);
                    }
                }
            }
            /* 场景提示 */
            if (menuState[0] == 0) {
                logicListener.drawSceneName(true, sceneId, allString[1][0]);
            }
            /* 门号显示 */
            if (shortData[33] > 0) {
                logicListener.drawDoorName(shortData[33], allString[1][0]);
            }
        }

        /* 状态栏 */
        logicListener.drawStateBar(image_role, menuEffect, player, shortData[47], shortData[68], shortData[22], bossRoomState[sceneId],
            eventId[0], eventData, allString);
        if (shortData[1] == 0 && gameEffect != null) {
            // Here y is measured up from the screen bottom: 480 minus the camera y, 72 and the
            // shake offset. The three effects are drawn over each other in this order.
            controlActorEffPaint(gameEffect.effData[6], worldCameraCoord[0] + 28 + shortData[19],
                480 - (worldCameraCoord[1] + 72 + shortData[20]), 28);
            controlActorEffPaint(gameEffect.effData[7], worldCameraCoord[0] + 28 + shortData[19],
                480 - (worldCameraCoord[1] + 72 + shortData[20]), 26);
            controlActorEffPaint(gameEffect.effData[8], worldCameraCoord[0] + 28 + shortData[19],
                480 - (worldCameraCoord[1] + 72 + shortData[20]), 28);

            /* 资源39已加载时显示的效果 */
            if (image_role[39] != null && image_role[39][0] != null && Origin.resoure[39].actionData.length > 0) {
                controlActorEffPaint(gameEffect.effData[9], 400, -240, 39);
            }
        }
        // A value of 1 paints a single white frame. It is reset so that the next frame draws the
        // scene again.
        if (shortData[1] == 1) {
            shortData[1] = 0;
        }
    }
    /**
     * 初始化过场效果
     * @param type 0: 渐黑 1: 由黑渐显 2: 渐白 3: 由白渐显 4: 黑屏
     * @param times 过场帧数
     */
    public void setColorChange(int type, int times, int fun) {
        if (times > 0) {
            // One extra frame is added to the count. Nothing changes when times is 0 or less. An
            // unlisted type still sets the count but keeps the previous start, end and colour.
            colorChange[0] = (short)(times + 1);
            switch (type) {
                case 0:
                    colorChange[1] = (short)0;
                    colorChange[2] = (short)255;
                    colorChange[3] = (short)0;
                    break;
                case 1:
                    colorChange[1] = (short)255;
                    colorChange[2] = (short)0;
                    colorChange[3] = (short)0;
                    break;
                case 2:
                    colorChange[1] = (short)0;
                    colorChange[2] = (short)255;
                    colorChange[3] = 0xffffff;
                    break;
                case 3:
                    colorChange[1] = (short)255;
                    colorChange[2] = (short)0;
                    colorChange[3] = 0xffffff;
                    break;
                case 4:
                    colorChange[1] = (short)255;
                    colorChange[2] = (short)255;
                    colorChange[3] = (short)0;
                    break;
            }
            // The step is the whole-number alpha change per frame. For example, type 0 with times
            // 9 gives 10 frames and a step of 255 / 10 = 25, so the fade ends at 250, not 255.
            // Type 1 gives -25 and ends at 5. Type 4 gives 0 and stays opaque.
            colorChange[4] = (short)((colorChange[2] - colorChange[1]) / colorChange[0]);
            // The cast keeps only 16 bits of fun.
            colorChange[5] = (short)fun;
        }
    }
    /**
     * 取消过场效果
     */
    public void resetColorChange() {
        colorChange[0] = 0;
    }

    /**
     * 更新过场效果
     * @return 过场效果是否完了
     */
    public boolean updateColorChange() {
        // The counter drops once per call. The method returns true when the fade ends and also
        // when none is running.
        if (colorChange[0] > 0) {
            colorChange[1] += colorChange[4];
            colorChange[0]--;
        }
        return colorChange[0] <= 0;
    }
    /**
     * 显示过场效果
     */
    public void drawColorChange() {
        if (colorChange[0] > 0) {
            // The whole 800 by 480 screen is covered, with colorChange[1] as the alpha and
            // colorChange[3] as the colour.
            logicListener.fillArgbRect(colorChange[1], colorChange[3], 0, 0, 800, 480, null);
        }
    }
    /**
     * 平时GC操作
     */
    public void gameGC() {
        System.gc();
    }
    /**
     * 判定攻击目标 是否在攻击范围里
     * @return 1: 在范围里 0: 不在
     */
    private byte isTargetInRange(Actor target, Enemy hunter, int[] range, int mode) {
        byte type = 0;
        switch (mode) {
            case 0:
                // Facing 1 reaches range[3] to the right and facing 2 reaches range[0] to the
                // left. Any other face value gives 0.
                if (hunter.face == 1) {
                    if (target.x < hunter.x + range[3]
                        && target.x > hunter.x) {
                        type = 1;
                    }
                } else if (hunter.face == 2) {
                    if (target.x > hunter.x - range[0]
                        && target.x < hunter.x) {
                        type = 1;
                    }
                }
                break;
            case 1:
                // range[0] is an offset from the hunter and range[2] is the width. For example, x
                // 100, range[0] -20 and range[2] 60 accept target x 81 to 139.
                if (target.x < hunter.x + range[0] + range[2]
                    && target.x > hunter.x + range[0]) {
                    type = 1;
                }
                break;
            case 2:
                if (target.x < hunter.x + range[0] + range[2]
                    && target.x > hunter.x + range[0]
                    && target.y > hunter.y + range[1] - range[3]
                    && target.y < hunter.y + range[1]) {
                    type = 1;
                }
        }
        return type;
    }

    /**
     * 大GC操作
     */
    public void gameExitData() {
        // The collection runs only when count[0] has reached count[1].
        if (count[0] >= count[1]) {
            gameGC();
        }
    }


    /**
     * 按键处理
     */
    public void keyProcess() {
        /* 是否可按 */
        if (!notControl) {
            // While shortData[44] is positive, every key goes to keyEvent and no menu handles
            // input. Keys are passed on only when shortData[47] is positive and shortData[68] is
            // 0.
            if (shortData[44] > 0) {
                if (shortData[47] > 0 && shortData[68] == 0) {
                    keyEvent(key);
                }
            } else {
                switch (gameState[0]) {
                    case 4:
                        keyMenuProcess();
                        switch (menuState[0]) {
                            case 1:
                                // The main menu reacts only when shortData[73] is 1.
                                if (shortData[73] == 1) {
                                    keyGameMenuMain(key);
                                }
                                break;
                            case 3:
                                keyGameMenuSettings(key);
                                break;
                            case 4:
                                keyGameMenuHelp(key);
                                break;
                            case 5:
                                keyGameMenuAbout(key);
                                break;
                            case 11:
                                if (MenuGameSystemOrder[menuTable] == 22 && menuLevel[menuTable] == 0) {
                                    // The weapon images are remapped only when the highlighted
                                    // button differs from the stored choice in shortData[46]. This
                                    // happens before keyGameSystem reads the key, so it sees the
                                    // new choice.
                                    if (buttonState[menuTable][0][0] != shortData[46]) {
                                        shortData[46] = buttonState[menuTable][0][0];
                                        for (int i=0; i<weaponModules.length; i++) {
                                            // The source and destination images are both in
                                            // image_role[24]. If a source index is also an earlier
                                            // destination in this loop, the loop reads the image
                                            // it has just replaced, so the order of weaponModules
                                            // matters.
                                            image_role[24][weaponModules[i]] = image_role[24][transModules[weaponData[WeaponOrder[shortData[46]]][1]][i]];
                                        }
                                        setActorEffect(menuEffect, 11, 52, shortData[13], shortData[14], 1, 24, 1, 1, -1, 2, 0);
                                    }
                                }
                                keyGameSystem(key);
                                break;
                            case 12:
                                keyBusinessman(key);
                                break;
                            case 13:
                                keyGameMap(key);
                                break;
                            case 21:
                                keyGameEnd(key);
                                break;
                            case 28:
                                keyMenuWeaponEnhance(key);
                                break;
                            case 30:
                            	keyGamePass(key);
                        }
                    break;
                    case 7:
                        switch (menuState[0]) {
                            case 0:
                                // A non-zero shortData[58] blocks all in-game input, including
                                // both soft keys.
                                if (shortData[58] == 0) {
                                    if (getKeyState(-6) == 1) {
                                        resetEvent();
                                        gamePause = true;
                                        // The key state is cleared so that one press opens the
                                        // pause menu only once.
                                        setKeyState(-6, 0);
                                        setCommanState(menuState, 2);
                                        setMenuEffect();
                                        resetMenu();
                                        stopAllSound();
                                        buttonState[0][0][0] = 2;
                                    }
                                    if (getKeyState(-7) == 1) {
                                        // SOFT KEY2 系统
                                    	setKeyState(-7, 0);
                                    	resetEvent();
                                    	stopAllSound();
                                    	resetMenu();
                                        setMenuEffect();
                                    	gamePause = true;
                                    	setCommanState(gameState, 4);
                                    	setCommanState(menuState, 11);
                                    	resetColorChange();
                                    }
                                    // Key code 42 is the star key. It opens the shop only when
                                    // goodsCounter[0] is 1.
                                    if (goodsCounter[0] == 1 && getKeyState(42) == 1) {
                                        setKeyState(42, 0);
                                        intoBusinessman();
                                    }
                                    // Either soft key sets gamePause first, so the player does not
                                    // also move on the frame a menu opens.
                                    if (!gamePause && !player.boolState[9]) {
                                        keyPlayerControl(key);
                                    }
                                }
                                break;
                            case 2:
                                keyMenuProcess();
                                keyGameMenuPause(key);
                                break;
                            case 13:
                                /* 地图界面 */
                                keyGameMap(key);
                                break;
                            case 19:
                                /* 游戏结束 */
                                keyMenuGameOver(key);
                                break;
                            case 23:
                                keyMenuLevelUp(key);
                                break;
                            case 24:
                                keyMenuWeaponLevelUp(key);
                                break;
                            case 25:
                                keyMenuBossTips(key);
                                break;
                        }

                        break;
                    case 27:
                        keyGameStoryMovie(key);
                        break;
                    case 42:
                        keyMenuSoundReq(key);
                        break;
                }
            }
        }
    }
    private void keyGameEnd(int key) {
        if (getKeyState(7) == 1) {
            setKeyState(7, 0);
            setCommanState(gameState, 4);
            setCommanState(menuState, 30);
            // keyGamePass ignores key 7 while shortData[39] is non-zero. Setting it to 40 here
            // stops this press from passing straight through the next screen as well.
            shortData[39] = 40;
        }
    }
    private void keyGamePass(int key) {
        // Input is accepted only once shortData[39] is back at 0. Clearing key 7 keeps one press
        // from being handled twice.
        if (shortData[39] == 0 && getKeyState(7) == 1) {
            setKeyState(7, 0);
            gamePause = false;
            setCommanState(gameState, 7);
            setCommanState(menuState, 0);
            gameSoundPlay();
        }
    }

   //==================
   //  菜单方法

   
   public void keyGameMenuMain(int key){
      // Keys -6, -5 and 12 all act as select. They are cleared after the switch so one press
      // triggers one action.
      if(getKeyState(-6)==1||getKeyState(-5)==1||getKeyState(12)==1){
     	  switch(MenuMainOrder[buttonState[menuTable][menuLevel[menuTable]][0]]){
                 case 0:

                     // When shortData[34] is positive, the first press only switches to menuType
                     // 1. Record 1 is overwritten only on a second press, and only with key -6.
                     if(menuType==0){
                          if(shortData[34]>0) menuType=1;
                          else{
                            shortRmsData[10]=(short)getRandom(6);
                            shortData[16]=44;
                            setCommanState(gameState,37);
                            count[2]=0;
                          }
                     }else if(menuType==1&&getKeyState(-6)==1){

                        // Overwrites save record 1 with a zeroed array of its old length whose
                        // first byte is -1, then copies that byte into shortData[34].
                        GameRms rms=new GameRms(archiveName);
                        byte[] tem=rms.getRecord(1);
                        tem=new byte[tem.length];
                        tem[0]=-1;
                        rms.setRecord(1,tem,0,tem.length);
                        rms.close();
        		shortData[34]=tem[0];
                        shortRmsData[10]=(short)getRandom(6);
                        preface=null;
                        count[2]=0;
                        if(shortData[34]<0){
                            shortData[16]=44;
                            setCommanState(gameState,37);
                        }else{
                            setCommanState(gameState,32);
                        }
                     }
                     break;
                 case 1:

                         if(shortData[34]>0){
                            shortRmsData[10]=(short)getRandom(6);
                            preface=null;
                            setCommanState(gameState,32);
                            count[2]=0;
                         }else{
                           shortRmsData[10]=(short)getRandom(6);
                           shortData[16]=44;
                           setCommanState(gameState,37);
                           count[2]=0;
                         }

                        break;
                 case 2:
                       stopAllSound();
                       shortData[66]=0;
                       shortData[67]=2;
                       setMenuEffect();
                       setCommanState(gameState,4);
                       setCommanState(menuState,4);
                       break;
                 case 3:
                       stopAllSound();
                       setCommanState(gameState,4);
                       setCommanState(menuState,5);
                       break;
                 case 6:
                       stopAllSound();
                       setCommanState(gameState,4);
                       setCommanState(menuState,3);
                       break;
                 case 7:
                       logicListener.exitGame();
                       break;
	  }

        // Sound is stopped and the select keys are cleared even when the entry matched no case.
        stopAllSound();
        setKeyState(-6,0);
        setKeyState(-5,0);
        setKeyState(12,0);
     }else if(getKeyState(-7)==1||getKeyState(-11)==1){
            resetKeyState();
            if(menuType==1){
              menuType=0;
              gameSoundPlay(5,-1);
            }
     }
   }

   public void keyRelease(){

   }
   //==================
   //  角色操作方法

   
   public void keyPlayerControl(int key){

      if((getKeyState(16)==1||getKeyState(14)==1)&&
         (player.AChain[0]==1||player.AChain[0]==0
         ||player.AChain[0]==2||player.AChain[0]==3
         ||player.AChain[0]==7||player.AChain[0]==17
         ||player.AChain[0]==10||player.AChain[0]==12
         ||player.AChain[0]==19)){
            // With shortData[6] above zero the attack costs no magic. Otherwise magic is checked
            // in every scene but deducted only when sceneId is not 0.
            if(shortData[6]>0||(shortData[6]==0&&(player.magic[0]>=needUseMagic(weaponQuality[player.weaponType][12])))){
                if(shortData[6]==0&&sceneId!=0){
                    player.magic[0]-=needUseMagic(weaponQuality[player.weaponType][12]);
                }
                switch(weaponQuality[player.weaponType][4]){
                        case 0:updateActorActionChain(player,13,0);break;
                        // Only this attack type clears keys 14 and 16, so it fires once per press.
                        // The other types can retrigger while the key stays down.
                        case 1:setKeyState(14,0);setKeyState(16,0);updateActorActionChain(player,22,0);break;
                        case 2:updateActorActionChain(player,23,0);break;
                }
            }
      }
      if((player.AChain[0]==12)||(player.AChain[0]==19)){
          if((getKeyState(12)==1)||(getKeyState(-5)==1))shortData[56]=1;
          else  shortData[56]=0;
      }
      if((getKeyState(12)==1)||(getKeyState(-5)==1)) shortData[57]=1;
      else  shortData[57]=0;
   
      // Only one of these handlers runs, in this priority: shortData[37], then [28], then [49],
      // then the attack. Each consumes the select keys.
      if(shortData[37]==1){
           if((getKeyState(12)==1)||(getKeyState(-5)==1)){
                   setKeyState(12,0);setKeyState(-5,0);setEvent(27);
           }
      }else  if(shortData[28]==1){
              if((getKeyState(12)==1)||(getKeyState(-5)==1)){
              setKeyState(12,0);setKeyState(-5,0);setEvent(29);
              }
      }else  if(shortData[49]==1){
            if((getKeyState(12)==1)||(getKeyState(-5)==1)){
            	   setKeyState(12,0);
        	   setKeyState(-5,0);
                   if(missionOpened[pictureId[0]][0]==0){
                       if(missionOpened[pictureId[0]][1]==0)
                          setEvent(pictureId[0]+48);
                       else
                          setEvent(31);
                   }else{
                           if(pictureId[0]==2&&shortData[97]==1) shortData[97]=0;
                           if(pictureId[0]==1){
                             // Indexed by sceneId, so sceneId must stay within 0..21. For example,
                             // sceneId 2 maps to 3, giving event 97 when that mission's flag is 0
                             // and roomId is the last entry of mapRoomColor[1][2].
                             int[] tempIndex=new int[]{-1,-1,3,-1,5,7,-1,-1,9,-1,11,-1,13,-1,-1,16,-1,18,-1,-1,21,-1};
                             if(tempIndex[sceneId]>=0&&missionOpened[tempIndex[sceneId]][1]==0&&roomId==mapRoomColor[1][sceneId][mapRoomColor[1][sceneId].length-1]){
                               setEvent(tempIndex[sceneId]+94);
                             }
                             // Event 128 is set whether or not the event above was set.
                             setEvent(128);
                           }else if(pictureId[0]==6||pictureId[0]==14||pictureId[0]==19){
                             if(pictureId[0]==6)
                               player.money[1]=500;
                             else if(pictureId[0]==14)
                               player.money[1]=3000;
                             else if(pictureId[0]==19)
                               player.money[1]=10000;
                             setEvent(160);
                           }else   setEvent(129);
                   }

            }
      }else {
           if((getKeyState(12)==1)||(getKeyState(-5)==1)){
                if(shortData[57]==1){
                    if(player.AChain[0]==1||player.AChain[0]==0||player.AChain[0]==2
                         ||player.AChain[0]==3||player.AChain[0]==7||player.AChain[0]==17
                         ||player.AChain[0]==8||player.AChain[0]==14||player.AChain[0]==9||player.AChain[0]==10){
                          if(player.boolState[5]) updateActorActionChain(player,11,0);
                          else   updateActorActionChain(player,16,0);
                          player.forceAction=true;
                    }else if(player.AChain[0]==12){
                          if(player.boolState[5]) updateActorActionChain(player,18,0);
                    }else  if(player.AChain[0]==19){
                          if(player.boolState[5]) updateActorActionChain(player,20,0);
                    }
                }
           }
      }


      if((getKeyState(9)==1)||(getKeyState(-1)==1)){

         setKeyState(9,0);
         setKeyState(-1,0);
         // Second jump: the player must be airborne (boolState[4]). Outside map module 2 it fires
         // only while boolState[6] is unset, and setting boolState[6] below limits it to once per
         // airborne spell. On module 2 it can repeat.
         if((player.boolState[4]&&((!player.boolState[6]&&mapMoudleId!=2)||mapMoudleId==2))){
              if(player.AChain[0]==8||player.AChain[0]==9||player.AChain[0]==14){
                  if(player.boolState[14]) player.boolState[14]=false;
                  player.boolState[6]=true;
                  player.setJump(roleJump,shortData[90],0,0);
                  player.move|=1;
                  player.forceAction=true;
                  updateActorAction(player,14,0);
                  updateActorActionChain(player,14,0);
              }
         }else{
              if((player.boolState[5])&&(!player.boolState[9])&&(!player.boolState[4])){
                 if(player.AChain[0]==0||player.AChain[0]==1||player.AChain[0]==3
                 ||player.AChain[0]==10||player.AChain[0]==12
                 ||player.AChain[0]==19||player.AChain[0]==15||player.AChain[0]==7
                 ||player.AChain[0]==17||player.AChain[0]==2||player.AChain[0]==11
                 ||player.AChain[0]==18||player.AChain[0]==13){
                     player.move|=1;
                     player.boolState[4]=true;
                     player.boolState[5]=false;
                     player.setJump(roleJump,shortData[90],0,0);
                     player.forceAction=true;
                     updateActorActionChain(player,8,0);
                     updateActorAction(player,9,1);
                  }

              }
         }
      }
      if((getKeyState(8)==1)||(getKeyState(10)==1)){
    	  
           // The airborne check runs before the ground jump below, so a jump started on the ground
           // in this call is not also examined here as a second jump.
           if((player.boolState[4]&&((!player.boolState[6]&&mapMoudleId!=2)||mapMoudleId==2))){
               if((player.AChain[0]==8||player.AChain[0]==9)){
                 player.boolState[14]=true;
                 player.boolState[6]=true;
                 player.setJump(roleJump,shortData[90],0,0);
                 updateActorActionChain(player,14,0);
                 updateActorAction(player,14,0);
                 player.forceAction=true;
              }
           }
            if((player.boolState[5])&&(!player.boolState[9])&&(!player.boolState[4])){
               if(player.AChain[0]==0||player.AChain[0]==1||player.AChain[0]==3
                 ||player.AChain[0]==17||player.AChain[0]==10||player.AChain[0]==15
                 ||player.AChain[0]==2){
                   player.move|=1;
                   player.boolState[4]=true;
                   player.boolState[5]=false;
                   player.boolState[14]=true;
                   player.setJump(roleJump,shortData[90],0,0);
                   updateActorActionChain(player,8,0);
                   updateActorAction(player,9,1);
                   player.forceAction=true;
	    }
           }
           if(getKeyState(8)==1) {
                // The mask keeps the low two bits of move_old and replaces the direction bit with
                // 4 or 8.
                player.move_old&=3;
                player.move_old|=4;
           }
           if(getKeyState(10)==1) {
                player.move_old&=3;
                player.move_old|=8;
            }
            setKeyState(8,0);
            setKeyState(10,0);

      }
      
      if(getKeyState(-2)==1||getKeyState(15)==1){
             player.boolState[16]=true;
             setKeyState(-2,0);
             setKeyState(15,0);
      }
      // Horizontal input is ignored only for action 15 while boolState[5] is set. Turning by hand
      // cancels the boolState[14] flag set by the diagonal jump.
      if((player.AChain[0]!=15)||((player.AChain[0]==15)&&(!player.boolState[5]))){
           if((getKeyState(11)==1)||(getKeyState(-3)==1)){
              player.move&=3;
              player.move|=4;
              if(player.boolState[14]) player.boolState[14]=false;
           }else  if((getKeyState(13)==1)||(getKeyState(-4)==1)) {
                  player.move&=3;
                  player.move|=8;
                  if(player.boolState[14]) player.boolState[14]=false;
           }
      }
   }

   public void setKeyCode(int keyCode){
        key=keyCode;
        isKeyRepeat=true;
        keyDelay=0;
   }

   /**
    * The argument is ignored; any release stops repeating.
    */
   public void clearKeyCode(int keyCode){
        isKeyRepeat=false;
        key=0;
   }
   //==================
   //   摄影机

   public int getPlayerMoveSpeed(){
     int speed=weaponQuality[player.weaponType][13];
     return speed;
   }

    /**
     * Moves the camera one step toward a target and returns true while either axis still moves.
     * The view is 800 wide and 450 high. limitPlayer holds left, right, bottom and top bounds.
     * With face 1 and role.x 1000 the target x is 680. If face is neither 1 nor 2, the target x
     * stays 0 before clamping.
     */
    private boolean moveCamera(Actor role,int x,int y,int stepX,int stepY){
        boolean isMovingH=false;
        boolean isMovingV=false;
        int baseLineX=0;
        int baseLineY;
        
        int tempCoord;
        int tempCoord1;
         // A nonzero shortData[96], set through setMoveCameraNotControl, makes the camera follow
         // the given x and y instead of the role.
         if(shortData[96]==0){
         if(role!=null){
                baseLineY=role.y-120;
                switch(role.face){
                        case 1: baseLineX=role.x-320;break;
                        case 2: baseLineX=role.x-480;break;
                }
        }else{
                baseLineX=x;
                baseLineY=y;
        }
         }else{
           baseLineX=x;
           baseLineY=y;
         }
        // Horizontal speed is 1.5 times the weapon's move speed, for example 8 gives 12.
        int step_x=getPlayerMoveSpeed()*3/2;
        int step_y=0;
        if(role!=null){
                if(role.v>0) step_y=22;
                else    step_y=80;
        }
        
        // Upward moves use 80 and downward moves use 20, overriding the value from role.v whenever
        // the camera is off the target line.
        if(worldCameraCoord[1]>baseLineY) step_y=80;
        
        else if(worldCameraCoord[1]<baseLineY) step_y=20;
        
        if(baseLineY<0) baseLineY=0;

        if(baseLineX<limitPlayer[0]) baseLineX=limitPlayer[0];
        else {
          if(baseLineX>limitPlayer[1]-800) baseLineX=limitPlayer[1]-800;
        }

        if(worldCameraCoord[0]<baseLineX){
                if(worldCameraCoord[0]<limitPlayer[1]-800){
                  tempCoord=worldCameraCoord[0];
                  worldCameraCoord[0]+=step_x;
                  isMovingH=true;

                  // Snapping to the target stops the step from overshooting it.
                  if(worldCameraCoord[0]>=baseLineX)    worldCameraCoord[0]=baseLineX;

                  moveBottomData(0,step_x,step_y,worldCameraCoord[0]-tempCoord);
                }
        }else if(worldCameraCoord[0]>baseLineX){
                  if(worldCameraCoord[0]>limitPlayer[0]){
                    tempCoord1=worldCameraCoord[0];
                    worldCameraCoord[0]-=step_x;
                    isMovingH=true;
                    if(worldCameraCoord[0]<=baseLineX) worldCameraCoord[0]=baseLineX;
                    moveBottomData(1,step_x,step_y,tempCoord1-worldCameraCoord[0]);
                 }
         }
         // Within one step of a bound the camera snaps onto it. A camera resting on a bound
         // reports no horizontal movement.
         if(worldCameraCoord[0]<=limitPlayer[0]){
             if((limitPlayer[0]-worldCameraCoord[0]<step_x)) worldCameraCoord[0]=limitPlayer[0];
             if(worldCameraCoord[0]==limitPlayer[0]) isMovingH=false;
         }else{
             if(worldCameraCoord[0]>=limitPlayer[1]-800){
                if(worldCameraCoord[0]-(limitPlayer[1]-800)<step_x) worldCameraCoord[0]=limitPlayer[1]-800;
                if(worldCameraCoord[0]==limitPlayer[1]-800) isMovingH=false;
             }
        }

        // Smaller y is higher. Moving up is blocked at the top bound limitPlayer[3], and moving
        // down stops 450 above limitPlayer[2].
        if(worldCameraCoord[1]>baseLineY){
                if(worldCameraCoord[1]>limitPlayer[3]){
                  tempCoord=worldCameraCoord[1];
                  worldCameraCoord[1]-=step_y;
                  isMovingV=true;

                  if(worldCameraCoord[1]<=baseLineY)     worldCameraCoord[1]=baseLineY;
                  moveBottomData(2,step_x,step_y,tempCoord-worldCameraCoord[1]);


                }
        }else if(worldCameraCoord[1]<baseLineY){
                if(worldCameraCoord[1]<limitPlayer[2]-450){
                 tempCoord1=worldCameraCoord[1];
                 worldCameraCoord[1]+=step_y;
                 isMovingV=true;

                 if(worldCameraCoord[1]>=baseLineY)   worldCameraCoord[1]=baseLineY;
                 moveBottomData(3,step_x,step_y,worldCameraCoord[1]-tempCoord1);
                 

                }
        }

        if(worldCameraCoord[1]>=limitPlayer[2]-450){
              if(worldCameraCoord[1]+450-limitPlayer[2]<step_y) worldCameraCoord[1]=limitPlayer[2]-450;
              if(worldCameraCoord[1]==limitPlayer[2]-450) isMovingV=false;
        }else{
            if(worldCameraCoord[1]<=limitPlayer[3]){
               if(limitPlayer[3]-worldCameraCoord[1]<step_y) worldCameraCoord[1]=limitPlayer[3];
               if(worldCameraCoord[1]==limitPlayer[3]) isMovingV=false;
            }
        }

        return (isMovingH|isMovingV);
    }

     private void setMoveCameraNotControl(boolean notcontrol,int moveX,int moveY,int forceMove,int type){
        shortData[94]=(short)moveX;
        shortData[95]=(short)moveY;
        shortData[93]=(short)forceMove;
        notControl=notcontrol;
        shortData[96]=(short)type;
    }
    /**
     * The arguments are unused; background positions are recomputed from the world camera each
     * time.
     */
    private void moveBottomData(int moveType,int stepX,int stepY,int dis){

          setBottomData();
    }

    /**
     * Unlike moveCamera, this targets 80 rather than 120 above the role and returns the clamped
     * position directly, without stepping.
     */
    private int[] genCameraCoord(Actor role){
                int[] cameraCoord=new int[2];
                int baseLine=role.y-80;
                if(baseLine<0) baseLine=0;
                switch(role.face){
                        case 1:  cameraCoord[0]=role.x-320;break;
                        case 2:  cameraCoord[0]=role.x-480;break;
                }
                if(cameraCoord[0]<limitPlayer[0]) cameraCoord[0]=limitPlayer[0];
                else{  if(cameraCoord[0]>limitPlayer[1]-800) cameraCoord[0]=limitPlayer[1]-800; }

                cameraCoord[1]=baseLine;
                if(cameraCoord[1]>limitPlayer[2]-450) cameraCoord[1]=limitPlayer[2]-450;
                else  if(cameraCoord[1]<limitPlayer[3]) cameraCoord[1]=limitPlayer[3];

           return cameraCoord;
    }
    /**
     * Parallax layers. Module 0 moves both layers at half speed on both axes. Modules 1-5 move the
     * far layer at a quarter and the near one at half horizontally, with y locked to the world, so
     * world x 800 gives 200 and 400. Other modules leave the layers unchanged.
     */
    private void setBottomData(){
         switch(mapMoudleId){
            case 0: bottomCameraCoord[0][0]=worldCameraCoord[0]/2;  bottomCameraCoord[1][0]=worldCameraCoord[0]/2;
                    bottomCameraCoord[0][1]=worldCameraCoord[1]/2;  bottomCameraCoord[1][1]=worldCameraCoord[1]/2;
                    break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                    bottomCameraCoord[0][0]=worldCameraCoord[0]/4;  bottomCameraCoord[0][1]=worldCameraCoord[1];
                    bottomCameraCoord[1][0]=worldCameraCoord[0]/2;  bottomCameraCoord[1][1]=worldCameraCoord[1];
                    break;
         }
    }

	/**
	 * Runs one logic frame, dispatching on gameState[0]. The loading states (32 to 38) spread
	 * their work over several frames: count[2] is the frame counter and count[3] is the frame at
	 * which the state ends. Each numbered case therefore runs exactly once, in ascending order.
	 */
	public void buildCount() {
		updateMenuActorEffect();
		switch (gameState[0]) {
		case 4:
			switch (menuState[0]) {
			case 11:
				updateActorQuality();
				break;
			case 21:
				// Scrolls the text up one pixel per frame. Its bottom is top + lines * lineHeight.
				// Once that reaches 120 or less, the layout is rebuilt with the top at 455.
				// Example: a font width of 20 fits 780 / 20 = 39 chars per line, so a 77-char
				// string gives (77 + 1) / 39 = 2 lines.
				shortData[42]--;
				if (shortData[42] + shortData[41] * shortData[43] <= 120) {
					shortData[65] = 320 + 180 + 280;
					shortData[41] = (short) ((allString[2][0][1][0].length() + 1) / (shortData[65] / XUtils.getFontWidth(fonts[0])));
					shortData[42] = 480 - 25;
					shortData[43] = 25;
				}
				break;
			case 30:
				shortData[39] = (short) (shortData[39] > 0 ? shortData[39] - 1 : 0);
				break;
			}
			break;

		case 7:
			if (!gamePause) {
				updateShake();
				updateGameActorEffect();
				gameRunLogic();
			}
			// The && order matters: updateColorChange only advances while shortData[58] is 0 and a
			// colour change is active. When it reports phase 2, play moves to the new scene,
			// starting at room 0.
			if (shortData[58] == 0 && colorChange[0] > 0 && updateColorChange() && colorChange[5] == 2) {
				sceneId = newSceneId;
				roomId = 0;
				if (bossRoomState[sceneId].length > 0) {
					for (int i = 0; i < bossRoomState[sceneId].length; i++) {
						bossRoomState[sceneId][i][1][6] = 0;
					}
				}
				// count[2] is cleared so that state 35 starts counting from its first frame.
				setCommanState(gameState, 35);
				count[2] = 0;
			}
			gameMenuLogic();
			if (menuState[0] == 0 && !notControl) {
				controlevent();
			}
			break;
		case 27:
			if (shortData[44] > 0 && shortData[47] > 0 && shortData[68] == 0) {
				keyEvent(key);
			}
			updateColorChange();
			if (storyMovie != null) {
				if (eventId[0] > 0) {
					if (eventData[eventId[0]][3] == 1) {
						// Stops early if an effect update clears storyMovie. Without this check
						// the next iteration would dereference null.
						for (int i = storyMovie.effData.length - 1; i >= 0; i--) {
							updateActorEffect(storyMovie.effData[i], storyMovie);
							if (storyMovie == null) {
								break;
							}
						}
					}
				}
			}
			controlevent();
			break;
		case 32:
			// resources are loaded over several frames
			count[3] = 50;
			count[2]++;
			switch (count[2]) {
			case 2:
				releaseRoleImage(33);
				releaseAnimateData(33);
				releaseRoleImage(39);
				releaseAnimateData(39);
				for (int i = 1; i <= 21; i++) {
					releaseRoleImage(i);
					releaseAnimateData(i);
				}
				releaseRoleImage(29);
				releaseAnimateData(29);
				releaseRoleImage(30);
				releaseAnimateData(30);
				releaseRoleImage(37);
				releaseAnimateData(37);
				releaseRoleImage(41);
				releaseAnimateData(41);
				releaseRoleImage(42);
				releaseAnimateData(42);
				releaseAnimateData(25);
				loadAnimateData(27);
				loadRoleImages(27);
				loadAnimateData(26);
				loadRoleImages(26);
				loadAnimateData(0);
				loadAnimateData(24);
				// role 0 shares the animation data of role 24
				Origin.resoure[0].moduleData = Origin.resoure[24].moduleData;
				Origin.resoure[0].framepicData = Origin.resoure[24].framepicData;
				Origin.resoure[0].colliData = Origin.resoure[24].colliData;
				Origin.resoure[0].actionData = Origin.resoure[24].actionData;
				Origin.resoure[0].gunPointCoord = Origin.resoure[24].gunPointCoord;
				loadRoleImages(0);
				break;
			case 12:
				loadAnimateData(31);
				loadRoleImages(31);
				break;
			case 16:
				loadAnimateData(28);
				loadAnimateData(29);
				loadAnimateData(30);
				loadAnimateData(32);
				loadAnimateData(37);
				break;
			case 18:
				loadRoleImages(24);
				break;
			case 20:
				roomsInfo = getByte2DArray("roomsinfo.mid");
				roleJump = getByte3DArray("rolejump.mid");
				for (int i = 0; i < roleJump.length; i++) {
					for (int j = 0; j < roleJump[i].length; j++) {
						for (int k = 0; k < roleJump[i][j].length; k++) {
							// Jump values are doubled once, right after reading the file.
							// Reloading reads them fresh, so they are never doubled twice.
							roleJump[i][j][k] = (byte) (roleJump[i][j][k] * 2);
						}
					}
				}
				lastSceneId = sceneId;
				roomState = new byte[roomsInfo.length][];
				for (int i = 0; i < roomsInfo.length; i++) {
					// Each room takes 4 bytes in roomsInfo: map id at +0 and the room origin at +1
					// and +2.
					roomState[i] = new byte[roomsInfo[i].length / 4];
				}
				shortData = new short[shortData.length];
				EventOrder = new int[0];
				if (shortData[34] < 0) {
					resetData();
				} else {
					loadPlayerData();
					if (shortData[34] < 0) {
						resetData();
					}
				}
				player.jState = 0;
				player.jIndex = 2;
				player.jFrame = 0;
				break;
			case 28:
				shortData[35] = 0;
				shortData[86] = 0;
				if (shortData[34] >= 0) {
					shortData[35] = 0;
					shortData[86] = 1;
					if (npc != null) {
						for (int i = 0; i < npc.length; i++) {
							if (npc[i].type == 29) {
								updateActorAction(npc[i], 0, 0);
							}
						}
					}
				}
				mapId = roomsInfo[sceneId][roomId * 4];
				sceneImageId = getSceneImageId(sceneId, mapId);
				// The old module slot is cleared before mapMoudleId is replaced. If the order were
				// swapped, the new index would be cleared and the old module would stay in memory.
				mapModule[mapMoudleId] = null;
				mapMoudleId = getMapMoudleId(sceneImageId);
				mapModule[mapMoudleId] = XUtils.getShort2DArray(getInputStream("mapmodule_" + mapMoudleId + ".mid"));
				roomState[sceneId][roomId] = 1;
				loadSceneImages(sceneImageId);
				loadAnimateData(28);
				loadAnimateData(29);
				loadAnimateData(30);
				loadAnimateData(32);
				loadAnimateData(37);
				loadRoleImages(28);
				loadRoleImages(29);
				loadRoleImages(30);
				loadRoleImages(32);
				loadRoleImages(37);
				if (mapMoudleId == 1) {
					updateActorAction(player, 15, 0);
				} else {
					updateActorAction(player, 0, 0);
				}
				if (mapMoudleId == 2) {
					shortData[90] = 2;
				} else {
					shortData[90] = 0;
				}
				// percentage of opened rooms in this scene
				int roomOp = 0;
				for (int i = 0; i < roomState[sceneId].length; i++) {
					if (roomState[sceneId][i] == 1) {
						roomOp++;
					}
				}
				// Integer percentage of opened rooms. Example: 3 of 8 rooms gives 300 / 8 = 37.
				// Every scene needs at least one room, or this divides by zero.
				roomOpened[sceneId] = (byte) (roomOp * 100 / roomState[sceneId].length);
				gameEffect = new Origin();
				gameEffect.effData = new int[12][12];
				roleEffect = new Origin();
				roleEffect.effData = new int[30][12];
				shortData[4] = 0;
				loadMapData(mapId);
				setThorn();
				setGuide();
				setArea(0, mapWidths, mapHeights, 0);
				shortData[87] = 0;
				shortData[88] = 0;
				worldCameraCoord = genCameraCoord(player);
				break;
			case 32:
				setBoss();
				setBottomData();
				setSceneAni();
				updateSaleOrder();
				lastSceneId = sceneId;
				break;
			case 36:
				teachProp = setTeachProp(roomId, teachPropData[sceneId]);
				shortData[24] = 0;
				break;
			}
			// Leaving the loader restores play: the menu closes, the game unpauses, sound starts
			// and control returns.
			if (count[2] > count[3]) {
				count[2] = 0;
				setCommanState(gameState, 7);
				setCommanState(menuState, 0);
				gamePause = false;
				gameSoundPlay();
				notControl = false;
			}
			break;
		case 33:
			count[2]++;
			count[3] = 20;
			switch (count[2]) {
			case 6:
				GameRms shortRms = new GameRms(archiveName);
				byte[] tem = new byte[1];
				tem[0] = -1;
				// With no records, the value stays -1. Otherwise it is the first byte of record 1.
				if (shortRms.getRecordNums() == 0) {
					tem[0] = -1;
				} else {
					tem = shortRms.getRecord(1);
				}
				shortData[34] = tem[0];
				shortRms.close();
				break;
			case 8:
				for (int i = 0; i < 8; i++) {
					shortData[100 + i] = 0;
				}
				break;
			case 10:
				loadSnd();
				mc.setDefaultVolume(1);
				break;
			case 12:
				setStoryMovie(49);
				break;
			}
			if (count[2] >= count[3]) {
				count[2] = 0;
				count[3] = 50;
				// The tip index advances and wraps to 0 at tipsjieduanLength().
				shortRmsData[10]++;
				shortRmsData[10] = (short) (shortRmsData[10] >= tipsjieduanLength() ? 0 : shortRmsData[10]);
				setCommanState(gameState, 42);
			}
			break;
		case 34:
			count[3] = 10;
			count[2]++;
			switch (count[2]) {
			case 1:
				for (int i = 1; i <= 21; i++) {
					releaseRoleImage(i);
					releaseAnimateData(i);
				}
				enemy = null;
				storyMovie = null;
				for (int i = 44; i <= 48; i++) {
					releaseRoleImage(i);
					releaseAnimateData(i);
				}
				releaseRoleImage(29);
				releaseAnimateData(29);
				releaseRoleImage(30);
				releaseAnimateData(30);
				releaseRoleImage(37);
				releaseAnimateData(37);
				releaseRoleImage(41);
				releaseAnimateData(41);
				releaseRoleImage(42);
				releaseAnimateData(42);
				releaseAnimateData(25);
				releaseAnimateData(33);
				releaseRoleImage(33);
				releaseAnimateData(39);
				releaseRoleImage(39);
				loadAnimateData(25);
				System.gc();
				resetEvent();
				break;
			case 5:
				// The room cell uses the old room, because it is taken before roomId changes. It
				// is the camera position in 800x480 screens plus the room origin. Example: a
				// camera x of 1700 gives 2 plus the origin.
				shortData[17] = (short) (worldCameraCoord[0] / 800 + roomsInfo[sceneId][roomId * 4 + 1]);
				shortData[18] = (short) (worldCameraCoord[1] / 480 + roomsInfo[sceneId][roomId * 4 + 2]);
				roomId = nextRoomId;
				mapId = roomsInfo[sceneId][roomId * 4];
				sceneImageId = getSceneImageId(sceneId, mapId);
				mapModule[mapMoudleId] = null;
				mapMoudleId = getMapMoudleId(sceneImageId);
				mapModule[mapMoudleId] = XUtils.getShort2DArray(getInputStream("mapmodule_" + mapMoudleId + ".mid"));
				roomState[sceneId][roomId] = 1;
				int roomOpe = 0;
				for (int i = 0; i < roomState[sceneId].length; i++) {
					if (roomState[sceneId][i] == 1) {
						roomOpe++;
					}
				}
				roomOpened[sceneId] = (byte) (roomOpe * 100 / roomState[sceneId].length);
				gameEffect = new Origin();
				gameEffect.effData = new int[12][12];
				roleEffect = new Origin();
				roleEffect.effData = new int[30][12];
				shortData[4] = 0;
				loadMapData(mapId);
				setThorn();
				player.effData = new int[46][12];
				// Bullet pools are rebuilt, sized from bulletManager per weapon, unless both flags
				// equal 1.
				if (weaponQuality[player.weaponType][4] != 1 || (player.bullets[player.weaponType][0][0] != 1)) {
					player.bullets = new short[10][][];
					for (int i = 0; i < player.bullets.length; i++) {
						player.bullets[i] = new short[Actor.bulletManager[player.skinDataType][weaponQuality[i][1]][6]][16];
					}
					player.bulletCounts = new byte[10];
				}
				setGuide();
				resetEvent();
				setArea(0, mapWidths, mapHeights, 0);
				Actor.setCoord(player, playerCoords[0], playerCoords[1]);
				break;
			case 6:
				worldCameraCoord = genCameraCoord(player);
				setBottomData();
				setBoss();
				setSceneAni();
				setShake(0, 0);
				shortData[35] = 0;
				shortData[1] = 0;
				shortData[55] = 0;
				shortData[24] = 0;
				shortData[61] = 0;
				shortData[76] = 0;
				shortData[49] = 0;
				shortData[33] = -1;
				shortData[93] = 0;
				shortData[96] = 0;
				shortData[62] = 5;
				shortData[15] = 0;
				killBossTime = 0;
				teachProp = setTeachProp(roomId, teachPropData[sceneId]);
				// shortData[87] is 3 when re-entering the same scene and 0 for a new scene.
				if (lastSceneId != sceneId) {
					lastSceneId = sceneId;
					shortData[87] = 0;
					shortData[88] = 0;
				} else {
					shortData[87] = 3;
					shortData[88] = 0;
				}
				break;
			case 7:
				System.gc();
				break;
			}
			if (count[2] >= count[3]) {
				count[2] = 0;
				shortRmsData[10]++;
				shortRmsData[10] = (short) (shortRmsData[10] >= tipsjieduanLength() ? 0 : shortRmsData[10]);
				shortData[17] = (short) (worldCameraCoord[0] / 800 + roomsInfo[sceneId][roomId * 4 + 1]);
				shortData[18] = (short) (worldCameraCoord[1] / 480 + roomsInfo[sceneId][roomId * 4 + 2]);
				gamePause = false;
				setCommanState(gameState, 7);
			}
			break;
		case 35:
			count[3] = 2;
			count[2]++;
			switch (count[2]) {
			case 1:
				loadSceneData();
				break;
			}
			if (count[2] >= count[3]) {
				count[2] = 0;
				// Runs once: shortRmsData[22] latches, and the break skips resuming play so that
				// state 37 can play movie 48.
				if (shortRmsData[21] == 1 && shortRmsData[22] == 0) {
					shortData[16] = 48;
					setCommanState(gameState, 37);
					count[2] = 0;
					shortRmsData[22] = 1;
					break;
				}
				gameSoundPlay();
				gamePause = false;
				setCommanState(gameState, 7);
				setCommanState(menuState, 0);
				loadAnimateData(39);
				loadRoleImages(39);
				updateMenuCoord();
				setActorEffect(gameEffect, 9, 0, shortData[13], shortData[14], 1, 39, 1, 1, -1, 2, 1);
			}
			break;
		case 36:
			count[3] = 10;
			count[2]++;
			switch (count[2]) {
			case 2:
				// State 36 requires a non-null storyMovie until its final frame.
				if (storyMovie.type == 45) {
					loadSceneData();
				}
				System.gc();
				break;
			case 8:
				if (storyMovie.type == 45 && shortRmsData[17] == 0) {
					shortRmsData[17] = 1;
					weaponData[0][1] = 0;
					weaponAttack[0] = weaponTypeData[weaponData[0][1]][0];
					player.weaponType = weaponData[player.weaponIndex][1];
					for (int i = 0; i < weaponModules.length; i++) {
						// Points the player's weapon module slots at the images of the current
						// weapon type. This shares the images rather than copying them.
						image_role[0][weaponModules[i]] = image_role[0][transModules[player.weaponType][i]];
					}
					setEvent(23);
				}
				gameSoundPlay();
				break;
			}
			if (count[2] >= count[3]) {
				count[2] = 0;
				if (storyMovie.type == 45) {
					setColorChange(1, 16, 0);
				} else {
					resetColorChange();
				}
				storyMovie = null;
				setCommanState(gameState, 7);
				setCommanState(menuState, 0);
				gamePause = false;
				notControl = false;
			}
			break;
		case 37:
			count[3] = 10;
			count[2]++;
			switch (count[2]) {
			case 2:
				if (shortData[16] == 44) {
					releaseAnimateData(39);
					releaseRoleImage(33);
					releaseAnimateData(33);
				}
				loadAnimateData(26);
				loadRoleImages(26);
				loadAnimateData(31);
				loadRoleImages(31);
				break;
			case 8:
				setStoryMovie(shortData[16]);
				break;
			}
			if (count[2] >= count[3]) {
				count[2] = 0;
				setCommanState(gameState, 27);
				setCommanState(menuState, 0);
				gameSoundPlay(6, -1);
				gamePause = false;
				notControl = true;
				switch (shortData[16]) {
				case 44:
				case 46:
				case 47:
					setColorChange(1, 16, 0);
					break;
				case 48:
					setColorChange(3, 16, 0);
					break;
				}
			}
			break;
		case 38:
			count[3] = 10;
			count[2]++;
			switch (count[2]) {
			case 2:
				storyMovie = null;
				releaseRoleImage(49);
				releaseAnimateData(49);
				break;
			case 4:
				preface = new Origin();
				preface.effData = new int[4][12];
				preface.type = 39;
				releaseAnimateData(26);
				releaseRoleImage(26);
				releaseAnimateData(24);
				releaseRoleImage(24);
				releaseAnimateData(0);
				releaseRoleImage(0);
				releaseAnimateData(31);
				releaseRoleImage(31);
				releaseAnimateData(37);
				releaseRoleImage(37);
				loadAnimateData(33);
				loadRoleImages(33);
				loadAnimateData(39);
				loadRoleImages(39);
				loadAnimateData(27);
				loadRoleImages(27);
				System.gc();
				break;
			case 8:
				updateMenuCoord();
				setActorEffect(preface, 0, 0, shortData[13], shortData[14], 1, 33, 1, 1, -1, 2, 1);
				setActorEffect(preface, 1, 1, shortData[13], shortData[14], 1, 33, 1, 0, -1, 2, 0);
				setActorEffect(preface, 2, 0, shortData[13], shortData[14], 1, 39, 1, 0, -1, 2, 1);
				setActorEffect(preface, 3, 2, shortData[13], shortData[14], 1, 33, 1, 1, -1, 2, 0);
				resetMenu();
				// Sets the current button's first flag only when shortData[34] is positive.
				if (shortData[34] > 0) {
					buttonState[menuTable][menuLevel[menuTable]][0] = 1;
				}
				shortData[73] = 0;
				gameSoundPlay(5, -1);
				break;
			}
			if (count[2] >= count[3]) {
				setCommanState(gameState, 4);
				setCommanState(menuState, 1);
			}
			break;
		case 40:
			// States 40 and 41 time 12 frames with count[0] and count[1]. They preset count[2] and
			// count[3] for the next state.
			count[0]++;
			count[1] = 12;
			if (count[0] >= count[1]) {
				count[0] = 0;
				if (logoImg != null) {
					logoImg = null;
				}
				count[2] = 0;
				count[3] = 50;
				gameState[0] = 41;
			}
			break;
		case 41:
			count[0]++;
			count[1] = 12;
			if (count[0] >= count[1]) {
				count[0] = 0;
				for (int i = 0; i < img.length; i++) {
					img[i] = null;
				}
				count[2] = 0;
				count[3] = 50;
				image_role[34] = new Image[1];
				image_role[34][0] = readPngData("role_34_0.mid");
				shortRmsData[10] = (short) getRandom(6);
				gameState[0] = 33;
			}
			break;
		}
		// shortData[68] counts down only while shortData[47] is 1. State 27 ignores keys until it
		// reaches 0.
		if (shortData[47] == 1 && shortData[68] > 0) {
			shortData[68]--;
		}
		if (shortData[74] > 0) {
			shortData[74]--;
		}
		// Runs every frame, whatever the state.
		logicListener.getCountTotal(count);
	}

	/**
	 * Releases the previous room's animations and role images before loading, so the old data can
	 * be collected by the System.gc() call before the new map module and images load.
	 */
	public void loadSceneData() {
		for (int i = 1; i <= 21; i++) {
			releaseAnimateData(i);
		}
		enemy = null;
		for (int i = 44; i <= 48; i++) {
			releaseRoleImage(i);
			releaseAnimateData(i);
		}
		releaseAnimateData(29);
		releaseAnimateData(30);
		releaseAnimateData(37);
		releaseAnimateData(41);
		releaseAnimateData(42);
		System.gc();
		// roomsInfo holds four values per room; the map id is the first of them.
		mapId = roomsInfo[sceneId][roomId * 4];
		sceneImageId = getSceneImageId(sceneId, mapId);
		// The old module slot is cleared before the id changes, so only one map module is held at
		// a time.
		mapModule[mapMoudleId] = null;
		mapMoudleId = getMapMoudleId(sceneImageId);
		mapModule[mapMoudleId] = XUtils.getShort2DArray(getInputStream("mapmodule_" + mapMoudleId + ".mid"));
		roomState[sceneId][roomId] = 1;
		if (mapMoudleId == 1) {
			updateActorAction(player, 15, 0);
		} else {
			updateActorAction(player, 0, 0);
		}
		if (mapMoudleId == 2) {
			shortData[90] = 2;
		} else {
			shortData[90] = 0;
		}
		int temp = 0;
		for (int i = 0; i < roomState[sceneId].length; i++) {
			if (roomState[sceneId][i] == 1) {
				temp++;
			}
		}
		// Percentage of rooms visited, truncated. For example, 3 of 8 rooms gives 37. A scene with
		// no rooms would divide by zero.
		roomOpened[sceneId] = (byte) (temp * 100 / roomState[sceneId].length);
		gameEffect = new Origin();
		gameEffect.effData = new int[12][12];
		roleEffect = new Origin();
		roleEffect.effData = new int[30][12];
		shortData[4] = 0;
		loadMapData(mapId);
		setThorn();
		setBoss();
		// Both lookups use the new mapId. This must run before lastSceneId is updated below, or
		// the old images would never be released.
		if (getSceneImageId(lastSceneId, mapId) != sceneImageId) {
			releaseSceneImage(getSceneImageId(lastSceneId, mapId));
			loadSceneImages(sceneImageId);
		}
		player.effData = new int[46][12];
		// Bullet arrays are kept only while a weapon with quality[4] == 1 has its continuous
		// bullet active. Otherwise every slot is rebuilt, sized from bulletManager, with 16 shorts
		// per bullet.
		if (weaponQuality[player.weaponType][4] != 1 || player.bullets[player.weaponType][0][0] != 1) {
			player.bullets = new short[10][][];
			for (int i = 0; i < player.bullets.length; i++) {
				player.bullets[i] = new short[Actor.bulletManager[player.skinDataType][weaponQuality[i][1]][6]][16];
			}
			player.bulletCounts = new byte[10];
		}
		setArea(0, mapWidths, mapHeights, 0);
		if (sceneId == 1) {
			Actor.setCoord(player, gridW * 2, gridH * 3);
		} else {
			Actor.setCoord(player, gridW * 6, gridH * 5);
		}
		player.face = 1;
		worldCameraCoord = genCameraCoord(player);
		setBottomData();
		setGuide();
		setSceneAni();
		for (int i = 0; i < roomPropRmsData[sceneId].length; i++) {
			for (int j = 0; j < roomPropRmsData[sceneId][i].length; j++) {
				roomPropRmsData[sceneId][i][j] = 0;
			}
		}
		for (int i = 0; i < roomEnemyRmsData[sceneId].length; i++) {
			roomEnemyRmsData[sceneId][i] = 0;
		}
		teachProp = setTeachProp(roomId, teachPropData[sceneId]);
		setShake(0, 0);
		shortData[35] = 0;
		shortData[86] = 0;
		shortData[1] = 0;
		shortData[55] = 0;
		shortData[24] = 0;
		shortData[49] = 0;
		shortData[33] = -1;
		shortData[93] = 0;
		shortData[96] = 0;
		shortData[15] = 0;
		if (lastSceneId != sceneId) {
			lastSceneId = sceneId;
			shortData[87] = 0;
			shortData[88] = 0;
		} else {
			shortData[87] = 3;
			shortData[88] = 0;
		}
	}

	private void gameRunLogic() {
		playFrames(player);

		// 道具逻辑
		controlRoomProp(roomProp);
		controlRoomProp(teachProp);
		getRoomProp(roomProp);
		getTeachProp(teachProp);

		// shortData[93]不为0时，镜头移向指定位置，不跟随主角
		if (shortData[93] == 0) {
			moveCamera(player, 0, 0, 3, 3);
		} else {
			if (!moveCamera(player, shortData[94], shortData[95], 3, 3)) {
				// Runs on each frame moveCamera returns false. In case 1, if no picture has
				// qualityType 2, shortData[48] keeps its previous index.
				switch (shortData[93]) {
				case 1:
					for (int i = 0; i < picture.length; i++) {
						if (picture[i].qualityType == 2) {
							shortData[48] = (short) i;
							break;
						}
					}
					updateActorAction(picture[shortData[48]], 2, 1);
					break;
				case 2:
					setMoveCameraNotControl(false, 0, 0, 0, 0);
					setEvent(157);
					break;
				case 3:
					setMoveCameraNotControl(false, 100, 0, -1, 1);
					setEvent(158);
					break;
				}
			}
		}
		playerActionLogic();
		controlActorVerticalMove(player);

		controlActionChainPlay(player, player);
		controlPlayerStep();
		controlActorHorizontalMove(player);
		moveBullet(player, worldCameraCoord[0] + shortData[19], worldCameraCoord[1] + shortData[20]);
		fireBullet(player);
		if (!player.boolState[1]) {
			updateAllAttack(player);
			updateActorQuality();
		}
		if (enemy != null) {
			for (int i = 0; i < enemy.length; i++) {
				if (enemy[i] != null) {
					enemyActionLogic(enemy[i]);

					// Type-20 enemies mirror enemy[0]. They are disabled with it and copy its
					// current action, so enemy[0] must be non-null here.
					if (enemy[i].skinDataType == 20) {
						if (!enemy[0].enable) {
							enemy[i].enable = false;
						} else {
							if (enemy[i].action[0] != enemy[0].action[0]) {
								enemy[i].boolState[11] = true;
								enemy[i].actived = true;
								updateActorAction(enemy[i], enemy[0].action[0],
										Origin.resoure[enemy[0].type].actionData[enemy[0].action[0]][Origin.resoure[enemy[0].type].actionData[enemy[0].action[0]].length
												- 1][0]);
								enemy[i].forceAction = true;
							}
						}
					}
				}
			}
		}
		npcActionLogic();
		pictureActionLogic();
		sceneAniLogic();
		// Doors are checked when shortData[22] < 0, or when there is no enabled lead enemy. In the
		// first case shortData[4] must be 0; in the second, shortData[62] counts down frames
		// before the check.
		if (shortData[22] < 0 || (shortData[22] >= 0
				&& (enemy == null || enemy != null && (enemy.length == 0 || enemy.length > 0 && !enemy[0].enable)))) {
			if (shortData[22] >= 0) {
				if (shortData[62] <= 0) {
					checkDoors(roomId);
				} else {
					shortData[62]--;
				}
			} else {
				if (shortData[4] == 0) {
					checkDoors(roomId);
				}
			}
		}
		updatePlayerDeadLogic();
		// When not stunned, the horizontal move bits (4 and 8) are cleared every frame except in
		// chain 15, so input must set them again.
		if (!player.boolState[9]) {
			if (player.AChain[0] != 15) {
				player.move &= 3;
			}
			player.boolState[16] = false;
		}
	}

	private void gameMenuLogic() {
		switch (menuState[0]) {
		case 14:
			// State 14, stage 0: on the second frame HP and MP are refilled and saved. Because
			// count[3] is 2, the same frame moves on to stage 1, which waits 8 frames before
			// unpausing.
			if (menuType == 0) {
				count[2]++;
				count[3] = 2;
				switch (count[2]) {
				case 2:
					player.blood[0] = player.blood[1];
					player.magic[0] = player.magic[1];
					savePlayerData();
					break;
				}
				if (count[2] >= count[3]) {
					count[2] = 0;
					menuType = 1;
				}
			} else if (menuType == 1) {
				if (++count[2] >= 8) {
					count[2] = 0;
					shortData[35] = 1;
					for (int i = 0; npc != null && i < npc.length; i++) {
						if (npc[i].type == 29) {
							updateActorAction(npc[i], 1, 1);
						}
					}
					gamePause = false;
					setCommanState(gameState, 7);
					setCommanState(menuState, 0);
				}
			}
			break;
		case 22:
			// The ending menu opens only once, because shortRmsData[18] is latched to 1.
			if (--shortData[64] <= 0) {
				eventId[0] = 0;
				if (sceneId == 21 && shortRmsData[18] == 0) {
					shortRmsData[18] = 1;
					setCommanState(gameState, 4);
					setCommanState(menuState, 21);
					shortData[65] = 780;
					// Number of text lines, shortData[41], is (length + 1) divided by characters
					// per line. With font width 20 that is 39 characters per line, so a
					// 100-character text gives 2 lines. The font width must be between 1 and 780.
					shortData[41] = (short) ((gameEndString.length() + 1)
							/ (shortData[65] / XUtils.getFontWidth(fonts[0])));
					shortData[42] = 455;
					shortData[43] = 25;
					gameSoundPlay(6, -1);
				} else {
					gamePause = false;
					setCommanState(gameState, 7);
					setCommanState(menuState, 0);
				}
			}
			break;
		}
	}

	/**
	 * Death phases are kept in shortData[58]. Phase 1 waits shortData[59] + 1 frames, phase 2
	 * fades out, and phase 3 fades again and then opens menu 19. While a phase is running, the
	 * player is held on action 5, frame 0.
	 */
	private void updatePlayerDeadLogic() {
		if (player.boolState[1]) {
			player.boolState[1] = false;
			player.blood[0] = 0;
			shortData[58] = 1;
			shortData[59] = 3;
			gameSleepTime = 300;
			resetEvent();
		}
		if (shortData[58] != 0) {
			if (shortData[58] == 1) {
				if (shortData[59] <= 0) {
					shortData[58] = 2;
					setColorChange(0, 4, 1);
				} else {
					shortData[59]--;
				}
			} else if (shortData[58] == 2) {
				if (updateColorChange() && colorChange[5] == 1) {
					shortData[58] = 3;
					gameSleepTime = 80;
					gameSoundPlay(9, 1);
					setColorChange(4, 5, 1);
				}
			} else if (shortData[58] == 3) {
				if (updateColorChange() && colorChange[5] == 1) {
					resetEvent();
					shortData[58] = 0;
					shortData[61] = 0;
					shortData[76] = 0;
					gameSleepTime = 80;

					setCommanState(gameState, 7);
					setCommanState(menuState, 19);
					gamePause = true;
					if (goodsCounter[8] > 0) {
						menuType = 1;
					} else {
						menuType = 0;
					}
				}
			}
		}
		if (shortData[58] > 0) {
			player.action[0] = 5;
			player.frame = 0;
		}
	}

	// 更新玩家状态
	private void updateActorQuality() {
		updateWeaponEnhance();
		for (int i = 0; i < weaponEnhanceData.length; i++) {
			weaponEnhanceData[i] = 0;
		}
		for (int i = 0; i < 3; i++) {
			// weaponData[3..8] holds three pairs of (count, enhance state id). Each bonus is added
			// to bucket id / 3; for example, id 7 adds to bucket 2, the defence bonus.
			if (weaponData[player.weaponIndex][i * 2 + 3] > 0) {
				weaponEnhanceData[weaponData[player.weaponIndex][i * 2 + 3 + 1] / 3] += weaponEnhanceState[weaponData[player.weaponIndex][i
						* 2 + 3 + 1]][1];
			}
		}
		// Timers, regeneration and potion prompts advance only when no event is running, or the
		// event's type is at least 57, and the game is not paused.
		if ((eventId[0] == 0 || (eventId[0] > 0 && eventData[eventId[0]][3] >= 57)) && !gamePause) {
			if (sceneId == 6 || sceneId == 14 || sceneId == 19) {
				if (shortData[51] > 0) {
					shortData[51]--;
				} else if (shortData[51] == 0) {
					shortData[51] = -1;
					setCommanState(gameState, 7);
					setCommanState(menuState, 0);
					gamePause = false;
					notControl = true;
					setKeyState(14, 0);
					setKeyState(16, 0);
					setColorChange(2, 16, 2);
					newSceneId = 1;
				}
			}
			if (shortData[6] > 0) {
				shortData[6]--;
			}
			if (reviveTime[0] > 0) {
				reviveTime[0]--;
				if (reviveTime[0] == 0) {
					setActorEffect(player, 19, shortData[90] == 1 ? 81 : 80, 0, 0, player.face, 26, 1, 0, -1, 1, 0); // 复活
				}
			} else {
				if (player.shortCounter[0] < player.shortCounter[1]) {
					player.shortCounter[0]++;
				}
			}
			// Prompts for a potion at or below a quarter of max HP. For example, with max 200 that
			// is 50 or less. Goods 12 to 14 map to effects 56 to 58, and shortData[61] stops the
			// prompt repeating.
			if (player.blood[0] > 0 && player.blood[0] <= player.blood[1] / 4) {
				shortData[69] = (short) allowUseBlood();
				if (shortData[61] == 0 && shortData[69] >= 0) {
					setActorEffect(gameEffect, 6, shortData[69] - 12 + 56, 0, 0, 1, 28, 1, 1, -1, 1, 1);
					shortData[61] = 1;
				}
			}
			// Magic prompts at or below a fifth of max MP. Goods 15 and 16 map to effects 63 and
			// 64.
			if (player.blood[0] > 0 && player.magic[0] <= player.magic[1] / 5) {
				shortData[75] = (short) allowUseMagic();
				if (shortData[76] == 0 && shortData[75] >= 0) {
					setActorEffect(gameEffect, 8, shortData[75] - 15 + 63, 0, 0, 1, 28, 1, 1, -1, 1, 1);
					shortData[76] = 1;
				}
			}
			if (player.bullets[player.weaponType][0][0] == 1) { // 持续耗魔的武器
				if (shortData[6] == 0 && sceneId != 0) {
					player.magic[0] -= needUseMagicLast(weaponQuality[player.weaponType][12]);
				}
				// A continuous weapon stops once MP falls below one frame's cost. Type 2 also
				// advances the action chain by one three-value entry.
				if (player.magic[0] < needUseMagicLast(weaponQuality[player.weaponType][12])) {
					player.bullets[player.weaponType][0][0] = 0;
					--player.bulletCounts[player.weaponType];
					if (weaponQuality[player.weaponType][4] == 2) {
						updateActorAction(player,
								ActionChain[0][player.AChain[0]][player.AChainIndex + 1], ActionChain[0][player.AChain[0]][player.AChainIndex + 2]);
						player.AChainIndex += 3;
					}
					setKeyState(14, 0);
					setKeyState(16, 0);
				}
			} else { // 恢复MP
				// Restores 1 MP every playerMagicBack[1] frames, up to the maximum.
				if (--playerMagicBack[0] <= 0) {
					playerMagicBack[0] = playerMagicBack[1];
					player.magic[0]++;
					if (player.magic[0] >= player.magic[1]) {
						player.magic[0] = player.magic[1];
					}
				}
			}
		}
		// For example, 100 base attack plus 80 weapon attack at 150% gives 100 + 120 = 220.
		player.attack[1] = player.attack[0] + weaponAttack[player.weaponIndex] * weaponLevelUpAttack[player.weaponLevel] / 100;
		if (player.attack[1] >= 500) {
			setEvent(71);
		}
		player.defence[1] = player.defence[0] * (weaponEnhanceData[2] + 100) / 100; // 武器强化
		if (player.magic[1] >= 300) {
			setEvent(73);
		}
		if (player.level[0] >= 70) {
			setEvent(113);
		}
		if (player.level[0] >= 45) {
			setEvent(106);
			setEvent(108);
		}
		if (player.level[0] >= 20) {
			setEvent(83);
		}
		if (player.level[0] >= 15) {
			setEvent(100);
		}
		if (player.money[0] >= 30000) {
			setEvent(86);
		}
		// A thorn hit counts only when checkBeHitted returns 1000 and shortCounter[0] is 0. The
		// player is knocked opposite to face, which is the backward direction.
		for (int i = 0; i < thorn.length; i++) {
			player.boolState[13] = false;
			shortData[5] = 1;
			if (checkBeHitted(player, thorn[i].x, thorn[i].y + 40, 40, 40, 10, 1, 100, -1) == 1000
					&& player.shortCounter[0] == 0 && player.blood[0] > 0) {
				if (player.bullets[player.weaponType][0][0] != 1 || weaponQuality[player.weaponType][4] != 1) {
					if (player.bullets[player.weaponType][0][0] == 1 && weaponQuality[player.weaponType][4] == 2) {
						player.bullets[player.weaponType][0][0] = 0;
						--player.bulletCounts[player.weaponType];
						updateActorAction(player,
								ActionChain[0][player.AChain[0]][player.AChainIndex + 1], ActionChain[0][player.AChain[0]][player.AChainIndex + 2]);
						player.AChainIndex += 3;
						setKeyState(14, 0);
						setKeyState(16, 0);
					}
					updateActorActionChain(player, 4, 0);
					player.forceAction = true;
					player.move &= 3;
					player.move_old &= 3;
					player.move |= (player.face == 1 ? 4 : 8);
					player.boolState[9] = true;
					player.boolState[4] = true;
					player.boolState[5] = false;
					player.setJump(roleJump, shortData[90], 3, 0);
				}
			}
		}
		if (menuState[0] == 0 && shortData[71] == 1) {// 调出菜单
			shortData[71] = 0;
			setMenuEffect();
			resetMenu();
			gamePause = true;
			setCommanState(menuState, 25);
		}
		if (getWeaponEnhanceState() >= 75) {
			setEvent(114);
		}
		if (shortData[55] > 0) {
			shortData[55]--;
		}
	}

	// 可使用的生命药剂
	public int allowUseBlood() {
		int tempGoods = -1;
		if (goodsCounter[14] > 0) {
			tempGoods = 14;
		} else if (goodsCounter[13] > 0) {
			tempGoods = 13;
		} else if (goodsCounter[12] > 0) {
			tempGoods = 12;
		}
		return tempGoods;
	}

	// 可使用的魔力药剂
	public int allowUseMagic() {
		int tempGoods = -1;
		if (goodsCounter[15] > 0) {
			tempGoods = 15;
		} else if (goodsCounter[16] > 0) {
			tempGoods = 16;
		}
		return tempGoods;
	}

	// 怪物逻辑
	private void enemyActionLogic(Enemy enemy) {
		if (enemy.stopAnim == 0)
			playFrames(enemy);
		// Types 1 to 11 use normal AI and 12 to 19 use boss AI. Other types still move, fire and
		// take hits.
		if (enemy.type >= 1 && enemy.type <= 11) {
			controlEnemyAi(enemy);
		} else if (enemy.type >= 12 && enemy.type <= 19) {
			controlBossAi(enemy);
		}
		if (enemy.step[0] > 0 && enemy.moveMode == 0) {
			MoveActorLine(enemy);
		}
		moveBullet(enemy, worldCameraCoord[0], worldCameraCoord[1]);
		fireBullet(enemy);
		updateAllAttack(enemy);
		controlEnemyProps(enemy);
		getEnemyProp(enemy);

		// Only enabled children are updated, and every child entry must be non-null.
		if (enemy.enemyChild != null) {
			for (int j = 0; j < enemy.enemyChild.length; j++) {
				if (enemy.enemyChild[j].enable) {
					enemyActionLogic(enemy.enemyChild[j]);
				}
			}
		}
	}

	private void playerActionLogic() {
		// 主角动画链逻辑
		if (player.boolState[5]) // 主角在地面上
		{
			switch (player.AChain[0]) {
			case 1:
			case 2:
				if ((player.move & 0xc) == 0) // 主角没有左右移动
				{
					updateActorActionChain(player, 3, 0);
					player.forceAction = true;
				} else // 主角在左右移动
				{
					if (player.AChain[0] != 1) {
						if ((player.face == 2 && (player.move & 0xc) == 8 || player.face == 1
								&& (player.move & 0xc) == 4)) {
							updateActorActionChain(player, 1, 0);
							player.forceAction = true;
						} else {
							updateActorActionChain(player, 2, 0);
						}
						// Move bit 4 turns the player to face 2, and bit 8 to face 1.
						// controlPlayerStep relies on the same mapping.
						if ((player.move & 0xc) == 4) {
							player.face = 2;
						} else if ((player.move & 0xc) == 8) {
							player.face = 1;
						}
					}
				}
				break;
			}
		} else // 主角不在地面上
		{
			player.move |= 2;
			switch (player.AChain[0]) {
			case 0:
			case 2:
			case 7:
			case 15:
			case 17:
				updateActorActionChain(player, 9, 0);
				player.forceAction = true;
				player.setJump(roleJump, shortData[90], 1, 0);
				break;
			case 9:
				updateActorActionChain(player, 9, 0);
				player.forceAction = true;
				break;
			}
		}
		if (!player.boolState[9]) // 无硬直
		{
			if ((player.move & 0xc) == 4 || (player.move & 0xc) == 8) { // 有左右移动
				if (player.boolState[5] && player.AChain[0] != 15
						&& (((player.move & 0xc) == 4 && player.face == 1)
								|| ((player.move & 0xc) == 8 && player.face == 2))
						&& (player.AChain[0] == 11 || player.AChain[0] == 12 || player.AChain[0] == 18
								|| player.AChain[0] == 19 || player.AChain[0] == 20 || player.AChain[0] == 13 || player.AChain[0] == 22)) {
					updateActorActionChain(player, 15, 0);
					player.forceAction = true;
					shortData[0] = 0;
				} else if (player.AChain[0] == 0 || player.AChain[0] == 2 || player.AChain[0] == 3 || player.AChain[0] == 7
						|| player.AChain[0] == 17 || player.AChain[0] == 8 || player.AChain[0] == 9 || player.AChain[0] == 10
						|| ((player.AChain[0] == 12 || player.AChain[0] == 19) && player.boolState[5] && (player.move & 0xc) != 0)) {
					switch (player.AChain[0]) {
					case 0:
					case 2:
					case 3:
					case 7:
					case 12:
					case 17:
					case 19:
						// Starting a walk clears the continuous-fire flag of weapon slot 0.
						player.bullets[0][0][0] = 0;
						if ((player.face == 2 && (player.move & 0xc) == 8 || player.face == 1
								&& (player.move & 0xc) == 4)) {
							updateActorActionChain(player, 1, 0);
							player.forceAction = true;
						} else {
							updateActorActionChain(player, 2, 0);
							if (player.action[0] != 1) {
								player.action[0] = 1;
								player.frame = 0;
							}
						}
						break;
					}
					if ((player.move & 0xc) == 4) {
						player.face = 2;
					} else if ((player.move & 0xc) == 8) {
						player.face = 1;
					}
				}
			}
		}
		// While boolState[14] is set, the previous horizontal direction is forced.
		if (player.boolState[14]) // 沿用上一次的左右移动方向
		{
			if ((player.move_old & 0xc) == 4) {
				player.move &= 3;
				player.move |= 4;
				player.face = 2;
			} else if ((player.move_old & 0xc) == 8) {
				player.move &= 3;
				player.move |= 8;
				player.face = 1;
			}
		}
		if (player.boolState[16]) {
			if (player.AChain[0] == 17) {
				Player.setCoord(player, player.x, player.y - 2);
			} else if (player.AChain[0] == 0 || player.AChain[0] == 3 || player.AChain[0] == 10 || player.AChain[0] == 12
					|| player.AChain[0] == 11 || player.AChain[0] == 19 || player.AChain[0] == 18 || player.AChain[0] == 20 || player.AChain[0] == 13 || player.AChain[0] == 22) {
				updateActorActionChain(player, 17, 0);
				updateActorAction(player, 7, 1);
				player.forceAction = true;
			}
		}
	}

	// 控制动画帧的步进
	private void controlPlayerStep() {
		// A positive step moves forward for the current face and a negative one moves backward.
		// The step size is its absolute value.
		if (playerStep[player.action[0]].length > 0 && player.frame >= 0) {
			player.move &= 3; // 按当前帧的步进重设左右移动方向
			if (playerStep[player.action[0]][player.frame] > 0) {
				player.move |= player.face == 1 ? 8 : 4;
			} else if (playerStep[player.action[0]][player.frame] < 0) {
				player.move |= player.face == 1 ? 4 : 8;
			}
			player.step[0] = Math.abs(playerStep[player.action[0]][player.frame]);
		}
	}

	protected void mapReset() {
		if (worldData != null) {
			for (int i = 0; i < worldData.length; i++) {
				for (int j = 0; j < worldData[i].length; j++) {
					for (int k = 0; k < worldData[i][j].length; k++) {
						// -1 marks an empty map cell.
						worldData[i][j][k] = -1;
					}
				}
			}
		} else {
			new Throwable("\"mapReset();\"map is NULL!").printStackTrace();
		}
	}
    
    /**
     * Runs one step of the actor's action chain, the opcode list
     * ActionChain[type][actor.AChain[0]] read from actor.AChainIndex. Values below -2 are commands
     * handled in one pass of the loop. A value of 0 or more is an action id followed by its play
     * count. -2 ends the chain. This method always returns true.
     */
    private boolean controlActionChainPlay(Actor actor, Actor target) {
        //同步动作链动作和角色，动作链动作执行
        int actionlen = 0;
        // skinDataType selects the chain table. -49 also indexes bossAttack with type - 12, so it
        // needs a type of at least 12.
        int type = actor.skinDataType;
        // Length of the current action's data, used to read its last entry. An empty action array
        // would make the index -1.
        actionlen = (Origin.resoure[actor.type].actionData[actor.action[0]]).length;
        // While a delay is pending, the delay is counted down by one per call and the chain does
        // not advance. A delay of 3 holds the chain for three calls.
        if (actor.AChainDelay - 1 >= 0) {
            actor.AChainDelay--;
        } else if (actor.forceAction || actor.isFrameEnd || (Origin.resoure[actor.type].actionData[actor.action[0]][actionlen - 1])[0] <= 0) {
            if (actor.AChain[0] >= 0 ) {//判断角色是否生效动作链动作
                // A negative index, such as -1 after the chain has ended, returns here. This
                // return skips the forceAction reset at the end, so a forced actor stays forced.
                if (actor.AChainIndex > ActionChain[type][actor.AChain[0]].length || actor.AChainIndex < 0) {//索引越界时直接返回
                    return true;
                } else {
                    do {
                        // -2 ends the chain. An index of -1 makes later calls return at the bounds
                        // check.
                        if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -2) {
                            actor.AChainIndex = -1;
                            break;
                        }
                        if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -12) {
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -3) {
                            // Faces the target. An equal x gives face 2.
                            if (actor.face != (target.x > actor.x ? 1 : 2)) {
                                actor.face = (byte)(target.x > actor.x ? 1 : 2);
                            }
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -5) {
                            // Takes the face value opposite to the target's face.
                            actor.face = (byte)(target.face == 2 ? 1 : 2);
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -58) {
                            // Faces the point stored in shortData[30]. An actor to its right gets
                            // face 2.
                            actor.face = (byte)(actor.x > shortData[30] ? 2 : 1);
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -23) {
                            actor.stopMove = (byte)ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1];
                            actor.AChainIndex += 2;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -16) {
                            // Waits on the sign of v. When shortData[90] is 1 it goes on once v is
                            // 0 or more. Otherwise it goes on once v is 0 or less.
                            if ((shortData[90] == 1 || actor.v > 0) && (shortData[90] != 1 || actor.v < 0)) {
                                break;
                            }
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -18) {
                            // Waits for boolState[5]. A pending boolState[15] is consumed and
                            // skips three slots. Otherwise it skips one slot when not moving and
                            // five slots when moving.
                            if (!actor.boolState[5]) {
                                break;
                            }

                            if (actor.boolState[15]) {
                                actor.boolState[15] = false;
                                actor.AChainIndex += 3;
                            } else if (actor.move == 0) {
                                actor.AChainIndex++;
                            } else {
                                actor.AChainIndex += 5;
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -10) {
                            // Reads the delay from the next slot, steps past both slots, and stops
                            // for this call. For [-10, 5, ...], AChainDelay becomes 5 and the next
                            // five calls only count it down.
                            actor.AChainDelay = ActionChain[type][actor.AChain[0]][++actor.AChainIndex];
                            actor.AChainIndex++;
                            break;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -13) {
                            // An explicit step above 2 is scaled with getNumberChangeSize. A
                            // negative argument takes achain_random unscaled, cut to a byte.
                            if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] >= 0) {
                                actor.step[0] = (byte)(ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1]);
                                if (actor.step[0] > 2) {
                                    actor.step[0] = getNumberChangeSize(actor.step[0]);
                                }
                            } else {
                                    actor.step[0] = (byte)( achain_random);
                            }
                            actor.AChainIndex += 2;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -14) {
                            actor.step[0] = getPlayerMoveSpeed();
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -15) {
                            if (mapMoudleId == 1) {
                                actor.AChainIndex++;
                            } else {
                                actor.AChainIndex += 5;
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -53) {//随机数
                            // Draws getRandom(hi - lo + 1) + lo, with lo and hi taken from the
                            // next two slots. With lo 2 and hi 4 this is getRandom(3) + 2. The
                            // result is kept in achain_random for later commands whose argument is
                            // negative (-13, -54, -39, -43).
                            achain_random = getRandom(ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2] - ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] + 1) + ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1];
                            actor.AChainIndex += 3;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -54) {
                            if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] >= 0) {
                                actor.dyingFrame = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1];
                            } else {
                                // With a negative argument, dyingFrame is 1 when getRandom(2)
                                // returns 0, and achain_random otherwise.
                                actor.dyingFrame = getRandom(2) == 0 ? 1 : (byte)achain_random;
                            }
                            actor.AChainIndex += 2;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -56) {
                            // Sets achain_random to a + (shortData[24] + 1) * b, with a and b from
                            // the next two slots. With a 10, b 3 and shortData[24] 2 this gives
                            // 19.
                            achain_random = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] + (shortData[24] + 1) * ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                            actor.AChainIndex += 3;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -9) {
                            // Sets movingRect from the current position out to a displacement. The
                            // mode is in slot +1 and the speed or distance in slot +2. Modes 1, 4,
                            // 5, 7 and 8 aim along the line toward a point. Modes 2, 3 and 6 use
                            // slot +2 as a raw distance.
                            long kx = target.x - actor.x, ky = target.y + getNumberChangeSize(20) - actor.y;
                            actor.x1 = actor.x;
                            actor.y1 = actor.y;
                            long lineSpeed = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                            int dispX = 0;
                            int dispY = 0;
                            if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 1) {
                            	 int[] val = getStraightLineDisplacement( kx, ky, lineSpeed);
                            	 dispX = val[0]; dispY = val[1];
                            } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 2) {
                                dispX = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                                dispY = 0;
                            } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 3) {
                                dispX = 0;
                                dispY =  ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                            } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 4) {
                            	int[] val = getStraightLineDisplacement(kx, 0, lineSpeed);
                            	dispX = val[0]; dispY = val[1];
                            } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 5) {
                            	int[] val = getStraightLineDisplacement(0, ky, lineSpeed);
                            	dispX = val[0]; dispY = val[1];
                            } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 6) {
                                // Mode 6 takes its direction from shortData[25], which -45 sets
                                // from the actor's face.
                                if (shortData[25] == 1) {
                                    dispX = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                                } else {
                                    dispX = -ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                                }
                                dispY = 0;
                            } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 7) {
                                // Mode 7 aims at the point stored by -42 in shortData[30] and
                                // [31], plus a scaled 60 on y.
                                kx = shortData[30] - actor.x;
                                ky = shortData[31] + getNumberChangeSize(60) - actor.y;
                                actor.x1 = actor.x;
                                actor.y1 = actor.y;
                                int[] val = getStraightLineDisplacement(kx, ky, lineSpeed);
                            	dispX = val[0]; dispY = val[1];
                            } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 8) {//追踪
                                kx = target.x - actor.x;
                                // Mode 8 aims at the target like mode 1, but with a scaled 110 on
                                // y instead of 20.
                                ky = target.y + getNumberChangeSize(110) - actor.y;
                                int[] val = getStraightLineDisplacement(kx, ky, lineSpeed);
                            	dispX = val[0]; dispY = val[1];
                            }

                            // When the mode moves along x and the x displacement came out as 0, a
                            // random XUtils.getRandom(30) is used instead. The next check does the
                            // same for y with getRandom(40). Modes 7 and 8 are never given this
                            // replacement.
                            if ((ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 1 || ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 2 || ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 4 || ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 6) && dispX == 0) {
                                dispX = XUtils.getRandom(30);
                            }
                            if ((ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 1 || ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 3 || ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 5) && dispY == 0) {
                                dispY = XUtils.getRandom(40);
                            }
                            Actor.setRange(actor.movingRect, actor.x, actor.y, actor.x + dispX, actor.y + dispY);
                            actor.AChainIndex += 3;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -6) {
                            actor.moveMode = (byte)(ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1]);
                            actor.AChainIndex += 2;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -24) {
                            // Picks the follow-up action from the current chain id. Chains 11, 18
                            // and 20 also use weaponQuality[player.weaponType][0], with values 0
                            // to 2. Any other chain or quality leaves temp_index at -1, and that
                            // value is passed on as it is. The break ends the call after this one
                            // action.
                            int temp_index = -1;
                            switch (actor.AChain[0]) {
                                case 11:
                                    switch ((weaponQuality[player.weaponType])[0]) {
                                        case 0:
                                            temp_index = 17;
                                            break;
                                        case 1:
                                            temp_index = 18;
                                            break;
                                        case 2:
                                            temp_index = 19;
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                case 12: {
                                    temp_index = 20;
                                    break;
                                }
                                case 18: {
                                    switch ((weaponQuality)[player.weaponType][0]) {
                                        case 0:
                                            temp_index = 21;
                                            break;
                                        case 1:
                                            temp_index = 22;
                                            break;
                                        case 2:
                                            temp_index = 23;
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                }
                                case 19: {
                                    temp_index = 24;
                                    break;
                                }
                                case 20: {
                                    switch ((weaponQuality)[player.weaponType][0]) {
                                        case 0:
                                            temp_index = 25;
                                            break;
                                        case 1:
                                            temp_index = 26;
                                            break;
                                        case 2:
                                            temp_index = 27;
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                }
                                case 21: {
                                    temp_index = 28;
                                    break;
                                }
                                case 16: {
                                    temp_index = 31;
                                    break;
                                }
                            }
                            updateActorAction(actor, temp_index, 1);
                            actor.AChainIndex++;
                            break;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -27) {
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -28) {
                            // && binds tighter than ||. So a target chain of 21 starts the jump
                            // only for actor type 0, while chain 25 starts it for any actor.
                            if (actor.type == 0 && ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 21 || ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 25) {
                                player.setJump(roleJump, shortData[90], 6, 0);
                                player.move |= 1;
                                player.boolState[4] = true;
                                player.boolState[5] = false;
                            }
                            // The index is not advanced here. The loop goes on with whatever chain
                            // and index updateActorActionChain leaves.
                            updateActorActionChain(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1], 0);
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -30) {
                            // Chains 12 and 19 use up the shortData[56] flag and switch to chain
                            // 11. Otherwise the chain in slot +2 is used when boolState[5] is set,
                            // and slot +1 when it is not.
                            if ((actor.AChain[0] == 12 || actor.AChain[0] == 19) && shortData[56] == 1) {
                                shortData[56] = 0;
                                updateActorActionChain(actor, 11, 0);
                                actor.forceAction = true;

                            } else {
                                actor.AChainIndex++;
                                if (actor.boolState[5]) {
                                    actor.AChainIndex++;
                                }
                                updateActorActionChain(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex], 0);
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -25) {
                            // Key 11 or -3 while facing 1, or key 13 or -4 while facing 2, with
                            // the counter shortData[0] at 0, goes to slot +1 and counts up. Any
                            // other case resets the counter and goes to slot +2. So the slot +1
                            // branch can be taken only once before a reset.
                            if (shortData[0] != 0 || ((getKeyState(11) != 1 && getKeyState(-3) != 1 || player.face != 1) && ((getKeyState(13) != 1 && getKeyState(-4) != 1) || player.face != 2))) {
                                shortData[0] = 0;
                                updateActorActionChain(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2], 0);
                                actor.forceAction = true;
                            } else {
                                updateActorActionChain(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1], 0);
                                actor.forceAction = true;
                                shortData[0] += 1;
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -26) {
                            if (getKeyState(12) == 1 || getKeyState(-5) == 1) {
                                updateActorActionChain(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1], 0);
                                actor.forceAction = true;
                            } else {
                                updateActorActionChain(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2], 0);
                                actor.forceAction = true;
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -52) {
                            // Slot +1 is taken only if key 16 or 14 is held and either
                            // shortData[6] is above 0, or shortData[6] is 0 and magic covers the
                            // cost.
                            if ((getKeyState(16) != 1 && getKeyState(14) != 1) || (shortData[6] <= 0 && (shortData[6] != 0 || player.magic[0] - needUseMagic(weaponQuality[player.weaponType][12]) < 0))) {
                                updateActorActionChain(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2], 0);
                                actor.forceAction = true;
                            } else {
                                // Magic is taken only when shortData[6] is 0 and sceneId is not 0.
                                if (shortData[6] == 0 && sceneId != 0) {
                                    player.magic[0] -= needUseMagic(weaponQuality[player.weaponType][12]);
                                }
                                updateActorActionChain(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1], 0);
                                actor.forceAction = true;
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -4) {
                            // Waits while key 16 or 14 is held. On release a loaded bullet slot
                            // has one bullet counted off and is cleared, and the action in slots
                            // +1 and +2 is played on the player, not on the actor.
                            if (getKeyState(16) == 1 || getKeyState(14) == 1) {
                                break;
                            } else {
                                if (player.bullets[player.weaponType][0][0] > 0) {
                                    player.bulletCounts[player.weaponType]--;
                                    player.bullets[player.weaponType][0][0] = 0;
                                }
                                updateActorAction(player, ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1], ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2]);
                                actor.AChainIndex += 3;
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -31) {
                            actor.AChainIndex++;
                            // Slot +1 is used when exactly one of the 4 and 8 bits of player.move
                            // is set. Otherwise slot +2 is used.
                            if ((player.move & 12) == 8 || (player.move & 12) == 4) {
                            } else {
                                actor.AChainIndex++;
                            }
                            updateActorActionChain(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex], 0);
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -32) {
                            shortData[21] = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1];
                            actor.AChainIndex += 2;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -35) {
                            actor.face = (byte)ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1];
                            actor.AChainIndex += 2;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -36) {
                            // Waits until the actor is not moving and moveMode is -1.
                            if (actor.move != 0 || actor.moveMode != -1) {
                                break;
                            }
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -19) {
                            actor.forceAction = true;
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -38) {
                            // Waits while boolState[9] is set. Then it skips one slot if
                            // boolState[5] is set, and three slots if not.
                            if (actor.boolState[9]) {
                                break;
                            }

                            if (actor.boolState[5]) {
                                actor.AChainIndex++;
                            } else {
                                actor.AChainIndex += 3;
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -39) {
                            int arrivex = 0;
                            int arrivey = 0;
                            int disx = getNumberChangeSize(ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2]);
                            int disy = getNumberChangeSize(ActionChain[type][actor.AChain[0]][actor.AChainIndex + 3]);
                            actor.x1 = actor.x;
                            actor.y1 = actor.y;
                            // A negative mode in slot +1 falls back to achain_random. Offsets in
                            // slots +2 and +3 are scaled with getNumberChangeSize. Cases 0 to 5
                            // mirror on player.face, not on the actor's face.
                            switch (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] >= 0 ? ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] : achain_random) {
                                case 0:
                                    if (player.face == 1) {
                                        arrivex = target.x + disx;
                                    } else {
                                        arrivex = target.x - disx;
                                    }
                                    arrivey = target.y;
                                    break;
                                case 1:
                                    if (player.face == 1) {
                                        arrivex = target.x - disx;
                                    } else {
                                        arrivex = target.x + disx;
                                    }
                                    arrivey = target.y;
                                    break;
                                case 2:
                                    if (player.face == 1) {
                                        arrivex = target.x + disx;
                                    } else {
                                        arrivex = target.x - disx;
                                    }
                                    arrivey = target.y + disy;
                                    break;
                                case 3:
                                    if (player.face == 1) {
                                        arrivex = target.x - disx;
                                    } else {
                                        arrivex = target.x + disx;
                                    }
                                    arrivey = target.y + disy;
                                    break;
                                case 4:
                                    if (player.face == 1) {
                                        arrivex = target.x + disx;
                                    } else {
                                        arrivex = target.x - disx;
                                    }
                                    arrivey = actor.y;
                                    break;
                                case 5:
                                    if (player.face == 1) {
                                        arrivex = target.x - disx;
                                    } else {
                                        arrivex = target.x + disx;
                                    }
                                    arrivey = actor.y;
                                    break;
                                case 6:
                                    arrivex = actor.x;
                                    arrivey = target.y;
                                    break;
                                case 7:
                                    if (actor.x < target.x) {
                                        arrivex = actor.x + disx;
                                    } else {
                                        arrivex = actor.x - disx;
                                    }
                                    arrivey = actor.y;
                                    break;
                                case 8:
                                    arrivex = actor.x;
                                    arrivey = actor.y - disy;
                                    break;
                                case 9:
                                    //移动到和玩家斜角 并偏移disx距离
                                    arrivex = target.x - disx;
                                    arrivey = target.y + disy;
                                    break;
                                case 10:
                                    //移动到和玩家斜角 并偏移disx距离
                                    arrivex = target.x + disx;
                                    arrivey = target.y + disy;
                                    break;
                                case 11:
                                    arrivex = target.x - disx;
                                    arrivey = target.y;
                                    break;
                                case 12:
                                    arrivex = target.x + disx;
                                    arrivey = target.y;
                                    break;
                                case 13:
                                    arrivex = target.x - (disx * 3 / 2);
                                    arrivey = target.y;
                                    break;
                                case 14:
                                    arrivex = target.x + (disx * 3 / 2);
                                    arrivey = target.y;
                                    break;
                                default:
                                    break;
                            }
                            // The actor then faces the destination. An equal x gives face 2.
                            actor.face = (byte)(actor.x < arrivex ? 1 : 2);
                            Actor.setRange(actor.movingRect, actor.x, actor.y, arrivex, arrivey);
                            actor.AChainIndex += 4;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -55) {
                            int arrivex = 0;
                            int arrivey = 0;
                            int disx = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1];
                            int disy = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                            actor.x1 = actor.x;
                            actor.y1 = actor.y;
                            // Moves away from the target on each axis by raw, unscaled distances.
                            // An equal coordinate moves in the positive direction.
                            if (target.x > actor.x) {
                                arrivex = actor.x - disx;
                            } else {
                                arrivex = actor.x + disx;
                            }
                            if (target.y > actor.y) {
                                arrivey = actor.y - disy;
                            } else {
                                arrivey = actor.y + disy;
                            }

                            Actor.setRange(actor.movingRect, actor.x, actor.y, arrivex, arrivey);
                            actor.AChainIndex += 3;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -40) {
                            actor.action[0] = 0;
                            actor.frame = 0;
                            // Resets to action 0, frame 0, and sets the delay to base -
                            // shortData[24] * step from bossRoomState. With base 40, step 5 and
                            // shortData[24] 2, the delay is 30 calls.
                            actor.AChainDelay = bossRoomState[sceneId][shortData[22]][1][2] - shortData[24] * bossRoomState[sceneId][shortData[22]][1][3];
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -41) {
                            // Waits until that delay has been counted down to 0.
                            if (actor.AChainDelay > 0) {
                                break;
                            }
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -42) {
                            // Stores the target position, cut to short, for -58, -43 and mode 7 of
                            // -9.
                            shortData[30] = (short)target.x;
                            shortData[31] = (short)target.y;
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -43) {
                            if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] >= 0) {
                                int number = getNumberChangeSize(80);
                                switch (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1]) {
                                    case 0:
                                        // Case 0 places the actor at a random offset around the
                                        // stored point.
                                        actor.x = shortData[30] + getUnsigRandom(100);
                                        actor.y = shortData[31] + getRandom(60);
                                        break;
                                    case 1:
                                        actor.x = shortData[30] - number;
                                        actor.y = shortData[31];
                                        break;
                                    case 2:
                                        actor.x = shortData[30] + number;
                                        actor.y = shortData[31];
                                        break;
                                    case 3:
                                        actor.x = shortData[30];
                                        actor.y = shortData[31] + number;
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                switch (achain_random) {
                                    case 1:
                                        // A negative argument uses achain_random, which must be 1
                                        // or 2. The offset is modulus[shortData[26]] times slot
                                        // +2, where shortData[26] is the target face stored by
                                        // -57.
                                        actor.x = shortData[30] + modulus[shortData[26]] * ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                                        actor.y = shortData[31];
                                        break;
                                    case 2:
                                        actor.x = shortData[30] - modulus[shortData[26]] * ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                                        actor.y = shortData[31];
                                        break;
                                    default:
                                        break;
                                }
                            }
                            actor.AChainIndex += 2;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -44) {
                            int arrivex = 0;
                            int arrivey = 0;
                            int disx = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                            int disy = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 3];
                            actor.x1 = actor.x;
                            actor.y1 = actor.y;
                            switch (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1]) {
                                case 0:
                                    if (actor.face == 1) {
                                        arrivex = target.x - disx;
                                    } else {
                                        arrivex = target.x + disx;
                                    }
                                    arrivey = target.y;
                                    break;

                                case 2:
                                    if (actor.face == 1) {
                                        arrivex = actor.x + disx;
                                    } else {
                                        arrivex = actor.x - disx;
                                    }
                                    arrivey = actor.y + disy;
                                    break;
                                case 3:
                                    if (actor.face == 1) {
                                        arrivex = actor.x - disx;
                                    } else {
                                        arrivex = actor.x + disx;
                                    }
                                    arrivey = actor.y + disy;
                                    break;
                                default:
                                    break;
                            }
                            Actor.setRange(actor.movingRect, actor.x, actor.y, arrivex, arrivey);
                            actor.AChainIndex += 4;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -45) {
                            shortData[25] = actor.face;
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -57) {
                            shortData[26] = target.face;
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -46) {
                            if (player.boolState[16]) {
                                // Switches to chain 17 with 6 while player.boolState[16] is set.
                                // The index is not advanced here.
                                updateActorActionChain(actor, 17, 6);
                            } else {
                                actor.AChainIndex++;
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -47) {
                            int arrivex = 0;
                            int arrivey = 0;
                            // The distance is step[0] times the same delay formula as -40. With
                            // step 3 and a delay of 30, the distance is 90.
                            int disx = actor.step[0] * (bossRoomState[sceneId][shortData[22]][1][2] - shortData[24] * bossRoomState[sceneId][shortData[22]][1][3]);
                            actor.x1 = actor.x;
                            actor.y1 = actor.y;
                            switch (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1]) {
                                case 0:
                                    if (actor.face == 1) {
                                        arrivex = actor.x + disx;
                                    } else {
                                        arrivex = actor.x - disx;
                                    }
                                    arrivey = actor.y;
                                    break;
                                case 1:
                                    if (actor.face == 1) {
                                        arrivex = actor.x - disx;
                                    } else {
                                        arrivex = actor.x + disx;
                                    }
                                    arrivey = actor.y;
                                    break;
                                default:
                                    break;
                            }

                            Actor.setRange(actor.movingRect, actor.x, actor.y, arrivex, arrivey);
                            actor.AChainIndex += 2;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -49) {
                            // Reads the next boss attack for this chain. shortData[72] advances on
                            // each use and is not wrapped here.
                            actor.shortCounter[9] = bossAttack[type - 12][actor.AChain[0]][shortData[72]];
                            shortData[72]++;
                            actor.AChainIndex++;
                        } else if (this.ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -50) {
                            actor.face = (byte)(actor.face == 1 ? 2 : 1);
                            actor.AChainIndex++;
                        }
                        // After any command, if the next value is an action id, start it with the
                        // count in the following slot. Two slots are used. The break means at most
                        // one action starts per call.
                        if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] >= 0) {
                            int actTimes = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1];
                            updateActorAction(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex], actTimes);
                            actor.AChainIndex += 2;
                            break;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -2) {
                            actor.AChainIndex = -1;
                            break;
                        }

                    } while (ActionChain[type][actor.AChain[0]][actor.AChainIndex] < -2);
                }
            }
            // forceAction is cleared on every pass that reaches the chain step, including where it
            // was set to true inside the loop above. Only the early return at the bounds check
            // keeps it.
            actor.forceAction = false;
        }
        return true;
    }
	
	
	
	/**
	 * 角色通过所遇到的地形名称
	 * @param direct 移动方向
	 * @return     3000无碰撞
	 *             1000~1999地形名称
	 */
	protected int actorOnMap(Actor role,int direct,boolean isCorrect){
		int x,y,w,h,type;
		// A direction of 0 or less skips the map test and reports no collision.
		if(direct>0){
			int[] area=getColliArea(role);
			x=area[0];
			y=area[1];
			w=area[2];
			h=area[3];
			type=checkActorMap(role, x, y, w, h,worldData[0],direct,isCorrect);
			// Any result outside 1000 to 1999 is reported as 3000, meaning no terrain.
			if(type>=1000&&type<2000)return type;
		}
		return 3000;
	}
	
	//更新角色行为链
	private void updateActorActionChain(Actor role,int AChain,int index){
		if(role!=null){
			role.AChain[1]=role.AChain[0];
			role.AChain[0] = (byte) AChain;
			role.AChainIndex=index;
		}
	}
	
	private void updateActorAction(Origin role,int action,int times){
		final int roleType=role.type;
		role.action[1] = role.action[0];
		role.action[0] = (byte)action;
		// Frame, cycle and repeat counters reset only when the action really changes or
		// forceAction is set; re-requesting the current action keeps playback where it is.
		if(role.action[1] != role.action[0] || role.forceAction) {
			role.isFrameEnd = false;
			role.frame = 0;
			role.actionT = 0;
			role.cycles = 0;
			role.forceAction = false;
		}
		int actionLen=Origin.resoure[roleType].actionData[action].length;
		if(times>=0)
			Origin.resoure[roleType].actionData[action][actionLen-1][0]=(short)times;
		role.globalFrame[0] = Origin.resoure[roleType].actionData[role.action[0]][role.frame][1];
		updateFrameHeight(role);
		if(role.type==0){
			if(role.action[0]==40){
				switch(weaponQuality[role.weaponType][12]){
				case 6:setActorEffect(player, 20, 43, 0, 0, player.face, 0, 1, 1, -1,1,1);
					break;
				case 7:setActorEffect(player, 20, 46, 0, 0, player.face, 0, 1, 1, -1,1,1);
					break;
				case 8:setActorEffect(player, 20, 49, 0, 0, player.face, 0, 1, 1, -1,1,1);
					break;
				}
			}else if(role.action[0]==42){
				switch(weaponQuality[role.weaponType][12]){
				case 6:setActorEffect(player, 20, 45, 0, 0, player.face, 0, 1, 1, -1,1,1);
					break;
				case 7:setActorEffect(player, 20, 48, 0, 0, player.face, 0, 1, 1, -1,1,1);
					break;
				case 8:setActorEffect(player, 20, 51, 0, 0, player.face, 0, 1, 1, -1,1,1);
					break;
				}
			}else if(role.action[0]==41){
				role.magicFire=true;
			}
		}//end if(role.type==0)
	}
	
	
	//播放帧
	private void playFrames(Origin role){
		if(role!=null){
			final int roleType=role.type;
			// Each action row list holds the frames plus one trailer row. With 5 rows, frames 0 to
			// 3 play and row 4 holds the repeat count, where 0 means loop forever.
			int framesLen = Origin.resoure[roleType].actionData[role.action[0]].length-2;
		//========根据循环次数，播放帧========= 
			if(role.freq[0] < role.freq[1])
				role.freq[0]++;
			// freq[0] counts ticks up to freq[1] before the frame's own cycle count is consumed,
			// so one frame lasts about freq[1] times its cycle value in ticks.
			if(role.freq[0] >= role.freq[1]) {
				role.freq[0]=0;
				if(++role.cycles >= Origin.resoure[roleType].actionData[role.action[0]][role.frame][0]) {
					//当前帧的循环次数结束时重置循环计次值，同时帧数自增
					if(role.frame<framesLen){//小于帧长度
						role.frame++;
						role.cycles = 0;
					}
					//大于帧长度
	///判断是否为最后一帧，及应该判断动作是否结束=========最后一帧播放结束==============
					if(role.frame + 0 >= framesLen && role.cycles >= Origin.resoure[roleType].actionData[role.action[0]][role.frame][0]) {
						role.cycles = 0;
						if(Origin.resoure[roleType].actionData[role.action[0]][framesLen+1][0] == 0)//表示没有下一个动作，无限循环
							role.frame = 0;//重置帧
						else{//指定有下一个动作
							if(role.actionT < Origin.resoure[roleType].actionData[role.action[0]][framesLen+1][0])
								role.actionT++;
							// Once the repeat count is reached, actionT is clamped and frame stays
							// on the last frame with isFrameEnd set; the action is not restarted
							// here.
							if(role.actionT >= Origin.resoure[roleType].actionData[role.action[0]][framesLen+1][0]) {
								role.actionT = Origin.resoure[roleType].actionData[role.action[0]][framesLen+1][0];
								role.isFrameEnd = true;//动作播放完毕
							}//下个动作还未播放完成
							else
								role.frame=0;
						}
					}
				} 
			}
			
			setActionSignEvent(role);
			// This test admits only types 2 to 9.
			if(role.type>=1&&role.type<=11&&role.type!=1&&role.type!=10&&role.type!=11){
				// A dying role is finished at dyingFrame (a negative dyingFrame disables that), or
				// at once under chain 16. It is then switched to chain 10 and its drop is spawned.
				if((role.AChain[0]==9&&role.dyingFrame>=0&&role.frame>=role.dyingFrame)||role.AChain[0]==16){
					role.isFrameEnd = true;//动作播放完毕
					role.forceAction=true;
					updateActorActionChain((Actor) role,10,0);
					role.AChainDelay=0;
					setDropProp((Actor) role,0);
				}
			}
			
			role.globalFrame[0] = Origin.resoure[roleType].actionData[role.action[0]][role.frame][1];
			updateFrameHeight(role);
		}
	}
	
	//判断播放帧特殊帧,每帧都会判断
	private void setActionSignEvent(Origin role){
		// A frame whose cycle value is 0 marks an event frame such as a shot or death. A value of
		// -1 marks the end of a role's removal animation.
		if(Origin.resoure[role.type].actionData[role.action[0]][role.frame][0] == 0){//action有代表该未尾角色已死亡，或者有子弹发射
	///角色或怪物动作结束
			if(role.type==0){
				if(role.AChain[0]==13)///刀右手攻击结束
					role.magicFire = true;
				else if(role.AChain[0]==22){//冰冻箭右手攻击结束
					if(player.bullets[player.weaponType][0][0]==0)
						role.magicFire = true;
					else{
						player.bullets[player.weaponType][0][0]=0;
						player.bulletCounts[player.weaponType]--;
					}
				}
			}else if(role.type==7){//法师
				if(role.action[0] == 2){
					role.magicFire = true;
					role.weaponType = 0;
				}
			}else if(role.type>=12&&role.type<=19){//boss
				if(role.AChain[0]==10){//boss地震刀手结束
					// The guard lets this set shortData[1] only while shortData[55] is 0; the
					// value 25 blocks repeats until it is back at 0.
					if(shortData[55]==0){
						shortData[1]=1;
						shortData[55]=25;
					}
					setShake(0,4);
					setDropProp((Actor) role,0);
				}else if(role.skinDataType==12){
					if(role.action[0]==6||role.action[0]==7){
						role.magicFire = true;
						role.weaponType = 1;
						setShake(0,7);
					}else if(role.action[0]==10){
						setBossConjure((Enemy) role);
					}
				}else if(role.skinDataType==13){
					if(role.action[0]==15)
						setBossConjure((Enemy) role);
				}else if(role.skinDataType==14){
					if(role.action[0]==3){
						role.magicFire = true;
						role.weaponType = 0;
					}else if(role.action[0]==4){
						role.magicFire = true;
						role.weaponType = 1;
					}else if(role.action[0]==5){
						role.magicFire = true;
						role.weaponType = 2;
					}else if(role.action[0]==6){
						role.magicFire = true;
						role.weaponType = 3;
					}else if(role.action[0]==12){
						setBossConjure((Enemy) role);
					}else if(role.action[0]==8){//作弊boss变身
						// This swaps the player's animation data (resource 0) between resources 25
						// and 24, and shortData[90] records which set is active. Player y is moved
						// by this role's collision height in opposite directions, so a round trip
						// returns it to the same place.
						if(colorChange[0]==0){///没有颜色变化才可改动
							if(shortData[90]!=1){
								Origin.resoure[0].moduleData = Origin.resoure[25].moduleData;
								Origin.resoure[0].framepicData   = Origin.resoure[25].framepicData;
								Origin.resoure[0].colliData = Origin.resoure[25].colliData;
								Origin.resoure[0].actionData= Origin.resoure[25].actionData;
								Origin.resoure[0].gunPointCoord = Origin.resoure[25].gunPointCoord;
								area=getColliArea(role);	
								player.y+=area[3];
								shortData[90]=1;
								player.effData[19][1]=81;//特效纠正
								
							}else{
								Origin.resoure[0].moduleData = Origin.resoure[24].moduleData;
								Origin.resoure[0].framepicData   = Origin.resoure[24].framepicData;
								Origin.resoure[0].colliData = Origin.resoure[24].colliData;
								Origin.resoure[0].actionData= Origin.resoure[24].actionData;
								Origin.resoure[0].gunPointCoord = Origin.resoure[24].gunPointCoord;
								area=getColliArea(role);
								player.y-=area[3];
								// shortData[90] is also passed to setJump below, so the value on
								// return depends on mapMoudleId.
								if(mapMoudleId==2)
									shortData[90]=2;
								else
									shortData[90]=0;
								player.effData[19][1]=80;//特效纠正
							}
							
							
							if(player.boolState[5]){
								player.boolState[5]=false;
								player.boolState[4]=true;
							}
							// A loaded shot of a weapon with quality[4] of 0 or 2 is used up
							// before the switch, and keys 14 and 16 are cleared so it is not fired
							// with the new data.
							if(player.bullets[player.weaponType][0][0]==1&&(weaponQuality[player.weaponType][4]==2||weaponQuality[player.weaponType][4]==0)){
								player.bulletCounts[player.weaponType]--;
								player.bullets[player.weaponType][0][0]=0;
								setKeyState(14, 0);
								setKeyState(16, 0);
							}
							updateActorActionChain(player,9,0);
							player.forceAction=true;
							player.setJump(roleJump,shortData[90],1,0);
							if(shortData[58]==0){
								setColorChange(3, 5, 0);
							}
						}
					}
				}else if(role.skinDataType==15){
					if(role.action[0]==4){
						role.magicFire=true;
						role.weaponType=0;
					}else if(role.action[0]==8){
						setBossConjure((Enemy) role);
					}
				}
			}else if(role.type==37){
				shortData[1]=1;
			}else if(role.type==29&&role.action[0]==1){//飞龙
				updateActorAction(role,0,0);
				shortData[35]=0;
			}
		}else if(Origin.resoure[role.type].actionData[role.action[0]][role.frame][0] == -1){//action有代表该未尾角色已被消灭
			if(role.type==37){
				updateActorAction(role,3,0);
				missionOpened[role.qualityType][0] = 1;
				if(role.qualityType==2){//第二段不停
					setMoveCameraNotControl(true, player.x, 0,2,0);
				}else{
					notControl=false;
					if(sceneId==0)//侧屏剧情不走
						setChangeScene();
					else{
						if(role.qualityType==1){
							setEvent(128);
						}else if((pictureId[0])!=6&&(pictureId[0])!=14&&(pictureId[0])!=19){
							setEvent(129);//普通关卡过关
						}else{//先提前判断金币是否加上
							// For these three stages money[1] is set before event 160, so the
							// reward is in place when that event runs.
							if(pictureId[0]==6){
								player.money[1]=500;
							}else if(pictureId[0]==14){
								player.money[1]=3000;
							}else if(pictureId[0]==19){
								player.money[1]=10000;
							}
							setEvent(160);
						}
					}
				}
			}else if(role.type>=12&&role.type<=19){/////boss行为脚本方面部分
				if(role.AChain[0]==10){
					if(shortData[54]==1){
						// This counter is reset when shortData[54] is 1, and otherwise grows by
						// one per finished chain-10 attack, capped at 5.
						enemyDropProp[role.type][1][0]=0;
						shortData[54]=0;
					}else{
						enemyDropProp[role.type][1][0]++;
						if(enemyDropProp[role.type][1][0]>5)
							enemyDropProp[role.type][1][0]=5;
					}
				}				
			}
		}

		// These checks run on every call, whatever the frame's cycle value.
		if(role.skinDataType==12){
			if(role.action[0]==5){
				role.magicFire = true;
				role.weaponType = 0;
			}
		}else if(role.skinDataType==13){
			if(role.action[0]==8||role.action[0]==9||role.action[0]==10){
				area=getColliArea(role);
				randomNum=getRandomPoint(area);
				shortData[89]=updateEffectSign(shortData[89],1,22,28);
				setActorEffect(roleEffect,shortData[89], 77, randomNum[0], randomNum[1], 1, 26, 1, 1, -1,0,1);
			}
		}else if(role.skinDataType==15&&role.action[0]==6){
			role.magicFire = true;
			role.weaponType = 1;
		}
	}
	
	//为特效检测相应结束声音及特殊效果
	public  void setEffectSignEvent(int[] effect,Origin role){
		if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == 0){//action有代表该未尾角色已死亡，或者有子弹发射
			if(effect[0]==26){
				if(effect[1]==65)
					((Enemy)role).enable=true;
			}else if(effect[0]==27){//神器
				if(effect[1]==9){//手动控制结束
					shortData[47]=1;
					shortData[68]=5;
					setMenuEffect();
				}
			}else if(effect[0]==28){//药水动作效果结束						
				if(menuState[0]!=19&&shortData[58]==0&&effect[1]>=56&&effect[1]<=58){
					useGoods(shortData[69]);
					shortData[79]=shortData[69];
					shortData[61]=0;
					setActorEffect(gameEffect, 7, 64, 0, 0, 1, 26, 1, 1, -1,1,1);
				}else if(menuState[0]!=19&&shortData[58]==0&&effect[1]>=63&&effect[1]<=64){
					useGoods(shortData[75]);
					shortData[79]=shortData[75];
					shortData[76]=0;
					setActorEffect(gameEffect, 7, 64, 0, 0, 1, 26, 1, 1, -1,1,1);
				}
			}else if(effect[0]==39){
				if(effect[1]==0&&gameState[0]==7){
					notControl=false;
					gamePause=false;
					setCommanState(gameState, 7);
					setCommanState(menuState, 0);
					releaseRoleImage(39);
					releaseAnimateData(39);
					updateMenuCoord();
					setActorEffect(gameEffect, 9, 0, shortData[13], shortData[14], 1, 39, 1, 0, -1,2,0);
				}
			}else if(effect[0]==33){//开始渐显效果
				setActorEffect(preface, 2, 0, shortData[13], shortData[14], 1, 39, 1, 1, -1,2,1);
			}
		}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -1){
			if(effect[0]==33){//渐显
				shortData[73]=1;
				setActorEffect(preface, 0, 0, shortData[13], shortData[14], 1, 33, 1, 0, -1,2,1);//大图显示
				setActorEffect(preface, 1, 1, shortData[13], shortData[14], 1, 33, 1, 1, -1,2,0);
			}
		}

		// Resources 44 to 49 are story animations. Negative frame values act as script commands,
		// and -7 to -12 also pick the music path stored in shortData[99].
		if(effect[0]>=44&&effect[0]<=49){
			//剧情
			if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == 0){
				shortData[1]=1;
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -1){
				if(effect[0]==44)
					setActorEffect(storyMovie, 1, 1, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -2){
				if(effect[0]==44)
					setActorEffect(storyMovie, 1, 2, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -3){//渐变色
				setColorChange(0, 8, 0);
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -4){//恢复色
				setColorChange(1, 8, 0);
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -5){//渐变色
				setColorChange(3, 4, 0);
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -6){//动画完成后的状态切换
				if(effect[0]==44){
					resetColorChange();
					shortRmsData[10]=(short) getRandom(6);
					setCommanState(gameState, 32);
					count[2]=0;
				}else if(effect[0]!=46&&effect[0]!=47&&effect[0]!=48){
					if(effect[0]==45){
						sceneId=1;
						roomId=0;
						resetColorChange();
						shortRmsData[10]++;
						// The tip index wraps to 0 once it reaches tipsjieduanLength().
						shortRmsData[10]=shortRmsData[10]>=tipsjieduanLength()?0:shortRmsData[10];
						setCommanState(gameState, 36);
						count[2]=0;
					}else if(effect[0]==49){
						returnToGameMain();
					}
				}else{
					resetColorChange();
					shortRmsData[10]++;
					shortRmsData[10]=shortRmsData[10]>=tipsjieduanLength()?0:shortRmsData[10];
					setCommanState(gameState, 36);
					count[2]=0;
				}
				eventId[0]=0;
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -7){//背景音乐路径1
				shortData[99] = 1;
				if(effect[0]==46){
					setActorEffect(storyMovie, 1, 2, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==47){
					setActorEffect(storyMovie, 1, 2, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==48){
					setActorEffect(storyMovie, 1, 1, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==49){
					setActorEffect(storyMovie, 1, 2, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -8){//背景音乐路径2
				shortData[99] = 2;
				if(effect[0]==46){
					setActorEffect(storyMovie, 1, 3, shortData[13]	, shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==47){
					setActorEffect(storyMovie, 1, 3, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==48){
					setActorEffect(storyMovie, 1, 1, shortData[13]	, shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==49){
					setActorEffect(storyMovie, 1, 3, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -9){//背景音乐路径3
				shortData[99] = 3;
				if(effect[0]==46){
					setActorEffect(storyMovie, 1, 4, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==47){
					setActorEffect(storyMovie, 1, 1, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==48){
					setActorEffect(storyMovie, 1, 1, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==49){
					setActorEffect(storyMovie, 1, 4, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -10){//背景音乐路径4
				shortData[99] = 4;
				if(effect[0]==46){
					setActorEffect(storyMovie, 1, 1, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==48){
					setActorEffect(storyMovie, 1, 1, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==49){
					setActorEffect(storyMovie, 1, 5, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -11){
				shortData[99] = 0;
				if(effect[0]==49){
					setActorEffect(storyMovie, 1, 1, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] ==-12){
				shortData[99] = 5;
				if(effect[0]==49){
					setActorEffect(storyMovie, 1, 6, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -13){//星星动画
				shortData[70]=this.updateEffectSign(shortData[70],2,2,9);
				int x=Origin.resoure[effect[0]].gunPointCoord[Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][1]][0]+400;//枪口没用到，直接拿来用了
				int y=-240-Origin.resoure[effect[0]].gunPointCoord[Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][1]][1];//枪口没用到，直接拿来用了
				int effectnum=66;
				updateMenuCoord();
				// Two adjacent effect slots are used, shortData[70] and shortData[70] + 1, both
				// placed at the same point.
				setActorEffect(storyMovie, shortData[70], effectnum+getRandom(3), shortData[13]+x, shortData[14]+y, 1, 26, 1, 1, -1, 0,1);
				setActorEffect(storyMovie, shortData[70]+1, effectnum+3+getRandom(7), shortData[13]+x, shortData[14]+y, 1, 26, 1, 1, -1, 0,1);
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] <= -40){//分支动画
				eventId[0]=0;
				if(effect[0]==44){
					// A story frame value of -40 or less selects a branch event as base + (-40 -
					// value): for resource 44, -40 gives 132 and -42 gives 134. Event 159 is set
					// after every branch, including for resources 45 to 49 without a base.
					setEvent(-40-Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0]+132);
				}else if(effect[0]==45){
					setEvent(-40-Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0]+139);
				}else if(effect[0]==46){
					setEvent(-40-Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0]+142);
				}else if(effect[0]==47){
					setEvent(-40-Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0]+147);
				}else if(effect[0]==48){
					setEvent(-40-Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0]+151);
				}
				setEvent(159);
			}
		}
	}
	
	//更新当前帧的碰撞高度
	private void updateFrameHeight(Origin role){
		final int roleType=role.type;
		int action=role.action[0];
		int frame=role.frame;
		int frame1 = Origin.resoure[roleType].actionData[action][role.frame][1];
		int t = role.frameHeight[0];
		// The height is the collision box's bottom minus its top, e.g. top -60 and bottom 0 give
		// 60.
		role.frameHeight[0] = Origin.resoure[roleType].colliData[frame1][3]- Origin.resoure[roleType].colliData[frame1][1];
		// frameHeight[1] keeps the previous height. On the first call, when no previous height
		// exists, it is set equal to the current one.
		if(t!=0)
			role.frameHeight[1]=t;
		else
			role.frameHeight[1]=role.frameHeight[0];
	}
	
	
	//逐步水平移动并检测地形碰撞
	private int checkHorizontalCollision(Actor role){
		int type=3000;
		int checkStep=10;
		// The role moves at most 10 units per step toward x1 and the map is tested after each
		// step. For example, x 0 to 25 tests at 10, 20 and 25.
		while(type==3000&&role.x!=role.x1){
			if(role.x<role.x1){
				role.x += checkStep;
				if(role.x>role.x1)role.x=role.x1;
			}else if(role.x>role.x1){
				role.x -= checkStep;
				if(role.x<role.x1)role.x=role.x1;
			}
			// Only bits 4 and 8 of move are passed. If both are clear, actorOnMap reports no
			// terrain and the role moves all the way to x1.
			type=actorOnMap(role, role.move&12,true);
		}
		// x1 is overwritten with the reached position, so a blocked move ends where the terrain
		// was found.
		role.x1=role.x;
		return type;
	}

	/**
	 * 角色动作模式下的垂直移动
	 * 
	 * @param role
	 * @return
	 */
	private int controlActorVerticalMove(Actor role) {
		int lineY = 0;
		// y1 must equal y before makeWeight adds this frame's speed.
		role.oy = role.y1 = role.y;
		makeWeight(role);
		lineY = checkVerticalCollision(role);
		if (role.type == 0) {
			// A value from 1000 up to 2999 is a contact found by checkVerticalCollision; anything
			// else means the fall continued to y1.
			if (lineY >= 1000 && lineY < 3000) {
				if ((role.boolState[4] && shortData[90] != 1 && role.v <= 0)
						|| (shortData[90] == 1 && role.v >= 0)) {
					role.boolState[4] = false;
					role.boolState[6] = false;
					role.boolState[14] = false;
					role.boolState[5] = true;
					role.move &= 12;
					// The speed limit uses integer math, so a first jump value of 14 gives a
					// threshold of 20.
					if ((shortData[90] != 1 && -player.v >= roleJump[shortData[90]][0][0] * 10 / 7)
							|| (shortData[90] == 1 && -player.v <= roleJump[shortData[90]][0][0] * 10 / 7)
							|| (role.AChain[0] == 4)) {
						// 持续冲刺
						player.boolState[15] = true;
						// Clears the horizontal bits too, keeping only the vertical ones.
						role.move &= 3;
						player.forceAction = true;
						updateActorActionChain(player, 10, 0);
					} else if (role.AChain[0] == 16) {
						player.forceAction = true;
						updateActorActionChain(player, 3, 0);
					} else if (role.AChain[0] == 9) {
						player.forceAction = true;
						if ((role.move & 12) == 0) {
							updateActorActionChain(player, 3, 0);
						} else {
							updateActorActionChain(player, 2, 0);
						}
					}
					player.setJump(roleJump, shortData[90], 2, 0);
				} else if (role.boolState[4]) {
					player.forceAction = true;
					updateActorActionChain(player, 9, 0);
					player.setJump(roleJump, shortData[90], 1, 0);
				} else {
					player.setJump(roleJump, shortData[90], 2, 0);
				}
				if (role.boolState[9]) {
					role.boolState[9] = false;
				}
				role.oy = role.y1 = role.y;
			} else {
				// No contact, so the computed position y1 is taken as the new y.
				role.oy = role.y = role.y1;
				if (role.boolState[5]) {
					player.forceAction = true;
					updateActorActionChain(player, 9, 0);
					player.setJump(roleJump, shortData[90], 1, 0);
					player.move |= 2;
					role.boolState[5] = false;
					role.boolState[4] = true;
					// Leaving the ground with a weapon whose quality entry 4 is 2 drops a pending
					// bullet and releases keys 14 and 16.
					if (weaponQuality[player.weaponType][4] == 2
							&& player.bullets[player.weaponType][0][0] > 0) {
						player.bulletCounts[player.weaponType]--;
						player.bullets[player.weaponType][0][0] = 0;
						setKeyState(14, 0);
						setKeyState(16, 0);
					}
				}
			}
		} else if (role.type == 28) {
			if (lineY >= 1000 && lineY < 3000) {
				if (role.boolState[4]
						&& ((shortData[90] != 1 && role.v < 0) || (shortData[90] == 1 && role.v > 0))) {
					role.boolState[4] = false;
					role.boolState[6] = false;
					role.boolState[14] = false;
					role.boolState[5] = true;
					role.move &= 12;
					if (role.type == 28) {
						role.stopAnim = 0;
					}
				}
				if ((role.move & 3) == 0 && !role.boolState[4]) {
					role.boolState[5] = true;
					role.boolState[4] = false;
					role.v = 0;
					role.step[0] = 0;
					if (role.type == 28) {
						if (role.stopAnim == 1) {
							role.stopAnim = 0;
						}
					}
				}
			}
		}
		return lineY;
	}

	/**
	 * 角色动作模式下的水平移动
	 * 
	 * @param role
	 * @return
	 */
	private int controlActorHorizontalMove(Actor role) {
		int type = 0;
		// Type 0 and below use the player limits, inset by 6 px; other actors may use the whole
		// map width less 6 px.
		if (role.type > 0) {
			makeActorHorizMove(role, 6, mapWidths - 6);
		} else {
			makeActorHorizMove(role, limitPlayer[0] + 6, limitPlayer[1] - 6);
		}
		type = checkHorizontalCollision(role);
		role.ox = role.x1 = role.x;
		return type;
	}

	/**
	 * 设定主角能移动的区域
	 */
	private void setArea(int xL, int xR, int yT, int yB) {
		// Bounds are moved 16 px only when more than 32 px from the map edge: xL 40 gives 24, xL
		// 20 stays 20.
		limitPlayer[0] = xL > 32 ? xL - 16 : xL;
		limitPlayer[1] = xR < mapWidths - 32 ? xR + 16
				: xR;
		limitPlayer[2] = yT < mapHeights - 32 ? yT + 16
				: yT;
		limitPlayer[3] = yB > 32 ? yB - 16 : yB;
	}

	/**
	 * 使角色水平移动
	 * 
	 * @param role
	 */
	private void makeActorHorizMove(Actor role, int rangeX1, int rangeX2) {
		role.x1 = role.x;
		// Only a value of exactly 4 or 8 moves; with both bits set the actor stays.
		if ((role.move & 12) == 4) {
			role.x1 -= role.step[0];
		} else if ((role.move & 12) == 8) {
			role.x1 += role.step[0];
		}
		if (role.x1 <= rangeX1) {
			role.x1 = rangeX1;
		}
		// If rangeX1 exceeds rangeX2, this second clamp decides.
		if (role.x1 >= rangeX2) {
			role.x1 = rangeX2;
		}
	}

	/**
	 * 副本中敌物体做出水平移动 返回值: coords[0]>0:向右移动coords[0]步；coords[0]<0:向左移动-coords[0]步；当遇到移动范围的边界时 coords[2]=1,激发方向转换
	 * 
	 * @param role
	 * @return
	 */
	private int[] moveActorHorizontal(Enemy role) {
		int[] coords = new int[3];
		
		// A span of 0 leaves coords all zero and the enemy in place; coords[1] is never set here.
		if (role.movingRect[2] > 0) {
			coords[0] = role.step[0];
			// Distances are measured from ox; the legal edge legalRect[0]+legalRect[2] is checked
			// before the patrol span, so it wins when both are crossed.
			if (((role.x + coords[0]) - role.ox) >= (role.legalRect[2]
					+ role.legalRect[0] - role.ox)) {
				coords[0] = role.legalRect[2] + role.legalRect[0]
						- role.ox - (role.x - role.ox);
				role.ox = role.x + coords[0];
				coords[2] = 1;
				role.move=0;
				role.moveMode=-1;
			} else if (((role.x + coords[0]) - role.ox) >= role.movingRect[2]) {
				// Worked example: ox 100, x 130, step 8, span 35 gives 38 >= 35, so the step is
				// cut to 5 and x ends at 135.
				coords[0] = role.movingRect[2] - (role.x - role.ox);
				role.ox = role.x + coords[0];
				coords[2] = 1;
				role.move=0;
				role.moveMode=-1;
			}
		} else if (role.movingRect[2] < 0) {
			coords[0] = -role.step[0];
			if (coords[0] + role.x - role.ox <= role.legalRect[0] - role.ox) {
				coords[0] = role.legalRect[0] - role.ox - (role.x - role.ox);
				role.ox = role.x + coords[0];
				coords[2] = 1;
				role.move=0;
				role.moveMode=-1;
			} else if (coords[0] + role.x - role.ox <= role.movingRect[2]) {
				coords[0] = role.movingRect[2] - (role.x - role.ox);
				role.ox = role.x + coords[0];
				coords[2] = 1;
				role.move=0;
				role.moveMode=-1;
			}
		}
		role.x += coords[0];
		if(role.moveMode<0){
			Actor.setCoord(role, role.x, role.y);
		}
		return coords;
	}

	/**
	 * 角色的重力计算
	 * 
	 * @param role
	 */
	private void makeWeight(Actor role) {
		// jFrame never passes the last index, so the final value of the jump curve repeats as a
		// steady speed.
		role.v = roleJump[role.jState][role.jIndex][role.jFrame];
		role.y1 += role.v;
		if (role.type == 0 && role.boolState[9]
				&& role.jFrame == roleJump[shortData[90]][role.jIndex].length - 1) {
			role.boolState[9] = false;
		}
		if (role.jFrame < roleJump[role.jState][role.jIndex].length - 1) {
			role.jFrame++;
		}
	}

	/**
	 * 角色的垂直移动碰撞检测
	 * 
	 * @param role
	 * @return 碰撞的区域
	 */
	private int checkVerticalCollision(Actor role) {
		// 3000 means no hit; the probe moves 2 px per step toward y1 and stops at the first map
		// line, so the result is below 3000 only on contact.
		int lineY = 3000;
		int checkStep = 2;
		if (shortData[90] != 1) {
			if (role.v <= 0) {
				// Rising scans up to 20 px past y1, while falling scans only to y1; when
				// shortData[90] is 1 both directions are mirrored and the margin is 10.
				while (lineY == 3000 && role.y > role.y1 - 20) {
					role.y -= checkStep;
					lineY = actorOnMap(role, 2, true);
					// Each probe clears the vertical move bits and keeps only the horizontal ones
					// (4 or 8).
					role.move &= 12;
				}
			} else if (role.v > 0) {
				while (lineY == 3000 && role.y < role.y1) {
					role.y += checkStep;
					lineY = actorOnMap(role, 1, true);
					role.move &= 12;
				}
			}
		} else if (shortData[90] == 1) {
			if (role.v >= 0) {
				while (lineY == 3000 && role.y < role.y1 + 10) {
					role.y += checkStep;
					lineY = actorOnMap(role, 1, true);
					role.move &= 12;
				}
			} else if (role.v < 0) {
				while (lineY == 3000 && role.y > role.y1) {
					role.y -= checkStep;
					lineY = actorOnMap(role, 2, true);
					role.move &= 12;
				}
			}
		}
		return lineY;
	}

	/**
	 * 停止游戏时的音乐播放
	 */
	
	public void stopMusic() {
		resetKeyState();
		if (playSound >= 0) {
			stopSound();
		}
	}

	/**
	 * 游戏返回时的音乐播放
	 */
	
	public void resumeMusic() {
		if (playSound >= 0) {
			gameSoundPlay(playSound, -1);
		}
	}

	/**
	 * 游戏暂停的控制
	 */
	
	public void gamePause() {
		resetKeyState();
		if (playSound >= 0) {
			stopSound();
		}
		switch (gameState[0]) {
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
			break;
		default:
			// State 29 is not saved again, so pausing twice keeps the state from before the first
			// pause; states 32 to 42 are left as they are.
			if (gameState[0] != 29) {
				gamePauseStateBack = gameState[0];
				gameState[0] = 29;
			}
			break;
		}
		logicListener.threadPause = true;
	}

	/**
	 * 游戏继续的控制
	 */
	
	public void gameReturn() {
		logicListener.threadPause = false;
	}

	/**
	 * 取得按键码对应的游戏按键序号
	 * 
	 * @param key
	 * @return 序号，不存在时为负数
	 */
	public int getGameKey(int key) {
		// The position in this list is the slot in GameKeyState, so its order fixes that array's
		// layout.
		return isIntegerInArray(key,
				new int[] { -1982, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, -1, -2, -3, -4, -6, -7, -5, 35, 42, -11 });
	}

	/**
	 * 设置按键状态
	 * 
	 * @param key
	 * @param state
	 */
	public void setKeyState(int key, int state) {
		int gameKey = getGameKey(key);
		if (gameKey >= 0) {
			GameKeyState[gameKey] = state;
		}
	}

	/**
	 * 清除所有按键状态
	 */
	public void resetKeyState() {
		// Replaces the array with zeros; anything holding the old array still sees the old values.
		GameKeyState = new int[GameKeyState.length];
	}

	/**
	 * 取得按键状态
	 * 
	 * @param key
	 * @return
	 */
	private int getKeyState(int key) {
		int gameKey = getGameKey(key);
		// The key must be in the getGameKey list; an unknown key gives a negative index and
		// throws.
		return GameKeyState[gameKey];
	}

	/**
	 * 动态加载角色图片
	 * 
	 * @param roleType
	 */
	private void loadRoleImages(int roleType) {
		/* 每种角色对应的图片数量 */
		int[] picNum = { 30, 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 30, 30, 17, 11, 1, 1, 1, 1, 1, 2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 1, 26, 17, 7, 7, 7, 33, 1, 1, 1, 1, 1, 1, 1 };
		int skinType = skinPicTypeData[roleType];
		
		if (image_role[roleType] == null) {
			image_role[roleType] = new Image[picNum[roleType]];
		}
		int i;
		if (roleType >= 44 && roleType <= 48) {
			if (image_role[roleType][0] == null && picNum[roleType] > 0) {
				/* 每两项为一组: 角色类型(负数时取场景图片), 图片序号 */
				int[][] movieData = new int[][] {
						{
							0, 0, 0, 1, 0, 2, 0, 3, 0, 4,
							0, 5, 0, 6, 0, 7, 0, 8, 0, 9,
							0, 10, 0, 23, 0, 13, 0, 29, 2, 0,
							5, 0, 9, 0, 15, 0, 26, 2, 26, 3,
							26, 4, 26, 5, 26, 6, 26, 12, 41, 0,
							-1, 0, 
						},
						{
							0, 1, 0, 2, 0, 3, 0, 5, 0, 6,
							0, 8, 0, 9, 0, 10, 0, 23, 0, 29,
							15, 0, 26, 2, 26, 3, 26, 4, 26, 5,
							26, 6, -1, 0, 
						},
						{
							0, 0, 0, 1, 0, 2, 0, 9, 41, 0,
							-1, 4, -1, 1, 
						},
						{
							0, 0, 0, 9, 15, 0, 41, 0, 42, 0,
							-1, 0, -1, 5, 
						},
						{
							0, 0, 0, 1, 0, 2, 0, 9, 42, 0,
							42, 1, -1, 1 
						}
				};
				for (i = 0; i < image_role[roleType].length; i++) {
					// Each row holds two entries per frame: row 0 has 52 for 26 frames, matching
					// picNum[44].
					int value0 = movieData[roleType - 44][2 * i];
					int value1 = movieData[roleType - 44][2 * i + 1];
					if (value0 >= 0) {
						// Source roles and scenes load on demand, by recursion if needed.
						if (image_role[value0] == null
								|| (image_role[value0] != null && image_role[value0][value1] == null)) {
							loadRoleImages(value0);
						}
						image_role[roleType][i] = image_role[value0][value1];
					} else {
						if (image_scene[value1] == null
								|| (image_scene[value1] != null && image_scene[value1][0] == null)) {
							loadSceneImages(value1);
						}
						image_role[roleType][i] = image_scene[value1][0];
					}
				}
				return;
			}
		} else if (image_role[roleType][0] == null && picNum[roleType] > 0) {
			if (roleType != skinType) {
				if (image_role[skinType] == null
						|| (image_role[skinType] != null && image_role[skinType][0] == null)) {
					loadAnimateData(skinType);
					loadRoleImages(skinType);
				}
				// The array made above is dropped; both types now share one array.
				image_role[roleType] = image_role[skinType];
				return;
			} else {
				if (roleType == 40 || roleType == 43 || roleType == 50
						|| roleType == 51 || roleType == 52 || roleType == 53
						|| roleType == 54 || roleType == 55 || roleType == 56) {
					image_role[roleType][0] = createImage("role_"
							+ String.valueOf(roleType) + "_0.png");
					return;
				} else {
					for (i = 0; i < image_role[roleType].length; i++) {
						if (skinType == 14 && i == 1) {
							image_role[roleType][i] = readPngData(
									"role_26_12.mid");
						} else {
							image_role[roleType][i] = readPngData(
									"role_" + String.valueOf(skinType) + "_" + String.valueOf(i) + ".mid");
						}
					}
					// Frame 3 of type 27 replaces what the loop loaded.
					if (roleType == 27) {
						image_role[roleType][3] = createImage("role_27_3.png");
					}
					return;
				}
			}
		}
	}

	/**
	 * 动态加载副本场景图片
	 * 
	 * @param sceneImageId
	 */
	private void loadSceneImages(int sceneImageId) {
		getMapMoudleId(sceneImageId);
		if (image_scene[sceneImageId] == null) {
			image_scene[sceneImageId] = new Image[1];	// 场景动画数量
		}
		// Each scene keeps one frame, loaded only once.
		if (image_scene[sceneImageId][0] == null) {
			Image tempSceneImages = readPngData("scene_"+sceneImageId+"_0.mid");
			image_scene[sceneImageId][0] = tempSceneImages;
		}
	}

	/**
	 * Layers of one type beyond the fixed slot counts below throw and end loading. Any exception
	 * is printed and swallowed, leaving whatever was read so far.
	 */
	protected void loadMapData(int mapId) {

		byte[] intBuffer = new byte[4];
		byte worldIdIndex = -1;
		byte frontNum = 1;
		byte frontIdIndex = -1;
		byte bkgroundNum = 3;
		byte bkgroundIdIndex = -1;
		byte bottomNum = 2;
		byte bottomIdIndex = -1;
		byte organNum = 1;
		byte organIdIndex = -1;
		try {
			String map_name = "map_" + mapId + ".mid";
			InputStream stream = Util.getResourceAsStream(map_name);
			DataInputStream dataIn = new DataInputStream(stream);
			dataIn.skip(6);
			int dataType = dataIn.readByte();
			// The byte after the 6 skipped header bytes gives the width of every coordinate and
			// header field. Element values and counts are always 4 bytes wide.
			byte[] buffer = new byte[dataType];
			dataIn.readFully(buffer);
			byte layer_num = (byte) getNum(buffer);
			dataIn.readFully(buffer);
			final int MAP_W = (int) getNum(buffer);
			dataIn.readFully(buffer);
			final int MAP_H = (int) getNum(buffer);
			// Pixel size, e.g. 40 columns with a gridW of 16 give 640.
			mapWidths = gridW * MAP_W;
			mapHeights = gridH * MAP_H;
			bottomData = new short[bottomNum][];
			bottomCameraCoord = new int[bottomNum][2];
			// Tiles go straight into [x][y], so every tile coordinate must be below MAP_W and
			// MAP_H.
			worldData = new short[1][MAP_W][MAP_H];
			frontData = new short[frontNum][];
			frontCameraCoord = new int[frontNum][2];
			bkgroundData = new short[bkgroundNum][];
			bkgroundCameraCoord = new int[bkgroundNum][2];
			organData = new short[organNum][];
			// Restarts actor ids before this map's props are created.
			Actor.ID_MAKER = 0;
			mapReset();
			// The same field is decoded twice. Only the short-cast result, the first marker, is
			// kept.
			dataIn.readFully(buffer);
			getNum(buffer);
			short nextX = (short) getNum(buffer);
			for (int layer = 0; layer < layer_num; layer++) {
				// 只有遇到图层标记（小于 -1）时才读取该图层
				if (nextX >= -1) {
					continue;
				}
				byte layerType = dataIn.readByte();
				short index = 0;
				dataIn.readFully(intBuffer);
				int elemNum = (int) getNum(intBuffer);
				dataIn.readFully(buffer);
				nextX = (short) getNum(buffer);
				switch (layerType) {
				case 0:
					// Each element takes three shorts: x, y, value.
					bottomData[++bottomIdIndex] = new short[elemNum * 3];
					break;
				case 2:
					++worldIdIndex;
					break;
				case 3:
					frontData[++frontIdIndex] = new short[elemNum * 3];
					break;
				case 1:
					bkgroundData[++bkgroundIdIndex] = new short[elemNum * 3];
					break;
				case 4:
					organData[++organIdIndex] = new short[elemNum * 3];
					break;
				case 5:
					roomProp = new Actor[elemNum];
					break;
				case 6:
					npc = new Origin[elemNum];
					break;
				case 7:
					// The fourth of a room's four roomsInfo entries picks which of enemy layers 7,
					// 8 and 9 (0, 1 or 2) is used. The others are read and dropped.
					if (roomsInfo[sceneId][roomId * 4 + 3] == 0) {
						enemy = new Enemy[elemNum];
					}
					break;
				case 8:
					if (roomsInfo[sceneId][roomId * 4 + 3] == 1) {
						enemy = new Enemy[elemNum];
					}
					break;
				case 9:
					if (roomsInfo[sceneId][roomId * 4 + 3] == 2) {
						enemy = new Enemy[elemNum];
					}
					break;
				case 10:
					picture = new Origin[elemNum];
					break;
				}
				// A non-negative marker is the next element's x. A negative one ends the layer.
				while (nextX >= 0) {
					final int x = nextX;
					dataIn.readFully(buffer);
					final int y = (short) getNum(buffer);
					switch (layerType) {
					case 0:
						bottomData[bottomIdIndex][index++] = (short) x;
						bottomData[bottomIdIndex][index++] = (short) y;
						dataIn.readFully(intBuffer);
						bottomData[bottomIdIndex][index++] = (short) getNum(intBuffer);
						break;
					case 2:
						dataIn.readFully(intBuffer);
						worldData[0][x][y] = (short) getNum(intBuffer);
						break;
					case 3:
						dataIn.readFully(intBuffer);
						frontData[frontIdIndex][index++] = (short) x;
						frontData[frontIdIndex][index++] = (short) y;
						frontData[frontIdIndex][index++] = (short) getNum(intBuffer);
						break;
					case 1:
						bkgroundData[bkgroundIdIndex][index++] = (short) x;
						bkgroundData[bkgroundIdIndex][index++] = (short) y;
						dataIn.readFully(intBuffer);
						bkgroundData[bkgroundIdIndex][index++] = (short) getNum(intBuffer);
						break;
					case 4:
						dataIn.readFully(intBuffer);
						organData[organIdIndex][index++] = (short) x;
						organData[organIdIndex][index++] = (short) y;
						organData[organIdIndex][index++] = (short) getNum(intBuffer);
						break;
					case 7:
						// The value is read even when the layer is not used, so the stream stays
						// aligned for the next element.
						dataIn.readFully(intBuffer);
						if (roomsInfo[sceneId][roomId * 4 + 3] == 0) {
							// E.g. a stored 152 gives 152 >> 3 = 19, so 19 - 18 + 1 = 2.
							setEnemy(index++, x, y, (((int) getNum(intBuffer)) >> 3) - 18 + 1);
						}
						break;
					case 8:
						dataIn.readFully(intBuffer);
						if (roomsInfo[sceneId][roomId * 4 + 3] == 1) {
							setEnemy(index++, x, y, (((int) getNum(intBuffer)) >> 3) - 18 + 1);
						}
						break;
					case 9:
						dataIn.readFully(intBuffer);
						if (roomsInfo[sceneId][roomId * 4 + 3] == 2) {
							setEnemy(index++, x, y, (((int) getNum(intBuffer)) >> 3) - 18 + 1);
						}
						break;
					case 6:
						dataIn.readFully(intBuffer);
						setNpc(index++, x, y, (((int) getNum(intBuffer)) >> 3) - 13);
						break;
					case 10:
						dataIn.readFully(intBuffer);
						setTransfersDoor(index++, x, y, (((int) getNum(intBuffer)) >> 3) - 29 + 1);
						break;
					case 5:
						dataIn.readFully(intBuffer);
						// A nonzero record leaves this slot null. index still advances, so slots
						// stay matched to their record positions.
						if (roomPropRmsData[sceneId][roomId][index] == 0) {
							roomProp[index] = new Actor();
							// setEffect writes indices 0 to 11.
							roomProp[index].effData = new int[1][12];
							final int tempMoudleId = (((int) getNum(intBuffer)) >> 3) - 9;
							roomProp[index].propType = roomPropData[tempMoudleId][0][getRateChooser(roomPropData[tempMoudleId][1])];
							roomProp[index].type = 28;
							updateActorAction(roomProp[index], goodsIcoActionOrder[roomProp[index].propType], 0);
							Actor.setCoord(roomProp[index], gridW * x, gridH * y);
							roomProp[index].stopAnim = 1;
							roomProp[index].globalFrame[0] = Origin.resoure[roomProp[index].type].actionData[roomProp[index].action[0]][roomProp[index].frame][1];
							setActorEffect(roomProp[index], 0, 58, 0, 0, 1, 26, 0, 1, -1, 1, 0);
							roomProp[index].setJump(roleJump, 0, 4, 0);
						}
						++index;
						break;
					default:
						dataIn.readFully(intBuffer);
						break;
					}
					dataIn.readFully(buffer);
					nextX = (short) getNum(buffer);
				}
			}
			dataIn.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadAnimateData(int roleType) {
		if (Origin.resoure[roleType] == null) {
			Origin.resoure[roleType] = new Resoure(roleType);
		}
	}

	public void controlActorEffPaint(int[] effect, int x, int y, int roleType) {

		if (effect[8] > 0) {
			logicListener.drawEffection(effect, x, y, 1, image_role, worldCameraCoord[0] + shortData[19],
					worldCameraCoord[1] + shortData[20]);
		}
	}

	/**
	 * Does nothing while the effect's resource is not loaded, so effData stays as it was.
	 */
	private void setActorEffect(Origin role, int index, int type, int dx, int dy, int face, int effType, int piro, int start, int nextAction, int indep, int times) {
		if (Origin.resoure[effType] != null) {
			setEffect(role.effData[index], type, dx, dy, face, effType, piro, start, nextAction, indep, times);
		}
	}

	/**
	 * Slot 8 is the start flag that controlActorEffPaint checks before drawing.
	 */
	private void setEffect(int[] effData, int type, int dx, int dy, int face, int effType, int piro, int start, int nextAction, int indep, int times) {
		int len = Origin.resoure[effType].actionData[type].length;
		effData[0] = effType;
		effData[1] = type;
		effData[2] = 0;
		effData[3] = 0;
		effData[8] = start;
		effData[4] = 0;
		effData[5] = dx;
		effData[6] = dy;
		effData[7] = face;
		effData[9] = piro;
		effData[10] = nextAction;
		effData[11] = indep;
		// This writes the last row of the shared action data, so every user of this resource sees
		// it. A 0 there loops the animation, and nonzero ends or chains it.
		if (times >= 0) {
			Origin.resoure[effType].actionData[type][len - 1][0] = (short) times;
		}
	}

	private void moveBullet(Actor role, int screen_x, int screen_y) {
		int t = 0;
		if (role.bullets == null) {
			return;
		}
		for (int weaponType = 0; weaponType < role.bullets.length; weaponType++) {
			if (role.bullets[weaponType] == null) {
				continue;
			}
			for (int i = 0; i < role.bullets[weaponType].length; i++) {
				short[] bullet = role.bullets[weaponType][i];
				// The player's bullet range depends on weapon quality. Other roles use
				// bulletManager slot 4, or a vertical 240 for skin 13.
				if (role.type == 0) {
					if (bullet[0] <= 0) {
						continue;
					}
					if (weaponQuality[weaponType][4] == 0) {
						if (get2x(bullet[3] - bullet[1]) + get2x(bullet[4] - bullet[2]) > get2x(Actor.bulletManager[role.skinDataType][weaponQuality[weaponType][1]][4])) {
							// A bullet in action 33 that has a chained next stage switches to that
							// stage instead of disappearing.
							if (bullet[7] == 33 && bullet[12] > -1) {
								bullet[6] = 0;
								bullet[7] = bullet[13];
								Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = bullet[14];
								bullet[13] = Actor.bulletManager[role.skinDataType][bullet[12]][9];
								bullet[14] = Actor.bulletManager[role.skinDataType][bullet[12]][10];
								bullet[12] = Actor.bulletManager[role.skinDataType][bullet[12]][8];
							} else {
								bullet[0] = 0;
								role.bulletCounts[weaponType]--;
							}
						}
					} else if (weaponQuality[weaponType][4] == 2) {
						// A held weapon ends when keys 16 and 14 are both released. Action chains
						// are read in steps of three entries.
						if (getKeyState(16) != 1 && getKeyState(14) != 1 && player.bullets[player.weaponType][0][0] > 0) {
							player.bulletCounts[player.weaponType]--;
							player.bullets[player.weaponType][0][0] = 0;
							updateActorAction(player, ActionChain[0][player.AChain[0]][player.AChainIndex + 1], ActionChain[0][player.AChain[0]][player.AChainIndex + 2]);
							player.AChainIndex += 3;
						}
					}
				}
				// 其他角色的子弹超出距离后消失
				else {
					if (role.skinDataType == 13) {
						if (bullet[0] > 0 && get2x(bullet[4] - bullet[2]) > get2x(240)) {
							bullet[0] = 0;
							role.bulletCounts[weaponType]--;
						}
					} else if (role.type >= 1 && role.type <= 19) {
						if (bullet[0] > 0 && get2x(bullet[3] - bullet[1]) + get2x(bullet[4] - bullet[2]) > get2x(Actor.bulletManager[role.skinDataType][weaponType][4])) {
							bullet[0] = 0;
							role.bulletCounts[weaponType]--;
						}
					}
				}

				if (bullet[0] == 1) {
					int angle;
					switch (role.skinDataType) {
					case 0:
						t = 1;
						switch (weaponQuality[weaponType][1]) {
						case 0:
						case 1:
						case 2:
							if (bullet[7] == 34) {
								angle = role.bullets[weaponType][i][9];
								// angleData is 16.16 fixed point, e.g. speed 8 times 65536 >> 16 =
								// 8. The speed in bullet[10] grows by 6 each tick. Compound
								// assignment narrows the result to short.
								bullet[3] += (Actor.bulletManager[role.skinDataType][weaponQuality[weaponType][1]][1] + bullet[10]) * angleData[angle][0] >> 16;
								bullet[4] += (Actor.bulletManager[role.skinDataType][weaponQuality[weaponType][1]][2] + bullet[10]) * angleData[angle][1] >> 16;
								bullet[10] += 6;
							}
							break;
						case 3:
						case 4:
						case 5:
							bullet[3] = (short) role.x;
							bullet[4] = (short) role.y;
							break;
						case 6:
						case 7:
						case 8:
							bullet[3] = (short) role.x;
							bullet[4] = (short) role.y;
							break;
						}
						break;
					case 7:
						t = 1;
						switch (weaponType) {
						case 0:
							if (bullet[7] == 9) {
								angle = role.bullets[weaponType][i][9];
								bullet[3] += (Actor.bulletManager[role.skinDataType][weaponType][1] + bullet[10]) * angleData[angle][0] >> 16;
								bullet[4] += (Actor.bulletManager[role.skinDataType][weaponType][2] + bullet[10]) * angleData[angle][1] >> 16;
								bullet[10] += 6;
							}
							break;
						}
						break;
					case 12:
						t = 1;
						switch (weaponType) {
						case 0:
							angle = role.bullets[weaponType][i][9];
							bullet[3] += Actor.bulletManager[role.skinDataType][weaponType][1] * angleData[angle][0] >> 16;
							bullet[4] += Actor.bulletManager[role.skinDataType][weaponType][2] * angleData[angle][1] >> 16;
							break;
						}
						break;
					case 13:
						t = 1;
						angle = role.bullets[weaponType][i][9];
						bullet[3] += Actor.bulletManager[role.skinDataType][weaponType][1] * angleData[angle][0] >> 16;
						bullet[4] += Actor.bulletManager[role.skinDataType][weaponType][2] * angleData[angle][1] >> 16;
						break;
					case 14:
						t = 1;
						switch (weaponType) {
						case 0:
						case 1:
						case 2:
						case 3:
							angle = role.bullets[weaponType][i][9];
							bullet[3] += (Actor.bulletManager[role.skinDataType][weaponType][1] + bullet[10]) * angleData[angle][0] >> 16;
							bullet[4] += (Actor.bulletManager[role.skinDataType][weaponType][2] + bullet[10]) * angleData[angle][1] >> 16;
							bullet[10] += 0;
							break;
						}
						break;
					case 15:
						t = 1;
						switch (weaponType) {
						case 0:
							angle = role.bullets[weaponType][i][9];
							bullet[3] += Actor.bulletManager[role.skinDataType][weaponType][1] * angleData[angle][0] >> 16;
							bullet[4] += Actor.bulletManager[role.skinDataType][weaponType][2] * angleData[angle][1] >> 16;
							break;
						case 1:
							angle = role.bullets[weaponType][i][9];
							bullet[3] += Actor.bulletManager[role.skinDataType][weaponType][1] * angleData[angle][0] >> 16;
							bullet[4] += Actor.bulletManager[role.skinDataType][weaponType][2] * angleData[angle][1] >> 16;
							break;
						}
						break;
					}
				}
				// t is set only for the skin types handled above, so only their bullets animate
				// here.
				if (t == 1 && bullet[0] == 1) {
					// The last row of an action is a trailer, not a frame, so framesLen is the
					// index of the last real frame.
					final int framesLen = Origin.resoure[bullet[11]].actionData[bullet[7]].length - 2;
					// A frame's entry 0 is its length in ticks, and bullet[8] counts the ticks up
					// to it.
					if (bullet[8] < Origin.resoure[bullet[11]].actionData[bullet[7]][bullet[6]][0] - 1) {
						++bullet[8];
					} else {
						bullet[8] = 0;
						if (bullet[6] < framesLen) {
							++bullet[6];
						} else {
							if (Origin.resoure[bullet[11]].actionData[bullet[7]][framesLen + 1][0] == 0) {
								bullet[6] = 0;
							} else if (bullet[12] > -1) {
								bullet[6] = 0;
								bullet[7] = bullet[13];
								Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = bullet[14];
								bullet[13] = Actor.bulletManager[role.skinDataType][bullet[12]][9];
								bullet[14] = Actor.bulletManager[role.skinDataType][bullet[12]][10];
								bullet[12] = Actor.bulletManager[role.skinDataType][bullet[12]][8];
							} else {
								bullet[0] = 0;
								role.bulletCounts[weaponType]--;
							}
						}
					}
				}
			}
		}

	}
	private int[] getRandomEnemyCoord() {
		return null;
	}

	/**
	 * 每帧更新所有人物的攻击
	 */
	private void updateAllAttack( Actor role)
	{
		// Type 0 is the player. For any other role whose bullets vanish on hit, the player's
		// attacks of kinds 4 and 3 are tested against it.
		if( role.type != 0)
		{
			if( role.bullets != null)
				if( role.beHitDisappear)
				{
					makeAttack( 4, player, role);
					makeAttack( 3, player, role);
				}
		}
		if( role.type == 0)
		{//主角所有攻击和敌人发生碰撞
			if( enemy != null)
			{		
				for (int j = 0; j < enemy.length; j++)
				{
					if( enemy[j] != null)
					{
						// An enemy counts as dead when a type 1 to 11 is in action 9, or a type 12
						// to 21 is in action 10. Dead enemies are skipped so they cannot be hit
						// again.
						if( ( enemy[j].type >= 1 && enemy[j].type <= 11 && enemy[j].AChain[0] != 9)
								|| ((enemy[j].type >= 12 && enemy[j].type <= 21 && enemy[j].AChain[0] != 10)))
						{//死了就不管
							makeAttack( 2, role, enemy[j]);
							makeAttack( 1, role, enemy[j]);
						}
						if( enemy[j].enemyChild != null)
						{
							for (int k = 0; k < enemy[j].enemyChild.length; k++) 
							{
								// Children are tested only while enabled, and the child array must
								// have no null slots.
								if( enemy[j].enemyChild[k].enable)
								{
									if( ( enemy[j].enemyChild[k].type >= 1 && enemy[j].enemyChild[k].type <= 11 && enemy[j].enemyChild[k].AChain[0] != 9)
											|| ((enemy[j].enemyChild[k].type >= 12 && enemy[j].enemyChild[k].type <= 21 && enemy[j].enemyChild[k].AChain[0] != 10)))
									{//死了就不管
										makeAttack( 2, role, enemy[j].enemyChild[k]);
										makeAttack( 1, role, enemy[j].enemyChild[k]);
									}
								}
							}
						}
					}
				}
			}
		}
		else
		{
			// A type 1 enemy in action 9 still deals kind 5 attacks, both to the player and to
			// every living enemy.
			if( role.type == 1 && role.AChain[0] == 9)
			{
				// Player actions 15, 24 and 25 exempt the player from enemy attacks here and
				// below.
				if( player.AChain[ 0] != 15 && player.AChain[ 0] != 24 && player.AChain[ 0] != 25)
					makeAttack( 5, role, player);
				if( enemy != null)
				{
					for (int j = 0; j < enemy.length; j++) 
					{
						// Unlike the player's sweep, action 11 also excludes types 12 to 21 here.
						if( enemy[j] != null && ( ( enemy[j].type >= 1 && enemy[j].type <= 11 && enemy[j].AChain[0] != 9)
								|| ((enemy[j].type >= 12 && enemy[j].type <= 21 && enemy[j].AChain[0] != 10 && enemy[j].AChain[0] != 11))))
						{
							makeAttack( 5, role, enemy[j]);
						}
					}
				}
			}
			else
			{
				// Only living enemies of types 1 to 21 attack, and action 11 also stops types 12
				// to 21.
				if( role.type >= 1 && role.type <= 21 && player.AChain[ 0] != 15
						&& player.AChain[ 0] != 24 && player.AChain[ 0] != 25
						&& ( ( role.type >= 1 && role.type <= 11 && role.AChain[0] != 9)
						|| ((role.type >= 12 && role.type <= 21 && role.AChain[0] != 10 && role.AChain[0] != 11))))
				{
					// Kind 2 needs bullets and kind 1 is always tested; skin 12 adds kind 0.
					if( role.bullets != null)
						makeAttack( 2, role, player);

					makeAttack( 1, role, player);
					switch( role.skinDataType )
					{
					case 12:
						makeAttack( 0, role, player);
						break;
					}
				}
			}
		}
	}

/**
 * 畫出完整的子彈，已经把 shortData[19]和shortData[20]计算进去了，在每次画的时候加上就可以了
 */
	private void drawBullet(Actor role, int screen_x, int screen_y)
	{
		if( role.bullets != null && role.bullets.length > 0)
		{
			for (int j = 0; j < role.bullets.length; j++) 
			{
				for (int k = 0; k < role.bullets[j].length; k++) 
				{
					// Slot layout: [0] is 1 when active, [3] and [4] are the drawn position, [5]
					// the facing, [6] the frame, [7] the action, and [11] the resource and image
					// index.
					short[]	bullet = role.bullets[j][k];
					if( bullet[0] == 1)
					{
						// The same 30 is subtracted from the bullet y and from the camera y;
						// change them together.
						if(bullet[0] == 1)
							logicListener.drawOneFrame( image_role[bullet[11]], 
									Origin.resoure[bullet[11]].framepicData[Origin.resoure[bullet[11]].actionData[bullet[7]][bullet[6] 
															][1]],
							
									bullet[3]	+ 0, 
									bullet[4]	- 30, 1, Origin.resoure[bullet[11]].moduleData,
									(byte)bullet[5], 
									worldCameraCoord[0] + shortData[19] + 0, worldCameraCoord[1]+ shortData[20]	- 30, 
									bullet[11],	0, 30, 800, 450);
					}
				}
			}
		}
	}

/**
 * 发射子彈的函数
 */
	private void fireBullet( Actor role)
	{
		if( role != null)
		{
			int[] newArea = new int[4];
			// This counts bullets launched in this call and caps the volley at column 0 of the
			// bullet manager entry. Column 6 caps how many of the weapon's bullets may be active
			// at once.
			int count 		= 0;
			int roleType = role.type;
			//子弹初始角度表：[类型][朝向][序号]
			short[][][] degree =
			{	
					{	
						{	
						}
						,
						{	0,	1,	23
						}
						,
						{	12,	11,	13
						}
					},
					{	
						{	
						}
						,
						{	0,	1,	23,	2, 22
						}
						,
						{	12,	11,	13,	10, 14
						}
					},
					{	
						{	
						}
						,
						{	0,	1,	23
						}
						,
						{	12,	11,	13
						}
					},
					{	
					}
			};
			
			if( role.magicFire)
			{
				if( role.type == 0 )
				{
					int weaponType		= role.weaponType;
					// The player's entry is looked up through weaponQuality[weaponType][1], so the
					// weapon's quality selects the bullet parameters. Enemies index by weapon type
					// directly.
					if( role.bulletCounts[weaponType] < Actor.bulletManager[role.skinDataType][weaponQuality[weaponType][1]][6]
                    	&& role.  bullets[weaponType] != null)
					{
						for( int i = 0;	i < role.bullets[weaponType].length; i++)
						{
							short[]	bullet				= role.bullets[weaponType][i];
							// Only idle slots (flag 0) are reused; when every slot is active
							// nothing fires.
							if( bullet[0] == 0 )
							{
								if( count < Actor.bulletManager[role.skinDataType][weaponQuality[weaponType][1]][0])
								{
									count++;
									role.bulletCounts[weaponType]++;
									bullet						[0]			= 1;
									bullet						[5]				= player.face;
									bullet						[6]				= 0;
									bullet						[11]		= 0;
									bullet						[10]								= 0;
									bullet						[7]				= weaponQuality[role.weaponType][2];
									bullet						[12]								= Actor.bulletManager[role.skinDataType][weaponQuality[role.weaponType][1]][8];
									bullet						[13]								= Actor.bulletManager[role.skinDataType][weaponQuality[role.weaponType][1]][9];
									bullet						[14]								= Actor.bulletManager[role.skinDataType][weaponQuality[role.weaponType][1]][10];
									bullet						[15]								= 0;
									switch( weaponQuality[role.weaponType][1] )
									{
									case 0:
									case 1:
									case 2:
										// The initial angle depends on shortData[90] and the
										// facing. A facing other than 1 or 2 leaves [9] as the
										// slot last held.
										if( shortData[90] != 1)
										{
											if( bullet						[5] == 1)
												bullet						[9]				= 3;
											else
											if( bullet						[5] == 2)
												bullet						[9]				= 9;
										}
										else
										if( shortData[90] == 1)
										{
											if( bullet						[5] == 1)
												bullet						[9]				= 21;
											else
											if( bullet						[5] == 2)
												bullet						[9]				= 15;
										}
										area = getColliArea( player );
										// The bullet spawns inside a 60 by 60 box centred
										// horizontally on the player's collision area. With area x
										// 100 and width 40, the box spans x 90 to 150.
										newArea[0] = area[0] + ( area[2] >> 1) - 30;
										newArea[1] = area[1] - ( area[3] >> 1) + 30;
										newArea[2] = 60;
										newArea[3] = 60;
										randomNum = getRandomPoint( newArea );
										bullet								[1]						= (short)randomNum[0];
										bullet								[2]						= (short)randomNum[1];
										// Origin.resoure is reached through the class, so this
										// flag on the action's last frame is shared. It changes
										// every bullet that draws this action, not only the one
										// being fired.
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 1;
										break;
									case 3:
									case 4:
									case 5:
										bullet								[1]						= (short)role.x;
										bullet								[2]						= (short)role.y;
									Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
										break;
									case 6:
									case 7:
									case 8:
										bullet								[1]						= (short)role.x;
										bullet								[2]						= (short)role.y;
									Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
										break;
									}
									// The drawn position starts at the spawn point.
									bullet								[3]					= bullet[1];
									bullet								[4]					= bullet[2];
								}
							}
						}
					}
				}
				else if( roleType >= 1 && roleType <= 21 && Actor.bulletManager[role.skinDataType].length > 0)
				{
				
					int weaponType		= role.weaponType;
					if( role.bulletCounts[weaponType] < Actor.bulletManager[role.skinDataType][weaponType][6]
							&& role.bullets[weaponType] != null)//与等级无关
					{
						for( int i = 0;	i < role.bullets[weaponType].length;	i++)
						{
							short[]	bullet				= role.bullets[weaponType][i];
							if( bullet[0] == 0 )
							{
								if( count < Actor.bulletManager[role.skinDataType][weaponType][0])
								{
									count++;
									role.bulletCounts[weaponType]++;
									switch( role.skinDataType )
									{
									case 7:
										bullet							[0]			= 1;
										bullet							[5]				= role.face;
										bullet							[6]				= 0;
										bullet							[12]								= -1;
										switch( weaponType )//根据武器选择子弹发射点算法
										{
										case 0:
											// The gun point's x offset is multiplied by
											// modulus[face] so the muzzle follows the facing.
											bullet						[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]);
											bullet						[2]						= (short)( role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1]);
											bullet						[11]		= (short)role.type;
											bullet						[7]				= 9;
											bullet						[10]								= 0;
											if( bullet						[5] == 1)
												bullet						[9]				= 21;//初始角度
											else
											if( bullet						[5] == 2)
												bullet						[9]				= 15;
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 1;
											break;
										}
										break;
									case 12:
										bullet							[0]			= 1;
										bullet							[5]				= role.face;
										bullet							[6]				= 0;
										bullet							[12]								= -1;
										switch( weaponType )//根据武器选择子弹发射点算法
										{
										case 0:
											bullet						[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]
												- getRandom( 10));
											bullet						[2]						= (short)( role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1] + getUnsigRandom( 10));
											bullet						[11]		= (short)role.type;
											bullet						[7]				= 9;
											// getRandom(3) must yield 0 to 2 to index the three
											// angles, and the facing must be 1 or 2.
											bullet						[9]				= degree[0][bullet[5]][getRandom( 3)];//初始角度
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
											break;
										case 1:
											bullet						[5]				= role.face;
											bullet						[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]
												+ getUnsigRandom( 20));
											bullet						[2]						= (short)(role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1]);
											bullet						[11]		= (short)role.type;
											bullet						[7]				= 8;
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 1;
											break;
										}
										break;
									case 14:
										bullet								[0]			= 1;
										bullet								[5]				= role.face;
										bullet								[6]				= 0;
										bullet								[12]								= -1;
										switch( weaponType )//根据武器选择子弹发射点算法
										{
										case 0:
											bullet							[7]				= 9;
											bullet							[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]);
											bullet							[2]						= (short)( role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1]);
											bullet							[11]		= (short)role.type;
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
											bullet							[10]								= 0;
											// The bullet aims at the player's x and at player.y
											// plus a scaled 30.
											bullet							[9]				= (short)getAngle( bullet[1], bullet[2], 
													player.x, player.y + getNumberChangeSize( 30));
											bullet							[12]								= -1;
											break;
										case 1:
											bullet							[7]				= 9;
											bullet							[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]);
											bullet							[2]						= (short)( role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1]);
											bullet							[11]		= (short)role.type;
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
											bullet							[10]								= 0;
											// This spreads the volley two angle steps apart around
											// the aimed angle. Three bullets give offsets -2, 0
											// and 2.
											bullet							[9]				= (short)(getAngle( bullet[1], bullet[2], 
													player.x, player.y + getNumberChangeSize( 30))
													+ ( count - 2) * 2);
											bullet							[12]								= -1;
											break;
										case 2:
											bullet							[7]				= 9;
											bullet							[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]);
											bullet							[2]						= (short)( role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1]);
											bullet							[11]		= (short)role.type;
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
											bullet							[10]								= 0;
											// Five bullets give offsets -4, -2, 0, 2 and 4.
											bullet							[9]				= (short)(getAngle( bullet[1], bullet[2], 
											player.x, player.y + getNumberChangeSize( 30))
											+ ( count - 3) * 2);
											bullet							[12]								= -1;
											break;
										case 3:
											bullet							[7]				= 10;
											bullet							[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]);
											bullet							[2]						= (short)( role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1]);
											bullet							[11]		= (short)role.type;
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
											bullet							[10]								= 0;
											bullet							[9]				= (short)getAngle( bullet[1], bullet[2], 
													player.x, player.y + getNumberChangeSize( 30));
										bullet							[12]								= -1;
											break;
										}
										//角度限制在角度表范围内
										if( bullet						[9] < 0 )
											bullet						[9] += angleData.length;
										if( bullet						[9] >= angleData.length)
											bullet						[9] -= angleData.length;
										break;
									case 15:
										bullet									[0]			= 1;
										bullet									[5]				= role.face;
										bullet									[6]				= 0;
										bullet									[12]								= -1;
										switch( weaponType )//根据武器选择子弹发射点算法
										{
										case 0:
											bullet				[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]);
											bullet				[2]						= (short)( role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1]);
											bullet				[11]		= (short)role.type;
											bullet				[7]				= 9;
											// count was already incremented, so count - 1 starts
											// at 0. A volley of more than five bullets would run
											// past this row. The facing must be 1 or 2, because
											// row 0 is empty.
											bullet				[9]				= degree[1][bullet[5]][count - 1];//初始角度
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
											break;
										case 1:
											bullet				[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]
												+ getUnsigRandom( 10));
											bullet				[2]						= (short)( role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1] + getUnsigRandom( 10));
											bullet				[11]		= (short)role.type;
											bullet				[7]				= 9;
											bullet				[9]				= degree[2][bullet[5]][getRandom( 3)];//初始角度
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
											break;
										}
										break;
									}
									bullet								[3]					= bullet[1];
									bullet								[4]					= bullet[2];
									bullet								[15]								= 0;
								}
							}
						}
					}
				}
				// This is cleared even when no bullet fired, so each trigger gives at most one
				// volley.
				role.magicFire										= false;
			}
		}
	}
	
	/**
	 * 检测主角与当前房间各门的碰撞，满足条件时切换房间
	 */
	private void checkDoors( int roomId )
	{
		int doorWidth;
		if( mapSize[ mapId*2] == 1)
		{
			doorWidth = 800;
		}
		else
		{
			doorWidth = 480;
		}
		// This is the player's cell; doorWidth is the cell width.
		int grid_x		= player.x / doorWidth;
		int grid_y		= player.y / roomHeight;
		int lx = 0, ty = 0;
		int w = 0, h = 0;
		// Entries are triples: cell x, cell y, and a bitmask of door sides using bits 1, 2, 4 and
		// 8.
		LOOP:for( int i = 0; i < doorsInfo[ sceneId][ roomId].length; i += 3)
		{
			if( doorsInfo[ sceneId][ roomId][i + 0] == grid_x && doorsInfo[ sceneId][ roomId][i + 1] == grid_y)
			{
				for( int j = 0; j < 4; j++)
				{
					int direct = doorsInfo	[sceneId][ roomId	][	i + 2] & (1<<j);
					switch( direct)
					{
					case 1:
						// Bottom door: a strip 4 high, inset by gridW on both ends. With doorWidth
						// 480 and grid_x 1, lx is 480 + gridW and the width is 480 - 2 * gridW.
						lx = gridW;
						lx = lx * 1 + grid_x * doorWidth;
						ty = gridH + ( grid_y + 1) * roomHeight;
						w = doorWidth - gridW * 2;
						h = 4;
						break;
					case 2:
						lx = gridW;
						lx = lx * 1 + grid_x * doorWidth;
						ty = roomHeight * grid_y - gridH;
						w = doorWidth - gridW * 2;
						h = 24;
						break;
					case 4:
						lx = grid_x * doorWidth;
						ty = ( grid_y + 1) * roomHeight - gridH;
						w = 4;
						h = roomHeight - gridH;
						break;
					case 8:
						lx = 4;
						lx = ( grid_x + 1) * doorWidth - lx;
						ty = ( grid_y + 1) * roomHeight - gridH;
						w = 4;
						h = roomHeight - gridH;
						break;
					default:
						break;
					}
					int	[] area = getColliArea( player);
					// roomsInfo holds four values per room. Values 1 and 2 are the room's grid
					// offset in the scene, which turn the local cell into a scene cell.
					int nextGrid_x = roomsInfo[sceneId][ roomId * 4 + 1] + grid_x;
					int nextGrid_y = roomsInfo[sceneId][ roomId * 4 + 2] + grid_y;
					int result = checkRectCollision( lx, ty, w, h,
							area[0], area[1], area[2], area[3], direct);
					// Only results under 3000 trigger a transition.
					if( result < 3000)
					{
						switch( direct)
						{
						case 1	: nextGrid_y++; break;
						case 2	: nextGrid_y--; break;
						case 4	: nextGrid_x--; break;
						case 8	: nextGrid_x++; break;
						}
						nextRoomId = getNextRoomId( roomId, nextGrid_x, nextGrid_y, direct);
						//左右门需朝向门并处于可移动状态
						if( direct == 1 || direct == 2 ||
							( direct == 4 && 	player.face == 2
							|| direct == 8 && 	player.face == 1)
							&&
							(player.AChain[0] == 1 || player.AChain[0] == 2 || player.AChain[0] == 8))
							if( nextRoomId >=0 )
							{
								// Scene 0 room 24 opens through state 37 without pausing, and the
								// loop keeps scanning further doors.
								if( sceneId == 0 && nextRoomId == 24 )
								{
									shortData[16] = 45;
									setCommanState( gameState, 37);
									count[2] = 0;
									roomState[ sceneId][ nextRoomId ] = 1;
									int opened	= 0;
									for( int k = 0; k < roomState[ sceneId].length; k++)
									{
										if( roomState[ sceneId][k] == 1)
										{
											opened++;
										}
									}
									// This is the percentage of opened rooms, truncated: 6 of 25
									// gives 24. The row has at least 25 entries since index 24 was
									// just written, so the division never sees zero.
									roomOpened[ sceneId] = (byte)((opened * 100) / roomState[ sceneId].length);
								}
								else
								{
									gamePause = true;
									// This stores the camera's scene cell, using fixed 800 by 480
									// screens.
									shortData[17] = (short)(worldCameraCoord[0]	/ 800		+ roomsInfo[	sceneId	][ roomId * 4 + 1]);
									shortData[18] = (short)(worldCameraCoord[1]	/ 480	+ roomsInfo[	sceneId	][ roomId * 4 + 2]);
									setCommanState( gameState, 34);
									// Scanning stops after the first paused transition.
									break LOOP;
								}
							}
					}
				}
			}
		}
	}

	// 根据下一格坐标查找所在房间，并计算进入新房间后主角的坐标；找不到返回-1
	private int getNextRoomId(int roomId, int nextGrid_x, int nextGrid_y, int direct) {
		// Each room takes 4 ints: a map index into the width/height pairs of mapSize, then the
		// grid x and y origin. The entry position is written to the static playerCoords as a side
		// effect.
		for (int i = 0; i < roomsInfo[sceneId].length; i += 4) {
			if (nextGrid_x < roomsInfo[sceneId][i + 1]
					|| nextGrid_x >= roomsInfo[sceneId][i + 1] + mapSize[roomsInfo[sceneId][i] * 2]
					|| nextGrid_y < roomsInfo[sceneId][i + 2]
					|| nextGrid_y >= roomsInfo[sceneId][i + 2] + mapSize[roomsInfo[sceneId][i] * 2 + 1]) {
				continue;
			}
			switch (direct) {
			case 1:
				// Snaps the player to the centre of the current column, then shifts by the
				// difference between the two rooms' grid-x origins, so the player stays in the
				// same world column.
				playerCoords[0] = player.x / roomWidth * roomWidth + roomWidth / 2
						- (roomsInfo[sceneId][i + 1] - roomsInfo[sceneId][roomId * 4 + 1]) * roomWidth;
				playerCoords[1] = 20;
				break;
			case 2:
				playerCoords[0] = player.x / roomWidth * roomWidth + roomWidth / 2
						- (roomsInfo[sceneId][i + 1] - roomsInfo[sceneId][roomId * 4 + 1]) * roomWidth;
				playerCoords[1] = mapSize[roomsInfo[sceneId][i] * 2 + 1] * roomHeight - 25;
				break;
			case 4:
				// For the new room's width in pixels, a one-column room counts as 800, any other
				// as 480. Two columns gives 2*480-20 = 940.
				int width = mapSize[roomsInfo[sceneId][i] * 2] == 1 ? 800 : 480;
				playerCoords[0] = mapSize[roomsInfo[sceneId][i] * 2] * width - 20;
				playerCoords[1] = player.y
						- (roomsInfo[sceneId][i + 2] - roomsInfo[sceneId][roomId * 4 + 2]) * roomHeight;
				break;
			case 8:
				playerCoords[0] = 14;
				playerCoords[1] = player.y
						- (roomsInfo[sceneId][i + 2] - roomsInfo[sceneId][roomId * 4 + 2]) * roomHeight;
				break;
			default:
				break;
			}
			return i / 4;
		}
		return -1;
	}

	public int getSceneImageId(int sceneId, int mapId) {
		int[] tempSceneImageId = { 0, 1, 2, 2, 3, 3, 0, 4, 5, 9, 4, 4, 6, 6, 5, 7, 7, 8, 0, 3, 0, 9 };
		// Indexed by sceneId, which must be 0 to 21.
		return tempSceneImageId[sceneId];
	}

	public int getMapMoudleId(int sceneImageId) {
		int tempMapMoudleId = -1;
		switch (sceneImageId) {
		case 0:
		case 4:
			tempMapMoudleId = 0;
			break;
		case 1:
			tempMapMoudleId = 1;
			break;
		case 2:
		case 6:
			tempMapMoudleId = 2;
			break;
		case 3:
		case 7:
			tempMapMoudleId = 3;
			break;
		case 5:
		case 8:
			tempMapMoudleId = 4;
			break;
		case 9:
			tempMapMoudleId = 5;
			break;
		default:
			break;
		}
		// Returns -1 for an image id outside 0 to 9.
		return tempMapMoudleId;
	}

	/* 战斗：****************************************************************** */
	// controlEnemyAi控制敌人AI
	private void controlEnemyAi(Enemy enemy) {
		if (enemy != null) {
			// 根据敌人的state[0]状态做出相应
			int ememyType = enemy.type;
			if (enemy.enable) {
				switch (enemy.state[0]) {
				case 0:// 在攻击范围内则选择动作，否则移动
					enemy.boolState[11] = true;
					if (isTargetInRange(player, enemy, enemy.attackRange, 2) > 0)
						setCommanState(enemy.state, 1);
					else {
						updateActorActionChain(enemy, 7, 0);
						setCommanState(enemy.state, 2);
					}
					break;
				case 1:// 按概率选择动作链
					int rateChooser = 0;
					setCommanState(enemy.state, 2);
					rateChooser = getRateChooser(aiChooserRate[ememyType]);
					updateActorActionChain(enemy, rateChooser, 0);
					if (enemy.AChain[0] == -1) {
					}
					break;
				case 2:// 动作链
					// A chasing chain for these types re-checks range every tick so attacks start
					// as soon as the player is close.
					if (enemy.AChain[0] == 7
							&& (enemy.type == 2 || enemy.type == 4
									|| enemy.type == 5 || enemy.type == 6
									|| enemy.type == 7 || enemy.type == 8
									|| enemy.type == 9)) {
						if (isTargetInRange(player, enemy, enemy.attackRange, 2) > 0)
							setCommanState(enemy.state, 1);
						else {
							controlActionChainPlay(enemy, player);
							if (enemy.AChainIndex == -1) {
								setCommanState(enemy.state, 0);
							}
						}
					} else if(enemy.state[1] == 4 || enemy.state[1] == 11){
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex == -1 || enemy.AChain[0] == -1) {
							enemy.enable = false;
							// Types 10 and 11 clear shortData[4] and record the room as cleared.
							if(enemy.type == 10 || enemy.type == 11){
								shortData[4] = 0;
								setEnemyGuangzhu(shortData[4]);
								roomEnemyRmsData[sceneId][roomId] = 1;
							}
						}
					}else if (enemy.state[1] == 3 || enemy.state[1] == 6) {// 攻击状态结束后转入移动模式
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex == -1 || enemy.isFrameEnd) {
							enemy.boolState[11] = true;
							if (isTargetInRange(player, enemy, enemy.attackRange,
									2) > 0) {
								setCommanState(enemy.state, 1);
							} else {
								updateActorActionChain(enemy, 7, 0);
								setCommanState(enemy.state, 2);
							}
						}
					} else {
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex == -1 || enemy.isFrameEnd) {
							setCommanState(enemy.state, 0);
						}
					}
					break;
				case 3:// 根据场景对话给敌人添加行为链
					setEnemyCommanState(enemy, 8, 2);
					break;
				case 4:// 根据场景对话给敌人添加行为链
					setEnemyCommanState(enemy, 9, 2);
					break;
				case 5:// 视野范围内激活敌人
					if (!enemy.actived) {
						if (isTargetInRange(player, enemy,
								enemy.activeRange, 2) > 0) {
							enemy.actived = true;
							setCommanState(enemy.state, 0);
						}
					}
					break;
				case 6:
					setEnemyCommanState(enemy, 11, 2);
					break;
				case 7:
					setEnemyCommanState(enemy, 12, 2);
					break;
				case 8:
					setEnemyCommanState(enemy, 13, 2);
					break;
				case 9:
					setEnemyCommanState(enemy, 14, 2);
					break;
				case 10:
					setEnemyCommanState(enemy, 15, 2);
					break;
				case 11:
					setEnemyCommanState(enemy, 16, 2);
					break;
				default:
					break;
				}
			} else {
				// A respawn needs fewer than 30 respawns so far and 80 ticks of waiting while
				// disabled. The enemy faces 1 when the player is at or right of the spawn x.
				if (shortData[53] < 30 && enemy.boolState[1] && shortData[4] == 1) {
					if(enemy.type >= 1 && enemy.type <= 9){
						enemy.shortCounter[6] ++;
						if(enemy.shortCounter[6] >= 80){
							shortData[53]++;
							//刷新小怪
							enemyRefrash(enemy, enemy.type,player.x >= enemy.x_Refrash * gridW ?(byte)1:(byte)2, enemy.x_Refrash * gridW, enemy.y_Refrash * gridH, 0, 0, 0, 0, 0);//传出点
							updateActorAction(enemy, 0, 0);
							enemy.shortCounter[6] = 0;
							enemy.boolState[1] = false;
							enemy.blood[0] = enemy.blood[1];
							setCommanState(enemy.state, 1);
							enemy.actived = true;
							updateActorActionChain(enemy, 7, 0);
							area = getColliArea(enemy);
							setActorEffect(enemy, 0, 65, enemy.x, enemy.y + area[3]/2, 1, 26, 1, 1, -1, 0, 1);
							enemy.enable = false;
						}
					} 
				}
			}
		}
	}

	// controlBossAi控制BossAI
	private void controlBossAi(Enemy enemy) {
		if (enemy != null) {
			// 根据BOSS的state[0]状态做出相应
			int ememyType = enemy.type;
			if (enemy.enable) {
				switch (enemy.state[0]) {
				case 0:
					enemy.boolState[11] = true;
					setCommanState(enemy.state, 1);
					shortData[72] = 0;
					break;
				case 1:// 按血量阶段和概率选择动作链
					int tempXuLie = 0, tempBlood = 0;
					int index = 0;
					// Row 0 serves ordinary bosses and row 1 serves types 16 to 19. Every row sums
					// to 100, so the roll always picks a chain. Leading zeros in row 1 stop later
					// phases from reusing early chains.
					byte[][][] bossRote = {{{100},{50,50},{33,33,34},{25,25,25,25},{20,20,20,20,20}},
								{	{16,16,17,17,17,17},{0,16,16,17,17,17,17},
									{0,0,16,16,17,17,17,17},{0,0,0,16,16,17,17,17,17},
									{0,0,0,0,16,16,17,17,17,17}
								}};
					if(enemy.type == 17 || enemy.type == 18 || enemy.type == 19 || enemy.type == 16)
						tempXuLie = 1;
					// Percent of health lost, divided into 20% bands. Max 1000 with 350 left is
					// 65% lost, which is band 3.
					tempBlood = (enemy.blood[1] - enemy.blood[0])*100/enemy.blood[1]/20;
					// The phase only moves forward and stays below 5, so shortData[24] indexes
					// rows 0 to 4. On entering a new phase the last chain of that row is forced
					// once; after that chains are rolled by weight. blood[1] must be nonzero.
					if(tempBlood > shortData[24] && tempBlood < 5){
						shortData[24] = (short) tempBlood;
						index = bossRote[tempXuLie][shortData[24]].length -1;
					}else
						index = getRateChooser(bossRote[tempXuLie][shortData[24]]);
					shortData[72] = 0;
					updateActorActionChain(enemy, index, 0);
					setCommanState(enemy.state, 2);
					if (enemy.AChain[0] == -1) {
					}
					break;
				case 2:// 动作链
					if(enemy.state[1] == 4){
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex == -1) {
							enemy.enable = false;
						}
					} else if (enemy.state[1] == 6) {
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex == -1) {
							setCommanState(enemy.state, 0);
							notControl = false;
							setEvent(162);
						}
					} else {
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex == -1 ) {
							setCommanState(enemy.state, 1);
						}
					}
					break;
				case 4:// 死亡
					enemy.move = 0;
					enemy.moveMode = -1;
					enemy.isFrameEnd = true;
					// With [1][5] at 0 the boss plays chain 11, faces by [1][8] and drops a ring.
					// Otherwise it plays chain 10.
					if(bossRoomState[sceneId][shortData[22]][1][5] == 0){
						if(bossRoomState[sceneId][shortData[22]][1][8] == 1)
							enemy.face = 1;
						else
							enemy.face = 2;
						updateActorActionChain(enemy, 11, 0);
						setDropProp(enemy, 1);//掉落戒指
					}else
						updateActorActionChain(enemy, 10, 0);
					enemy.forceAction = true;
					enemy.AChainDelay = 0;
					// Copies resource 24's animation data into resource 0 and lifts the player by
					// a scaled 50.
					if(shortData[90] == 1){
						Origin.resoure[0].moduleData = Origin.resoure[24].moduleData;
						Origin.resoure[0].framepicData = Origin.resoure[24].framepicData;
						Origin.resoure[0].colliData = Origin.resoure[24].colliData;
						Origin.resoure[0].actionData = Origin.resoure[24].actionData;
						Origin.resoure[0].gunPointCoord = Origin.resoure[24].gunPointCoord;
						player.y -= getNumberChangeSize(50);
						if(mapMoudleId == 2)
							shortData[90] = 2;
						else
							shortData[90] = 0;
						player.effData[19][1] = 80;
					}
					if(enemy.bullets != null && enemy.bullets.length > 0){
						for(int i=0;i < enemy.bullets.length;i++){
							for(int j=0;j< enemy.bullets[i].length;j++){
								enemy.bullets[i][j][0] = 0;
								enemy.bulletCounts[i] --;
							}
						}
					}
					enemy.effData = new int[26][12];
					enemy.enemyChild = null;
					setCommanState(enemy.state, 2);
					gameSoundPlay();
					shortData[4] = 0;
					setEnemyGuangzhu(shortData[4]);
					if (bossRoomState[sceneId][shortData[22]][1][0] == 0) {// 触发结束事件
						// Marking the room done makes these events fire only once.
						bossRoomState[sceneId][shortData[22]][1][0] = 1;// 标记为挑战完毕
						switch(ememyType){
						case 12:
							setEvent(shortData[22] * 2 + 34);
							if(bossRoomState[sceneId][shortData[22]][1][5] == 1){
								setEvent(85);
								setEvent(98);
							}
							break;
						case 13:
							setEvent(shortData[22] * 2 + 36);
							if(bossRoomState[sceneId][shortData[22]][1][5] == 1)
								setEvent(79);
							break;
						case 14:
							setEvent(shortData[22] * 2 + 38);
							if(bossRoomState[sceneId][shortData[22]][1][5] == 1)
								setEvent(77);
							break;
						case 15:
							setEvent(shortData[22] * 2 + 40);
							if(bossRoomState[sceneId][shortData[22]][1][5] == 1)
								setEvent(74);
							break;
						case 16:
							setEvent(shortData[22] * 2 + 42);
							break;
						case 17:
							setEvent(shortData[22] * 2 + 44);
							break;
						case 19:
							setEvent(shortData[22] * 2 + 47);
							break;
						}
					}
					if(bossRoomState[sceneId][shortData[22]][1][6] == 0)
						bossRoomState[sceneId][shortData[22]][1][6] = 1;
					if(bossRoomState[sceneId][shortData[22]][1][5] == 1 && (enemy.type == 17 || enemy.type == 18 || enemy.type == 19 || enemy.type == 16)){
						// Index of the best-time slot. A time equal to or below the record
						// replaces it, and under 387 ticks adds the extra event.
						int tempBOSS = bossRoomState[sceneId][shortData[22]][1][1] + 1 - 12;//最快打BOSS时间记录
						if(killBossTime <= shortRmsData[tempBOSS]){
							shortRmsData[tempBOSS] = killBossTime;
							shortData[63] = 1;//打倒BOSS时间刷新记录
							if(killBossTime < 387){
								switch(ememyType){
								case 17:
									setEvent(78);
									break;
								case 18:
									setEvent(75);
									break;
								case 19:
									setEvent(72);
									break;
								case 16:
									setEvent(87);
									break;
								}
							}
						}else
							shortData[63] = 0;
						shortData[64] = 40;
						setEvent(130);
					}
					break;
				case 5:// 视野范围内激活敌人
					if (!enemy.actived) {
						if (isTargetInRange(player, enemy,
								enemy.activeRange, 2) > 0) {
							if(bossRoomState[sceneId][shortData[22]][1][0] == 0){
								switch(ememyType){// 触发遭遇事件
								case 12:
									// Encounter events are odd and defeat events are even, two per
									// boss room. Room 1 with type 13 gives encounter 37 and defeat
									// 38.
									setEvent(shortData[22] * 2 + 33);
									break;
								case 13:
									setEvent(shortData[22] * 2 + 35);
									break;
								case 14:
									setEvent(shortData[22] * 2 + 37);
									break;
								case 15:
									setEvent(shortData[22] * 2 + 39);
									break;
								case 16:
									setEvent(shortData[22] * 2 + 41);
									break;
								case 17:
									setEvent(shortData[22] * 2 + 43);
									break;
								case 18:
									setEvent(shortData[22] * 2 + 45);
									break;
								case 19:
									setEvent(shortData[22] * 2 + 46);
									break;
								}
							}
							if(ememyType == 15 || ememyType == 18 || ememyType == 19)
								gameSoundPlay(8, -1);
							else
								gameSoundPlay(7, -1);
							enemy.actived = true;
							setCommanState(enemy.state, 0);
						}
					}
					break;
				case 6:
					if(ememyType == 15){
						enemy.forceAction = true;
						updateActorActionChain(enemy, 11, 0);
						setCommanState(enemy.state, 2);
						notControl = true;
					}
					break;
				default:
					break;
				}
			}
				// Ticks count only while a type 16 to 19 boss is active and boolState[1] is false.
				if (enemy.actived && !enemy.boolState[1] && (enemy.type == 17 || enemy.type == 18 || enemy.type == 19 || enemy.type == 16)) {
					killBossTime ++;
				}
		}
	}

	public int getRateChooser(byte[] aiRate) {
		/* 返回0~aiRate.length-1，未选中返回-1 */
		int rateChooser = -1, index, randomVal, rate_abstact1 = 0, rate_abstact2 = 0;

		// 获得规则数值
		index = aiRate.length;
		randomVal = getRandom(100);

		for (int i = 0; i < index; i++) {
			// Walks cumulative bands. With {25,25,25,25} a roll of 60 falls in 50..74 and returns
			// 2. A roll past the sum of the weights returns -1.
			if (randomVal >= rate_abstact1
					&& randomVal < rate_abstact1 + aiRate[i]) {
				rate_abstact2 = rate_abstact1 + aiRate[i];
				rateChooser = i;
				break;
			}
			rate_abstact1 += aiRate[i];
		}
		return rateChooser;
	}

	// MoveActorLine移动Actor到指定线路,返回：返回值说明
	public int[] MoveActorLine(Actor act) {
		int[] coord;
		int x_0, y_0, x_1, y_1, k_x, k_y;
		x_0 = act.x;
		y_0 = act.y;
		x_1 = act.movingRect[2];
		y_1 = act.movingRect[3];

		// 到达
		coord = getStraightLineDisplacement(x_1 - x_0, y_1 - y_0, act.step[0]);
		k_x = act.x1 - x_1;
		k_y = act.y1 - y_1;
		// Arrival is tested from x1/y1 while the step comes from x/y. Within one step the actor
		// snaps to the target.
		if (k_x * k_x + k_y * k_y <= act.step[0] * act.step[0]) {
			coord[2] = 1;
			act.x1 = x_1;
			act.y1 = y_1;
		}

		else {
			act.x1 += coord[0];
			act.y1 += coord[1];
		}
		act.x = act.x1;
		act.y = act.y1;

		/* 边界死机裁剪 */

		if (coord[2] != 1) {
			// The legal rect's y range runs upward from legalRect[1], covering [l1-l3, l1]. Any
			// clamp ends the move.
			if (act.x1 < act.legalRect[0]) {
				act.x1 = act.legalRect[0];
				coord[2] = 1;
			} else if (act.x1 > act.legalRect[0] + act.legalRect[2]) {
				act.x1 = act.legalRect[0] + act.legalRect[2];
				coord[2] = 1;
			} else if (act.y1 < act.legalRect[1] - act.legalRect[3]) {
				act.y1 = act.legalRect[1] - act.legalRect[3];
				coord[2] = 1;
			} else if (act.y1 > act.legalRect[1]) {
				act.y1 = act.legalRect[1];
				coord[2] = 1;
			}
		}

		// 运动结束后消除死机数值
		if (coord[2] == 1) {
			// A finished or clamped move copies x1/y1 into every coordinate copy and clears
			// movement.
			act.x1 = act.x = act.x0 = act.ox = act.x1;
			act.y1 = act.y = act.y0 = act.oy = act.y1;
			act.move = 0;
			act.moveMode = -1;
			act.colliDirect = act.move;
		}
		return coord;
	}

	// 由斜率及精灵的移动速度得到单位位移
	private int[] getStraightLineDisplacement(long Kx, long Ky, long lineSpeed) {
		long gradient;
		int[] coord = new int[3];
		gradient = Kx * Kx + Ky * Ky;
		int length = (int) sqrt(gradient);
		if (length == 0) {
			// A zero-length offset means the target is already reached, so the arrival flag is set
			// with no step.
			coord[2] = 1;
		} else {
			if (Ky != 0)
				coord[0] = (int) (lineSpeed * Kx / length);
			if (Kx != 0)
				coord[1] = (int) (lineSpeed * Ky / length);
			if (Kx == 0) {
				coord[0] = 0;
				// Gives ±lineSpeed by the sign of the offset: the mask keeps the sign bits, and
				// the shift yields -1 for negative and 0 for positive, so speed 5 with Ky=-9 moves
				// (0,-5).
				coord[1] = (int) (lineSpeed + (2 * lineSpeed * ((Ky & (~0x7fffffff)) >> 31)));
			}
			if (Ky == 0) {
				coord[1] = 0;
				coord[0] = (int) (lineSpeed + (2 * lineSpeed * ((Kx & (~0x7fffffff)) >> 31)));
			}
		}
		return coord;
	}

	// 检测是否被打中（自动计算伤害）
	private short checkBeHitted(Actor role, int x, int y, int w, int h, int dmg,
			int att, int attPercent, int attType) {
		/*
		 * 参数：1目标精灵 ；2，3，4，5攻击方碰撞数据；6 伤害值；7，8，9 攻击属性。
		 * 返回：3000-没打中；1000-打中。
		 */
		/* 碰撞检测 */
		int type = role.type;
		boolean check = false;
		short hit = 3000;
		short[] shortCounter = null;
		// A role at zero health is never hit and returns 3000, meaning a miss.
		if (role.blood[0] == 0) {
			return hit;
		}
		if (type == 0) {
			shortCounter = ((Player) role).shortCounter;
		} else if (type >= 1) {
			shortCounter = ((Enemy) role).shortCounter;
		}

		// A hit is only checked once counter 0 has reached counter 1. role.type must be 0 or more.
		if (shortCounter[0] >= shortCounter[1] && role.blood[0] > 0) {
			check = true;
		}
		if (check) {
			if (role.actived) {
				area = getColliArea(role);
				hit = (short) checkRectCollision(x, y, w, h, area[0], area[1],
						area[2], area[3], 4);
			}
		}

		if (hit == 1000 && role.actived) {
			beHitArea = getBiHitArea(x, y, w, h, area[0], area[1], area[2],
					area[3]);
			makeDamage(role, dmg, att, attPercent, attType);
			// Flags that the player hit an enemy of type 1 to 21.
			if (role.type >= 1 && role.type <= 21) {
				player.boolState[10] = true;
			}
		}
		return hit;
	}
		
	
	//=====================角色做出攻击行为后与对方如何计算的方法==============================
	
	private void makeDamage(Actor role, int dmg, int att, int attPercent, int attType){
		
		short [] shortCounter=null;		
		int roleType=role.type;
		
		if (roleType==0)shortCounter=((Player)role).shortCounter;
		else if (roleType>=1) shortCounter=((Enemy)role).shortCounter;
		
		
		
		long damage=0;	
		
		// Reset before any branch, so the crit number and effect below reflect only this hit.
		role.boolState[12]=false;//重置暴击标记
		
		//用来获取动画的坐标
		randomNum=getRandomPoint(beHitArea);
		
		//改变动画的编号
		shortData[80]=updateEffectSign(shortData[80],1,0,1);					
		
		//如果储存的是正常状态
		if (shortData[5]==0){
			//如果被攻击角色是玩家
			if (role.type==0){
				
				//实际伤害 = 攻击力 * 50/防御力 - 50
				damage=dmg*50/role.defence[1]-50;
				//普通攻击
				if (att==0){
					role.shortCounter[7]=0;
					damage=6*damage/10;
					
				} else if (att==3){
					role.shortCounter[7]=2;
					damage*=1;
					
				} else {
					if (att==2){
						role.shortCounter[7]=1;
					} else {
						role.shortCounter[7]=0;
					}
										
					if (attType>=12 && attType<=21){
						damage=attPercent*damage/100;
					}
					
				}	
				
				//满足武器条件时伤害减半
				if (player.bullets[player.weaponType][0][0]==1  &&  weaponQuality[player.weaponType][4]==1){
					damage/=2;
				}				
				//伤害随机浮动0~10%				
				damage=(getUnsigRandom(11)+100)*damage/100;
				
				//按层数逐次增加伤害
				if (shortData[22]>=0){
					for (int i=0;i<shortData[24];i++){
						// Each layer multiplies by 1.13 with integer truncation, so 100 becomes
						// 113, then 127.
						damage=113*damage/100;
					}
				}
				
				// Clamping to 1..9999 keeps the number within the four digit slots of
				// setActorLoseBlood and within a short for shortCounter[4].
				if (damage<1) damage=1;
				if (damage>9999) damage=9999;
				
				// Percentage of the current blood, not the maximum. Damage 50 against 400 blood
				// gives 12.
				int bloodPercent=(int)damage*100/role.blood[0];
				//根据伤害占血值的比例显示不同的动画
								
				if (bloodPercent<1) {
					setActorEffect(roleEffect,shortData[80],57,randomNum[0],randomNum[1],role.face,26,1,1,-1,0,1);
				} else if (bloodPercent>=1) {
					setActorEffect(roleEffect,shortData[80],55,randomNum[0],randomNum[1],role.face,26,1,1,-1,0,1);
				}
				
			//如果被攻击角色是已激活的敌人
			} else if (role.type>=1 && role.type<=21){				
				if (role.actived){	
					int ranInt=getRandom(100);
					int tempdmg=dmg; 					
					tempdmg=tempdmg*50/role.defence[1]-50;
					damage=tempdmg;					
					
					if (att==2){ 
						role.shortCounter[7]=1;
						
						//有可能产生致命的一击
						if (ranInt<weaponTypeData[player.weaponType][1]){
							// Three percentage factors are multiplied, hence /1000000. For example
							// damage 100, factor 150, base 120 and enhance 20 give
							// 100*150*120*120/1000000 = 216. Since damage is long, the product
							// does not overflow int.
							damage=damage*weaponTypeData[player.weaponType][2]*
							weaponMagicBase[weaponQuality[player.weaponType][12]]*
							(weaponEnhanceData[1]+100)/1000000;
						
							//标记为暴击
							role.boolState[12]=true;
																
							if (shortData[55]==0){
								shortData[1]=1;
								shortData[55]=12;
							}
						} else {
							// Two percentage factors, hence /10000.
							damage=weaponMagicBase[weaponQuality[player.weaponType][12]]*
							damage*(weaponEnhanceData[1]+100)/10000;
						}
						
						
						//按敌人属性修正伤害
						damage=enemyQuality[role.type][weaponQuality[player.weaponType][4]+2]*damage/100;
						
						if (role.type>=1 && role.type<=11){ 
																					
							if (role.AChain[0]==14){
								//得出此伤害后的减伤
								damage=enemyQuality[role.type][5]*damage/100;//获得最终伤害
							}
							
						} else if (role.skinDataType==15){
							if (role.action[0]==2){
								damage=damage*4;
							} else {
								//得出此伤害后的减伤
								damage=enemyQuality[role.type][5]*damage/100;//获得最终伤害
							}
						//否则
						} else {					
																			
							//得出此伤害后的减伤
							damage=enemyQuality[role.type][5]*damage/100;//获得最终伤害
						}
						
						//类型相同时伤害为十倍
						if (role.type==attType){
							damage*=10;
						}
						
					} else if (att==3) { 
						
						role.shortCounter[7]=2;
						
						if (role.type>=1 && role.type<=11){																					
							damage*=15;							
						//否则
						} else damage*=2;
																
						
					} else {//普通攻击					 
						
						role.shortCounter[7]= 0 ;
						
						//有可能产生致命的一击
						if (ranInt<weaponTypeData[player.weaponType][1]){
							// Two percentage factors, hence /10000.
							damage=damage*weaponTypeData[player.weaponType][2]*(weaponEnhanceData[0]+100)/10000;
						
							//标记为暴击
							role.boolState[12]=true;
							
							if (shortData[55]==0){
								shortData[1]=1;
								shortData[55]=12;
							}
						} else {
							damage=damage*(weaponEnhanceData[0]+100)/100;
						}
						// Both table values are percentages, hence /10000.
						damage=playerAchainBase[player.AChain[0]]*damage*enemyQuality[role.type][1]/10000;
						
						if (role.type>=1 && role.type<=11){ 											
							if (role.AChain[0]==14){
								//得出此伤害后的减伤
								damage=enemyQuality[role.type][5]*damage/100;//获得最终伤害
							}
						//否则
						} else if (role.skinDataType==15){	
							if (role.action[0]==2){
								damage=damage*4;
							} else {
								//得出此伤害后的减伤
								damage=enemyQuality[role.type][5]*damage/100;//获得最终伤害
							}
						//否则
						} else {																							
							//得出此伤害后的减伤
							damage=enemyQuality[role.type][5]*damage/100;//获得最终伤害
						}
						
						shortData[3]=2;
						shortData[29]=3;
						// 4000/100 evaluates to 40.
						gameSleepTime=4000/100;//先停顿一阵子
						setShake(1,1);//设置游戏颤动
					}							
					
					//伤害随机浮动0~10%
					damage=(getUnsigRandom(11)+100)*damage/100;
					
					if (damage<1) damage=1;
					if (damage>9999) damage=9999;
					
					//确认是否被击成爆击					
					if (role.boolState[12]){
						//爆击动画
						setActorEffect(roleEffect,shortData[80],56,randomNum[0],randomNum[1],player.x<=role.x?1:2,26,1,1,-1,0,1);
					} else {
						//正常攻击动画
						setActorEffect(roleEffect,shortData[80],55,randomNum[0],randomNum[1],player.x<=role.x?1:2,26,1,1,-1,0,1);
					}
				}					
			}
		//否则
		} else if (shortData[5]==1){			
			damage=dmg;			
							
			setActorEffect(roleEffect,shortData[80],55,randomNum[0],randomNum[1],role.face,26,1,1,-1,0,1);			
		}
		
		//att为1时玩家回复血值以及魔法值
		if (role.type>=1 && role.type<=21 && att==1){
			player.blood[0]+=weaponEnhanceData[3];	//改变当前血值
			if (player.blood[0]>player.blood[1]){
				player.blood[0]=player.blood[1];
			}
			player.magic[0]+=weaponEnhanceData[3];	
			if (player.magic[0]>player.magic[1]){
				player.magic[0]=player.magic[1];
			}
		}
		
		//事件进行中或不可控制时不造成伤害
		if ((eventId[0]>0 && shortData[44]>0) || notControl){
			damage=0;
		}
		
		//默认的伤害
		role.shortCounter[4]=(short)damage;
				
		//扣血
		if (role.blood[0]>0){
			
			//此类角色的伤害由enemy[0]承受
			if (role.skinDataType==20){
				// The damage is recorded on role but taken from enemy[0]. The death of enemy[0] is
				// checked instead of role's.
				enemy[0].blood[0]-=role.shortCounter[4];	
				if (enemy[0].blood[0]<=0){
					
					enemy[0].blood[0]=0;
					enemy[0].boolState[1]=true;										
	
					if (enemy[0].type>=12 && enemy[0].type<=19){
						updateRoleBlood(player,enemy[0],enemy[0].type);
					}
				}
			} else {
				role.blood[0]-=role.shortCounter[4];
				if (role.blood[0]<=0){					
					
					role.blood[0]=0;
					role.boolState[1]=true;
					
					if (role.type>=12 && role.type<=19){
						updateRoleBlood(player,role,role.type);
					}
				}
			}
		}
					
		shortCounter[0]=0;
		
		//显示伤害数字
		if (role.type==0){	
			setActorLoseBlood(role,0,(int)damage,randomNum[0],randomNum[1]);
		} else if (role.type>=1 && role.type<=21){
					if (role.boolState[12]){
						setActorLoseBlood(role,1,(int)damage,randomNum[0],randomNum[1]);
					} else {
						setActorLoseBlood(role,0,(int)damage,randomNum[0],randomNum[1]);
					}					
		}
		
		
		//角色挫伤时间
		if (roleType==0){
			shortCounter[1]=15;
		}
		else {			
				
			//敌方死了
			if (role.blood[0]==0){					
				//根据敌方获得经验
				int expp=role.exp[1];
							
				int tempexpp;
				// In these scenes the base rate is 500%, so 40 base exp with no enhancement gives
				// 200 instead of 40.
				if (sceneId==6 || sceneId==14 || sceneId==19){
					tempexpp=(weaponEnhanceData[4]+500)*expp/100;//基础经验*经验上升率
				} else {
					tempexpp=(weaponEnhanceData[4]+100)*expp/100;//基础经验*经验上升率
				}
				
				//与怪物的等级差距会让得到的经验大大减少
				if (player.level[0]>=role.level[0]+10){
					tempexpp=tempexpp/10;
				} else if (player.level[0]>=role.level[0]){
					tempexpp=(10-(player.level[0]-role.level[0]))*tempexpp/10;
				}
				
				//获得经验
				addExp(player,tempexpp);		
				
				//如果杀敌数量少于参考数就产生杀敌数量记录
				if (killEnemyNum[0]<killEnemyNum[1]){
					killEnemyNum[0]++;
					if (killEnemyNum[0]>=2000){
						setEvent(81);
					} else if (killEnemyNum[0]>=1000){
						setEvent(80);
					}
				}
			}
		}
	}
	
	//更新动画编号，超出范围时回到最小值
	private short updateEffectSign(short cur,int bit,int smallNum,int maxNum){
		
		short tempSign=cur;
		
		// Values outside smallNum..maxNum restart at smallNum. With (4,2,21) the sequence is 2, 6,
		// 10, 14, 18, then back to 2, so each block holds four slots ending at 21 at most.
		if (cur>=smallNum && cur<=maxNum){
			tempSign+=bit;
			
			if (tempSign>maxNum){
				tempSign=(short)smallNum;
			}				
		} else {
			tempSign=(short)smallNum;
		}
		
		return tempSign;
	}
	
	/**
	 * 设置挫伤数字
	 * @param size 大小
	 * @param num 数字
	 * @param x 左x
	 * @param y 左y
	 */
	private void setActorLoseBlood(Actor role, int size, int num, int x,int y){
		
		shortData[81]=updateEffectSign(shortData[81],4,2,21);
		
		// All four slots of the block are written first, because a number may use fewer than four
		// slots.
		setActorEffect(roleEffect,shortData[81]+0,0,x,y,1,26,1,0,-1,0,1);
		setActorEffect(roleEffect,shortData[81]+1,0,x,y,1,26,1,0,-1,0,1);
		setActorEffect(roleEffect,shortData[81]+2,0,x,y,1,26,1,0,-1,0,1);
		setActorEffect(roleEffect,shortData[81]+3,0,x,y,1,26,1,0,-1,0,1);
				
		int smallW=14;
		int bigW=28;		
		
		//产生的动画数量与伤害值的位数相符合
		int bit=getIntDigit(num);
		
		//如果是小型数字
		if (size==0){
			int smallQuarter=smallW>>2;
			x-=bit*3;//一半
			for (int i=0;i<bit;i++){
				int temp_num=num%(getLeastInt(bit+1-i))/getLeastInt(bit-i);
				setActorEffect(roleEffect,shortData[81]+i,temp_num+0,x+i*smallW,y,1,26,1,1,-1,0,1);
			}
		} 
		//否则
		if (size==1){			
			int bigQuarter=bigW>>2;
			x-=bit*7;//一半
			for (int i=0;i<bit;i++){
				int temp_num=num%(getLeastInt(bit+1-i))/getLeastInt(bit-i);			
				setActorEffect(roleEffect,shortData[81]+i,temp_num+10,x+i*bigW,y,1,26,1,1,-1,0,1);
			}
		}
	}
	
	/**
	 * 临时设置用来显示钱与经验的算法
	 */
	private void setActorGetMoneyAndExp(Actor role, int type, int num, int x,int y){
		
		// With (5,4,18) the sequence is 4, 9, 14, then back to 4, giving blocks of five slots
		// within 4..18.
		role.shortCounter[6]=updateEffectSign(role.shortCounter[6],5,4,18);
		
		int tempIndex=0;
		if (type==0){
			tempIndex=20;
		} else if (type==1){
			tempIndex=31;
		}
				
		setActorEffect(role,role.shortCounter[6]+0,tempIndex,x,y,1,26,1,0,-1,0,1);
		setActorEffect(role,role.shortCounter[6]+1,tempIndex,x,y,1,26,1,0,-1,0,1);
		setActorEffect(role,role.shortCounter[6]+2,tempIndex,x,y,1,26,1,0,-1,0,1);
		setActorEffect(role,role.shortCounter[6]+3,tempIndex,x,y,1,26,1,0,-1,0,1);
		setActorEffect(role,role.shortCounter[6]+4,tempIndex,x,y,1,26,1,0,-1,0,1);	
		
		//如果num是负值
		if (num<0){
			// A negative value shows only effect 78 in the block's last slot.
			setActorEffect(role,role.shortCounter[6]+4,78,x,y,1,26,1,1,-1,0,1);
		} else {
			int stringW=64;
			int numW=16;
			//获得数字位数
			int bit=getIntDigit(num);
			
			int stringX=x-(bit*numW>>1);
			
			int i=(stringW+numW)>>1;
			int first_x=stringX+40;//第一位的位置
			
			setActorEffect(role,role.shortCounter[6]+4,tempIndex,stringX,y,1,26,1,1,-1,0,1);
			
			for (i=0;i<bit;i++){
				int temp_num=num%(getLeastInt(bit+1-i))/getLeastInt(bit-i);
				setActorEffect(role,role.shortCounter[6]+i,tempIndex+1+temp_num,first_x+i*numW,y,1,26,1,1,-1,0,1);				
			}
		}
	}
	
	/**
	 * 临时设置用来显示吃到药品效果名称的加血、加魔法等
	 */
	private void setActorGetDrugEffect(Actor role, int type, int x,int y){
		
		// type must be 0..18. Entries of -1 show nothing.
		byte[]tempIndex={-1,-1,-1,-1,42,43,44,45,46,-1,
						 -1,-1,47,48,49,50,51,52,53};
		
		if (tempIndex[type]>0){
			
			role.shortCounter[6]=updateEffectSign(role.shortCounter[6],5,4,18);
			
			setActorEffect(role,role.shortCounter[6]+0,tempIndex[type],x,y,1,26,1,0,-1,0,1);
			setActorEffect(role,role.shortCounter[6]+1,tempIndex[type],x,y,1,26,1,0,-1,0,1);
			setActorEffect(role,role.shortCounter[6]+2,tempIndex[type],x,y,1,26,1,0,-1,0,1);
			setActorEffect(role,role.shortCounter[6]+3,tempIndex[type],x,y,1,26,1,0,-1,0,1);
			setActorEffect(role,role.shortCounter[6]+4,tempIndex[type],x,y,1,26,1,0,-1,0,1);		
			
			setActorEffect(role,role.shortCounter[6],tempIndex[type],x,y,1,26,1,1,-1,0,1);		
		}
		
	}
	
	//增加经验并处理升级
	private void addExp(Player p, int exp){
		
		// exp[1] is refreshed even when no exp is added or the player is at the level cap.
		int expNeed=getNeedExp(p.level[0]);
		p.exp[1]=expNeed;
		boolean levelUp=false;
		
		if (p.level[0]<p.level[1]){
			if (exp>0){
				// A single call adds at most 9999.
				if (exp>9999){
					exp=9999;
				}
				area=getColliArea(p);
				setActorGetMoneyAndExp(p,1,exp,area[0]+(area[2]>>1)+getUnsigRandom(4)*12,
						area[1]+10+getUnsigRandom(4)*6);
				p.exp[0]+=exp;
				
				//记录升级前的属性
				if (p.exp[0]>=expNeed){
					p.level[2]=p.level[0];
					p.blood[2]=p.blood[1];
					p.magic[2]=p.magic[1];
					p.defence[2]=p.defence[0];
					p.attack[2]=p.attack[0];
				}
				// One call can raise several levels, each requiring the amount for the new level.
				while (p.exp[0]>=expNeed){
					p.exp[0]-=expNeed;
					if (p.level[0]<p.level[1]){
						p.level[0]++;
						p.exp[1]=getNeedExp(p.level[0]);
						levelUp=true;
						expNeed=getNeedExp(p.level[0]);
						p.blood[1]+=20;
						p.magic[1]+=10;
						p.defence[0]+=p.level[0]/12+2;
						p.attack[0]+=p.level[0]/6+2;
						if (menuState[0]==0){
							setEvent(92);
						}
					}
				}
			}
			
			if (levelUp){
				setActorEffect(player,0,54,0,0,player.face,26,1,1,-1,1,1);
				// A level-up refills blood and magic to the new maximums.
				p.blood[0]=p.blood[1];
				p.magic[0]=p.magic[1];
				
				//每项第一个数为所需等级，其后为开放的商品
				byte[][] shopUnlock=new byte[6][];
				shopUnlock[0]=new byte[]{10,2,8,20};
				shopUnlock[1]=new byte[]{15,13};
				shopUnlock[2]=new byte[]{20,0,6,7};
				shopUnlock[3]=new byte[]{25,16,22};
				shopUnlock[4]=new byte[]{30,4,5,3};
				shopUnlock[5]=new byte[]{35,1,14};
				// Each item is added to the shop order only if absent. shortRmsData[23] marks that
				// the order changed.
				for (int i=0;i<shopUnlock.length;i++){
					if (player.level[0]>=shopUnlock[i][0]){
						for (int j=1;j<shopUnlock[i].length;j++){
							if (isByteInArray(shopUnlock[i][j],BusinessmanShopOrder)<0){
								BusinessmanShopOrder=updateByteOrder(BusinessmanShopOrder,shopUnlock[i][j],1,0);
								shortRmsData[23]=1;
							}
						}
					}
				}
			}
		}
	}
	
	//每升一级的经验值 = 50 + 等级 + 等级*等级*9
	public int getNeedExp(int curLevel){
		// Level 10 needs 10+50+900 = 960.
		return curLevel+50+curLevel*curLevel*9;
	}
	
	//施放魔法需要的魔法值
	private int needUseMagic(int magicType){
		// magicType must be 0..8.
		return (new int[]{10,20,30,10,20,30,10,20,30})[magicType];
	}
	
	private int needUseMagicLast(int magicType){
		// Types 0..2 leave 0.
		int[] number=new int[9];
		number[3]=1;
		number[4]=3;
		number[5]=5;
		number[6]=2;
		number[7]=6;
		number[8]=10;
		return number[magicType];
	}
	
	//设置箭头显示
	private void setGuide(){
		if (arrow==null){
			arrow=XUtils.getByte4DArray("arrow.mid");
		}
		int[] tempIndex={60,61,62,63};
		for (int i=0;i<3;i++){
			// At most three arrows are used. Unused slots are set to effect 0. Positions are in
			// units of 40, and the third field must be 0..3.
			if (i<arrow[sceneId][roomId].length){
				setActorEffect(gameEffect,i,tempIndex[arrow[sceneId][roomId][i][2]],
						arrow[sceneId][roomId][i][0]*40,arrow[sceneId][roomId][i][1]*40,1,26,1,1,-1,0,0);
			} else {
				setActorEffect(gameEffect,i,0,0,0,1,26,1,0,-1,0,0);
			}
		}
		// Released after use and reloaded on the next call.
		arrow=null;
	}
	
	//设置npc
	private void setNpc(int index, int enemyX, int enemyY, int Id){
		if (npc.length>0){
			int[] tempRoleType={30,29,42,42,41};
			loadAnimateData(tempRoleType[Id]);
			loadRoleImages(tempRoleType[Id]);
			// Type 42 starts with action 1 once shortRmsData[21] is 1.
			if (tempRoleType[Id]==42 && shortRmsData[21]==1){
				npc[index]=actorInitial(tempRoleType[Id],enemyX*gridW,enemyY*gridH,1,0,1);
			} else {
				npc[index]=actorInitial(tempRoleType[Id],enemyX*gridW,enemyY*gridH,0,0,1);
			}
		}
	}
	
	//设置传送门
	private void setTransfersDoor(int index, int enemyX, int enemyY, int Id){
		if (picture.length>0){
			loadAnimateData(37);
			loadRoleImages(37);
			int tempaction;
			// The state in [0] takes precedence over [1].
			if (missionOpened[Id][0]==1){
				tempaction=3;
			} else if (missionOpened[Id][1]==1){
				tempaction=1;
			} else {
				tempaction=0;
			}
			picture[index]=actorInitial(37,enemyX*gridW,enemyY*gridH,tempaction,0,1);
			picture[index].qualityType=(byte)Id;
		}
	}
	
	//设置敌人
	private void setEnemy(int index, int enemyX, int enemyY, int enemyType){
		// Types 10 and 11 spawn only while this room's record is 0. Other types always spawn.
		if (enemy.length>0 && ((enemyType==10 || enemyType==11) && roomEnemyRmsData[sceneId][roomId]==0
				|| enemyType!=10 && enemyType!=11)){
			loadAnimateData(enemyType);
			loadRoleImages(enemyType);
			enemy[index]=(Enemy)actorInitial(enemyType,player.x>=gridW*enemyX?(byte)1:(byte)2,
					enemyX*gridW,enemyY*gridH,0,0,0,0,0);
			enemy[index].x_Refrash=enemyX;
			enemy[index].y_Refrash=enemyY;
			
			//此类敌人血量为五倍
			if ((enemyType==10 || enemyType==11) && roomEnemyRmsData[sceneId][roomId]==0){
				// Maximum blood is raised first, and then current blood is filled to it.
				enemy[index].blood[1]=enemy[index].blood[1]*5;
				enemy[index].blood[0]=enemy[index].blood[1];
				shortData[4]=1;
				shortData[53]=0;
				setEnemyGuangzhu(shortData[4]);
			}
		}
	}

	/**
	 * shortData[22] becomes the index of the boss entry for this room, or -1. Row 0 of an entry
	 * holds the room id, and each later row holds one enemy.
	 */
	private void setBoss() {		
		shortData[22]=-1;
		int i;
		if (bossRoomState[sceneId].length>0) {
			for(i=0;i<bossRoomState[sceneId].length;i++){
				if (roomId==bossRoomState[sceneId][i][0][0]) {
					shortData[22]=(short)i;
					break;
				}
			}
			// The boss is set up only while [1][6] of its entry is still 0. Otherwise the room
			// counts as having no boss.
			if(shortData[22]>=0&&bossRoomState[sceneId][shortData[22]][1][6]==0){
				shortData[71]=1;//BOSS开门
				shortData[45]=0;//boss计算结束战斗时同屏个数用
				shortData[54]=0;//boss_取第二行数组用
				// Row 0 is the header row, so there is one enemy fewer than there are rows.
				enemy= new Enemy[bossRoomState[sceneId][shortData[22]].length-1];
				area=getRoomArea(roomId);
				for(i=0;i<enemy.length;i++){
					int tempType=bossRoomState[sceneId][shortData[22]][i+1][1];
					//*读取敌方素材
					loadAnimateData(tempType);
					loadRoleImages(tempType);
					// Columns 13 and 14 are grid cells, scaled by gridW and gridH. The enemy faces
					// 1 when the player is at or right of its x, and faces 2 otherwise.
					enemy[i]=(Enemy)actorInitial(
						tempType,
						(byte)(player.x>=bossRoomState[sceneId][shortData[22]][i+1][13]*gridW?1:2),
						bossRoomState[sceneId][shortData[22]][i+1][13]*gridW,
						bossRoomState[sceneId][shortData[22]][i+1][14]*gridH,
						area[0]+gridW,
						area[1]-gridH,
						area[2]-gridW*2,
						area[3]-gridH*2,
						bossRoomState[sceneId][shortData[22]][i+1][15]-5
					);
					if(enemy[i].skinDataType==14){loadAnimateData(25);}
					if(tempType==15&&bossRoomState[sceneId][shortData[22]][1][0]==0){
						Enemy.setAction(enemy[i],(byte)11);
					}
					//设置条件
					if(bossRoomState[sceneId][shortData[22]][i+1][10]==1){
						loadAnimateData(bossRoomState[sceneId][shortData[22]][i+1][11]);
						loadRoleImages(bossRoomState[sceneId][shortData[22]][i+1][11]);
						// Children are built disabled at 0,0 with a zero area. setBossConjure
						// later places them and enables them.
						enemy[i].enemyChild=new Enemy[bossRoomState[sceneId][shortData[22]][i+1][12]];
						for(int j=0;j<enemy[i].enemyChild.length;j++){
							enemy[i].enemyChild[j]=(Enemy)actorInitial(bossRoomState[sceneId][shortData[22]][i+1][11],
								player.x>=gridW*0?(byte)1:(byte)2,
								gridW*0,
								gridH*0,
								0,
								0,
								0,
								0,
								0);
							enemy[i].enemyChild[j].enable=false;
						}
					}
				}
				shortData[4]=1;
				setEnemyGuangzhu(shortData[4]);
			}else{
				shortData[22]=-1;
			}
		}
		isWeapon=false;
	}
	//*******************************震动屏幕
	private void setShake(int type,int zhendongjuli){
		if(zhendongjuli==0){
			shortData[21]=0;
			//*
			shortData[9]=0;
			shortData[19]=0;
			shortData[20]=0;
		}else if(type==0){
			shortData[21]=(short)zhendongjuli;
			shortData[19]=0;
			shortData[20]=(short)(shortData[21]%2==1?-4:4);
		}else if(type==1){
			// A type 1 shake nudges the offset by 1 for a single frame, and only when no countdown
			// is running. updateShake clears it on the next call.
			if(shortData[21]==0){
				shortData[9]=1;
				shortData[19]=0;
				shortData[20]=1;
			}
		}
	}
	
	private void updateShake(){
		if(shortData[9]==1){
			shortData[9]=0;
			shortData[19]=0;
			shortData[20]=0;
		}
		// While the countdown runs, the offset flips by parity: 3 gives -4 and 2 gives 4.
		if(shortData[21]>0){
			shortData[21]--;
			if(shortData[21]==0){
				shortData[19]=0;
				shortData[20]=0;
			}else
				shortData[20]=(short)(shortData[21]%2==1?-4:4);
		}
	}
	public void setStoryMovie(int moveieId){
		loadAnimateData(moveieId);
		loadRoleImages(moveieId);
		this.storyMovie=new Origin();
		this.storyMovie.type=moveieId;
		this.storyMovie.effData= new int[10][12];
		// This runs before the two effects read shortData[13] and [14].
		updateMenuCoord();
		setActorEffect(storyMovie, 0, 0, 
				shortData[13], shortData[14], 
				1, moveieId, 1, 1, -1, 2, 0);
		setActorEffect(storyMovie, 1, 1, 
				shortData[13], shortData[14], 
				1, moveieId, 1, 1, -1, 2, 0);
		if(moveieId==49){
			shortData[10]=35;
			shortData[11]=35;
		}else{
			shortData[10]=0;
			shortData[11]=35;
		}
		shortData[99]=0;
		setEvent(159);
	}
	
	
	//********************************GameLogic
	public void setBossConjure(Enemy enemy){
		//BOSS_召唤
		shortData[24]=4;
		// This always visits 6 children, so a non-null enemyChild needs at least 6 entries. Only
		// disabled children are respawned.
		for(int i=0;i<shortData[24]+2;i++){
			if(enemy.enemyChild!=null){
				if(!enemy.enemyChild[i].enable){
					if(enemy.skinDataType==12){
						area=getRoomArea(roomId);
						randomNum=getRandomPoint(area);
					}else if(enemy.skinDataType==13||enemy.skinDataType==14){
						area=getColliArea(enemy);
						// The collision box is widened by tempnum on the left and grows by
						// 2*tempnum in size.
						int tempnum=getNumberChangeSize(40);
						area[0]-=tempnum;
						area[1]+=tempnum;
						area[2]+=tempnum*2;
						area[3]+=tempnum*2;
						randomNum=getRandomPoint(area);
					}else if(enemy.skinDataType==15){
						// Type 15 spawns in a strip 1 high and 160 wide, starting 80 left of the
						// player and 110 below the player. It reuses the area array in place.
						area[0]=
								player.x-getNumberChangeSize(80);
						area[1]=
								player.y+getNumberChangeSize(110);
						area[2]=
								getNumberChangeSize(160);
						area[3]=1;
						randomNum=getRandomPoint(area);
					}
					// If skinDataType is not 12 to 15, the point from the previous spawn is
					// reused.
					enemyRefrash(enemy.enemyChild[i], 
							enemy.enemyChild[i].type, 
							(byte)(player.x>=randomNum[0]?1:2), 
							randomNum[0], 
							randomNum[1], 
							0, 
							0, 
							0, 
							0, 
							0);
					updateActorAction(enemy.enemyChild[i], 0, 0);
					enemy.enemyChild[i].boolState[1]=false;
					enemy.enemyChild[i].blood[0]=enemy.enemyChild[i].blood[1];
					setCommanState(enemy.enemyChild[i].state, 1);
					enemy.enemyChild[i].actived=true;
					updateActorActionChain(enemy.enemyChild[i], 7, 0);
					area=getColliArea(enemy.enemyChild[i]);
					// The spawn effect sits at half the height of the child's collision box.
					setActorEffect(enemy.enemyChild[i], 0, 65, 
							enemy.enemyChild[i].x, 
							enemy.enemyChild[i].y+area[3]/2, 1, 26, 1, 1, -1, 0, 1);
				}
			}
		}
	}
	
	
	//*******************************地面特效
	private void setThorn(){
		// Thorns are stored as triples, and only the first two values are read here as 40 px
		// cells. Any leftover entries beyond a full triple are ignored.
		thorn=new Origin[this.organData[0].length/3];
		for(int i=0;i<thorn.length;i++){
			thorn[i]=new Origin();
			thorn[i].x=this.organData[0][i*3+0]*40;
			thorn[i].y=this.organData[0][i*3+1]*40;
		}
	}
	private void setEnemyGuangzhu(int type){
		setActorEffect(gameEffect, 10, 76, 
				0, 
				0, 
				1, 26, 1, type, -1, 0, 0);
		// The second effect is placed at the room's right edge, and the first at x 0.
		setActorEffect(gameEffect, 11, 76, 
				roomWidth*mapSize[roomsInfo[sceneId][roomId*4]*2],
				0, 
				1, 26, 1, type, -1, 0, 0);
	}
	
	//***********************************************
	private void setSceneAni(){
		// Old scene animations are released only when the scene changes. Otherwise the existing
		// arrays stay as they are.
		if(lastSceneId!= sceneId){
			sceneAni = new Origin[0];
			rainAni = new Origin[0];
			for(int i=0;i<sceneAniId.length;i++){
				if(sceneAniId[i]>=0){
					releaseAnimateData(sceneAniId[i]);
					releaseRoleImage(sceneAniId[i]);
				}
			}
		}
		if(sceneAniId[sceneImageId]>=0){
			loadAnimateData(sceneAniId[sceneImageId]);
			loadRoleImages(sceneAniId[sceneImageId]);
			if(mapMoudleId==1){//雨滴
				sceneAni = new Origin[30];
				for(int i=0;i<sceneAni.length;i++){
					// Particles start at random points within an 800 by 450 window from the
					// camera.
					sceneAni[i] = actorInitial(
							sceneAniId[sceneImageId], 
							worldCameraCoord[0]+getRandom(800), 
							worldCameraCoord[1]+getRandom(450), 
							getRandom(Origin.resoure[sceneAniId[sceneImageId]].actionData.length), 
							0, 
							0);
					sceneAni[i].frame=getRandom(Origin.resoure[sceneAniId[sceneImageId]].actionData[0].length-1);
					sceneAni[i].step[0] = 10+getUnsigRandom(3);
				}
				// Each coordinate pair gives one drop spawner, placed on a 40 px cell with random
				// x jitter inside that cell.
				rainAni = new Origin[rainCoord.length/2];
				for(int i=0;i<rainAni.length;i++){
					rainAni[i] = actorInitial(
							sceneAniId[sceneImageId], 
							rainCoord[i*2]*40+getRandom(40), 
							rainCoord[i*2+1]*40, 
							4, 
							1, 
							0);
					rainAni[i].frame=getRandom(Origin.resoure[sceneAniId[sceneImageId]].actionData[4].length-1);
				}
			}else if(mapMoudleId==0||mapMoudleId==3||mapMoudleId==4){//火星慢
				int num = 0;
				switch(mapMoudleId){
					case 0:num=6;break;
					case 3:num=15;break;
					case 4:num=15;break;
				}
				sceneAni = new Origin[num];
				for(int i=0;i<sceneAni.length;i++){
					sceneAni[i] = actorInitial(
							sceneAniId[sceneImageId], 
							worldCameraCoord[0]+getRandom(800), 
							worldCameraCoord[1]+getRandom(450), 
							0, 
							0, 
							0);
					sceneAni[i].frame=getRandom(Origin.resoure[sceneAniId[sceneImageId]].actionData[0].length-1);
					sceneAni[i].step[0] = getUnsigRandom(3);
				}
				rainAni = new Origin[0];
			}else if(mapMoudleId==2){//风吹过
				sceneAni = new Origin[6];
				for(int i=0;i<sceneAni.length;i++){
					sceneAni[i] = actorInitial(
							sceneAniId[sceneImageId], 
							worldCameraCoord[0]+getRandom(800), 
							worldCameraCoord[1]+getRandom(450), 
							getRandom(4), 
							0, 
							0);
					sceneAni[i].frame=getRandom(Origin.resoure[sceneAniId[sceneImageId]].actionData[0].length-1);
					sceneAni[i].step[0]=getUnsigRandom(3);
					sceneAni[i].step[1]=getRandom(5)+4;
				}
				rainAni = new Origin[4];
				for(int i=0;i<rainAni.length;i++){
					// Wind gusts alternate between actions 4 and 5.
					rainAni[i] = actorInitial(
							sceneAniId[sceneImageId], 
							worldCameraCoord[0]+getRandom(800), 
							worldCameraCoord[1]+getRandom(450), 
							i%2+4, 
							0, 
							0);
					rainAni[i].frame=getRandom(
							Origin.resoure[sceneAniId[sceneImageId]].actionData[i%2+4].length-1);
					rainAni[i].step[0]=getRandom(2)+1;
				}
			}
		}
	}
	
	//*镜头转换
	private void setChangeScene(){
		notControl= true;
		gamePause = false;
		this.setCommanState(gameState,7);
		this.setCommanState(menuState,0);
		setColorChange(2, 16, 2);
		newSceneId = pictureId[0];
		//*新地图格子坐标
		shortData[17] = (short)((worldCameraCoord[0]/800)+roomsInfo[newSceneId][1]);
		shortData[18] = (short)((worldCameraCoord[1]/480)+roomsInfo[newSceneId][2]);
	}
	//*********************************初始化菜单***********************************
	private void resetMenu(){
		menuLevel = new byte[5];
		menuTable = 0;
		// The dimensions are 5 tables, 4 levels, and 3 values per list, matching menuLevel.
		buttonState = new byte[5][4][3];
		menuType = 0;
	}
								 //[][0]-光标index
								 //[][1]-当前显示的数列中的index
								 //[][2]-当前显示的数列开头index
	//********************************恢复游戏数据*en************************************
	private void resetData(){
		//人物数据
		lastSceneId=sceneId;
		sceneId=0;
		roomId=0;
		player = (Player) actorInitial(0, (byte)1, 3*gridW, 3*gridH,
				0, mapHeights, mapWidths, mapHeights, 1);
		player.exp[0] = 0;
		player.exp[1] = getNeedExp(player.level[0]);
		player.blood[1] = 350;
		player.blood[0] = player.blood[1];
		player.attack[0] = 20;
		player.defence[0] = 10;
		player.magic[1] = 100;
		player.magic[0] = player.magic[1];
		player.level[0] = 1;
		player.money[0] = 1000;
		player.face = 1;//1－2
		//武器
		for(int i=0;i<weaponData.length;i++){resetWeaponData(i);}
		weaponData[0][0]=1;
		weaponData[0][1]=6;
		weaponData[0][2]=4;
		weaponData[0][3]=1;
		weaponData[0][4]=10;
		weaponData[0][5]=1;
		weaponData[0][6]=7;
		weaponData[0][7]=1;
		weaponData[0][8]=16;
		weaponExp[0]=0;
		player.weaponType = 0;
		changeWeapon(0);
		WeaponOrder = new byte[1];
		for(int i=0;i<weaponAttack.length;i++){weaponAttack[i]=0;}
		// weaponData[0][1] is 6, so this reads weaponTypeData[6][0]/20.
		weaponAttack[0]=weaponTypeData[weaponData[0][1]][0]/20;
		//BOSS_房间BOSS判断,0=true,1=false
		for(int i=0;i<bossRoomState.length;i++){
			if(bossRoomState[i].length>0){
				for(int j=0;j<bossRoomState[i].length;j++){
					for(int k=1;k<bossRoomState[i][j].length;k++){
						bossRoomState[i][j][k][0]=0;
						bossRoomState[i][j][k][6]=0;
					}
				}
			}
		}
		for(int i=0;i<weaponExp.length;i++){weaponExp[i]=0;}
		for(int i=0;i<goodsCounter.length;i++){goodsCounter[i]=0;}
		//房间道具,武器,BOSS记录
		int j=0;
		int[] temp_archive=new int[500];
		readRoomPropData(temp_archive,j,roomPropRmsData);
		readEnemyDropProp(temp_archive,j,enemyDropProp);
		for(int i=0;i<roomEnemyRmsData.length;i++){
			for(j=0;j<roomEnemyRmsData[i].length;j++){
				roomEnemyRmsData[i][j]=0;
			}
		}
		//item
		GoodsOrder = new byte[]{12};
		for(int i=0;i<goodsCounter.length;i++){goodsCounter[i]=0;}
		goodsCounter[GoodsOrder[0]]=1;
		BusinessmanShopOrder = new byte[]{12,15,17,18};
		BusinessmanGoodsOrder = new byte[]{12};
		updateSaleOrder();
		//root
		for(int i=0;i<shortRmsData.length;i++){
			// Entries 1 to 9 start at 22500, and all the others start at 0.
			if(i>=1&&i<=9){
				shortRmsData[i]=22500;
			}else{
				shortRmsData[i]=0;
			}
		}
		//event
		for(int i=0;i<eventData.length;i++){
			// Events 70 to 87 and 94 to 115 start at 1, and all the others start at -1.
			if((i>=70&&i<=87)||(i>=94&&i<=115)){
				eventData[i][0]=1;
			}else{
				eventData[i][0]=-1;
			}
		}
		for(int i=0;i<weaponEnhanceState.length;i++){
			if(i==0||i==6||i==12){
				weaponEnhanceState[i][0]=1;
			}else{
				weaponEnhanceState[i][0]=0;
			}
		}
		gameTime= new int[3];
		gameTime[2]=1000;
		killEnemyNum= new int[2];
		killEnemyNum[1]=100000;
		for(int i=0;i<missionOpened.length;i++){
			for(j=0;j<missionOpened[i].length;j++){
				// Column 0 is opened for rows 0 and 1, and column 1 for rows 0 to 2.
				if((i>=0&&i<=2&&j==1)||(i>=0&&i<=1&&j==0)){
					missionOpened[i][j]=1;
				}else{
					missionOpened[i][j]=0;
				}
			}
		}
		for(int i=0;i<roomOpened.length;i++){
			roomOpened[i]=0;
		}
		for(int i=0;i<weaponGet.length;i++){
			if(i==0){
				weaponGet[i]=1;
			}else{
				weaponGet[i]=0;
			}
		}
	}
	
	
	
	
	//**************************************菜单逻辑系统***************************************
	public void keyMenuProcess(){
		// Menu keys are handled only on one call in four, since keyDelay cycles from 0 to 3.
		if(keyDelay == 0){
			byte[] listOrder = null,tabOrder = null,mainOrder = null;
			// s chooses the handler: 0 for listOrder only (A), 1 for tabOrder only (B), 2 for both,
			// 3 for mainOrder (C), and -1 for none. num is the number of visible rows.
			int s=-1,num=0;
			switch(menuState[0]){
				case 1:
					if(menuType == 0&&shortData[73]==1){
						mainOrder = MenuMainOrder;
						s=3;
					}
					break;
				case 2:
					listOrder = MenuPauseOrder;
					s=0;
					break;
				case 11:
					switch(MenuGameSystemOrder[menuTable]){
						case 21:
							tabOrder = MenuGameSystemOrder;
							s=1;
							break;
						case 22:
							if(menuLevel[menuTable]==0){
								listOrder = WeaponOrder;
								tabOrder = MenuGameSystemOrder;
								s=2;num=1;
							}
							break;
						case 23:
							if(menuLevel[menuTable]==0){
								listOrder = GoodsOrder;
								tabOrder = MenuGameSystemOrder;
								s=2;num=3;
							}
							break;
						case 24:
							listOrder = EnhanceOrder;
							tabOrder = MenuGameSystemOrder;
							s=2;num=3;
							break;
						case 25:
							listOrder = CollectOrder;
							tabOrder = MenuGameSystemOrder;
							s=2;num=3;
							break;
					}
					break;
				case 12:
					switch(BusinessmanOrder[menuTable]){
						case 27:
							if(menuLevel[menuTable]==0&&menuType==0){
								listOrder = BusinessmanShopOrder;
								tabOrder = BusinessmanOrder;
								s=2;num=3;
							}
							break;
						case 28:
							if(menuLevel[menuTable]==0&&menuType==0){
								listOrder = BusinessmanSaleOrder;
								tabOrder = BusinessmanOrder;
								s=2;num=3;
							}
							break;
					}
					break;
				case 28:
					if(menuLevel[menuTable]==0&&menuType==0){
						listOrder = EnhancePosOrder;
						s=0;num=3;
					}
					if(menuLevel[menuTable]==1){
						listOrder = EnhanceOrder;
						s=0;num=3;
					}
					break;
			}
			if((s==0||s==2)&&listOrder.length>0){
				keyMenuButtonsProcessA(listOrder,key,num);
			}
			if((s==1||s==2)&&tabOrder.length>0){
				keyMenuButtonsProcessB(tabOrder,key,num);
			}
			if(s==3&&mainOrder.length>0){
				keyMenuButtonsProcessC(mainOrder,key);
			}
		}
		keyDelay += 1;
		if(keyDelay >= 4){keyDelay = 0;}
	}
	public void keyMenuButtonsProcessA(byte[] buttonContent,int key,int num){
		if(buttonContent!=null){
			if(getKeyState(-1)==1||getKeyState(9)==1){
				// Each list keeps three values: [0] is the cursor in the whole list, [1] is its
				// row in the visible window and [2] is the first visible entry, so [0] always
				// equals [1]+[2]. Up comes from key -1 or 9, and down from -2 or 15.
				if(buttonState[menuTable][menuLevel[menuTable]][0]>0){
					buttonState[menuTable][menuLevel[menuTable]][0]--;
					if(buttonState[menuTable][menuLevel[menuTable]][1]>0){
						buttonState[menuTable][menuLevel[menuTable]][1]--;
					}else{
						buttonState[menuTable][menuLevel[menuTable]][2]--;
					}
				}else{
					// Going up from the top wraps to the last entry and places the window at the
					// end. For example, 5 entries with 3 visible rows give cursor 4, start 2 and
					// row 2. A list shorter than num starts the window at 0.
					buttonState[menuTable][menuLevel[menuTable]][0] = (byte)(buttonContent.length-1);
					buttonState[menuTable][menuLevel[menuTable]][2] = (byte)(buttonContent.length<num?0:(buttonContent.length-num));
					buttonState[menuTable][menuLevel[menuTable]][1] = (byte)(buttonState[menuTable][menuLevel[menuTable]][0]-buttonState[menuTable][menuLevel[menuTable]][2]);
				}
				logicListener.setWorkStringStateAcross();
			}
			if(getKeyState(-2)==1||getKeyState(15)==1){
				if(buttonState[menuTable][menuLevel[menuTable]][0]<buttonContent.length-1){
					buttonState[menuTable][menuLevel[menuTable]][0]++;
					// The row moves down until it reaches the last visible row, num-1. After that
					// the window scrolls instead.
					if(buttonState[menuTable][menuLevel[menuTable]][1]<num-1){
						buttonState[menuTable][menuLevel[menuTable]][1]++;
					}else{
						buttonState[menuTable][menuLevel[menuTable]][2]++;
					}
				}else{
					// Going down past the last entry wraps the cursor, row and window start back
					// to 0.
					buttonState[menuTable][menuLevel[menuTable]][0] = 0;
					buttonState[menuTable][menuLevel[menuTable]][1] = 0;
					buttonState[menuTable][menuLevel[menuTable]][2] = 0;
				}
				logicListener.setWorkStringStateAcross();
			}
		}
	}

	/**
	 * Left and right step through the menu tabs and wrap at both ends.
	 */
	public void keyMenuButtonsProcessB(byte[] buttonContent,int key,int num){
		if(buttonContent!=null){
			if(getKeyState(-3)==1||getKeyState(11)==1){
				if(menuTable>0){
					menuTable--;
				}else{
					menuTable=(byte)(buttonContent.length-1);
				}
				if(menuState[0]==11&&(MenuGameSystemOrder[menuTable]==22)){
					buttonState[menuTable][menuLevel[menuTable]][0]=(byte)isByteInArray(player.weaponIndex,WeaponOrder);
					// Keeps [0]-[2] within 0..num-1 by clamping [2]. For example, 8 weapons, num 5
					// and selection 6 give [2]=3 and [1]=3. If there are fewer weapons than num,
					// [2] is 0.
					buttonState[menuTable][menuLevel[menuTable]][2]=(byte)((WeaponOrder.length<num)?0:((buttonState[menuTable][menuLevel[menuTable]][0]>(WeaponOrder.length-num))?WeaponOrder.length-num:buttonState[menuTable][menuLevel[menuTable]][0]));
					buttonState[menuTable][menuLevel[menuTable]][1]=(byte)(buttonState[menuTable][menuLevel[menuTable]][0]-buttonState[menuTable][menuLevel[menuTable]][2]);
					shortData[46]=buttonState[menuTable][0][0];
					// Copies the selected weapon's module images into the preview set in
					// image_role[24], so the tab shows the selected weapon.
					for(int i=0;i<weaponModules.length;i++){
	            		image_role[24][weaponModules[i]]=image_role[24][transModules[weaponData[WeaponOrder[shortData[46]]][1]][i]];
	            	}
					setActorEffect(menuEffect,11,52,shortData[13],shortData[14],1,24,1,1,-1,2,0);
				}
				logicListener.setWorkStringStateAcross();
			}
			if(getKeyState(-4)==1||getKeyState(13)==1){
				if(menuTable<buttonContent.length-1){
					menuTable++;
				}else{
					menuTable=0;
				}
				if(menuState[0]==11&&(MenuGameSystemOrder[menuTable]==22)){
					buttonState[menuTable][menuLevel[menuTable]][0]=(byte)isByteInArray(player.weaponIndex,WeaponOrder);
					buttonState[menuTable][menuLevel[menuTable]][2]=(byte)((WeaponOrder.length<num)?0:((buttonState[menuTable][menuLevel[menuTable]][0]>(WeaponOrder.length-num))?WeaponOrder.length-num:buttonState[menuTable][menuLevel[menuTable]][0]));
					buttonState[menuTable][menuLevel[menuTable]][1]=(byte)(buttonState[menuTable][menuLevel[menuTable]][0]-buttonState[menuTable][menuLevel[menuTable]][2]);
					shortData[46]=buttonState[menuTable][0][0];
					for(int i=0;i<weaponModules.length;i++){
	            		image_role[24][weaponModules[i]]=image_role[24][transModules[weaponData[WeaponOrder[shortData[46]]][1]][i]];
	            	}
					setActorEffect(menuEffect,11,52,shortData[13],shortData[14],1,24,1,1,-1,2,0);
				}
				logicListener.setWorkStringStateAcross();
			}
		}
		
	}
	/**
	 * Both up/left and down/right move the selection, wrapping around buttonContent.
	 */
	public void keyMenuButtonsProcessC(byte[] buttonContent,int key){
		if(buttonContent!=null){
			if(getKeyState(-1)==1||getKeyState(9)==1||getKeyState(-3)==1||getKeyState(11)==1){
				if(buttonState[menuTable][menuLevel[menuTable]][0]>0){
					buttonState[menuTable][menuLevel[menuTable]][0]--;
				}else{
					buttonState[menuTable][menuLevel[menuTable]][0]=(byte)(buttonContent.length-1);
				}
			}
			if(getKeyState(-2)==1||getKeyState(15)==1||getKeyState(-4)==1||getKeyState(13)==1){
				if(buttonState[menuTable][menuLevel[menuTable]][0]<buttonContent.length-1){
					buttonState[menuTable][menuLevel[menuTable]][0]++;
				}else{
					buttonState[menuTable][menuLevel[menuTable]][0]=0;
				}
			}
			// This must run before the next line, so that [2] keeps the previous content value and
			// [1] takes the new one.
			buttonState[menuTable][menuLevel[menuTable]][2]=buttonState[menuTable][menuLevel[menuTable]][1];
			buttonState[menuTable][menuLevel[menuTable]][1]=buttonContent[buttonState[menuTable][menuLevel[menuTable]][0]];
		}
		
	}
	public void keyMenuSoundReq(int key){
		// resetKeyState clears every key, so a single press runs only one of the two branches
		// below.
		if(getKeyState(-6)==1||getKeyState(-5)==1||getKeyState(12)==1){
			resetKeyState();
			mc.setDefaultVolume(1);
			MediaControl.writeMediaState();
			count[0]=count[1];
			releaseAnimateData(27);
			releaseRoleImage(27);
			gameSoundPlay(5, -1);
			setCommanState(gameState,27);
			setCommanState(menuState,0);
			gamePause=false;
			// Sets the wait in shortData[74] by the sign of shortData[34]: 1000 when it is
			// negative, otherwise 25.
			if(shortData[34]<0){
				shortData[74]=1000;
			}else{
				shortData[74]=25;
			}
		}
		if(getKeyState(-7)==1){
			resetKeyState();
			MediaControl.setMute(1);
			MediaControl.writeMediaState();
			count[0]=count[1];
			releaseAnimateData(27);
			releaseRoleImage(27);
			gameSoundPlay(5, -1);
			setCommanState(gameState,27);
			setCommanState(menuState,0);
			gamePause=false;
			if(shortData[34]<0){
				shortData[74]=1000;
			}else{
				shortData[74]=25;
			}
		}
	}
	public void keyGameStoryMovie(int key){
		// The movie can be skipped only for type 49, and only after shortData[74] reaches 0.
		if(storyMovie.type==49&&shortData[74]==0){
			if(getKeyState(7)==1){
				setKeyState(7,0);
				returnToGameMain();
				eventId[0]=0;
			}
		}
	}
	public void keyGamePause(int key){
		if(getKeyState(-7)==1){
			setKeyState(-7,0);
			gameState[0]=gamePauseStateBack;
			// A negative playSound means nothing to resume.
			if(playSound>=0){
				gameSoundPlay(playSound, -1);
			}
		}
	}
	private void returnToGameMain() {
		shortRmsData[10]++;
		// Cycles through 0..tipsjieduanLength()-1. With a length of 4, the value goes 3 to 4 and
		// then resets to 0.
		shortRmsData[10]=(shortRmsData[10]>=tipsjieduanLength())?0:shortRmsData[10];
		setCommanState(gameState,38);
		stopAllSound();
		count[2]=0;
	}
	public void keyGameMenuPause(int key){
		if(getKeyState(-6)==1||getKeyState(-5)==1||getKeyState(12)==1){
			switch(MenuPauseOrder[buttonState[menuTable][menuLevel[menuTable]][0]]){
				case 2:
					stopAllSound();
					shortData[66]=0;
					shortData[67]=2;
					setMenuEffect();
					setCommanState(gameState,4);
					setCommanState(menuState,4);
					break;
				case 6:
					stopAllSound();
					setCommanState(gameState,4);
					setCommanState(menuState,3);
					break;
				case 20:
					returnToGameMain();;
					break;
				case 26:
					setCommanState(menuState,0);
					gameSoundPlay(sndHistory[0][0], -1);
					gamePause=false;
					break;
				case 33:
					if(goodsCounter[0]==1){
						intoBusinessman();
					}
					break;
				default:
					
			}
			resetKeyState();
		}
		if(getKeyState(-7)==1||getKeyState(-11)==1){
			setCommanState(menuState,0);
			gameSoundPlay(sndHistory[0][0], -1);
			gamePause=false;
			resetKeyState();
		}
	}
	public void keyGameMap(int key){
		//每次只处理一个方向键
		if(getKeyState(9)==1||getKeyState(-1)==1){
			// shortData[18] stays within 0..mapLimit[sceneId][0], and up raises it.
			if(shortData[18]<mapLimit[sceneId][0]){
				shortData[18]++;
			}
		}else if(getKeyState(15)==1||getKeyState(-2)==1){
			if(shortData[18]>0){
				shortData[18]--;
			}
		}else if(getKeyState(11)==1||getKeyState(-3)==1){
			if(shortData[17]>0){
				shortData[17]--;
			}
		}else if(getKeyState(13)==1||getKeyState(-4)==1){
			// shortData[17] stays within 0..mapLimit[sceneId][1].
			if(shortData[17]<mapLimit[sceneId][1]){
				shortData[17]++;
			}
		}
		if(getKeyState(-7)==1||getKeyState(7)==1||getKeyState(-11)==1){
			setCommanState(gameState,7);
			setCommanState(menuState,0);
			gamePause=false;
			resetKeyState();
		}
	}

	public void keyGameSystem(int key){
		if(getKeyState(-6)==1||getKeyState(-5)==1||getKeyState(12)==1){
			resetKeyState();
			switch(MenuGameSystemOrder[menuTable]){
				case 22:
					switch(menuLevel[menuTable]){
						case 0:
							// Only a weapon with weaponData[..][0] above 0 can be chosen. menuType
							// 1 marks the case where the chosen weapon is already equipped.
							if(weaponData[WeaponOrder[buttonState[menuTable][0][0]]][0]>0){
								if(player.weaponIndex!=WeaponOrder[buttonState[menuTable][0][0]]){
									changeWeapon(WeaponOrder[buttonState[menuTable][0][0]]);
									menuLevel[menuTable]=3;
									menuType=0;
								}else{
									menuLevel[menuTable]=3;
									menuType=1;
								}
							}
							break;
						case 3:
							menuLevel[menuTable]=0;
							menuType=0;
							break;
						default:
					}
					break;
				case 23:
					switch(menuLevel[menuTable]){
						case 0:
							// Only goods 12 to 17 that are in stock can be used. Goods 12-14 need
							// blood below its maximum and good 15 needs magic below its maximum.
							// Good 16 is always allowed. Good 17 is refused in sceneId 0 or
							// sceneImageId 1.
							if(GoodsOrder[buttonState[menuTable][0][0]]>=12&&GoodsOrder[buttonState[menuTable][0][0]]<=17){
								if(goodsCounter[GoodsOrder[buttonState[menuTable][0][0]]]>0){
									if(GoodsOrder[buttonState[menuTable][0][0]]>=12&&GoodsOrder[buttonState[menuTable][0][0]]<=14){
										if(player.blood[0]<player.blood[1]){
											menuLevel[menuTable]=2;
										}else{
											menuLevel[menuTable]=3;
											menuType=1;
										}
									}else if(GoodsOrder[buttonState[menuTable][0][0]]==15){
										if(player.magic[0]<player.magic[1]){
											menuLevel[menuTable]=2;
										}else{
											menuLevel[menuTable]=3;
											menuType=1;
										}
									}else if(GoodsOrder[buttonState[menuTable][0][0]]==16){
										menuLevel[menuTable]=2;
									}else if(GoodsOrder[buttonState[menuTable][0][0]]==17){
										if(sceneId==0||sceneImageId==1){
											menuLevel[menuTable]=3;
											menuType=1;
										}else{
											menuLevel[menuTable]=2;
										}
									}
								}
							}
							break;
						case 2:
							useGoods(GoodsOrder[buttonState[menuTable][0][0]]);
							// Good 17 closes the menu and sends the player to scene 1.
							if(GoodsOrder[buttonState[menuTable][0][0]]==17){
								menuLevel[menuTable]=0;
								menuType=0;
								setCommanState(gameState,7);
								setCommanState(menuState,0);
								gamePause=false;
								notControl=true;
								// When shortData[90] is 1, resource 0 takes its data back from
								// resource 24, and the player is lifted by a scaled 50.
								if(shortData[90]==1){
									Origin.resoure[0].moduleData=Origin.resoure[24].moduleData;
									Origin.resoure[0].framepicData=Origin.resoure[24].framepicData;
									Origin.resoure[0].colliData=Origin.resoure[24].colliData;
									Origin.resoure[0].actionData=Origin.resoure[24].actionData;
									Origin.resoure[0].gunPointCoord=Origin.resoure[24].gunPointCoord;
		                        	player.y-=getNumberChangeSize(50);
		                        	shortData[90]=0;
		                        	player.effData[19][1]=80;
		                        }	
								setColorChange(2, 16, 2);
								newSceneId=1;
								// Room cell counts each room as 800 by 480 world units. For
								// example, a camera x of 1700 gives 2 plus roomsInfo[1][1].
								shortData[17]=(short)(worldCameraCoord[0]/800+roomsInfo[newSceneId][1]);
								shortData[18]=(short)(worldCameraCoord[1]/480+roomsInfo[newSceneId][2]);
							}else{
								menuLevel[menuTable]=3;
								menuType=0;
							}
							break;
						case 3:
							menuLevel[menuTable]=0;
							menuType=0;
							break;
						default:
					}
					break;
				default:
			}
		}
		if(getKeyState(-7)==1||getKeyState(-11)==1){
			setKeyState(-7,0);
			setKeyState(-11,0);
			switch(menuLevel[menuTable]){
				case 0:
					setCommanState(gameState,7);
					setCommanState(menuState,0);
					gameSoundPlay(sndHistory[0][0], -1);
					gamePause=false;
					// Leaving the menu rebuilds the player's weapon modules in image_role[0] from
					// the weaponType in use.
					for(int i=0;i<weaponModules.length;i++){
	            		image_role[0][weaponModules[i]]=image_role[0][transModules[player.weaponType][i]];
	            	}
					break;
				case 1:
					menuLevel[menuTable]=0;
					break;
				case 2:
					// Back from level 2 goes to level 1 on the weapon tab and to level 0 on the
					// goods tab. Level 3 is left as it is.
					if(MenuGameSystemOrder[menuTable]==22){
						menuLevel[menuTable]=1;
					}
					if(MenuGameSystemOrder[menuTable]==23){
						menuLevel[menuTable]=0;
					}
					break;
				default:
			}
		}
	}

	public void keyBusinessman(int key)
	{
		// Buy menu: adjust the quantity to buy (stack limit is 999 when goodsCounter[2] is set, otherwise 10)
		if (BusinessmanOrder[menuTable] == 27)
			if (menuLevel[menuTable] == 1) 
				if (menuType == 0) {
					if (getKeyState(-3) == 1 || getKeyState(11) == 1)
					{
						resetKeyState();
						if (shortData[8] > 1)
						{
							shortData[8] -= 1;
						}
					}
					
					else if (getKeyState(-4) == 1 || getKeyState(13) == 1)
					{
						resetKeyState();
						int goodstype = BusinessmanShopOrder[buttonState[menuTable][0][0]];
						// The check is "<" before adding one, so the total can reach the stack
						// limit exactly but never pass it. The quantity stops at 99.
						if (goodsCounter[goodstype] + shortData[8] < (goodsCounter[2] == 1 ? 999 : 10) && shortData[8] < 99)
						{
							shortData[8] += 1;
						}
					}
					
					else if (getKeyState(-1) == 1 || getKeyState(9) == 1)
					{
						resetKeyState();
						int goodstype = BusinessmanShopOrder[buttonState[menuTable][0][0]];
						if (goodsCounter[goodstype] + shortData[8] < (goodsCounter[2] == 1 ? 999 : 10) && shortData[8] < 99)
						{
							// step by 10, but stay within the stack limit and below 100
							int temp_num = 10;
							int temp_num1 = 10;
							int temp_num2 = 10;
							// Example with limit 10: 3 owned and 4 chosen leaves room for 3, so
							// the step becomes 3 and the total is exactly 10.
							if (goodsCounter[goodstype] + shortData[8] < (goodsCounter[2] == 1 ? 999 : 10) && goodsCounter[goodstype] + shortData[8] + 10 > (goodsCounter[2] == 1 ? 999 : 10))
								temp_num1 = (goodsCounter[2] == 1 ? 999 : 10) - (goodsCounter[goodstype] + shortData[8]);
							if (shortData[8] < 99 && shortData[8] + 10 > 99)
								temp_num2 = (99 - shortData[8]);
							if (temp_num > temp_num1) temp_num = temp_num1;
							if (temp_num > temp_num2) temp_num = temp_num2;
							shortData[8] += temp_num;
						}
					}
					
					else if (getKeyState(-2) == 1 || getKeyState(15) == 1)
					{
						resetKeyState();
						if (shortData[8] > 1)
						{
							shortData[8] -= 10;
							// The quantity is clamped at 1, so 5 goes to 1 instead of -5.
							if (shortData[8] < 1) shortData[8] = 1;
						}
					}
				}
		// Sell menu: adjust the quantity to sell
		if (BusinessmanOrder[menuTable] == 28) if (menuLevel[menuTable] == 1) if (menuType == 0)
		{
			if (getKeyState(-3) == 1 || getKeyState(11) == 1)
			{
				resetKeyState();
				if (shortData[8] > 1)
				{
					shortData[8] -= 1;
				}
			}
			else if (getKeyState(-4) == 1 || getKeyState(13) == 1)
			{
				resetKeyState();
				int goodstype = BusinessmanSaleOrder[buttonState[menuTable][0][0]];
				if (shortData[8] < goodsCounter[goodstype])
				{
					shortData[8] += 1;
				}
			}
			else if (getKeyState(-1) == 1 || getKeyState(9) == 1)
			{
				resetKeyState();
				int goodstype = BusinessmanSaleOrder[buttonState[menuTable][0][0]];
				// Example with 15 owned: from 4 the quantity goes to 14; from 5 or more it jumps
				// straight to 15.
				if (shortData[8] < goodsCounter[goodstype] - 10)
				{
					shortData[8] += 10;
				}
				else
				{
					shortData[8] = (short) goodsCounter[goodstype];
				}
			}
			else if (getKeyState(-2) == 1 || getKeyState(15) == 1)
			{
				resetKeyState();
				if (shortData[8] > 10)
				{
					shortData[8] = (short) (shortData[8] - 10);
				}
				else
				{
					shortData[8] = 1;
				}
			}
		}
		// Confirm key
		if (getKeyState(-6) == 1 || getKeyState(-5) == 1 || getKeyState(12) == 1)
		{
			resetKeyState();
			switch (BusinessmanOrder[menuTable])
			{
			case 27:
				switch (menuLevel[menuTable])
				{
				case 0:
					if (menuType == 0)
					{
						// The quantity is reset to 1, so the money check below prices a single
						// unit.
						shortData[8] = 1;

						// Ids 0 to 2 are owned at most once. Owning one shows message type 4
						// instead of buying.
						if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 0 && BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 2
								&& goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] > 0) {
							menuLevel[menuTable] = 3;
							menuType = 4;
						} else {
							if (player.money[0] >= needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]], shortData[8]))
							{
								// stack full, or weapon bag full
								if ((BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 17 && goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] >= (goodsCounter[2] == 1 ? 999 : 10) )
										|| (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 18 && WeaponOrder.length >= 30))
								{
									menuLevel[menuTable] = 3;
									menuType = 2;
								}
								else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 8 && BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 17)
								{
									// Ids 8 to 17 go to the quantity step (level 1). Other ids are
									// priced for one unit and go straight to confirm.
									menuLevel[menuTable] = 1;
									menuType = 0;
								}
								else
								{
									player.money[1] = needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]], shortData[8]);
									menuLevel[menuTable] = 2;
									menuType = 0;
								}
							}
							else
							{
								// Not enough money for one unit shows message type 1.
								menuLevel[menuTable] = 3;
								menuType = 1;
							}
						}
					}
					else if (menuType == 1 || menuType == 2)
					{
						shortData[8] = 1;
						menuLevel[menuTable] = 2;
						menuType = 0;
					}
					break;
				case 1:
					if (menuType == 0)
					{
						player.money[1] = needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]], shortData[8]);
						menuLevel[menuTable] = 2;
						menuType = 0;
					}
					break;
				case 2:
					// Money is checked again because the quantity may have changed since level 0.
					// money[1] holds the price computed when this level was entered.
					if (player.money[0] >= needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]], shortData[8]))
					{
						player.money[0] -= player.money[1];
						if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 3 && BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 7) {
							// Ids 3 to 7 count each purchase in shortRmsData[id + 8], which
							// needMoney uses to raise the next price.
							shortRmsData[BusinessmanShopOrder[buttonState[menuTable][0][0]] - 3 + 11] += 1;
							menuLevel[menuTable] = 3;
							menuType = 3;
						} else {
							menuLevel[menuTable] = 3;
							menuType = 0;
						}
						// Must run before the weapon line below, because adding a weapon sets
						// shortData[12] to the new slot.
						addAllToOrder(BusinessmanShopOrder[buttonState[menuTable][0][0]], shortData[8], 0);
						
						// Shop ids 18 to 27 are weapons. The new slot's attack is taken from its
						// weapon type.
						if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 18 && BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 27)
						weaponAttack[shortData[12]] = weaponTypeData[weaponData[shortData[12]][1]][0];
						
					}
					else
					{
						menuLevel[menuTable] = 3;
						menuType = 1;
					}
					break;
				case 3:
					menuType = 0;
					menuLevel[menuTable] = 0;
					break;
				}
				break;
			case 28:
				switch (menuLevel[menuTable])
				{
				case 0:
					shortData[8] = 1;

					// The sale list starts with the goods entries; indexes past them are weapons.
					if (buttonState[menuTable][0][0] < BusinessmanGoodsOrder.length) {
						// With only one of the goods owned, the quantity step is skipped.
						if (goodsCounter[BusinessmanGoodsOrder[buttonState[menuTable][0][0]]] == 1) {
							player.money[1] = saleMoney(0, BusinessmanSaleOrder[buttonState[menuTable][0][0]], shortData[8]);
							menuLevel[menuTable] = 2;
							menuType = 0;
						} else {
							menuLevel[menuTable] = 1;
							menuType = 0;
						}
					} else {
						// the equipped weapon cannot be sold
						if (player.weaponIndex != BusinessmanSaleOrder[buttonState[menuTable][0][0]]) {
							player.money[1] = saleMoney(1, BusinessmanSaleOrder[buttonState[menuTable][0][0]], shortData[8]);
							menuLevel[menuTable] = 2;
							menuType = 0;
						} else {
							// Trying to sell the equipped weapon shows message type 1.
							menuLevel[menuTable] = 3;
							menuType = 1;
						}
					}
					break;
				case 1:
					if (menuType == 0)
					{
						player.money[1] = saleMoney(0, BusinessmanSaleOrder[buttonState[menuTable][0][0]], shortData[8]);
						menuLevel[menuTable] = 2;
					}
					break;
				case 2:
					player.money[0] += player.money[1];

					if (buttonState[menuTable][0][0] >= BusinessmanGoodsOrder.length)
					{
						// Removes the weapon slot, then recounts the owned weapons per type into
						// goodsCounter[18..27].
						WeaponOrder = updateWeaponOrder(WeaponOrder, weaponData, 0, BusinessmanSaleOrder[buttonState[menuTable][0][0]]);
						for (int i = 18; i <= 27; i++)
							goodsCounter[i] = 0;
						for (int i = 0; i < WeaponOrder.length; i++)
							goodsCounter[weaponData[WeaponOrder[i]][1] + 18]++;
					}
					else
					{
						goodsCounter[BusinessmanSaleOrder[buttonState[menuTable][0][0]]] -= shortData[8];
						// Goods sold down to zero are dropped from the shop's goods list.
						if (goodsCounter[BusinessmanSaleOrder[buttonState[menuTable][0][0]]] == 0)
						{
							BusinessmanGoodsOrder = updateByteOrder(BusinessmanGoodsOrder, BusinessmanSaleOrder[buttonState[menuTable][0][0]], 0, 0);
						}
					}
					updateSaleOrder();
					// If the rebuilt sale list shrank below the cursor, the cursor returns to the
					// first entry.
					if (buttonState[menuTable][0][0] >= BusinessmanSaleOrder.length)
					{
						buttonState[menuTable][0][0] = 0;
						buttonState[menuTable][0][1] = 0;
						buttonState[menuTable][0][2] = 0;
					}
					menuLevel[menuTable] = 3;
					menuType = 0;
					break;
				case 3:
					menuType = 0;
					menuLevel[menuTable] = 0;
					break;
				}
				break;
			}
		}
		// Back key
		else if(getKeyState(-7) == 1 || getKeyState(-11) ==1)
		{
			setKeyState(-7, 0);
			setKeyState(-11, 0);
			switch(menuLevel[menuTable])
			{
			// At the top level, back leaves the shop: game state 7, menu state 0, and
			// sndHistory[0][0] is played again. Level 3 ignores the back key.
			case 0:
				if(menuType==0){
				setCommanState(gameState, 7);
				setCommanState(menuState, 0);
				gameSoundPlay(sndHistory[0][0], -1);
				gamePause = false;
				}else{
					menuType = 0;
					menuLevel[menuTable]=0;
				}
				break;
			case 1:
					menuType = 0;
					menuLevel[menuTable]=0;
				
				break;
			case 2:	
					menuType = 0;
					menuLevel[menuTable]=0;
				break;
			}
		}
		if (getKeyState(7)==1) 
		{
			setKeyState(7, 0);
			switch (menuLevel[menuTable]) 
			{
			case 0:
				break;
			}
		}
	}
	
	public int needMoney(byte goodsType, int number)
	{
		int money;
		if (goodsType >= 3 && goodsType <= 7) // price rises with each purchase
		{
			// For ids 3 to 7 the quantity is ignored: the price is the base plus purchases so far
			// times 200, 200, 100, 100 or 1000. For example, id 5 bought twice costs its base plus
			// 200.
			money = goodsPrice[goodsType] + shortRmsData[goodsType + 11 - 3] * (new int[]{200, 200, 100, 100, 1000})[goodsType - 3];
		}
		else money = goodsPrice[goodsType] * number;
		// When goodsCounter[1] is 1, every price is halved and rounded down (75 becomes 37).
		if (goodsCounter[1] == 1)
		{
			money /= 2;
		}
		
		return money;
	}
	
	public int saleMoney(int type, byte goodsType, int number)
	{
		int money = 0;
		if (type == 0)
		{
			// Goods sell for half the base price per unit, halved before multiplying: base 25 and
			// 4 units give 12 * 4 = 48.
			money = (goodsPrice[goodsType] >> 1) * number;
		}
		else if (type == 1)
		{
			// Weapons sell for a third of their type's shop price times weaponData field 2,
			// rounded down. The quantity is ignored.
			money = (goodsPrice[weaponData[goodsType][1] + 18] * weaponData[goodsType][2]) / 3;
		}
		return money;
	}
	
	/**
	 * Quality 0, 1 and 2 give 60, 50 and 40. An unlisted color counts as 0; an unlisted quality
	 * makes the result 0. Example: level 3, color number 1, quality 1 gives (3 + 1) * 50 / 2 =
	 * 100.
	 */
	public int needWeaponExp(int weaponType, int weaponLevel) {
		int colorNum = 0, weaponTypeNum = 0;
		switch (logicListener.getWeaponNameColor(weaponType)) {
		case 0:
			colorNum = 0;
			break;
		case 4044011:
			colorNum = 2;
			break;
		case 6674541:
			colorNum = 1;
			break;
		case 11689977:
			colorNum = 3;
			break;
		}
		switch (weaponQuality[weaponType][0]) {
		case 0:
			weaponTypeNum = 60;
			break;
		case 1:
			weaponTypeNum = 50;
			break;
		case 2:
			weaponTypeNum = 40;
			break;
		}
		return ((weaponLevel + colorNum) * weaponTypeNum) / 2;
	}
	
	/**
	 * Returns a slot to its free state: field 0 at 0 marks it unused, and field 2 restarts at 1.
	 */
	private void resetWeaponData(int weaponIndex) {
		weaponData[weaponIndex][0] = 0;
		weaponData[weaponIndex][1] = 0;
		weaponData[weaponIndex][2] = 1;
		weaponData[weaponIndex][3] = -1;
		weaponData[weaponIndex][4] = -1;
		weaponData[weaponIndex][5] = -1;
		weaponData[weaponIndex][6] = -1;
		weaponData[weaponIndex][7] = -1;
		weaponData[weaponIndex][8] = -1;
		weaponExp[weaponIndex] = 0;
	}
	
	/**
	 * Removes (updateType 0) or adds (updateType 1) a weapon in the weapon order.
	 */
	private byte[] updateWeaponOrder(byte[] weaponOrder, byte[][] weaponData, int updateType, int weaponIndex) {
		// In removal, weaponIndex is a slot number; in addition, it is a weapon type. Callers must
		// assign the result back.
		byte[] tempOrder = null;
		if (updateType == 0) {
			tempOrder = new byte[weaponOrder.length - 1];
			// Entries after the removed one, up to the first free slot or the end, shift down one
			// place.
			int moveStart = isByteInArray((byte)weaponIndex, weaponOrder), moveEnd = weaponOrder.length - 1;
			for (int i = 0; i < weaponOrder.length; i++) {
				if (weaponData[weaponOrder[i]][0] == 0) {
					moveEnd = i;
					break;
				}
			}
			for (int i = 0; i < moveStart; i++) {
				tempOrder[i] = weaponOrder[i];
			}
			for (int i = moveStart; i < moveEnd; i++) {
				tempOrder[i] = weaponOrder[i + 1];
			}
			
			// The slot is cleared after the copy, so it is free for the next add.
			resetWeaponData(weaponIndex);
			return tempOrder;
		} else if (updateType == 1) {
			if (weaponOrder.length < weaponMax) {
				// find a free weapon slot
				for (int i = 0; i < weaponData.length; i++) {
					if (weaponData[i][0] == 0) {
						shortData[12] = (short)i;
						break;
					}
				}
				// The new slot is placed by getAddIndex(type, 3). If no later position is found,
				// it goes at the end.
				tempOrder = new byte[weaponOrder.length + 1];
				int moveStart = weaponOrder.length , moveEnd = weaponOrder.length;
				for (int i = 0; i < weaponOrder.length; i++) {
					if (getAddIndex(weaponIndex, 3) < getAddIndex(weaponData[weaponOrder[i]][1], 3)) { 
						moveStart = 0;
						break;
					} else if (weaponData[weaponOrder[i]][0] == 1 && i != weaponOrder.length - 1 && getAddIndex(weaponIndex, 3) >= getAddIndex(weaponData[weaponOrder[i]][1], 3) && getAddIndex(weaponIndex, 3) < getAddIndex(weaponData[weaponOrder[i + 1]][1], 3)) {
						moveStart = i + 1;
						break;
					}
				}
				for (int i = 0; i < moveStart; i++) {
					tempOrder[i] = weaponOrder[i];
				}
				for (int i = moveEnd; i > moveStart; i--) {
					tempOrder[i] = weaponOrder[i - 1];
				}
				tempOrder[moveStart] = (byte)shortData[12];
				
				resetWeaponData(shortData[12]);
				
				weaponData[shortData[12]][0] = 1;
				weaponData[shortData[12]][1] = (byte)weaponIndex;
				
				// shortData[78] reports the filled slot, or -1 when the bag was full and nothing
				// was added.
				shortData[78] = shortData[12];
				return tempOrder;
			} else {
				// weapon bag is full
				shortData[78] = -1;
				tempOrder = weaponOrder;
			}
		}
		return tempOrder;
	}
	
	/**
	 * Removes (controlType 0) or inserts (otherwise) an id in a sorted order array.
	 */
	private byte[] updateByteOrder(byte[] order, int id, int controlType, int addType) {
		// Returns the same array when nothing changes (id absent on removal, or already present on
		// insertion), otherwise a new one, so callers must keep the result.
		byte[] tempOrder;
		int moveStart = order.length, moveEnd = order.length;
		if (controlType == 0) {
			tempOrder = new byte[order.length - 1];
			for (int i = 0; i < order.length; i++) {
				if (order[i] == id) {
					moveStart = i;
					break;
				}
			}
			if (moveStart == order.length) {
				tempOrder = order;
				return tempOrder;
			}
			for (int i = 0; i < moveStart; i++) {
				tempOrder[i] = order[i];
			}
			for (int i = moveStart; i < tempOrder.length; i++) {
				tempOrder[i] = order[i + 1];
			}
			
			return tempOrder;
		} else {
			// Insertion keeps ascending getAddIndex(id, addType) order. An empty array yields a
			// one-entry array holding id.
			tempOrder = new byte[order.length + 1];
			for (int i = 0; i < order.length; i++) {
				if (id == order[i]) {
					tempOrder = order;
					return tempOrder;
				} else if (getAddIndex(id, addType) < getAddIndex(order[i], addType)) {
					moveStart = i;
					break;
				} else if (i == order.length - 1 && getAddIndex(id, addType) > getAddIndex(order[i], addType)) {
					moveStart = i + 1;
					break;
				} else if (getAddIndex(id, addType) > getAddIndex(order[i], addType) && getAddIndex(id, addType) < getAddIndex(order[i + 1], addType)) {
					moveStart = i + 1;
					break;
				}
			}
			for (int i = 0; i < moveStart; i++) {
				tempOrder[i] = order[i];
			}
			for (int i = moveEnd; i > moveStart; i--) {
				tempOrder[i] = order[i - 1];
			}
			tempOrder[moveStart] = (byte)id;
			return tempOrder;
		}
	}
	
	private int[] updateIntOrder(int[] order, int id, int controlType, int addType) {
		// Same rules as updateByteOrder, for int arrays.
		int[] tempOrder;
		int moveStart = order.length, moveEnd = order.length;
		if (controlType == 0) {
			tempOrder = new int[order.length - 1];
			for (int i = 0; i < order.length; i++) {
				if (order[i] == id) {
					moveStart = i;
					break;
				}
			}
			if (moveStart == order.length) {
				tempOrder = order;
				return tempOrder;
			}
			for (int i = 0; i < moveStart; i++) {
				tempOrder[i] = order[i];
			}
			for (int i = moveStart; i < tempOrder.length; i++) {
				tempOrder[i] = order[i + 1];
			}
			
			return tempOrder;
		} else {
			tempOrder = new int[order.length + 1];
			for (int i = 0; i < order.length; i++) {
				if (id == order[i]) {
					tempOrder = order;
					return tempOrder;
				} else if (getAddIndex(id, addType) < getAddIndex(order[i], addType)) {
					moveStart = i;
					break;
				} else if (i == order.length - 1 && getAddIndex(id, addType) > getAddIndex(order[i], addType)) {
					moveStart = i + 1;
					break;
				} else if (getAddIndex(id, addType) > getAddIndex(order[i], addType) && getAddIndex(id, addType) < getAddIndex(order[i + 1], addType)) {
					moveStart = i + 1;
					break;
				}
			}
			for (int i = 0; i < moveStart; i++) {
				tempOrder[i] = order[i];
			}
			for (int i = moveEnd; i > moveStart; i--) {
				tempOrder[i] = order[i - 1];
			}
			tempOrder[moveStart] = id;
			return tempOrder;
		}
	}

	private void addAllToOrder(int Id, int number, int type) 
	{
		// Only type 0 is handled; other types add nothing.
		switch(type) {
		case 0:
			// Ids 0 to 2 go into GoodsOrder only, not into the shop's goods list.
			if (Id >= 0 && Id <= 2) {
				GoodsOrder = updateByteOrder(GoodsOrder, Id, 1, type);
				goodsCounter[Id] += number;
			}
			// Id 8 and ids 12 to 17 also enter the shop's goods list and are capped at the stack
			// limit, 999 or 10.
			if ((Id >= 12 && Id <= 17) || Id == 8) {
				GoodsOrder = updateByteOrder(GoodsOrder, Id, 1, type);
				BusinessmanGoodsOrder = updateByteOrder(BusinessmanGoodsOrder, Id, 1, type);
				updateSaleOrder();
				
				goodsCounter[Id] += number;
				if (goodsCounter[Id] > (goodsCounter[2] == 1 ? 999 : 10)) {
					goodsCounter[Id] = goodsCounter[2] == 1 ? 999 : 10;
				}
			}
			
			// Adding a weapon recounts goodsCounter[18..27] and marks its type in weaponGet. Once
			// getWeaponGet() reaches 80, event 111 is set.
			if (Id >= 18 && Id <= 27) {
				WeaponOrder = updateWeaponOrder(WeaponOrder, weaponData, 1, Id - 18);
				
				for (int i = 18; i <= 27; i++)
					goodsCounter[i] = 0;
				for (int i = 0; i < WeaponOrder.length; i++)
					goodsCounter[weaponData[WeaponOrder[i]][1] + 18]++;
				
				if (weaponGet[weaponData[shortData[12]][1]] == 0) {
					weaponGet[weaponData[shortData[12]][1]] = 1;
				}
				if (getWeaponGet() >= 80) {
					setEvent(111);
				}
				updateSaleOrder();
			}
			
			// Ids 4 to 7 raise player stats directly. Ids 9 to 11 add 10, 100 or 1000 money and
			// are never stored.
			if (Id == 4) {
				player.attack[0] += 10;
			} else if (Id == 5) {
				player.defence[0] += 5;
			} else if (Id == 6) {
				player.blood[1] += 20;
			} else if (Id == 7) {
				player.magic[1] += 10;
			} else if (Id == 3) {
				// grant the exp for the next level in chunks of at most 9999
				for (int needExp = getNeedExp(player.level[0]); needExp > 0 ; needExp -= 9999) {
					// Example: 25000 needed exp is granted as 9999, 9999 and 5002.
					if (needExp <= 9999) addExp(player, needExp);
					else addExp(player, 9999);
				}
			} else if (Id >= 9 && Id <= 11) {
				player.money[1] = (new int[] {10, 100, 1000})[Id - 9];
				if (player.money[1] > 9999) player.money[1] = 9999;
				player.money[0] += player.money[1];
				
				area = getColliArea(player);
				setActorGetMoneyAndExp(player, 0, player.money[1], area[0] + (area[2] >> 1), area[1] + 10);
			} 
			
			// Ids 4 to 17 show their effect at the horizontal middle of the player's collision
			// area, 10 below its top.
			if (Id >= 4 && Id <= 17) {
				area = getColliArea(player);
				setActorGetDrugEffect(player, Id, area[0] + (area[2] >> 1), area[1] + 10);
			}
			
			break;
		}
	}


    /**
     * Returns the slot of a value in a fixed ordering table, or -1 for addType values other than
     * 0, 1 and 3; slot 0 of each table keeps its default 0.
     */
    private int getAddIndex(int roleID, int addType) {
        int j = -1;
        switch (addType) {
            case 0:
                int[] GOOD_ORDER = new int[26];
                GOOD_ORDER[1] = 1;
                GOOD_ORDER[2] = 2;
                // The goods ordering places 28 at slot 3, shifts 3 to 8 down by one slot, and
                // skips 9 to 11.
                GOOD_ORDER[3] = 28;
                GOOD_ORDER[4] = 3;
                GOOD_ORDER[5] = 4;
                GOOD_ORDER[6] = 5;
                GOOD_ORDER[7] = 6;
                GOOD_ORDER[8] = 7;
                GOOD_ORDER[9] = 8;
                GOOD_ORDER[10] = 12;
                GOOD_ORDER[11] = 13;
                GOOD_ORDER[12] = 14;
                GOOD_ORDER[13] = 15;
                GOOD_ORDER[14] = 16;
                GOOD_ORDER[15] = 17;
                GOOD_ORDER[16] = 18;
                GOOD_ORDER[17] = 19;
                GOOD_ORDER[18] = 20;
                GOOD_ORDER[19] = 21;
                GOOD_ORDER[20] = 22;
                GOOD_ORDER[21] = 23;
                GOOD_ORDER[22] = 24;
                GOOD_ORDER[23] = 25;
                GOOD_ORDER[24] = 26;
                GOOD_ORDER[25] = 27;
                j = isIntegerInArray(roleID, GOOD_ORDER);
                break;
            case 1:
                int[] EVENT_ORDER = new int[61];
                EVENT_ORDER[1] = 1;
                EVENT_ORDER[2] = 2;
                EVENT_ORDER[3] = 3;
                EVENT_ORDER[4] = 4;
                EVENT_ORDER[5] = 5;
                EVENT_ORDER[6] = 6;
                EVENT_ORDER[7] = 7;
                EVENT_ORDER[8] = 8;
                EVENT_ORDER[9] = 9;
                EVENT_ORDER[10] = 10;
                EVENT_ORDER[11] = 11;
                EVENT_ORDER[12] = 12;
                EVENT_ORDER[13] = 13;
                EVENT_ORDER[14] = 14;
                EVENT_ORDER[15] = 15;
                EVENT_ORDER[16] = 16;
                EVENT_ORDER[17] = 17;
                EVENT_ORDER[18] = 18;
                EVENT_ORDER[19] = 19;
                EVENT_ORDER[20] = 20;
                EVENT_ORDER[21] = 21;
                EVENT_ORDER[22] = 22;
                EVENT_ORDER[23] = 23;
                EVENT_ORDER[24] = 24;
                EVENT_ORDER[25] = 25;
                EVENT_ORDER[26] = 26;
                EVENT_ORDER[27] = 27;
                EVENT_ORDER[28] = 28;
                EVENT_ORDER[29] = 29;
                EVENT_ORDER[30] = 30;
                EVENT_ORDER[31] = 31;
                EVENT_ORDER[32] = 32;
                EVENT_ORDER[33] = 33;
                EVENT_ORDER[34] = 34;
                EVENT_ORDER[35] = 35;
                EVENT_ORDER[36] = 36;
                EVENT_ORDER[37] = 37;
                EVENT_ORDER[38] = 38;
                EVENT_ORDER[39] = 39;
                EVENT_ORDER[40] = 40;
                EVENT_ORDER[41] = 41;
                EVENT_ORDER[42] = 42;
                EVENT_ORDER[43] = 43;
                EVENT_ORDER[44] = 44;
                EVENT_ORDER[45] = 45;
                EVENT_ORDER[46] = 46;
                EVENT_ORDER[47] = 47;
                EVENT_ORDER[48] = 48;
                EVENT_ORDER[49] = 49;
                EVENT_ORDER[50] = 50;
                EVENT_ORDER[51] = 51;
                EVENT_ORDER[52] = 52;
                EVENT_ORDER[53] = 53;
                EVENT_ORDER[54] = 54;
                EVENT_ORDER[55] = 55;
                EVENT_ORDER[56] = 56;
                EVENT_ORDER[57] = 57;
                EVENT_ORDER[58] = 58;
                EVENT_ORDER[59] = 59;
                EVENT_ORDER[60] = 60;
                // Events are looked up by column 3 of their eventData row, not by roleID itself.
                j = isIntegerInArray(eventData[roleID][3], EVENT_ORDER);
                break;
            case 3:
                int[] WEAPON_TYPE_ORDER = new int[10];
                WEAPON_TYPE_ORDER[1] = 1;
                WEAPON_TYPE_ORDER[2] = 2;
                WEAPON_TYPE_ORDER[3] = 3;
                WEAPON_TYPE_ORDER[4] = 4;
                WEAPON_TYPE_ORDER[5] = 5;
                WEAPON_TYPE_ORDER[6] = 6;
                WEAPON_TYPE_ORDER[7] = 7;
                WEAPON_TYPE_ORDER[8] = 8;
                WEAPON_TYPE_ORDER[9] = 9;
                j = isIntegerInArray(roleID, WEAPON_TYPE_ORDER);
                break;
            default:
                break;
        }
        return j;
    }

    public int getWeaponGet() {
        int j = 0;
        for (int i = 0; i < weaponGet.length; i++) {
            j += weaponGet[i];
        }
        // Each weaponGet entry counts as 10, so 4 obtained weapons give 40.
        return j * 10;
    }

    public int getMissionOpened() {
        int j = 0;
        for (int i = 0; i < missionOpened.length; i++) {
            j += missionOpened[i][0];
        }
        // Integer percentage of opened missions; 3 of 8 gives 300 / 8 = 37. An empty missionOpened
        // array throws ArithmeticException.
        return (j * 100) / missionOpened.length;
    }

    public int getRoomOpened() {
        int j = 0;
        for (int i = 0; i < roomOpened.length; i++) {
            j += roomOpened[i];
        }
        return j;
    }

    public int getWeaponEnhanceState() {
        int j = 0;
        for (int i = 0; i < weaponEnhanceState.length; i++) {
            j += weaponEnhanceState[i][0];
        }
        // Same integer percentage as getMissionOpened, and the same empty-array rule applies.
        return (j * 100) / weaponEnhanceState.length;
    }

    /**
     * Only indexes 12 to 17 consume an item; any other index leaves the counter unchanged.
     */
    private void useGoods(int index) {
        if (this.goodsCounter[index] > 0) {
            switch (index) {
                case 12:
                    this.player.blood[0] += 100;
                    this.goodsCounter[index] = (this.goodsCounter[index] - 1);
                    break;
                case 13:
                    this.player.blood[0] += 300;
                    this.goodsCounter[index] = (this.goodsCounter[index] - 1);
                    break;
                case 14:
                    this.player.blood[0] += 600;
                    this.goodsCounter[index] = (this.goodsCounter[index] - 1);
                    break;
                case 15:
                    this.player.magic[0] += 200;
                    this.goodsCounter[index] = (this.goodsCounter[index] - 1);
                    break;
                case 16:
                    this.player.magic[0] = this.player.magic[1];
                    // Besides refilling magic, this item sets shortData[6] to 375.
                    this.shortData[6] = 375;
                    this.goodsCounter[index] = (this.goodsCounter[index] - 1);
                    break;
                case 17:

                    this.goodsCounter[index] = (this.goodsCounter[index] - 1);
                default:
                    break;
            }
            // Items add flat amounts, so blood and magic are capped at their maximums afterwards.
            if (this.player.blood[0] > this.player.blood[1]) {
                this.player.blood[0] = this.player.blood[1];
            }
            if (this.player.magic[0] > this.player.magic[1]) {
                this.player.magic[0] = this.player.magic[1];
            }
            // An item whose count reaches zero is dropped from the merchant goods order.
            if (this.goodsCounter[index] == 0) {
                this.BusinessmanGoodsOrder = updateByteOrder(this.BusinessmanGoodsOrder, index, 0, 0);
            }
        }
    }

    private void updateMenuCoord() {
        // The short cast truncates, so camera plus offset must stay within the short range; the y
        // value also carries a fixed 480 offset.
        this.shortData[13] = (short) (this.worldCameraCoord[0] + this.shortData[19]);
        this.shortData[14] = (short) (this.worldCameraCoord[1] + this.shortData[20] + 480);
    }

    private void updateMenuActorEffect() {
        int i;
        int j;
        // The preface plays only in game state 4 with menu state 1, and its effects are advanced
        // from last to first.
        if ((this.gameState[0] == 4) && (this.menuState[0] == 1) && (this.preface != null)) {
            int k = this.preface.effData.length - 1;
            while (k >= 0) {
                updateActorEffect(this.preface.effData[k], this.preface);
                k--;
            }
        }
        // Menu and game effects advance only once their image sets, image_role[27] and
        // image_role[26], are loaded.
        if ((this.menuEffect != null) && (this.image_role[27] != null) && (this.image_role[27][0] != null)) {
            j = 0;
            while (j < this.menuEffect.effData.length) {
                updateActorEffect(this.menuEffect.effData[j], this.menuEffect);
                j++;
            }
        }
        if ((this.gameEffect != null) && (this.image_role[26] != null) && (this.image_role[26][0] != null)) {
            j = 0;
            while (j < this.gameEffect.effData.length) {
                updateActorEffect(this.gameEffect.effData[j], this.gameEffect);
                j++;
            }
        }
        if (this.roleEffect != null) {
            for (j = 0; j < this.roleEffect.effData.length; j++) {
                updateActorEffect(this.roleEffect.effData[j], this.roleEffect);
            }
        }
        if (this.npc != null) {
            for (i = 0; i < this.npc.length; i++) {
                if ((this.npc[i] != null) && (this.npc[i].enable)) {
                    for (int k = 0; k < this.npc[i].effData.length; k++) {
                        updateActorEffect(this.npc[i].effData[k], this.npc[i]);
                    }
                }
            }
        }
        if (this.picture != null) {
            for (i = 0; i < this.picture.length; i++) {
                // Every picture entry is assumed non-null, unlike npc entries.
                for (int k = 0; k < this.picture[i].effData.length; k++) {
                    updateActorEffect(this.picture[i].effData[k], this.picture[i]);
                }
            }
        }
    }

    private void updateGameActorEffect() {
        // The player's effects wait until the image set for its type is loaded.
        if ((this.player != null) && (this.image_role[this.player.type] != null)) {
            for (int i = 0; i < this.player.effData.length; i++) {
                updateActorEffect(this.player.effData[i], this.player);
            }
        }
        int j;
        int i;
        if (this.enemy != null) {
            for (int k = 0; k < this.enemy.length; k++) {
                if (this.enemy[k] != null) {
                    if (this.enemy[k].effData != null) {
                        for (j = 0; j < this.enemy[k].effData.length; j++) {
                            updateActorEffect(this.enemy[k].effData[j], this.enemy[k]);
                        }
                    }
                    if (this.enemy[k].enemyChild != null) {
                        for (j = 0; j < this.enemy[k].enemyChild.length; j++) {
                            // Child entries are assumed non-null; only enabled children with
                            // effect data advance.
                            if ((this.enemy[k].enemyChild[j].enable) && (this.enemy[k].enemyChild[j].effData != null)) {
                                for (i = 0; i < this.enemy[k].enemyChild[j].effData.length; i++) {
                                    updateActorEffect(this.enemy[k].enemyChild[j].effData[i], this.enemy[k].enemyChild[j]);
                                }
                            }
                        }
                    }
                    if (this.enemy[k].prop != null) {
                        for (i = 0; i < this.enemy[k].prop.length; i++) {
                            if (this.enemy[k].prop[i] != null) {
                                for (int kk = 0; kk < this.enemy[k].prop[i].length; kk++) {
                                    if (this.enemy[k].prop[i][kk] != null) {
                                        // Props advance only their first effect slot.
                                        updateActorEffect(this.enemy[k].prop[i][kk].effData[0], this.enemy[k].prop[i][kk]);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Effect slots: [0] resource, [1] action, [2] frame, [3] ticks in the frame, [4] count past
     * the end, [8] active flag, [10] follow-up effect. The last actionData entry is a tail, not a
     * frame.
     */
    private void updateActorEffect(int[] actorEffect, Origin actor) {
        if ((actorEffect[8] > 0) && (Origin.resoure[actorEffect[0]] != null) && (Origin.resoure[actorEffect[0]].actionData[actorEffect[1]].length > 0)) {
            int kk = Origin.resoure[actorEffect[0]].actionData[actorEffect[1]].length - 1;
            actorEffect[3] = (actorEffect[3] + 1);
            // Column 0 of the current frame is its duration in ticks.
            if (actorEffect[3] >= Origin.resoure[actorEffect[0]].actionData[actorEffect[1]][actorEffect[2]][0]) {
                actorEffect[2] = (actorEffect[2] + 1);
                // Passing the last real frame counts toward the tail's limit and, short of it or
                // with a zero limit, restarts at frame 0.
                if (actorEffect[2] > kk - 1) {
                    if (Origin.resoure[actorEffect[0]].actionData[actorEffect[1]][kk][0] > 0) {
                        actorEffect[4] = (actorEffect[4] + 1);
                        // Once the count reaches the tail limit the effect switches off and, when
                        // [10] is 0 or more, is replaced by effect [10] at the same position.
                        if (actorEffect[4] >= Origin.resoure[actorEffect[0]].actionData[actorEffect[1]][kk][0]) {
                            actorEffect[4] = 0;
                            actorEffect[8] = 0;
                            if (actorEffect[10] >= 0) {
                                setEffect(actorEffect, actorEffect[10], actorEffect[5], actorEffect[6], actorEffect[7], actorEffect[0], 1, 1, -1, 0, 0);
                            }
                        } else {
                            actorEffect[2] = 0;
                        }
                    } else {
                        actorEffect[2] = 0;
                    }
                }
                actorEffect[3] = 0;
            }

            // Runs every tick while the effect is active, not only when the frame changes.
            setEffectSignEvent(actorEffect, actor);
        }
    }

    /**
     * Returns the angleData row matching the direction from (x0, y0) to (x1, y1), or -1 if none
     * matches. The points must differ, since a zero distance divides by zero.
     */
    private int getAngle(int x0, int y0, int x1, int y1) {
        int dis;
        if (x1 >= x0) {
            dis = 0;
        } else {
            dis = 1;
        }
        int w = x1 - x0;
        int h = y1 - y0;
        int d = XUtils.sqrt((w * w) + (h * h));
        // Sine of the direction scaled by XUtils.getnx(2, 16), compared with column 1 of
        // angleData.
        int sin16 = h * XUtils.getnx(2, 16) / d;
        int i;
        if (dis == 0) {
            // Rightward directions search rows 0 to 23 with rising sine; row i + 1 is read, so
            // angleData needs at least 25 rows.
            for (i = 0; i < 24; i++) {
                if (sin16 == this.angleData[i][1]) {
                    return i;
                }
                if ((sin16 > this.angleData[i][1]) && (sin16 < this.angleData[i + 1][1])) {
                    return i;
                }
            }
        } else if (dis == 1) {
            // Leftward directions search rows 6 to 18, where sine falls from row to row.
            for (i = 6; i <= 18; i++) {
                if (sin16 == this.angleData[i][1]) {
                    return i;
                }
                if ((sin16 < this.angleData[i][1]) && (sin16 > this.angleData[i + 1][1])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * point is {x, y, xSpread, ySpread}; x moves right and y moves up by a random amount, and a
     * spread of 0 or less leaves that axis unchanged.
     */
    private int[] getRandomPoint(int[] point) {
        int[] randomNum = new int[2];
        if (point[2] > 0) {
            randomNum[0] = (point[0] + getRandom(point[2]));
        } else {
            randomNum[0] = point[0];
        }
        if (point[3] > 0) {
            randomNum[1] = (point[1] - getRandom(point[3]));
        } else {
            randomNum[1] = point[1];
        }
        return randomNum;
    }

    private int[] getRoomArea(int room_id) {
        int[] area = new int[4];
        // roomsInfo stores 4 values per room; the first indexes a width and height pair in
        // mapSize, given in room units.
        area[2] = (this.mapSize[(this.roomsInfo[this.sceneId][(room_id * 4)] * 2)] * this.roomWidth);
        area[3] = (this.mapSize[(this.roomsInfo[this.sceneId][(room_id * 4)] * 2 + 1)] * this.roomHeight);
        area[0] = 0;
        // Gives {0, height, width, height}; a 3 by 2 map with 240 by 320 rooms yields {0, 640,
        // 720, 640}.
        area[1] = area[3];
        return area;
    }

    /**
     * Reads save record 1 as 1900 ints in a fixed order; the order of reads below is the record
     * layout, and moving one read shifts every later field.
     */
    private void loadPlayerData() {
        this.player = null;
        int[] array = new int[1900];
        // one flag byte followed by 4 bytes per stored int
        int archiveCount = array.length * 4 + 1;
        byte[] archiveBytes = new byte[archiveCount];
        byte[] chunk = new byte[4];

        GameRms rms = new GameRms(archiveName);
        // An empty store or a record of the wrong size is replaced by an all-zero record whose
        // flag byte is -1.
        if (rms.getRecordNums() == 0) {
            archiveBytes[0] = -1;
            rms.addRecord(archiveBytes, 0, archiveBytes.length);
        } else {
            archiveBytes = rms.getRecord(1);

            if (archiveBytes.length != archiveCount) {
                archiveBytes = new byte[archiveCount];
                archiveBytes[0] = -1;
                rms.setRecord(1, archiveBytes, 0, archiveBytes.length);
            }
        }

        // The flag byte is kept in shortData[34] before the ints are decoded.
        this.shortData[34] = archiveBytes[0];
        rms.close();
        int i = 0;
        int j = 1;
        while (i < array.length) {
            for (int k = 0; k < chunk.length; k++) {
                chunk[k] = archiveBytes[j++];
            }
            array[i] = (int) XUtils._getNum(chunk);
            i++;
        }
        int index = 0;

        this.sceneId = array[index++];
        this.roomId = array[index++];

        index = readBossRoomState(array, index, this.bossRoomState, 0);
        index = readBossRoomState(array, index, this.bossRoomState, 6);
        index = readWeaponData(array, index, this.weaponData);

        i = 0;
        while (i < this.weaponExp.length) {
            this.weaponExp[i] = array[index++];
            i++;
        }
        i = 0;
        while (i < this.weaponAttack.length) {
            this.weaponAttack[i] = array[index++];
            i++;
        }
        i = 0;
        while (i < this.shortRmsData.length) {
            this.shortRmsData[i] = array[index++];
            i++;
        }
        // Each order list takes exactly its maximum length of slots, so index is advanced by that
        // maximum.
        this.WeaponOrder = readAliveOrder(array, index, this.weaponMax);
        index += this.weaponMax;

        this.GoodsOrder = readAliveOrder(array, index, this.GoodsMax);
        index += this.GoodsMax;

        this.BusinessmanGoodsOrder = readAliveOrder(array, index, this.BusinessmanGoodsMax);
        index += this.BusinessmanGoodsMax;

        this.BusinessmanShopOrder = readAliveOrder(array, index, this.BusinessmanShopMax);
        index += this.BusinessmanShopMax;

        i = 0;
        while (i < this.goodsCounter.length) {
            this.goodsCounter[i] = array[index++];
            i++;
        }
        playerCoords[0] = array[index++];
        playerCoords[1] = array[index++];
        // The player is created here, so the fields read after this point overwrite its initial
        // values.
        this.player = (Player) actorInitial(0, (byte) 1, playerCoords[0], playerCoords[1], 0, this.mapHeights, this.mapWidths, this.mapHeights, 1);

        Actor.setCoord(this.player, playerCoords[0], playerCoords[1]);
        this.player.level[0] = array[index++];
        this.player.attack[0] = array[index++];
        this.player.defence[0] = array[index++];

        this.player.weaponIndex = (byte) array[index++];
        this.player.weaponLevel = (byte) array[index++];
        this.player.weaponType = (byte) array[index++];

        this.player.blood[1] = array[index++];
        this.player.magic[1] = array[index++];
        this.player.exp[0] = array[index++];
        this.player.money[0] = array[index++];
        this.worldCameraCoord[0] = array[index++];
        this.worldCameraCoord[1] = array[index++];
        this.player.face = (byte) array[index++];

        index = readEnemyDropProp(array, index, this.enemyDropProp);

        index = readRoomPropData(array, index, this.roomPropRmsData);
        index = read2DByteData(array, index, this.roomEnemyRmsData);
        for (int k = 0; k < this.roomState.length; k++) {
            i = 0;
            while (i < this.roomState[k].length) {
                this.roomState[k][i] = (byte) array[index++];
                i++;
            }
        }
        // Only event rows 70 to 115 are stored, 46 values in all.
        i = 70;
        while (i <= 115) {
            this.eventData[i][0] = (byte) array[index++];
            i++;
        }

        i = 0;
        while (i < this.weaponEnhanceState.length) {
            this.weaponEnhanceState[i][0] = (byte) array[index++];
            i++;
        }
        i = 0;
        while (i < this.gameTime.length) {
            this.gameTime[i] = array[index++];
            i++;
        }
        i = 0;
        while (i < this.killEnemyNum.length) {
            this.killEnemyNum[i] = array[index++];
            i++;
        }
        for (i = 0; i < this.missionOpened.length; i++) {
            for (int k = 0; k < this.missionOpened[i].length; k++) {
                this.missionOpened[i][k] = (byte) array[index++];
            }
        }
        i = 0;
        while (i < this.roomOpened.length) {
            this.roomOpened[i] = (byte) array[index++];
            i++;
        }
        i = 0;
        while (i < this.weaponGet.length) {
            this.weaponGet[i] = (byte) array[index++];
            i++;
        }
        // Blood and magic are not stored; a load always starts them full.
        this.player.blood[0] = this.player.blood[1];
        this.player.magic[0] = this.player.magic[1];
        // Swaps the weapon modules of image set 0 for those of the saved weapon type.
        for (i = 0; i < this.weaponModules.length; i++) {
            this.image_role[0][this.weaponModules[i]] = this.image_role[0][this.transModules[this.player.weaponType][i]];
        }

        // The experience needed for the next level is recomputed from the level rather than
        // stored.
        this.player.exp[1] = getNeedExp(this.player.level[0]);
    }

    // 记录数据
    private void savePlayerData() {
        // Every field goes into this fixed buffer of 1900 ints, and count must never pass 1900. If
        // the fields outgrow it, the write throws ArrayIndexOutOfBoundsException and nothing is
        // saved.
        int[] temp = new int[1900];
        // One flag byte, then 4 bytes per int: 1 + 1900 * 4 = 7601 bytes. Unused ints are written
        // as zeros, so the record size never changes.
        byte[] record = new byte[temp.length * 4 + 1];

        int count = 0;
        record[0] = 1;
        shortData[34] = record[0];
        temp[count++] = sceneId;
        temp[count++] = roomId;
        // Room state is saved in two passes, slot 0 and then slot 6, so all slot-0 values come
        // before all slot-6 values.
        count = writeBossRoomState(temp, count, bossRoomState, 0);
        count = writeBossRoomState(temp, count, bossRoomState, 6);

        count = writeWeaponData(temp, count, weaponData);
        for (int i = 0; i < weaponExp.length; i++) {
            temp[count++] = weaponExp[i];
        }
        for (int i = 0; i < weaponAttack.length; i++) {
            temp[count++] = weaponAttack[i];
        }

        for (int i = 0; i < shortRmsData.length; i++) {
            temp[count++] = shortRmsData[i];
        }

        // Each order list always takes exactly its Max slots, padded with -1. This keeps the
        // offsets of every later field fixed.
        count = writeAliveOrder(temp, count, weaponMax, WeaponOrder);
        count = writeAliveOrder(temp, count, GoodsMax, GoodsOrder);
        count = writeAliveOrder(temp, count, BusinessmanGoodsMax, BusinessmanGoodsOrder);
        count = writeAliveOrder(temp, count, BusinessmanShopMax, BusinessmanShopOrder);

        for (int i = 0; i < goodsCounter.length; i++) {
            temp[count++] = goodsCounter[i];
        }

        // Only the maximum blood and magic are saved. Current values are refilled from them after
        // the write.
        temp[count++] = player.x;
        temp[count++] = player.y;
        temp[count++] = player.level[0];
        temp[count++] = player.attack[0];

        temp[count++] = player.defence[0];
        temp[count++] = player.weaponIndex;
        temp[count++] = player.weaponLevel;
        temp[count++] = player.weaponType;
        temp[count++] = player.blood[1];
        temp[count++] = player.magic[1];
        temp[count++] = player.exp[0];
        temp[count++] = player.money[0];
        temp[count++] = worldCameraCoord[0];
        temp[count++] = worldCameraCoord[1];
        temp[count++] = player.face;
        count = writeEnemyDropProp(temp, count, enemyDropProp);

        count = writeRoomPropData(temp, count, roomPropRmsData);
        count = write2DByteData(temp, count, roomEnemyRmsData);
        for (int i = 0; i < roomState.length; i++) {
            for (int j = 0; j < roomState[i].length; j++) {
                temp[count++] = roomState[i][j];
            }
        }

        // 记录70~115事件
        for (int i = 70; i <= 115; i++) {
            temp[count++] = eventData[i][0];
        }
        for (int i = 0; i < weaponEnhanceState.length; i++) {
            temp[count++] = weaponEnhanceState[i][0];
        }

        for (int i = 0; i < gameTime.length; i++) {
            temp[count++] = gameTime[i];
        }

        for (int i = 0; i < killEnemyNum.length; i++) {
            temp[count++] = killEnemyNum[i];
        }
        for (int i = 0; i < missionOpened.length; i++) {
            for (int j = 0; j < missionOpened[i].length; j++) {
                temp[count++] = missionOpened[i][j];
            }
        }
        for (int i = 0; i < roomOpened.length; i++) {
            temp[count++] = roomOpened[i];
        }
        for (int i = 0; i < weaponGet.length; i++) {
            temp[count++] = weaponGet[i];
        }
        // 开启游戏继续标志
        record[0] = 1;
        // The bytes are packed from offset 1 so the continue flag in record[0] is kept.
        count = 1;
        for (int i = 0; i < temp.length; i++) {
            byte[] buff = XUtils.getBytes(temp[i], 4);
            for (byte j = 0; j < buff.length; j++) {
                record[count++] = buff[j];
            }
        }
        GameRms rms = new GameRms(archiveName);
        // The save always lives in record 1. An empty store gets it added, and any later save
        // overwrites it.
        if (rms.getRecordNums() == 0) {
            rms.addRecord(record, 0, record.length);
        } else {
            rms.setRecord(1, record, 0, record.length);
        }
        rms.close();

        // Saving refills blood and magic to their maximums, matching what a load restores.
        player.blood[0] = player.blood[1];
        player.magic[0] = player.magic[1];
    }

    /**
     * Reads exactly max slots from count and stops the order at the first negative value. The
     * caller must advance its own offset by max, because count is not returned. Values above 127
     * turn negative in the byte cast and would end the list early.
     */
    private byte[] readAliveOrder(int[] temp, int count, int max) {
        byte[] slots = new byte[max];
        byte[] order = new byte[slots.length];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = (byte) temp[count++];
            if (slots[i] < 0) {
                order = new byte[i];
                break;
            }
        }
        for (int i = 0; i < order.length; i++) {
            order[i] = slots[i];
        }
        return order;
    }

    /**
     * Writes max slots no matter how long order is. Missing entries become -1, and entries past
     * max are dropped.
     */
    private int writeAliveOrder(int[] temp, int count, int max, byte[] order) {
        for (int i = 0; i < max; i++) {
            if (i < order.length) {
                temp[count++] = order[i];
            } else {
                temp[count++] = -1;
            }
        }
        return count;
    }

    // 写入每个房间状态中指定下标的值
    private int writeBossRoomState(int[] temp, int count, byte[][][][] state, int type) {
        for (int i = 0; i < state.length; i++) {
            if (state[i].length > 0) {
                for (int j = 0; j < state[i].length; j++) {
                    for (int k = 1; k < state[i][j].length; k++) {
                        temp[count++] = state[i][j][k][type];
                    }
                }
            }
        }
        return count;
    }

    private int readBossRoomState(int[] temp, int count, byte[][][][] state, int type) {
        for (int i = 0; i < state.length; i++) {
            if (state[i].length > 0) {
                for (int j = 0; j < state[i].length; j++) {
                    for (int k = 1; k < state[i][j].length; k++) {
                        state[i][j][k][type] = (byte) temp[count++];
                    }
                }
            }
        }
        return count;
    }

    /**
     * Only prop[12..19][1][0] is stored, which is always 8 values.
     */
    private int writeEnemyDropProp(int[] temp, int count, byte[][][] prop) {
        for (int i = 12; i <= 19; i++) {
            temp[count++] = prop[i][1][0];
        }
        return count;
    }

    private int readEnemyDropProp(int[] temp, int count, byte[][][] prop) {
        for (int i = 12; i <= 19; i++) {
            prop[i][1][0] = (byte) temp[count++];
        }
        return count;
    }

    private int writeWeaponData(int[] temp, int count, byte[][] weaponData) {
        for (int i = 0; i < weaponData.length; i++) {
            for (int j = 0; j < weaponData[i].length; j++) {
                temp[count++] = weaponData[i][j];
            }
        }
        return count;
    }

    private int readWeaponData(int[] temp, int count, byte[][] weaponData) {
        for (int i = 0; i < weaponData.length; i++) {
            for (int j = 0; j < weaponData[i].length; j++) {
                weaponData[i][j] = (byte) temp[count++];
            }
        }
        return count;
    }

    private int writeRoomPropData(int[] temp, int count, byte[][][] roomPropData) {
        for (int i = 0; i < roomPropData.length; i++) {
            if (roomPropData[i].length > 0) {
                for (int j = 0; j < roomPropData[i].length; j++) {
                    if (roomPropData[i][j].length > 0) {
                        for (int k = 0; k < roomPropData[i][j].length; k++) {
                            temp[count++] = roomPropData[i][j][k];
                        }
                    }
                }
            }
        }
        return count;
    }

    private int readRoomPropData(int[] temp, int count, byte[][][] roomPropData) {
        for (int i = 0; i < roomPropData.length; i++) {
            if (roomPropData[i].length > 0) {
                for (int j = 0; j < roomPropData[i].length; j++) {
                    if (roomPropData[i][j].length > 0) {
                        for (int k = 0; k < roomPropData[i][j].length; k++) {
                            roomPropData[i][j][k] = (byte) temp[count++];
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Only element 3 of each entry from index 1 on is restored, the same layout that
     * writeSmsRoomPropData writes.
     */
    private int readSmsRoomPropData(int[] temp, int count, byte[][][][] smsRoomPropData) {
        for (int j = 0; j < smsRoomPropData.length; j++) {
            if (smsRoomPropData[j].length > 0) {
                for (int k = 0; k < smsRoomPropData[j].length; k++) {
                    for (int l = 1; l < smsRoomPropData[j][k].length; l++) {
                        smsRoomPropData[j][k][l][3] = (byte) temp[count++];
                    }
                }
            }
        }
        return count;
    }

    private int writeSmsRoomPropData(int[] temp, int count, byte[][][][] smsRoomPropData) {
        for (int j = 0; j < smsRoomPropData.length; j++) {
            if (smsRoomPropData[j].length > 0) {
                for (int k = 0; k < smsRoomPropData[j].length; k++) {
                    for (int l = 1; l < smsRoomPropData[j][k].length; l++) {
                        temp[count++] = smsRoomPropData[j][k][l][3];
                    }
                }
            }
        }
        return count;
    }

    private int write2DByteData(int[] temp, int count, byte[][] data) {
        for (int j = 0; j < data.length; j++) {
            if (data[j].length > 0) {
                for (int k = 0; k < data[j].length; k++) {
                    temp[count++] = data[j][k];
                }
            }
        }
        return count;
    }

    private int read2DByteData(int[] temp, int count, byte[][] data) {
        for (int j = 0; j < data.length; j++) {
            if (data[j].length > 0) {
                for (int k = 0; k < data[j].length; k++) {
                    data[j][k] = (byte) temp[count++];
                }
            }
        }
        return count;
    }

    private void npcActionLogic() {
        if (npc == null) {
            return;
        }
        for (int i = 0; i < npc.length; i++) {
            if (npc[i] != null && npc[i].enable) {
                if (npc[i].stopAnim == 0) {
                    playFrames(npc[i]);
                }
                int npcArea[] = getColliArea(npc[i]);
                int playerArea[] = getColliArea(player);
                // Type 29 opens menu 14 once. shortData[35] blocks it after that. shortData[86]
                // latches while the player stays near and clears when the player leaves, so the
                // menu does not reopen every frame.
                if (npc[i].type == 29) {
                    if (shortData[35] != 0) {
                        continue;
                    }
                    byte dis = 4;
                    // A result below 3000 counts as the player being in range. All three NPC types
                    // and the pictures use the same threshold with dis 4.
                    if (checkRectCollision(npcArea[0], npcArea[1], npcArea[2], npcArea[3], playerArea[0], playerArea[1], playerArea[2], playerArea[3],
                            dis) < 3000) {
                        if (shortData[86] == 0) {
                            setMenuEffect();
                            resetMenu();
                            resetEvent();
                            gamePause = true;
                            shortData[35] = 1;
                            setCommanState(menuState, 14);
                            shortData[86] = 1;
                            menuType = 0;
                            count[2] = 0;
                        }
                    } else {
                        shortData[86] = 0;
                    }
                } else if (npc[i].type == 30) {
                    byte dis = 4;
                    if (checkRectCollision(npcArea[0], npcArea[1], npcArea[2], npcArea[3], playerArea[0], playerArea[1], playerArea[2], playerArea[3],
                            dis) < 3000) {
                        // The checks run in priority order. Event 24 plays while shortRmsData[16]
                        // is 0, and event 28 plays once by clearing shortRmsData[23]. Otherwise
                        // the effect shows once per approach, guarded by shortData[36].
                        if (shortRmsData[16] == 0) {
                            shortData[36] = 1;
                            shortData[37] = 1;
                            updateActorAction(npc[i], 1, 0);
                            setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 1, -1, 1, 0);
                            setEvent(24);
                        } else if (shortRmsData[23] == 1) {
                            shortRmsData[23] = 0;
                            shortData[36] = 1;
                            shortData[37] = 1;
                            updateActorAction(npc[i], 1, 0);
                            setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 1, -1, 1, 0);
                            setEvent(28);
                        } else if (shortData[36] == 0) {
                            shortData[36] = 1;
                            shortData[37] = 1;
                            updateActorAction(npc[i], 1, 0);
                            setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 1, -1, 1, 0);
                        }
                    } else {
                        shortData[36] = 0;
                        shortData[37] = 0;
                        updateActorAction(npc[i], 0, 0);
                        setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 0, -1, 1, 0);
                    }
                } else if (npc[i].type == 42) {
                    byte dis = 4;
                    if (checkRectCollision(npcArea[0], npcArea[1], npcArea[2], npcArea[3], playerArea[0], playerArea[1], playerArea[2], playerArea[3],
                            dis) < 3000) {
                        // Events 156, 25 and 26 each fire once, gated by their shortRmsData flag.
                        // Events 25 and 26 also wait for the given boss room entry to equal 1.
                        if (shortRmsData[19] == 0) {
                            shortRmsData[19] = 1;
                            shortData[27] = 1;
                            shortData[28] = 1;
                            setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 1, -1, 1, 0);
                            setEvent(156);
                            // Keeps only the two low bits of the move state when the event starts.
                            player.move &= 3;
                        } else if (shortRmsData[24] == 0 && bossRoomState[3][0][1][0] == 1) {
                            shortRmsData[24] = 1;
                            shortData[27] = 1;
                            shortData[28] = 1;
                            setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 1, -1, 1, 0);
                            setEvent(25);
                            player.move &= 3;
                        } else if (shortRmsData[25] == 0 && bossRoomState[11][0][1][0] == 1) {
                            shortRmsData[25] = 1;
                            shortData[27] = 1;
                            shortData[28] = 1;
                            setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 1, -1, 1, 0);
                            setEvent(26);
                            player.move &= 3;
                        } else if (shortData[27] == 0) {
                            shortData[27] = 1;
                            shortData[28] = 1;
                            setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 1, -1, 1, 0);
                        }
                    } else {
                        shortData[27] = 0;
                        shortData[28] = 0;
                        setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 0, -1, 1, 0);
                    }
                }
            }
        }
    }

    private void sceneAniLogic() {
        if (rainAni != null && rainAni.length > 0) {
            if (mapMoudleId == 1) {
                for (int i = 0; i < rainAni.length; i++) {
                    // Rain is updated only while its x is within the 800-wide view from the
                    // camera's left edge.
                    if (rainAni[i].x >= worldCameraCoord[0] && rainAni[i].x <= worldCameraCoord[0] + 800) {
                        playFrames(rainAni[i]);
                        if (rainAni[i].isFrameEnd) {
                            // 随机初始位置x
                            rainAni[i].x = rainCoord[i * 2] * 40 + getRandom(40);
                            rainAni[i].forceAction = true;
                            updateActorAction(rainAni[i], 4, 1);
                        }
                    }
                }
            } else if (mapMoudleId == 2) {
                for (int i = 0; i < rainAni.length; i++) {
                    sceneAniMove(rainAni[i], rainAni[i].step[0], 0, 40, 15);
                }
            }
        }
        if (sceneAni == null) {
            return;
        }

        if (sceneAni.length <= 0) {
            return;
        }
        if (mapMoudleId == 0) {
            for (int i = 0; i < sceneAni.length; i++) {
                sceneAniMove(sceneAni[i], 0, 0, 10, 10);
            }
        } else if (mapMoudleId == 1) {
            for (int i = 0; i < sceneAni.length; i++) {
                // In module 1, scene sprites drift left and fall at three times their step for
                // actions 0 and 1, and twice their step otherwise.
                sceneAniMove(sceneAni[i], -sceneAni[i].step[0],
                        (sceneAni[i].action[0] == 0 || sceneAni[i].action[0] == 1) ? sceneAni[i].step[0] * 3 : sceneAni[i].step[0] * 2, 10, 10);
            }
        } else if (mapMoudleId == 2 || mapMoudleId == 3 || mapMoudleId == 4) {
            for (int i = 0; i < sceneAni.length; i++) {
                sceneAniMove(sceneAni[i], sceneAni[i].step[0], mapMoudleId == 4 ? -2 : (mapMoudleId == 2 ? sceneAni[i].step[1] : 2), 10, 10);
            }
        }
    }

    /**
     * Moves a sprite and wraps it around the 800x450 view, with a margin of w or h. Only one edge
     * is handled per call, and x is checked first. Example: with camera x 1000 and w 10, an x of
     * 990 or less jumps to 1810. Stopped sprites neither move nor animate.
     */
    public void sceneAniMove(Origin ani, int speed_x, int speed_y, int w, int h) {
        if (ani.stopAnim != 0) {
            return;
        }
        ani.x += speed_x;
        ani.y += speed_y;
        if (ani.x <= worldCameraCoord[0] - w) {
            ani.x = worldCameraCoord[0] + 800 + w;
        } else if (ani.x >= worldCameraCoord[0] + 800 + w) {
            ani.x = worldCameraCoord[0] - w;
        } else if (ani.y >= worldCameraCoord[1] + 450 + h) {
            ani.y = worldCameraCoord[1] - h;
        } else if (ani.y <= worldCameraCoord[1] - h) {
            ani.y = worldCameraCoord[1] + 450 + h;
        }
        playFrames(ani);
    }

    private void pictureActionLogic() {
        if (picture == null) {
            return;
        }
        for (int i = 0; i < picture.length; i++) {
            if (picture[i] == null) {
                continue;
            }
            if (picture[i].stopAnim == 0) {
                playFrames(picture[i]);
            }
        }
        // Animation runs for every picture before any collision check, so frames advance even on
        // the frame where the loop returns early.
        for (int i = 0; i < picture.length; i++) {
            if (picture[i] == null) {
                continue;
            }
            int npcArea[] = getColliArea(picture[i]);
            int playerArea[] = getColliArea(player);
            byte dis = 4;
            // shortData[49] marks that a picture is open. While it is 0, the first picture in
            // range opens and the method returns, so only one picture can open per frame.
            if (shortData[49] == 0) {
                if (checkRectCollision(npcArea[0], npcArea[1], npcArea[2], npcArea[3], playerArea[0], playerArea[1], playerArea[2], playerArea[3],
                        dis) < 3000) {
                    if (sceneId == 1) {
                        // 获取滚动文字的id
                        shortData[33] = picture[i].qualityType;
                        shortData[87] = 3;
                        shortData[88] = 0;
                    }
                    // 获取图片id
                    pictureId[0] = picture[i].qualityType;
                    shortData[49] = 1;
                    shortData[48] = (short) i;
                    setActorEffect(picture[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 1, -1, 1, 0);
                    return;
                }
            } else {
                // While a picture is open, only pictures with the matching qualityType can close
                // it, and only when the player leaves range.
                if (pictureId[0] == picture[i].qualityType) {

                    if (checkRectCollision(npcArea[0], npcArea[1], npcArea[2], npcArea[3], playerArea[0], playerArea[1], playerArea[2], playerArea[3],
                            dis) >= 3000) {
                        shortData[33] = -1;
                        shortData[49] = 0;
                        setActorEffect(picture[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 0, -1, 1, 0);
                    }
                }
            }
        }
    }

    private void keyMenuSaver(int key) {
    }

    private void keyMenuLevelUp(int key) {
        // Any of these key codes closes the menu. Key state is reset first, so the same press does
        // not reach gameplay.
        if (getKeyState(12) == 1 || getKeyState(-5) == 1 || getKeyState(-6) == 1 || getKeyState(-7) == 1) {
            resetKeyState();
            gamePause = false;
            setCommanState(gameState, 7);
            setCommanState(menuState, 0);
            eventId[0] = 0;
        }
    }

    private void keyMenuBossTips(int key) {
        if (getKeyState(12) == 1 || getKeyState(-5) == 1 || getKeyState(-6) == 1 || getKeyState(-7) == 1) {
            resetKeyState();
            gamePause = false;
            setCommanState(gameState, 7);
            setCommanState(menuState, 0);
            eventId[0] = 0;
            if (enemy != null) {
                // Only enemy[0] is checked, so it must be non-null whenever enemy is. For boss
                // types 14, 15 and 16, event 127 follows while that mission's flag [1] is still 0.
                if ((enemy[0].type == 14 && missionOpened[8][1] == 0) || (enemy[0].type == 15 && missionOpened[10][1] == 0)
                        || (enemy[0].type == 16 && missionOpened[15][1] == 0)) {
                    setEvent(127);
                }
            }
        }
    }

    private void keyMenuWeaponLevelUp(int key) {

        // Any of the four keys confirms. The whole key state is cleared first so the same press is
        // not read again by the menu that opens next.
        if (this.getKeyState(12) == 1 || this.getKeyState(-5) == 1 || this.getKeyState(-6) == 1 || this.getKeyState(-7) == 1) {
            resetKeyState();
            resetMenu();
            setMenuEffect();
            logicListener.setWorkStringStateAcross();
            menuLevel[menuTable] = (byte) 1;
            menuType = 0;
            // Weapon level n unlocks enhancement slot n-2. Its state column, slot*2+3, goes from
            // locked to 0, and the cursor is placed on that slot. For example, level 3 clears
            // column 5 and puts the cursor on slot 1.
            if (player.weaponLevel == 2) {
                weaponData[player.weaponIndex][3] = (byte) 0;
                buttonState[0][0][0] = 0;
                buttonState[0][0][1] = 0;
                buttonState[0][0][2] = 0;
            } else if (player.weaponLevel == 3) {
                weaponData[player.weaponIndex][5] = (byte) 0;
                buttonState[0][0][0] = 1;
                buttonState[0][0][1] = 1;
                buttonState[0][0][2] = 0;
            } else if (player.weaponLevel == 4) {
                weaponData[player.weaponIndex][7] = (byte) 0;
                buttonState[0][0][0] = 2;
                buttonState[0][0][1] = 2;
                buttonState[0][0][2] = 0;
            }
            // 0 marks this menu as opened from a level-up. Closing it from the start-enhance
            // screen then returns straight to the game.
            shortData[32] = 0;


            stopAllSound();
            gamePause = true;
            setCommanState(gameState, 4); //set game is menu or event state
            setCommanState(menuState, 28);
        }
    }

    private void keyMenuWeaponEnhance(int key) {

        if (this.getKeyState(12) == 1 || this.getKeyState(-6) == 1 || this.getKeyState(-5) == 1) {
            setKeyState(12, 0);
            setKeyState(-6, 0);
            setKeyState(-5, 0);
            switch (menuLevel[menuTable]) {
                case 0:
                    if (menuType == 0) {//显示个人属性和现有武器的属性，以便能作出是否强化的决定
                        // Column slot*2+3 holds the slot's enhancement state and the next column
                        // holds the enhancement id. For example, slot 2 uses columns 7 and 8. A
                        // state of 1 means enhancing has started (see case 2).
                        if (weaponData[player.weaponIndex][(buttonState[menuTable][menuLevel[menuTable]][1] * 2) + 3] == 0) {
                            /**强化度为0的情况下，进入开始强化的等待菜单
                             **/
                            menuLevel[menuTable] = 1;
                            menuType = 0;
                        } else if (weaponData[player.weaponIndex][(buttonState[menuTable][menuLevel[menuTable]][1] * 2) + 3] > 0) {
                            /**强化度不为0的情况下，进入继续强化的等待菜单(等级不变)
                             **/
                            menuLevel[menuTable] = 3;
                            menuType = 3;

                        } else if (weaponData[player.weaponIndex][(buttonState[menuTable][menuLevel[menuTable]][1] * 2) + 3] == -1) {
                            /**强化度为-1的情况下，进入开始强化的等待菜单
                             **/
                            menuLevel[menuTable] = 3;
                            menuType = 4;
                        }
                    }

                    break;
                case 1:
                    if (menuType == 0) {//强化请求
                        //当篱笆博士任务开启了才能开始强化
                        if (weaponEnhanceState[EnhanceOrder[(buttonState[menuTable][menuLevel[menuTable]][0])]][0] == 1) {//强化 By Id
                            /**钱不够的情况下,强化条件不满足!
                             **/
                            player.money[1] = getWeaponEnhancePrice(player.weaponLevel, logicListener.getWeaponNameColor(player.weaponType), EnhanceOrder[(buttonState[menuTable][menuLevel[menuTable]][0])]);
                            if (player.money[0] >= player.money[1]) {
                                menuLevel[menuTable] = 2;
                                menuType = 0;
                            } else {
                                menuLevel[menuTable] = 3;
                                menuType = 1;
                            }
                        } else {
                            menuLevel[menuTable] = 3;
                            menuType = 5;
                        }

                    } else if (menuType == 1) {
                        gameSoundPlay(sndHistory[0][0], -1);
                        gamePause = false;
                        setCommanState(gameState, 7); //set game normal state
                        setCommanState(menuState, 0);
                        eventId[0] = 0;


                    }
                    break;
                case 2:
                    if (menuType == 0) {//确认强化
                        // money[0] already covers money[1], as checked at level 1, so this
                        // subtraction cannot make it negative.
                        player.money[0] -= player.money[1];

                        //强化开始
                        weaponData[player.weaponIndex][(buttonState[menuTable][0][1] * 2) + 3] = 1;
                        weaponData[player.weaponIndex][(buttonState[menuTable][0][1] * 2) + 3 + 1] = EnhanceOrder[(buttonState[menuTable][1][0])];
                        menuLevel[menuTable] = 3;
                        menuType = 0;
                    } else if (menuType == 1) {//取消当前武器强化状态

                        // Clears every slot, among the three, that is still in the started state
                        // and resets its id to -1.
                        for (int i = 0; i < 3; i++) {
                            if (weaponData[player.weaponIndex][i * 2 + 3] == 1) {
                                weaponData[player.weaponIndex][i * 2 + 3] = 0;
                                weaponData[player.weaponIndex][i * 2 + 3 + 1] = -1;
                            }
                        }


                        menuLevel[menuTable] = 3;
                        menuType = 2;
                    }
                    break;
                case 3:
                    if (menuType == 0) {//开始强化
                        // shortData[32] records how the menu was entered. With 0 closing returns
                        // to the game, and with 1 it goes back to level 0.
                        if (shortData[32] == 0) {
                            gamePause = false;
                            setCommanState(gameState, 7); //set game normal state
                            setCommanState(menuState, 0);
                            gameSoundPlay(sndHistory[0][0], -1);
                            eventId[0] = 0;
                        } else if (shortData[32] == 1) {
                            menuLevel[menuTable] = 0;
                            menuType = 0;
                        }
                    } else {//取消强制
                        if (shortData[32] == 0) {
                            menuLevel[menuTable] = 1;
                            menuType = 0;
                        } else if (shortData[32] == 1) {
                            menuLevel[menuTable] = 0;
                            menuType = 0;
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (this.getKeyState(-7) == 1 || this.getKeyState(-11) == 1) {
            setKeyState(-7, 0);
            setKeyState(-11, 0);
            // Back keys walk one level up. At level 0 they leave the menu and restart the stored
            // background sound.
            switch (menuLevel[menuTable]) {
                case 0:
                    if (menuType == 0) {//退出药房
                        gamePause = false;
                        setCommanState(gameState, 7); //set game normal state
                        setCommanState(menuState, 0);
                        gameSoundPlay(sndHistory[0][0], -1);
                        eventId[0] = 0;
                    } else if (menuType == 1) {//后退到 武器选择菜单
                        menuLevel[menuTable] = 1;
                        menuType = 1;
                    }
                    break;
                case 1:
                    if (menuType == 0) {
                        if (shortData[32] == 0) {
                            menuLevel[menuTable] = 1;
                            menuType = 1;
                        } else if (shortData[32] == 1) {
                            menuLevel[menuTable] = 0;
                            menuType = 0;
                        }
                    }
                    break;
                case 2:
                    if (menuType == 0) {
                        menuLevel[menuTable] = 1;
                        menuType = 0;
                    } else if (menuType == 1) {//后退到 强化条件检测菜单
                        menuLevel[menuTable] = 0;
                        menuType = 0;
                    }
                    break;
                default:
                    break;
            }
        } else if (this.getKeyState(7) == 1) {
            setKeyState(7, 0);
            switch (menuLevel[menuTable]) {
                case 0:
                    if (menuType == 0) {
                        menuLevel[menuTable] = 2;
                        menuType = 1;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void keyMenuGameOver(int key) {
        if (menuType == 0) {
            if (this.getKeyState(-6) == 1 || this.getKeyState(-5) == 1 || this.getKeyState(12) == 1) {
                setKeyState(-6, 0);
                setKeyState(-5, 0);
                setKeyState(12, 0);
                gamePause = false;
                setCommanState(gameState, 32);
                //清空载入计数
                count[2] = 0;

                stopAllSound();
            }
            if (this.getKeyState(-7) == 1) {
                setKeyState(-7, 0);
                returnToGameMain();
            }
        } else if (menuType == 1) {
            if (this.getKeyState(-6) == 1 || this.getKeyState(-5) == 1 || this.getKeyState(12) == 1) {
                setKeyState(-6, 0);
                setKeyState(-5, 0);
                setKeyState(12, 0);
                // Reviving uses up one item 8 and refills blood and magic to their maximums in
                // index 1.
                goodsCounter[8]--;
                player.blood[0] = player.blood[1];
                player.magic[0] = player.magic[1];
                player.boolState[1] = false;
                player.forceAction = true;
                updateActorActionChain(player, 0, 0);
                // Gives the revived player a short timer of 10 and chooses effect 81 or 80 from
                // shortData[90].
                reviveTime[0] = 10;
                setActorEffect(player, 19, shortData[90] == 1 ? 81 : 80, 0, 0, player.face, 26, 1, 1, -1, 1, 0);
                player.shortCounter[0] = 2;

                gamePause = false;
                setCommanState(gameState, 7); //set game normal state
                setCommanState(menuState, 0);
                gameSoundPlay(sndHistory[1][0], -1);
            }
            if (this.getKeyState(-7) == 1) {
                setKeyState(-7, 0);
                // Declining the revive goes back to the first game-over choice instead of leaving
                // the menu.
                menuType = 0;
            }
        }
    }

    private void keyEvent(int key) {
        // Only runs while an event is active. eventId[0] of 0 means no event.
        if (eventId[0] > 0) {
            if (this.getKeyState(12) == 1 || this.getKeyState(-5) == 1 || this.getKeyState(-6) == 1 || this.getKeyState(-7) == 1) {
                // Type 9 events keep their key flags here so the confirm and back branches below
                // can still see the press. They clear the keys themselves there.
                if (eventData[eventId[0]][1] != 9) {
                    setKeyState(12, 0);
                    setKeyState(-5, 0);
                    setKeyState(-6, 0);
                    setKeyState(-7, 0);
                }
                switch (eventData[eventId[0]][1]) {
                    case 1://翻页对话事件
                        // shortData[43] is the current page. When it reaches the page count of the
                        // event's string, the dialogue ends.
                        shortData[43]++;

                        if (shortData[43] >= allString[2][eventData[eventId[0]][2]].length) {
                            // Event 31 ends with player control locked and the picture at
                            // shortData[48] set to action 2.
                            if (eventId[0] == 31) {
                                notControl = true;
                                eventId[0] = 0;
                                gamePause = false;
                                updateActorAction(picture[shortData[48]], 2, 1);
                            } else if (eventId[0] == 24 || eventId[0] == 27 || eventId[0] == 28) {

                                // Marks the merchant as met once, then opens the shop.
                                if (shortRmsData[16] == 0) {
                                    shortRmsData[16] = 1;
                                }
                                eventId[0] = 0;
                                shortData[43] = 0;
                                shortData[44] = 0;

                                intoBusinessman();
                            } else if (eventId[0] == 29) {
                                eventId[0] = 0;
                                shortData[43] = 0;
                                shortData[44] = 0;
                                resetMenu();
                                setMenuEffect();


                                stopAllSound();
                                // Opens the enhancement menu with shortData[32] set to 1, so
                                // closing it goes back to level 0 and not into the game.
                                resetMenu();
                                setMenuEffect();
                                logicListener.setWorkStringStateAcross();
                                shortData[32] = 1;
                                gamePause = true;
                                setCommanState(gameState, 4); //set game is menu or event state
                                setCommanState(menuState, 28);

                            } else if (eventId[0] == 39) {//显示博士的怪物进入
                                gamePause = false;
                                setCommanState(gameState, 7); //set game normal state
                                setCommanState(menuState, 0);
                                eventId[0] = 0;
                                shortData[43] = 0;
                                shortData[44] = 0;
                                // After this dialogue the first enemy switches to state 6.
                                setCommanState(enemy[0].state, 6);
                            } else if (eventId[0] == 156) {
                                eventId[0] = 0;
                                shortData[43] = 0;
                                shortData[44] = 0;
                                gamePause = false;
                                setCommanState(gameState, 7); //set game normal state
                                setCommanState(menuState, 0);
                                setMoveCameraNotControl(true, 220, 0, 1, 1);
                            } else if (eventId[0] == 157) {
                                eventId[0] = 0;
                                shortData[43] = 0;
                                shortData[44] = 0;

                                gamePause = false;
                                setCommanState(gameState, 7); //set game normal state
                                //开始地下室的机关
                                setCommanState(menuState, 0);

                                // shortData[97] set to 1 starts the basement mechanism.
                                shortData[97] = 1;
                            } else if (eventId[0] == 158) {
                                shortData[47] = 0;
                                shortData[44] = 0;
                                eventId[0] = 0;
                                setChangeScene();
                            } else {
                                gamePause = false;
                                setCommanState(gameState, 7); //set game normal state
                                setCommanState(menuState, 0);
                                eventId[0] = 0;
                                shortData[43] = 0;
                                shortData[44] = 0;
                            }
                        } else {
                            // Not the last page yet, so the menu effect is restarted for the next
                            // page.
                            shortData[47] = 0;
                            setMenuEffect();
                            setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14], 1, 27, 1, 1, -1, 2, 1);
                        }
                        break;
                    case 2://第一个景点告示牌文字
                    case 3://第2个景点告示牌文字
                    case 4://第3个景点告示牌文字
                    case 5://第4个景点告示牌文字
                    case 6://第5个景点告示牌文字(福尔摩斯迷宫)
                        shortData[43]++;
                        // Types 2 to 6 map to string rows 4 to 8. For example, type 3 reads row 3
                        // - 2 + 4 = 5.
                        if (shortData[43] >= allString[eventData[eventId[0]][1] - 2 + 4][eventData[eventId[0]][2]].length) {
                            eventId[0] = 0;

                            shortData[43] = 0;
                            shortData[44] = 0;

                        } else {
                            shortData[47] = 0;
                            setMenuEffect();
                            setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14], 1, 27, 1, 1, -1, 2, 1);
                        }
                        break;
                    case 8://进入景,flash动画的对白
                        shortData[43]++;
                        if (shortData[43] >= allString[0][0][eventData[eventId[0]][2]].length) {
                            // Events 1 to 11 queue a follow-up event 11 higher, so event 4 queues
                            // event 15. This must run before eventId[0] is cleared.
                            if (eventId[0] >= 1 && eventId[0] <= 11) {
                                setEvent(eventId[0] + 11);
                            }

                            eventId[0] = 0;
                            shortData[43] = 0;
                            shortData[44] = 0;
                            gamePause = false;
                            setCommanState(gameState, 7); //set game normal state
                            setCommanState(menuState, 0);

                        }
                        break;

                    case 15://第7个景点告示牌文字（专智人科，禁止飞石）

                        shortData[43]++;
                        if (shortData[43] >= allString[3][eventData[eventId[0]][2]].length) {
                            eventId[0] = 0;
                            shortData[43] = 0;
                            shortData[44] = 0;
                            gamePause = false;
                            setCommanState(gameState, 7); //set game normal state
                            setCommanState(menuState, 0);
                        } else {
                            shortData[47] = 0;
                            setMenuEffect();
                            setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14], 1, 27, 1, 1, -1, 2, 1);
                        }
                        break;
                    case 16://选择事件
                        if (eventId[0] == 167) {
                            eventId[0] = 0;
                            shortData[43] = 0;
                            shortData[44] = 0;
                            gamePause = false;
                            setCommanState(gameState, 7); //set game normal state
                            setCommanState(menuState, 0);
                        }
                        break;
                }
            }
            // This second check only acts on type 9 door and save events.
            if (this.getKeyState(-6) == 1 || this.getKeyState(-5) == 1 || this.getKeyState(12) == 1) {
                if (eventData[eventId[0]][1] == 9) {
                    setKeyState(-6, 0);
                    setKeyState(-5, 0);
                    setKeyState(12, 0);
                }
                switch (eventData[eventId[0]][1]) {
                    case 9://门事件,存档事件
                        if (eventId[0] == 128 || eventId[0] == 129 || eventId[0] == 160) {//存档
                            // On picture 2 the save is free, but only the first time.
                            // shortRmsData[26] records that it has been used.
                            if (pictureId[0] == 2 && shortRmsData[26] == 0) {
                                shortRmsData[26] = 1;



                                eventId[0] = 0;
                                shortData[47] = 0;
                                shortData[44] = 0;
                                gamePause = false;
                                setCommanState(gameState, 7); //set game normal state
                                setCommanState(menuState, 0);
                                setMoveCameraNotControl(true, 100, 0, 3, 1);
                            } else if (pictureId[0] == 6 || pictureId[0] == 14 || pictureId[0] == 19) {//存档
                                // On pictures 6, 14 and 19 saving costs money[1]. Without enough
                                // money the event is closed and event 161 is queued.
                                if (player.money[0] >= player.money[1]) {
                                    player.money[0] -= player.money[1];
                                    shortData[47] = 0;
                                    shortData[44] = 0;
                                    shortData[51] = 3750;
                                    eventId[0] = 0;
                                    setChangeScene();

                                } else {
                                    eventId[0] = 0;
                                    shortData[47] = 0;
                                    shortData[44] = 0;

                                    setEvent(161);
                                }
                            } else {
                                shortData[47] = 0;
                                shortData[44] = 0;
                                eventId[0] = 0;
                                setChangeScene();
                            }
                        } else if (eventId[0] >= 116 && eventId[0] <= 125) {
                            //正常换武器事件
                            changeWeapon(shortData[12]);
                            shortData[44] = 0;
                            shortData[47] = 0;

                            eventId[0] = 0;
                            gamePause = false;
                            setCommanState(gameState, 7); //set game normal state
                            setCommanState(menuState, 0);
                        }
                        break;
                    default:
                        break;
                }
            } else if (this.getKeyState(-7) == 1) {
                setKeyState(-7, 0);
                // Back only cancels type 9 events. Dialogue types were handled by the first key
                // block.
                if (eventData[eventId[0]][1] == 9) {
                    shortData[44] = 0;
                    shortData[47] = 0;

                    eventId[0] = 0;
                    gamePause = false;
                    setCommanState(gameState, 7); //set game normal state
                    setCommanState(menuState, 0);
                }

            }

        }
    }

    /**
     * Opens the merchant menu (menu state 12). It pauses the game and stops all sound.
     */
    private void intoBusinessman() {
        gamePause = true;
        setCommanState(gameState, 4); //set game is menu or event state
        setCommanState(menuState, 12);

        resetColorChange();
        updateSaleOrder();
        resetMenu();
        setMenuEffect();
        stopAllSound();

        //当第一次进入菜单，并且没有买过背包，设置dimme出售
        if (shortData[52] == 0 && goodsCounter[2] == 0 && isByteInArray((byte) 2, BusinessmanShopOrder) >= 0) {
            shortData[52] = 1;
            buttonState[0][0][0] = (byte) isByteInArray((byte) 2, BusinessmanShopOrder);
            buttonState[0][0][2] = 0;
            // With buttonState[0][0][2] at 0 this equals the item's position in the shop list.
            buttonState[0][0][1] = (byte) (buttonState[0][0][0] - buttonState[0][0][2]);
            player.money[1] = needMoney((byte) 2, 1);
            menuLevel[menuTable] = 0;
            menuType = 1;
        }

        // Counters 18 to 27 are recounted from the owned weapons every time the shop opens. The
        // value in weaponData[w][1] must stay within 0 to 9 to land in that range. For example, a
        // value of 3 adds to goodsCounter[21].
        for (int i = 18; i <= 27; i++) {
            goodsCounter[i] = 0;
        }
        for (int i = 0; i < WeaponOrder.length; i++) {
            goodsCounter[weaponData[WeaponOrder[i]][1] + 18]++;
        }
    }

    /**
     * Queues event Id in EventOrder. Events whose eventData[Id][0] is 0 are ignored.
     */
    private void setEvent(int Id) {
        if (eventData[Id][0] != 0) {
            // Ids 70 to 87 unlock weaponEnhanceState rows 0 to 17, and ids 94 to 115 open
            // missionOpened rows 0 to 21. These are queued only when their flag first changes from
            // 0 to 1, so repeated calls add nothing.
            if ((Id >= 70 && Id <= 87) || (Id >= 94 && Id <= 115)) {

                if (Id >= 70 && Id <= 87) {
                    if (weaponEnhanceState[Id - 70][0] == 0) {
                        weaponEnhanceState[Id - 70][0] = 1;
                        EventOrder = updateIntOrder(EventOrder, Id, 1, 1);
                    }
                } else if (Id >= 94 && Id <= 115) {
                    if (missionOpened[Id - 94][1] == 0) {
                        missionOpened[Id - 94][1] = 1;
                        EventOrder = updateIntOrder(EventOrder, Id, 1, 1);
                        //如果是景点博士的任务事件，取消false的任务动画
                        if (picture != null && picture.length > 0) {
                            for (int i = 0; i < picture.length; i++) {
                                // Pictures tied to this mission row that are still at action 0 are
                                // moved to action 1.
                                if (picture[i].qualityType == Id - 94 && picture[i].action[0] == 0) {
                                    updateActorAction(picture[i], 1, 0);
                                }
                            }
                        }
                    }
                }

            } else {
                EventOrder = updateIntOrder(EventOrder, Id, 1, 1);
            }
        }
    }


    /**
     * 在取消战斗后，想办法重置所有非战斗类事件
     */
    private void resetEvent() {
        // Only event types 0 and 7 are cleared here. Other active events are left untouched.
        if (eventId[0] > 0) {
            if (eventData[eventId[0]][1] == 0 || eventData[eventId[0]][1] == 7) {
                eventId[0] = 0;
                shortData[38] = 0;
                setActorEffect(gameEffect, 5, 0, player.x, player.y, 1, 32, 1, 0, -1, 1, 0);
            }
        }
    }

    //事件控制
    private void controlevent() {
        // Event types 0 and 7 run as countdowns on shortData[38], one tick per frame in game state
        // 7. When the count reaches 0 the event ends, and type 0 also starts its closing effect.
        if (eventId[0] > 0) {
            switch (eventData[eventId[0]][1]) {
                case 0:
                    if (gameState[0] == 7 && shortData[38] > 0) {
                        shortData[38]--;
                        if (shortData[38] <= 0) {
                            eventId[0] = 0;
                            setActorEffect(
                                    /*0*/gameEffect,
                                    /*1*/5,
                                    /*2*/0,
                                    /*3*/player.x, // x 坐标
                                    /*4*/player.y, // y 坐标
                                    /*5*/1, // faceRight 定义效果方向向有
                                    /*6*/32,
                                    /*7*/1,
                                    /*8*/0,
                                    /*9*/-1,
                                    /*10*/1, //independentOrder 独立绘画
                                    /*11*/0
                            );
                        }
                    }
                    break;
                case 7:
                    if (gameState[0] == 7 && shortData[38] > 0) {
                        shortData[38]--;
                        if (shortData[38] <= 0) {
                            eventId[0] = 0;
                        }
                    }
                    break;
            }
        }
        // A queued event starts only outside game states 32 to 42, and only when no event is
        // running or the running one has eventData[...][3] of at least 57.
        if ((gameState[0] < 32 || gameState[0] > 42) && (eventId[0] == 0 || eventId[0] > 0 && eventData[eventId[0]][3] >= 57)) {
            if (EventOrder != null && EventOrder.length > 0) {
                if (eventIsOk()) {
                    if (gameState[0] != 27) {
                        resetColorChange();
                    }
                    // A count of 0 before the decrement is left unchanged. eventIsOk has already
                    // dropped such events.
                    if (eventData[EventOrder[0]][0] > 0) {
                        eventData[EventOrder[0]][0]--;
                    }
                    switch (eventData[EventOrder[0]][1]) {
                        case 0:
                            shortData[40] = 1;
                            shortData[38] = 100;
                            setActorEffect(
                                    /*0*/gameEffect,
                                    /*1*/5,
                                    /*2*/EventOrder[0] - 12,
                                    /*3*/player.x, // x 坐标
                                    /*4*/player.y, // y 坐标
                                    /*5*/1, // faceRight 定义效果方向向有
                                    /*6*/32,
                                    /*7*/1,
                                    /*8*/1,
                                    /*9*/-1,
                                    /*10*/1, //independentOrder 独立绘画
                                    /*11*/0);
                            break;
                        case 1://对话
                            gamePause = true;
                            setCommanState(gameState, 7);
                            setCommanState(menuState, 0);
                            shortData[44] = 1;
                            shortData[43] = 0;
                            // Row count is (length + 1) / (780 / font width), in integer division.
                            // With a 12-pixel font, 65 characters fit a row, so a 130-character
                            // line gives 131 / 65 = 2. The font width must not be above 780, or
                            // the divisor becomes 0 and the division throws.
                            shortData[40] = (short) ((allString[2][eventData[EventOrder[0]][2]][shortData[43]][0].length() + 1) / (780 / XUtils.getFontWidth(fonts[0])));
                            shortData[47] = 0;
                            setMenuEffect();
                            setActorEffect(
                                    /*0*/menuEffect,
                                    /*1*/9,
                                    /*2*/9,
                                    /*3*/shortData[13], // x 坐标
                                    /*4*/shortData[14], // y 坐标
                                    /*5*/1, // faceRight 定义效果方向向有
                                    /*6*/27,
                                    /*7*/1,
                                    /*8*/1,
                                    /*9*/-1,
                                    /*10*/2, //independentOrder 对话独立绘画
                                    /*11*/1);
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            shortData[44] = 1;
                            shortData[43] = 0;//当前显示行ID
                            // Event types 2 to 6 read string tables 4 to 8, because of the type -
                            // 2 + 4 offset.
                            shortData[40] = (short) ((allString[eventData[EventOrder[0]][1] - 2 + 4][eventData[EventOrder[0]][2]][shortData[43]][0].length() + 1) / (780 / XUtils.getFontWidth(fonts[0])));
                            shortData[47] = 0;//对话框显示状态
                            setMenuEffect();
                            setActorEffect(
                                    /*0*/menuEffect,
                                    /*1*/9,
                                    /*2*/9,
                                    /*3*/shortData[13], // x 坐标
                                    /*4*/shortData[14], // y 坐标
                                    /*5*/1, // faceRight 定义效果方向向有
                                    /*6*/27,
                                    /*7*/1,
                                    /*8*/1,
                                    /*9*/-1,
                                    /*10*/2, //independentOrder 对话独立绘画
                                    /*11*/1);
                            break;
                        case 7:
                            shortData[40] = 1;
                            shortData[38] = 20;
                            break;
                        case 8:
                            gamePause = true;
                            setCommanState(gameState, 7);//清除其他游戏状态
                            setCommanState(menuState, 0);
                            shortData[44] = 1;
                            shortData[43] = 0;
                            shortData[40] = 1;
                            shortData[47] = 0;
                            setMenuEffect();
                            setActorEffect(
                                    /*0*/menuEffect,
                                    /*1*/9,
                                    /*2*/9,
                                    /*3*/shortData[13], // x 坐标
                                    /*4*/shortData[14], // y 坐标
                                    /*5*/1, // faceRight 定义效果方向向有
                                    /*6*/27,
                                    /*7*/1,
                                    /*8*/1,
                                    /*9*/-1,
                                    /*10*/2, //independentOrder 对话独立绘画
                                    /*11*/1);
                            break;
                        case 9:
                            gamePause = true;
                            setCommanState(gameState, 7);
                            setCommanState(menuState, 0);
                            shortData[47] = 1;
                            shortData[44] = 1;
                            break;
                        case 11:
                            resetMenu();
                            gamePause = true;
                            setCommanState(gameState, 7);
                            setCommanState(menuState, 22);
                            break;
                        case 12:
                            setMenuEffect();
                            resetMenu();
                            gamePause = true;
                            setCommanState(menuState, 23);
                            break;
                        case 13:
                            setMenuEffect();
                            resetMenu();
                            gamePause = true;
                            setCommanState(menuState, 24);
                            break;
                        case 15:
                            gamePause = true;
                            setCommanState(gameState, 7);//清除其他游戏状态
                            setCommanState(menuState, 0);
                            shortData[44] = 1;
                            shortData[43] = 0;
                            shortData[40] = (short) ((allString[3][eventData[EventOrder[0]][2]][shortData[43]][0].length() + 1) / (780 / XUtils.getFontWidth(fonts[0])));
                            shortData[47] = 0;
                            setMenuEffect();
                            setActorEffect(
                                    /*0*/menuEffect,
                                    /*1*/9,
                                    /*2*/9,
                                    /*3*/shortData[13], // x 坐标
                                    /*4*/shortData[14], // y 坐标
                                    /*5*/1, // faceRight 定义效果方向向有
                                    /*6*/27,
                                    /*7*/1,
                                    /*8*/1,
                                    /*9*/-1,
                                    /*10*/2, //independentOrder 对话独立绘画
                                    /*11*/1);
                            break;
                        case 16:
                            gamePause = true;
                            setCommanState(gameState, 7);//清除其他游戏状态
                            setCommanState(menuState, 0);
                            shortData[44] = 1;
                            shortData[43] = 0;
                            shortData[47] = 0;
                            setMenuEffect();
                            setActorEffect(
                                    /*0*/menuEffect,
                                    /*1*/9,
                                    /*2*/9,
                                    /*3*/shortData[13], // x 坐标
                                    /*4*/shortData[14], // y 坐标
                                    /*5*/1, // faceRight 定义效果方向向有
                                    /*6*/27,
                                    /*7*/1,
                                    /*8*/1,
                                    /*9*/-1,
                                    /*10*/2, //independentOrder 对话独立绘画
                                    /*11*/1);
                            break;
                    }
                    resetKeyState();
                    // The head id has to be saved before updateIntOrder runs, because afterwards
                    // EventOrder[0] may already be the next event.
                    eventId[0] = EventOrder[0];
                    EventOrder = updateIntOrder(EventOrder,                                //源数组
                            EventOrder[0],                                                 //数据
                            0, 0);
                    setMenuEffect();
                }
            } else {
                // Each of these two boss-room triggers fires only once per save, because its
                // shortRmsData flag is set as it runs. shortData[22] must be 0 or more before it
                // is used as an index.
                if (gameState[0] == 7 && shortData[22] >= 0 && bossRoomState[sceneId][shortData[22]][1][1] == 15 && bossRoomState[sceneId][shortData[22]][1][6] == 1 && shortRmsData[20] == 0) {
                    shortData[16] = 46;
                    setCommanState(gameState, 37);
                    count[2] = 0;
                    shortRmsData[20] = 1;
                    if (npc != null && npc.length > 0) {
                        for (int i = 0; i < npc.length; i++) {
                            if (npc[i] != null && npc[i].type == 41 && !npc[i].enable) {
                                npc[i].enable = true;
                            }
                        }
                    }
                } else if (gameState[0] == 7 && shortData[22] >= 0 && bossRoomState[sceneId][shortData[22]][1][1] == 18 && bossRoomState[sceneId][shortData[22]][1][6] == 1 && shortRmsData[21] == 0) {
                    shortData[16] = 47;
                    setCommanState(gameState, 37);
                    count[2] = 0;
                    shortRmsData[21] = 1;
                }
            }
        }
    }

    //响应事件有效性
    private boolean eventIsOk() {
        // updateIntOrder must drop or replace the head each pass, or this loop never ends. Events
        // whose remaining trigger count is 0 are thrown away here, so the caller only ever sees a
        // head with a count above 0, or an empty order.
        while (EventOrder.length > 0 && eventData[EventOrder[0]][0] == 0) {
            EventOrder = updateIntOrder(EventOrder,                                //源数组
                    EventOrder[0],                                                 //数据
                    0, 0);
        }
        return EventOrder.length > 0;
    }

    //设置指引物
    private Actor[] setTeachProp(int roomId, byte data[][][]) {            //roomId，teachPropData
        Actor teachProp[] = null;
        if (data != null && data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                if (data[i][0][0] == roomId) {//判断房间号是否正确
                    // Row 0 of each entry holds the room id. Each later row holds a grid x, a grid
                    // y and a prop type, so there is one prop for each row after the first.
                    teachProp = new Actor[data[i].length - 1];
                    for (int j = 1, k = 0; j < data[i].length; j++) {
                        teachProp[k] = new Actor();
                        teachProp[k].effData = new int[1][12];
                        teachProp[k].propType = data[i][j][2];//取道具类型
                        teachProp[k].type = 28;
                        updateActorAction(teachProp[k],
                                goodsIcoActionOrder[teachProp[k].propType],//动作id
                                0);
                        Actor.setCoord(teachProp[k], data[i][j][0] * gridW, data[i][j][1] * gridH);
                        teachProp[k].stopAnim = 1;//是否停止动画
                        teachProp[k].globalFrame[0] = Origin.resoure[teachProp[k].type].actionData[teachProp[k].action[0]][teachProp[k].frame][1];
                        setActorEffect(
                                /*0*/teachProp[k],
                                /*1*/0,
                                /*2*/58,
                                /*3*/0, // x 坐标
                                /*4*/0, // y 坐标
                                /*5*/1, // faceRight 定义效果方向向有
                                /*6*/26,
                                /*7*/0,
                                /*8*/1,
                                /*9*/-1,
                                /*10*/1, //independentOrder 独立绘画
                                /*11*/0);
                        teachProp[k].setJump(roleJump, 0, 4, 0);

                        k++;
                    }
                    return teachProp;
                }
            }
            return teachProp;
        }
        // Returns null when data is null or empty, or when no entry matches roomId.
        return teachProp;
    }

    //设置掉落物
    private void setDropProp(Actor e, int attackType) {
        area = getColliArea(e);
        int ran = 0;
        if (e.type >= 1 && e.type <= 11) {
            if (attackType == 0) {
                byte tempChooser[] = new byte[3];
                // 概率数组
                tempChooser[0] = (byte) (enemyDropProp[e.type][1][0] == 0 ? enemyDropProp[e.type][2][0] : enemyDropProp[e.type][2][0] + enemyDropProp[e.type][2][1] * sceneId);
                tempChooser[1] = (byte) (enemyDropProp[e.type][1][1] == 0 ? enemyDropProp[e.type][2][2] : enemyDropProp[e.type][2][2] * sceneId);
                // The third weight is what remains of 100, and when it is picked the slot is left
                // empty.
                tempChooser[2] = (byte) (100 - (tempChooser[0] + tempChooser[1]));
                // 生成一个随机掉落
                for (int k = 0; k < e.prop.length; k++) {
                    // Number of drops per slot is weaponEnhanceData[5] / 100 + 1, plus one more at
                    // a 50% chance when there is a remainder. For example, 250 gives 3, or 4 half
                    // the time, and 200 always gives 3.
                    e.prop[k] = new Actor[weaponEnhanceData[5] / 100 + 1 + (weaponEnhanceData[5] % 100 == 0 ? 0 : (getRandom(2) == 0 ? 0 : 1))];
                    for (int i = 0; i < e.prop[k].length; i++) {
                        e.prop[k][i] = new Actor();

                        ran = getRateChooser(tempChooser);//取随机概率
                        // Only choices 0 and 1 produce an item. Any other result leaves a null in
                        // the slot.
                        if (ran >= 0 && ran <= 1) {
                            setSingleDropProp(e.type,//e类型
                                    e.prop[k][i],//掉落物
                                    ran,//随机概率
                                    attackType);
                        } else {
                            e.prop[k][i] = null;
                        }
                    }
                }
                // Only enemy types 1 to 11 are marked inactive here.
                e.actived = false;
                shortData[89] = updateEffectSign(shortData[89], 2, 22, 28);
                // Drop effects are placed at the horizontal and vertical centre of the collision
                // area, because y is the bottom edge.
                setActorEffect(
                        /*0*/roleEffect,
                        /*1*/shortData[89],
                        /*2*/getRandom(3) + 66,
                        /*3*/area[0] + (area[2] >> 1), // x 坐标
                        /*4*/area[1] - (area[3] >> 1), // y 坐标
                        /*5*/1, // faceRight 定义效果方向向有
                        /*6*/26,
                        /*7*/1,
                        /*8*/1,
                        /*9*/-1,
                        /*10*/0, //independentOrder
                        /*11*/1
                );
                setActorEffect(
                        /*0*/roleEffect,
                        /*1*/shortData[89] + 1,
                        /*2*/getRandom(7) + 69,
                        /*3*/area[0] + (area[2] >> 1), // x 坐标
                        /*4*/area[1] - (area[3] >> 1), // y 坐标
                        /*5*/1, // faceRight 定义效果方向向有
                        /*6*/26,
                        /*7*/1,
                        /*8*/1,
                        /*9*/-1,
                        /*10*/0, //independentOrder
                        /*11*/1
                );
            }
        } else if (e.type >= 12 && e.type <= 19) {
            if (attackType == 0) {

                byte tempChooser[] = new byte[5];
                // The first two weights always add up to 60. The other three come straight from
                // the table.
                tempChooser[0] = (byte) (enemyDropProp[e.type][2][0] + enemyDropProp[e.type][1][0] * 3);
                tempChooser[1] = (byte) (60 - tempChooser[0]);
                tempChooser[2] = enemyDropProp[e.type][2][2];
                tempChooser[3] = enemyDropProp[e.type][2][3];
                tempChooser[4] = enemyDropProp[e.type][2][4];
                // 生成一个随机掉落
                for (int k = 0; k < e.prop.length; k++) {
                    // Only one slot is filled per call, the one at index shortData[45]. The
                    // increment after the loop moves the next call on to the following slot.
                    if (k == shortData[45]) {
                        e.prop[k] = new Actor[weaponEnhanceData[5] / 100 + 1 + (weaponEnhanceData[5] % 100 == 0 ? 0 : (getRandom(2) == 0 ? 0 : 1))];
                        for (int i = 0; i < e.prop[k].length; i++) {
                            e.prop[k][i] = new Actor();

                            ran = getRateChooser(tempChooser);//取随机概率

                            // Only one weapon is ever dropped while isWeapon stays set, and this
                            // method never clears it. A later weapon pick falls back to choice 1.
                            if (enemyDropProp[e.type][0][ran] >= 18 && enemyDropProp[e.type][0][ran] <= 27) {
                                if (isWeapon) {//已掉落过武器则改掉其他道具
                                    ran = 1;
                                } else {
                                    isWeapon = true;
                                }
                            }
                            setSingleDropProp(e.type,//e类型
                                    e.prop[k][i],//掉落物
                                    ran,//随机概率
                                    attackType);
                            // Marks that a weapon has been dropped.
                            if (e.prop[k][i].propType >= 18 && e.prop[k][i].propType <= 27) {
                                shortData[54] = 1;
                            }
                        }
                    }
                }
                shortData[45]++;
                shortData[89] = updateEffectSign(shortData[89], 2, 22, 28);
                setActorEffect(
                        /*0*/roleEffect,
                        /*1*/shortData[89],
                        /*2*/getRandom(3) + 66,
                        /*3*/area[0] + (area[2] >> 1), // x 坐标
                        /*4*/area[1] - (area[3] >> 1), // y 坐标
                        /*5*/1, // faceRight 定义效果方向向有
                        /*6*/26,
                        /*7*/1,
                        /*8*/1,
                        /*9*/-1,
                        /*10*/0, //independentOrder
                        /*11*/1
                );
                setActorEffect(
                        /*0*/roleEffect,
                        /*1*/shortData[89] + 1,
                        /*2*/getRandom(7) + 69,
                        /*3*/area[0] + (area[2] >> 1), // x 坐标
                        /*4*/area[1] - (area[3] >> 1), // y 坐标
                        /*5*/1, // faceRight 定义效果方向向有
                        /*6*/26,
                        /*7*/1,
                        /*8*/1,
                        /*9*/-1,
                        /*10*/0, //independentOrder
                        /*11*/1
                );

            } else if (attackType == 1) {
                // A second attack type always scatters 10 items, with prop types picked at random
                // from 9 to 11. It does not use the drop table.
                e.prop[0] = new Actor[10];
                for (int i = 0; i < e.prop[0].length; i++) {
                    e.prop[0][i] = new Actor();
                    ran = getRandom(3) + 9;
                    setSingleDropProp(e.type,//e类型
                            e.prop[0][i],//掉落物
                            ran,
                            attackType);
                }
            }
        }
    }

    //设置单个掉落物(怪种类，掉落物，掉落序号或道具类型，掉落类型)
    private void setSingleDropProp(int enemyType, Actor prop, int ran, int attackType) {
        prop.effData = new int[1][12];
        prop.type = 28;
        if (attackType == 0) {
            prop.propType = enemyDropProp[enemyType][0][ran];//取掉落物类型
        } else if (attackType == 1) {
            prop.propType = ran;//取掉落物类型
        }
        updateActorAction(prop, goodsIcoActionOrder[prop.propType], 0);
        Actor.setCoord(prop, area[0] + (area[2] >> 1), area[1] - (area[3] >> 1));
        prop.globalFrame[0] = Origin.resoure[prop.type].actionData[prop.action[0]][prop.frame][1];
        prop.stopAnim = 1;
        prop.setJump(roleJump, 3, getRandom(roleJump[3].length), 0);
        prop.step[0] = getUnsigRandom(11);
        prop.move &= 3;//只保留move的低2位
        prop.move |= 8;
        prop.boolState[4] = true;

        // Together with the two lines above, this always leaves move equal to 9, whatever it held
        // before: &=3 clears bit 2, |=8 sets bit 3, &=12 then drops bits 0 and 1, and |=1 sets bit
        // 0.
        prop.move &= 12;//清除move的低2位
        prop.move |= 1;
        prop.legalRect[0] = 10;
        // Items are held 10 pixels inside each side of the room: x starts at 10, and the width is
        // the room width minus 20.
        prop.legalRect[2] = roomWidth * mapSize[roomsInfo[sceneId][roomId * 4] * 2] - 20;
        setActorEffect(
                /*0*/prop,
                /*1*/0,
                /*2*/58,
                /*3*/0, // x 坐标
                /*4*/0, // y 坐标
                /*5*/1, // faceRight 定义效果方向向有
                /*6*/26,
                /*7*/0,
                /*8*/1,
                /*9*/-1,
                /*10*/1, //independentOrder 独立绘画
                /*11*/0);
    }

    //拾取关卡道具
    private void getRoomProp(Actor temp[]) {
        int atk = 0;
        if (temp != null) {
            for (int i = 0; i < temp.length; i++) {
                if (temp[i] != null) {
                    atk = correctObjectCollision(player,/*角色*/
                            temp[i],/*道具*/
                            2,
                            0, false);
                    // A collision result below 3000 is treated as touching.
                    if (atk < 3000) {//拾取道具
                        // Stack cap is 999 when goodsCounter[2] is 1, and 10 otherwise.
                        if ((goodsCounter[temp[i].propType] < (goodsCounter[2] == /*堆叠上限标识*/1 ? 999 : 10))) {
                            getProp(temp[i].propType);
                            // Pickups are recorded by their index in temp, so the room prop array
                            // must keep the order it was built in.
                            roomPropRmsData[sceneId][roomId][i] = 1;
                            player.shortCounter[5] = updateEffectSign(player.shortCounter[5], 1, 1, 3);
                            setActorEffect(
                                    /*0*/player,
                                    /*1*/player.shortCounter[5],
                                    /*2*/59,
                                    /*3*/temp[i].x, // x 坐标
                                    /*4*/temp[i].y, // y 坐标
                                    /*5*/player.face, // faceRight 定义效果方向
                                    /*6*/26,
                                    /*7*/1,
                                    /*8*/1,
                                    /*9*/-1,
                                    /*10*/0, //independentOrder
                                    /*11*/1);
                            temp[i] = null;
                        } else {//已达上限
                            // boolState[17] latches the "inventory full" effect, so it shows once
                            // per contact. It is cleared once the player is no longer touching the
                            // item.
                            if (!temp[i].boolState[17]) {
                                temp[i].boolState[17] = true;
                                area = getColliArea(player);
                                setActorGetDrugEffect(player, /*类型*/18, /*x*/area[0] + (area[2] >> 1), /*y*/area[1] + 10);
                            }
                        }
                    } else {
                        if (temp[i].boolState[17]) {
                            temp[i].boolState[17] = false;
                        }
                    }
                }
            }
        }
    }

    //接触教学道具
    private void getTeachProp(Actor temp[]) {
        int atk = 0;
        if (temp != null) {
            for (int i = 0; i < temp.length; i++) {
                if (temp[i] != null) {
                    atk = correctObjectCollision(player,/*角色*/
                            temp[i],/*道具*/
                            2,
                            0, false);
                    if (atk < 3000) {//拾取道具
                        if (!temp[i].boolState[17]) {
                            temp[i].boolState[17] = true;
                            int tempTeachEvent[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 163, 164, 165, 166, 167};
                            // propType - 29 indexes this 16-entry table, so teach props must have
                            // a propType from 29 to 44. Event 167 also moves the tip stage on by
                            // one, going back to 0 after tipsjieduanLength().
                            if (tempTeachEvent[temp[i].propType - 29] == 167) {
                                shortRmsData[10]++;
                                shortRmsData[10] = shortRmsData[10] >= tipsjieduanLength() ? 0 : shortRmsData[10];
                            }
                            setEvent(tempTeachEvent[temp[i].propType - 29]);
                            // Removing the prop makes each teach event fire only once per
                            // placement.
                            temp[i] = null;
                        }
                    } else {
                        if (temp[i].boolState[17]) {
                            temp[i].boolState[17] = false;
                        }
                    }
                }
            }
        }
    }

    //拾取敌人道具
    private void getEnemyProp(Enemy e) {
        int atk = 0;
        if (e.prop != null) {
            for (int k = 0; k < e.prop.length; k++) {
                if (e.prop[k] != null) {
                    for (int i = 0; i < e.prop[k].length; i++) {
                        if (e.prop[k][i] != null) {
                            atk = correctObjectCollision(player,/*角色*/
                                    e.prop[k][i],/*道具*/
                                    2,
                                    0, false);
                            if (atk < 3000) {//拾取道具
                                // The full-weapon-slots check comes before the stack cap, so a
                                // weapon that cannot be taken raises event 126 once per contact
                                // instead of the full-inventory effect.
                                if (e.prop[k][i].propType >= 18 && e.prop[k][i].propType <= 27 && WeaponOrder.length >= weaponMax) {//武器栏已满
                                    if (!e.prop[k][i].boolState[17]) {
                                        setEvent(126);
                                    }
                                    e.prop[k][i].boolState[17] = true;
                                } else if (goodsCounter[e.prop[k][i].propType] < (goodsCounter[2] == 1 ? 999 : 10)) {
                                    getProp(e.prop[k][i].propType);
                                    player.shortCounter[5] = updateEffectSign(player.shortCounter[5], 1, 1, 3);
                                    setActorEffect(
                                            /*0*/player,
                                            /*1*/player.shortCounter[5],
                                            /*2*/59,
                                            /*3*/e.prop[k][i].x, // x 坐标
                                            /*4*/e.prop[k][i].y, // y 坐标
                                            /*5*/player.face, // faceRight 定义效果方向
                                            /*6*/26,
                                            /*7*/1,
                                            /*8*/1,
                                            /*9*/-1,
                                            /*10*/0, //independentOrder
                                            /*11*/1);
                                    e.prop[k][i] = null;
                                } else {//已达上限
                                    if (!e.prop[k][i].boolState[17]) {
                                        e.prop[k][i].boolState[17] = true;
                                        area = getColliArea(player);
                                        setActorGetDrugEffect(player, /*类型*/18, /*x*/area[0] + (area[2] >> 1), /*y*/area[1] + 10);
                                    }
                                }
                            } else {
                                if (e.prop[k][i].boolState[17]) {
                                    e.prop[k][i].boolState[17] = false;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void getProp(int index) {
        // The item is added to the inventory even while a menu is open. Only the notice events are
        // skipped then.
        addAllToOrder(index, 1, 0);
        if (menuState[0] == 0) {
            if (index >= 4 && index <= 7) {
                setEvent((index - 4) + 88);
            } else if (index >= 18 && index <= 27) {
                // The bonus counter is capped at 8 before it is used, so the weapon attack ranges
                // from 80% of base (counter 0) to 120% (counter 8). The counter may reach 9 after
                // the increment, but it is capped again on the next pickup.
                if (shortData[bossRoomState[sceneId][shortData[22]][1][16]] > 8) {
                    shortData[bossRoomState[sceneId][shortData[22]][1][16]] = 8;
                }
                weaponAttack[shortData[12]] = weaponTypeData[weaponData[shortData[12]][1]][0] * (80 + shortData[bossRoomState[sceneId][shortData[22]][1][16]] * 5) / 100;
                shortData[bossRoomState[sceneId][shortData[22]][1][16]]++;

                setEvent((index) + 98);
            }
            // Items 21, 23 and 25 are weapons, so each of them fires the generic weapon event
            // first and this extra event after it.
            if (index == 21) {
                setEvent(102);
            } else if (index == 23) {
                setEvent(104);
            } else if (index == 25) {
                setEvent(109);
            }
        }
    }

    //控制Enemy掉落的道具
    private void controlEnemyProps(Enemy e) {
        if (e != null && e.prop != null) {
            for (int k = 0; k < e.prop.length; k++) {
                if (e.prop[k] != null) {
                    for (int i = 0; i < e.prop[k].length; i++) {
                        if (e.prop[k][i] != null) {
                            if (e.prop[k][i].stopAnim == 0) {
                                playFrames(e.prop[k][i]);
                            }
                            if (!gamePause) {
                                controlActorVerticalMove(e.prop[k][i]);
                                controlActorHorizontalMove(e.prop[k][i]);
                                // x is clamped to the range from legalRect[0] to legalRect[0] +
                                // legalRect[2], which setSingleDropProp sets.
                                if (e.prop[k][i].x < e.prop[k][i].legalRect[/*x1*/0]) {
                                    e.prop[k][i].x = e.prop[k][i].legalRect[/*x1*/0];
                                } else if (e.prop[k][i].x > e.prop[k][i].legalRect[0] + e.prop[k][i].legalRect[2]) {
                                    e.prop[k][i].x = e.prop[k][i].legalRect[0] + e.prop[k][i].legalRect[2];
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //控制关卡的道具
    private void controlRoomProp(Actor temp[]) {
        if (temp != null) {
            for (int i = 0; i < temp.length; i++) {
                if (temp[i] != null) {
                    if (temp[i].stopAnim == 0) {
                        playFrames(temp[i]);
                    }
                    updateActorEffect(temp[i].effData[0], temp[i]);
                    // Animation and effects keep running while paused. Only movement stops.
                    if (!gamePause) {
                        controlActorVerticalMove(temp[i]);
                    }
                }
            }
        }
    }

    //获取两个区域的重叠位置
    public int[] getBiHitArea(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // Rectangles grow downward from y, so y is the bottom edge and y - h is the top. For
        // example, (0,10,10,10) and (5,8,10,10) overlap in (5,8,5,8). When they do not overlap,
        // the width or the height comes out 0 or negative.
        int overlap[] = new int[4];
        overlap[0] = x1 > x2 ? x1 : x2;
        overlap[1] = y1 < y2 ? y1 : y2;
        int right = x1 + w1 < x2 + w2 ? x1 + w1 : x2 + w2;
        int top = y1 - h1 > y2 - h2 ? y1 - h1 : y2 - h2;
        overlap[2] = right - overlap[0];
        overlap[3] = overlap[1] - top;
        return overlap;
    }

    //更换武器
    private void changeWeapon(int weaponIndex) {
        // A weapon shot still in flight is cancelled, and its count is taken back, before the
        // weapon is swapped, so it is not carried over to the new weapon type.
        if (player.bullets[player.weaponType][0][0] == 1) {
            player.bullets[player.weaponType][0][0] = 0;
            player.bulletCounts[player.weaponType]--;
            setKeyState(14, 0);
            setKeyState(16, 0);
        }
        player.weaponIndex = (byte) weaponIndex;
        player.weaponLevel = weaponData[player.weaponIndex][2];
        player.weaponType = weaponData[player.weaponIndex][1];
        for (int i = 0; i < weaponModules.length; i++) {
            // weaponType must be set before this loop, because it picks the source modules.
            // Modules are shared by reference, not copied.
            image_role[0][weaponModules[i]] = image_role[0][transModules[player.weaponType][i]];
        }
    }

    //武器熟谙度提升
    private void updateWeaponEnhance() {
        // Weapon level stops at 4. Experience is reset to 0, so anything above the amount needed
        // is lost.
        if (player.weaponLevel < 4 && weaponExp[player.weaponIndex] >= needWeaponExp(player.weaponType, player.weaponLevel)) {
            // The level before the upgrade is saved here for the upgrade prompt.
            shortData[23] = player.weaponLevel;//升级提示标识
            weaponData[player.weaponIndex][2]++;
            player.weaponLevel = weaponData[player.weaponIndex][2];
            weaponExp[player.weaponIndex] = 0;
            setActorEffect(
                    /*0*/player,
                    /*1*/0,
                    /*2*/54,
                    /*3*/0, // x 坐标
                    /*4*/0, // y 坐标
                    /*5*/player.face, // faceRight 定义效果方向
                    /*6*/26,
                    /*7*/1,
                    /*8*/1,
                    /*9*/-1,
                    /*10*/1, //independentOrder 独立绘画
                    /*11*/1);
            setEvent(93);
            resetEvent();
        }
    }

    //music play
    private void gameSoundPlay(int index, int loopCount) {
        // A loop count of 0 does nothing, and the current track keeps playing.
        if (loopCount != 0) {
            stopAllSound();
            loadSnd(index);
            // The history keeps two entries: row 0 is the current track and row 1 is the one
            // before. Each row holds {index, loopCount, 1}.
            sndHistory[1][0] = sndHistory[0][0];
            sndHistory[1][1] = sndHistory[0][1];
            sndHistory[1][2] = sndHistory[0][2];
            sndHistory[0][0] = index;
            sndHistory[0][1] = loopCount;
            sndHistory[0][2] = 1;
            mc.soundPlay(snd[index], 1, 1, loopCount, 1);
            // Only endlessly looping tracks are remembered in playSound.
            if (loopCount == -1) {
                playSound = index;
            }
        }
    }

	// 根据地图模块选择背景音乐
	private void gameSoundPlay()
	{
		int type;
		int channel = -1;
		switch(mapMoudleId)
		{
		case 0:
			type = 0;
			break;
		case 1:
			type = 1;
			break;
		case 2:
			type = 2;
			break;
		case 3:
			type = 3;
			break;
		case 4:
			type = 4;
			break;
		// Modules 4 and 5 share music 4. Unknown modules fall back to music 0.
		case 5:
			type = 4;
			break;
		default:
			type = 0;
			break;
		}		
		gameSoundPlay(type,channel);
	}
	
	/**
	 * 停止所有正在播放的声音
	 */
	public void stopAllSound()
	{
		// Setting -1 first marks that nothing is playing before the slots are closed.
		playSound = -1;	// 注销播放声音
		stopSound();
	}
	
	/**
	 * 停止声音
	 */
	public void stopSound()	
	{		
		// 停止正在播放的声音
		for (int i = 0; i < snd.length; i++)
		{
			// Only the slot named in sndHistory[0][0] is closed. Its value in column 2 is kept in
			// row 1 before being cleared.
			if (sndHistory[0][0] == i)
			{
				MediaControl.soundClose(snd[i], 1);
				sndHistory[1][2] = sndHistory[0][2];
				sndHistory[0][2] = 0;
				
				snd[i] = null;		
			}			
		}
	}
	
	private int[] getmusic()
	{
		// Index i holds the resource for music_i, from 0 to 9.
		return new int[]{
			R.raw.music_0,
			R.raw.music_1,
			R.raw.music_2,
			R.raw.music_3,
			R.raw.music_4,
			R.raw.music_5,
			R.raw.music_6,
			R.raw.music_7,
			R.raw.music_8,
			R.raw.music_9,
		};
	}
	
	protected void loadSnd()
	{
		// Only slot 5 is loaded. The other slots stay as they were.
		snd[5] = mc.soundInitial(R.raw.music_5,1);
	}		
	
	/**
	 * Every slot is cleared first, so only one sound is held at a time. num must be a valid index
	 * into both snd and nowmusic.
	 */
	protected void loadSnd(int num)
	{
		// 释放的声音的空间
		for (int i=0; i<snd.length; i++)
		{
			snd[i] = null;
		}
		snd[num] = mc.soundInitial(nowmusic[num],1);
	}
	
	
		
	// 设置菜单的按键操作：左关闭声音，右开启声音
	public void keyGameMenuSettings(int key)
	{
		// Left turns sound off and right turns it on. Each change is saved at once, and the keys
		// are reset so one press acts once.
		if(getKeyState(-3) == 1 || getKeyState(11) == 1)
		{
			MediaControl.mediaSwitch((byte)1,false);
			MediaControl.writeMediaState();
			
			resetKeyState();	
		}
		else if(getKeyState(-4) == 1 || getKeyState(13) == 1)
		{			
			MediaControl.mediaSwitch((byte)1,true);
			MediaControl.writeMediaState();
			resetKeyState();
		}
		
		//返回
		if(getKeyState(-7) == 1 || getKeyState(-11) == 1)
		{
			resetKeyState();
			// Index 1 holds the previous state, so return goes back to the screen that opened this
			// menu. Music resumes when that state is 1.
			setCommanState(gameState, gameState[1]);
			setCommanState(menuState, menuState[1]);
			if(menuState[0] == 1)
			{
				gameSoundPlay(sndHistory[0][0], -1);
			}
		}
	}
	
	// 关于菜单的按键操作
	public void keyGameMenuAbout(int key)
	{
		//返回
		if(getKeyState(-7) == 1 || getKeyState(-11) == 1)
		{
			resetKeyState();
			setCommanState(gameState, gameState[1]);
			setCommanState(menuState, menuState[1]);
			if(menuState[0] == 1)
			{
				gameSoundPlay(sndHistory[0][0], -1);
			}
		}
	}
	
	// 帮助菜单的按键操作：左右翻页
	public void keyGameMenuHelp(int key)
	{
		if(getKeyState(-3) == 1 || getKeyState(11) == 1)
		{
			resetKeyState();
			// shortData[66] is the page and shortData[67] the page count. With 3 pages, left from
			// 0 wraps to 2 and right from 2 wraps to 0.
			shortData[66]--;
			
			if(shortData[66] < 0)
			{
				shortData[66] = (short)(shortData[67] - 1);
			}
		}
		else if(getKeyState(-4) == 1 || getKeyState(13) == 1)
		{
			resetKeyState();
			shortData[66]++;
			if(shortData[66] > (shortData[67] - 1))
			{
				shortData[66] = 0;
			}
		}
		
		//返回
		if(getKeyState(-7) == 1 || getKeyState(-11) == 1)
		{
			resetKeyState();
			setCommanState(gameState, gameState[1]);
			setCommanState(menuState, menuState[1]);
			if(menuState[0] == 1)
			{
				gameSoundPlay(sndHistory[0][0], -1);
			}
		}
	}
		
	
	//释放动画数据
	private void releaseAnimateData(int roleType)
	{
		if(Origin.resoure[roleType] != null)
		{
			Origin.resoure[roleType] = null;
		}
	}
	
	//释放角色贴图
	private void releaseRoleImage(int roleType)
	{
		if(image_role[roleType] != null && image_role[roleType].length > 0)
		{
			for(int i = 0; i < image_role[roleType].length; i++)
			{
				if(image_role[roleType][i] != null)
				{
					image_role[roleType][i] = null;
				}
			}
		}
	}
	
	//释放场景贴图
	private void releaseSceneImage(int sceneImageId)
	{
		// The row for this id must exist. Only its entries are cleared.
		if(image_scene[sceneImageId].length > 0)
		{
			for(int i = 0; i < image_scene[sceneImageId].length; i++)
			{
				if(image_scene[sceneImageId][i] != null)
				{
					image_scene[sceneImageId][i] = null;
				}
			}
		}
	}
	
	/*
	 * 攻击判定，只需传入攻击角色，还有受击角色
	 */
	private void makeAttack(int type,Actor attRole,Actor beHitRole)
	{
		int checkMode = 0;
		
		short[][] tempData = null;
		
		int attType = attRole.type;
		int behitType = beHitRole.type;
		
		// Type 0 tests the attacker's body box. Types 1 to 5 use the bullet box table. Types 3 and
		// 4 keep check mode 0.
		if(type == 0)
		{
			tempData = Origin.resoure[attType].colliData;
			checkMode = 0;			
		}
		else if(type == 1)
		{
			tempData = Origin.resoure[attType].gunPointCoord;
			checkMode = 1;
		}
		else if(type == 2)
		{
			tempData = Origin.resoure[attType].gunPointCoord;
			checkMode = 2;
		}
		else if(type == 3 || type == 4)
		{		
			tempData = Origin.resoure[attType].gunPointCoord;
		}
		else if(type == 5)
		{
			tempData = Origin.resoure[attType].gunPointCoord;
			checkMode = 3;
		}
		
		// 3000 means no hit. Callers treat 1000 as a hit.
		short hit = 3000;			
		switch(type)
		{
		case 0://角色自身攻击	
		case 1://角色子弹本体 
		case 5:
			int chW = tempData[attRole.globalFrame[0]][2] - tempData[attRole.globalFrame[0]][0];
			int chH = tempData[attRole.globalFrame[0]][3] - tempData[attRole.globalFrame[0]][1];		
			// Box rows are {x0, y0, x1, y1}. For row {10, 5, 30, 45} at x = 100, facing 1 gives
			// chX = 110 and facing away gives 70. Both give width 20, height 40 and chY = y - 5.
			int chX = attRole.x + ((attRole.face == 1) ? tempData[attRole.globalFrame[0]][0] : -tempData[attRole.globalFrame[0]][2]);
			int chY = attRole.y - tempData[attRole.globalFrame[0]][1];
			hit = updateRoleBehit(type,attRole,beHitRole,attType,behitType,chX,chY,chW,chH,checkMode);
			if(hit == 1000)
			{
				// Only the player's own hits add weapon experience, and only below weapon level 4.
				if(attType == 0 && player.weaponLevel < 4)
				{
					weaponExp[player.weaponIndex]++;
				}
			}
			break;
		case 2://子弹命中
			for(int weaponType = 0; weaponType < attRole.bullets.length;weaponType++)
			{
				if(attRole.bullets[weaponType] != null)
				{
					for(int i = 0 ; i < attRole.bullets[weaponType].length;i++)
					{
						short[] attBullet = attRole.bullets[weaponType][i];
						// Slot 0 equal to 1 means the bullet is active. Slots 3 and 4 hold its
						// position, 5 its facing, 6 and 7 its frame and action, and 11 the
						// resource it draws from.
						if(attBullet[0] == 1)
						{
							// Slot 15 set to 1 marks an enemy bullet that is tested against every
							// enemy instead of the player.
							if(attRole.type >= 1 && attRole.type <= 21 && behitType == 0 && attBullet[15] == 1)
							{
								for(int k = 0; k < enemy.length; k++)
								{
									if(enemy[k] != null)
									{
										makeAttack(2,attRole, enemy[k]);
									}
								}	
							}
							else
							{
								int attFrame = Origin.resoure[attBullet[11]].actionData[attBullet[7]][attBullet[6]][1];
								chX = attBullet[3] + ((attBullet[5] == 1) ? Origin.resoure[attBullet[11]].gunPointCoord[attFrame][0] : -Origin.resoure[attBullet[11]].gunPointCoord[attFrame][2]);
								chY = attBullet[4] - Origin.resoure[attBullet[11]].gunPointCoord[attFrame][1];
								chW = Origin.resoure[attBullet[11]].gunPointCoord[attFrame][2] - Origin.resoure[attBullet[11]].gunPointCoord[attFrame][0];
								chH = Origin.resoure[attBullet[11]].gunPointCoord[attFrame][3] - Origin.resoure[attBullet[11]].gunPointCoord[attFrame][1];
								
								hit = updateRoleBehit(type,attRole,beHitRole,attType,behitType,chX,chY,chW,chH,checkMode);
								if(hit == 1000)
								{
									if(attRole.type == 0 && weaponQuality[weaponType][12] / 3 == 0 && attBullet[7] == 34 && attBullet[12] > -1)
									{
										attBullet[6] = 0;
										attBullet[7] = attBullet[13];
										// This patches the last frame of the new action with slot
										// 14, so the chain continues from there on the following
										// step.
										Origin.resoure[attBullet[11]].actionData[attBullet[7]][Origin.resoure[attBullet[11]].actionData[attBullet[7]].length - 1][0] = attBullet[14];
										
										attBullet[13] = Actor.bulletManager[attRole.skinDataType][attBullet[12]][9];
										attBullet[14] = Actor.bulletManager[attRole.skinDataType][attBullet[12]][10];
										// This overwrites the row index last, because slots 13 and
										// 14 above are read from the row that slot 12 still names.
										attBullet[12] = Actor.bulletManager[attRole.skinDataType][attBullet[12]][8];
									}
									else if((attRole.skinDataType == 12 && weaponType == 0) || attRole.skinDataType == 14 || attRole.skinDataType == 15)
									{
										attBullet[0] = 0;
										attRole.bulletCounts[weaponType]--;
									}
								}
							}
						}					
					}			
				}
			}
			break;
		case 3:
			for(int weaponType = 0; weaponType < beHitRole.bullets.length;weaponType++)
			{
				if(beHitRole.bullets[weaponType] != null)
				{
					for(int i = 0 ; i < beHitRole.bullets[weaponType].length;i++)
					{
						short[] beHitBullet = beHitRole.bullets[weaponType][i];
						if(beHitBullet[0] == 1 && ((beHitRole.skinDataType == 12 && weaponType == 0) || beHitRole.skinDataType == 14 || beHitRole.skinDataType == 15))
						{
							chW = tempData[attRole.globalFrame[0]][2] - tempData[attRole.globalFrame[0]][0];
							chH = tempData[attRole.globalFrame[0]][3] - tempData[attRole.globalFrame[0]][1];		
							chX = attRole.x + ((attRole.face == 1) ? tempData[attRole.globalFrame[0]][0] : -tempData[attRole.globalFrame[0]][2]);
							chY = attRole.y - tempData[attRole.globalFrame[0]][1];
							
							int beHitFrame = Origin.resoure[beHitBullet[11]].actionData[beHitBullet[7]][beHitBullet[6]][1];
							int bulletX = beHitBullet[3] + ((beHitBullet[5] == 1) ? Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][0] : -Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][2]);
							int bulletY = beHitBullet[4] - Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][1];
							int bulletW = Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][2] - Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][0];
							int bulletH = Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][3] - Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][1];
							
							// A result below 3000 means the two boxes overlap.
							if(checkRectCollision(chX,chY,chW,chH,bulletX,bulletY,bulletW,bulletH,4) < 3000)
							{
								if(beHitRole.skinDataType == 14)
								{
									// A weapon 3 bullet of skin 14 is not destroyed. It is turned
									// toward its owner, 30 units lower after scaling, and slot 15
									// is set so this happens only once.
									if(weaponType == 3 && beHitBullet[15] == 0)
									{
										beHitBullet[9] = (short)getAngle(beHitBullet[3],beHitBullet[4],beHitRole.x,beHitRole.y + getNumberChangeSize(30));
										beHitBullet[15] = 1;
										
										beHitArea = getBiHitArea(chX,chY,chW,chH,bulletX,bulletY,bulletW,bulletH);
										randomNum = getRandomPoint(beHitArea);
										
										shortData[81] = updateEffectSign(shortData[81],1,0,1);
										setActorEffect(beHitRole,shortData[81],55,randomNum[0],randomNum[1],player.face,26,1,1,-1,0,1);
									}
								}
								else
								{									
									beHitBullet[0] = 0;
									beHitRole.bulletCounts[weaponType]--;
									
									beHitArea = getBiHitArea(chX,chY,chW,chH,bulletX,bulletY,bulletW,bulletH);
									randomNum = getRandomPoint(beHitArea);
									
									shortData[81] = updateEffectSign(shortData[81],1,0,1);
									setActorEffect(beHitRole,shortData[81],55,randomNum[0],randomNum[1],player.face,26,1,1,-1,0,1);
								}
								
							}						
						}					
					}			
				}
			}
			break;
		case 4:
			for(int weaponType = 0; weaponType < beHitRole.bullets.length;weaponType++)
			{
				if(beHitRole.bullets[weaponType] != null)
				{
					for(int i = 0 ; i < beHitRole.bullets[weaponType].length;i++)
					{
						short[] beHitBullet = beHitRole.bullets[weaponType][i];
						// Skin 14 is left out here, so those bullets are never destroyed by other
						// bullets.
						if(beHitBullet[0] == 1 && ((beHitRole.skinDataType == 12 && weaponType == 0) || beHitRole.skinDataType == 15))
						{
							int beHitFrame = Origin.resoure[beHitBullet[11]].actionData[beHitBullet[7]][beHitBullet[6]][1];
							
							for(int m = 0; m < attRole.bullets[attRole.weaponType].length; m++)
							{						
								short[] attBullet = attRole.bullets[attRole.weaponType][m];
								if(attBullet[0] == 1)
								{
									int attFrame = Origin.resoure[attBullet[11]].actionData[attBullet[7]][attBullet[6]][1];
									
									chW = Origin.resoure[attBullet[11]].gunPointCoord[attFrame][2] - Origin.resoure[attBullet[11]].gunPointCoord[attFrame][0];
									chH = Origin.resoure[attBullet[11]].gunPointCoord[attFrame][3] - Origin.resoure[attBullet[11]].gunPointCoord[attFrame][1];
									chX = attBullet[3] + ((attBullet[5] == 1) ? Origin.resoure[attBullet[11]].gunPointCoord[attFrame][0] : -Origin.resoure[attBullet[11]].gunPointCoord[attFrame][2]);
									chY = attBullet[4] - Origin.resoure[attBullet[11]].gunPointCoord[attFrame][1];
									int bulletX = beHitBullet[3] + ((beHitBullet[5] == 1) ? Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][0] : -Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][2]);
									int bulletY = beHitBullet[4] - Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][1];
									int bulletW = Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][2] - Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][0];
									int bulletH = Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][3] - Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][1];
									
									if(checkRectCollision(chX,chY,chW,chH,bulletX,bulletY,bulletW,bulletH,4) < 3000)
									{
										beHitBullet[0] = 0;
										beHitRole.bulletCounts[weaponType]--;
										
										beHitArea = getBiHitArea(chX,chY,chW,chH,bulletX,bulletY,bulletW,bulletH);
										randomNum = getRandomPoint(beHitArea);
										
										shortData[81] = updateEffectSign(shortData[81],1,0,1);
										setActorEffect(beHitRole,shortData[81],55,randomNum[0],randomNum[1],player.face,26,1,1,-1,0,1);
										// 该子弹已被击毁，不再与其他子弹判定
										break;
									}
								}
							}
														
						}					
					}			
				}
			}
			break;
		default:
			break;
		}
	}
	
	private short updateRoleBehit(int type,Actor attRole,Actor beHitRole,int attType,int behitType,int chX,int chY,int chW,int chH,int checkMode)
	{
		short hit = 3000;
		
		// Only attacker types 0 to 21 can deal damage, and only while the attacker's boolState[11]
		// is set.
		if(attType == 0 || (attType >= 1 && attType <= 11) || (attType >= 12 && attType <= 21))
		{	
			if(attRole.boolState[11])
			{
				// The target is flagged before the box test, so the flag is set even when the test
				// misses.
				beHitRole.boolState[13] = true;
				shortData[5] = 0;		
				
				hit = checkBeHitted(beHitRole,chX,chY,chW,chH,attRole.attack[1],checkMode,attRole.shortCounter[9],attType);
				if(hit == 1000)
				{
					// Blood reactions here cover only the player and types 1 to 11.
					if(behitType == 0 || (behitType >= 1 && behitType <= 11))
					{
						updateRoleBlood(attRole,beHitRole,behitType);					
					}
				}
			}
		}
		
		return hit;
	}
	
	public void updateRoleBlood(Actor attRole,Actor beHitRole,int behitType)
	{
		if(behitType == 0)
		{
			if(beHitRole.shortCounter[4] > 0 && beHitRole.blood[0] > 0)
			{
				// Integer division: 45 of 300 gives 15, which plays a light hit. 60 of 300 gives
				// 20, which knocks the player back. 2 of 300 gives 0, which plays no reaction.
				int bloodPercent = (player.shortCounter[4] * 100) / player.blood[0];
				
				// While this weapon's first bullet is active and its quality slot 4 is 1, the
				// player shows no hit reaction.
				if(player.bullets[player.weaponType][0][0] == 1 && weaponQuality[player.weaponType][4] == 1)
				{
					
				}
				else if(bloodPercent >= 1)
				{									
					if(player.boolState[13])
					{					
						player.face = (attRole.x > player.x) ? (byte)1 : (byte)2; 
					}
					
					// With quality slot 4 equal to 2, the hit cancels that bullet and clears keys
					// 14 and 16.
					if(player.bullets[player.weaponType][0][0] == 1 && weaponQuality[player.weaponType][4] == 2)
					{
						player.bulletCounts[player.weaponType]--;
						player.bullets[player.weaponType][0][0] = 0;
						setKeyState(14,0);
						setKeyState(16,0);
					}
					
					if(bloodPercent >= 1 && bloodPercent < 20)
					{
						if(player.boolState[5])
						{
							player.forceAction = true;
							updateActorActionChain(player,5,0);	
						}
						else
						{
							player.forceAction = true;
							updateActorActionChain(player,6,0);
						}
					}
					else if(bloodPercent >= 20)
					{
						player.forceAction = true;
						
						updateActorActionChain(player,4,0);
						
						// Keeping only the low two bits drops the old horizontal direction before
						// the knockback direction is set. The knockback uses 4 when facing 1 and 8
						// otherwise.
						player.move &= 3;
						player.move_old &= 3;
						player.move |= (player.face == 1) ? 4 : 8;
						player.boolState[9] = true;
						player.boolState[4] = true;
						player.boolState[5] = false;
						player.setJump(roleJump,shortData[90],3,0);
					}
				}
			}	
		}
		else if (behitType >= 1 && behitType <= 11)
		{
			// boolState[1] chooses between two reaction tables for the same enemy type.
			if(beHitRole.boolState[1])
			{
				switch(behitType)
				{
				case 1:
					setCommanState(beHitRole.state,4);
					break;
				case 2:
				case 5:
				case 6:
					if(beHitRole.AChain[0] == 11 || beHitRole.AChain[0] == 12)
					{
						setCommanState(beHitRole.state,11);	
					}
					else
					{
						setCommanState(beHitRole.state,4);	
					}
					break;
				case 3:
					setCommanState(beHitRole.state,4);
					break;
				case 4:
					setCommanState(beHitRole.state,4);
					break;
				case 7:
					setCommanState(beHitRole.state,11);
					break;
				case 8:
					setCommanState(beHitRole.state,4);
					break;
				case 9:
					setCommanState(beHitRole.state,11);
					break;
				case 10:
					setCommanState(beHitRole.state,4);
					break;
				case 11:
					setCommanState(beHitRole.state,4);
					break;
				default:
					break;
				}
				
			}
			else
			{
				switch(behitType)
				{	
				case 1:
					setCommanState(beHitRole.state,3);
					break;
				case 2:
				case 5:
				case 6:
					if(beHitRole.AChain[0] == 12)
					{
						break;
					}
					else if(beHitRole.AChain[0] == 11 && beHitRole.shortCounter[7] == 0)
					{
						setCommanState(beHitRole.state,7);
					}
					else if(attRole.AChain[0] == 20 || attRole.AChain[0] == 21 || attRole.AChain[0] == 24 || attRole.AChain[0] == 25)
					{
						setCommanState(beHitRole.state,6);
					}			
					else
					{
						setCommanState(beHitRole.state,3);
					}
					break;
				case 3:
					if(weaponQuality[attRole.weaponType][12] / 3 == 1 && beHitRole.shortCounter[7] == 1)
					{
						setCommanState(beHitRole.state,9);
					}
					else if(attRole.AChain[0] == 20 || attRole.AChain[0] == 21 || attRole.AChain[0] == 24 || attRole.AChain[0] == 25)
					{
						setCommanState(beHitRole.state,6);
					}
					else
					{
						setCommanState(beHitRole.state,3);
					}	
					break;
				case 4:		
					if(attRole.AChain[0] == 20 || attRole.AChain[0] == 21 || attRole.AChain[0] == 24 || attRole.AChain[0] == 25)
					{
						setCommanState(beHitRole.state,6);
					}
					else
					{
						setCommanState(beHitRole.state,3);
					}		
					break;
				case 7:
					if(beHitRole.AChain[0] == 14 && (attRole.AChain[0] == 20 || attRole.AChain[0] == 21 || attRole.AChain[0] == 24 || attRole.AChain[0] == 25))
					{
						setCommanState(beHitRole.state,6);
					}	
					else if(beHitRole.AChain[0] == 12 || beHitRole.AChain[0] == 14 || beHitRole.AChain[0] == 15)
					{
						break;
					}
					else if(beHitRole.shortCounter[7] == 1)
					{
						setCommanState(beHitRole.state,3);
					}
					else
					{
						setCommanState(beHitRole.state,7);
					}
					
					break;
				case 8:
					break;
				case 9:
					if(beHitRole.shortCounter[7] == 1)
					{
						setCommanState(beHitRole.state,6);
					}	
					else if(beHitRole.AChain[0] == 14)
					{
						break;
					}
					else
					{
						setCommanState(beHitRole.state,3);
					}
					break;
				case 10:
					break;
				case 11:
					break;
				default:
					break;
				}
			}
		}
		else if(behitType >= 12 && behitType <= 21)
		{
			// && binds tighter than ||. With flag 1 the boss is beaten only at zero blood. With
			// flag 0 it is beaten once its percentage drops to the threshold, e.g. 75 of 300 blood
			// is 25% and meets a threshold of 25.
			if(bossRoomState[sceneId][shortData[22]][1][5] == 1 && beHitRole.blood[0] == 0 || bossRoomState[sceneId][shortData[22]][1][5] == 0 && (beHitRole.blood[0] * 100) / beHitRole.blood[1] <= bossRoomState[sceneId][shortData[22]][1][4])
			{
				shortData[62] = 20;
				setCommanState(beHitRole.state,4);
				beHitRole.actived = false;
			}
		}
	}
	
	// 用商人货物顺序和武器顺序生成购买顺序表
	public void updateSaleOrder()
	{		
		// Goods come first and weapons follow, e.g. goods {3, 1} and weapons {7} give {3, 1, 7}.
		BusinessmanSaleOrder = new byte[BusinessmanGoodsOrder.length + WeaponOrder.length];
		for(int i = 0; i < BusinessmanSaleOrder.length; i++)
		{
			if(i < BusinessmanGoodsOrder.length)
			{
				BusinessmanSaleOrder[i] = BusinessmanGoodsOrder[i];
			}
			else
			{
				BusinessmanSaleOrder[i] = WeaponOrder[i - BusinessmanGoodsOrder.length]; 
			}
		}		
	}
  	
   public int getWeaponEnhancePrice(int weaponLevel,int colorType,int enhanceType)
   {
   	 int levelCons=0,colorCons=0;
     // Levels 1 and 2 share factor 1.
     switch(weaponLevel)
     {
       case 1:levelCons=1;break;
       case 2:levelCons=1;break;
       case 3:levelCons=3;break;
       case 4:levelCons=5;break;
     }
     switch(colorType)
     {
       case 0:colorCons=1;break;
       case 4044011:colorCons=5;break;
       case 6674541:colorCons=3;break;
       case 11689977:colorCons=7;break;
     }         
     // Unknown weaponLevel or colorType leaves its factor at 0, so the price is 0. Example: base
     // 10, level 3, colorType 6674541 gives 10*3*3 = 90.
     return weaponEnhancePrice[enhanceType]*levelCons*colorCons;   
   }
   
   private int tipsjieduanLength()
   {
   		// The highest opened mission is checked first and wins. Example: missions 1 and 4 opened
   		// gives 25.
   		return missionOpened[8][0]==1?34:missionOpened[4][0]==1?25:missionOpened[2][0]==1?21:missionOpened[1][0]==1?12:6;
   }
	
	public void setEnemyCommanState(Enemy enemy,int achainIndex,int stateIndex) {
		enemy.move=0;
		enemy.moveMode=-1;
		enemy.isFrameEnd=true;
		enemy.forceAction = true;
		updateActorActionChain(enemy,achainIndex, 0);
		// This is cleared after the chain update, so a delay set by that call does not carry over.
		enemy.AChainDelay=0;
		setCommanState(enemy.state, stateIndex);
	}																																			
	
	public void setMenuEffect()
	{
		updateMenuCoord();
		for(int i=0;i<=8;i++)
		{
			setActorEffect(menuEffect,i,i, shortData[13], shortData[14],1, 27,1, 1, -1, 2, 0);
		}
		setActorEffect(menuEffect,10,60, shortData[13], shortData[14],1, 28,1, 1, -1, 2, 0);
		setActorEffect(menuEffect,11,52, shortData[13], shortData[14],1, 24,1, 1, -1, 2, 0);
		setActorEffect(menuEffect,12,10, shortData[13], shortData[14],1, 27,1, 1, -1, 2, 0);
		setActorEffect(menuEffect,13,11, shortData[13], shortData[14],1, 27,1, 1, -1, 2, 0);
		setActorEffect(menuEffect,14,12, shortData[13], shortData[14],1, 27,1, 1, -1, 2, 0);
		setActorEffect(menuEffect,15,13, shortData[13], shortData[14],1, 27,1, 1, -1, 2, 0);
	}
	
	public void stopMenuEffect()
	{
		// These are the same slots as setMenuEffect with that flag set to 0. Slot 5 is skipped, so
		// it keeps its current state.
		for(int i=0;i<=8;i++)
		{
			if(i!=5)setActorEffect(menuEffect,i, i, shortData[13], shortData[14],1, 27,1, 0, -1, 2, 0);
		}
		setActorEffect(menuEffect,10,60,  shortData[13], shortData[14], 1, 28,1,0, -1, 2, 0);
		setActorEffect(menuEffect,11,52,  shortData[13], shortData[14], 1, 0,1,0, -1, 2, 0);
		setActorEffect(menuEffect,12,10,  shortData[13], shortData[14], 1, 27,1,0, -1, 2, 0);
		setActorEffect(menuEffect,13,11,  shortData[13], shortData[14], 1, 27,1,0, -1, 2, 0);
		setActorEffect(menuEffect,14,12,  shortData[13], shortData[14], 1, 27,1,0, -1, 2, 0);
		setActorEffect(menuEffect,15,13,  shortData[13], shortData[14], 1, 27,1,0, -1, 2, 0);
	}
	
	public void setKeyStateFromPoint(int key,int state)
	{
		// A fresh zeroed array means only the one key from the touch is held.
		GameKeyState=new int[GameKeyState.length];
		setKeyState(key, state);
	}
  	
  	/**
  	 * Only type 1 (press) is handled. Branch order matters: the first branch takes all unpaused
  	 * state 7, so the later state 7 menu branches are reached only while paused. Those branches
  	 * come before the general paused branch, so they win over it.
  	 */
  	public void changePointToKey(int x,int y,int type)
  	{
  		switch(type)
  		{
  			case 1://按下
  				if(gameState[0]==7&&!gamePause)
	   			{
	   				if(MainCanvas.isBoss)pointCheck(19,touchData,1,x,y);
	   				else pointCheck(0,touchData,1,x,y);	
	   			}else if(gameState[0]==4&&menuState[0]==1&&menuType==0)
	   			{
	   				pointCheck(1,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==11&&MenuGameSystemOrder[menuTable]==21&&menuType==0)
	   			{
	   				pointCheck(2,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==11&&MenuGameSystemOrder[menuTable]==22&&menuType==0)
	   			{
	   				pointCheck(3,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==11&&MenuGameSystemOrder[menuTable]==23&&menuType==0)
	   			{
	   				pointCheck(4,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==11&&MenuGameSystemOrder[menuTable]==24&&menuType==0)
	   			{
	   				pointCheck(5,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==11&&MenuGameSystemOrder[menuTable]==25&&menuType==0)
	   			{
	   				pointCheck(6,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==12&&BusinessmanOrder[menuTable]==27&&menuLevel[menuTable]==0&&menuType==0)
	   			{
	   				pointCheck(7,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==12&&BusinessmanOrder[menuTable]==28&&menuLevel[menuTable]==0&&menuType==0)
	   			{
	   				pointCheck(8,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==12&&(BusinessmanOrder[menuTable]==27||BusinessmanOrder[menuTable]==28)&&menuLevel[menuTable]==1&&menuType==0)
	   			{
	   				pointCheck(9,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==28&&menuLevel[menuTable]==0&&menuType==0)
	   			{
	   				pointCheck(10,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==28&&menuLevel[menuTable]==1)
	   			{
	   				pointCheck(11,touchData,1,x,y);
	   			}else if(gameState[0]==7&&menuState[0]==2)
	   			{
	   				pointCheck(12,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==4)
	   			{
	   				pointCheck(14,touchData,1,x,y);
	   			}else if(gameState[0]==4&&(menuState[0]==3||menuState[0]==5))
	   			{
	   				pointCheck(15,touchData,1,x,y);
	   			}else if(gameState[0]==7&&menuState[0]==13)
	   			{
	   				pointCheck(16,touchData,1,x,y);
	   			}else 
		   			if(gameState[0]==27||(gameState[0]==7&&gamePause)||(gameState[0]==4&&(menuState[0]==21||menuState[0]==30)))
		   			{
		   				// With no button hit, some states turn a touch anywhere into key 7 or key
		   				// 12.
		   				if(!pointCheck(17,touchData,1,x,y))
		   				{
		   					//no button hit: a touch anywhere maps to a key
		   					if(gameState[0]==27&&storyMovie!=null&&storyMovie.type==49||(gameState[0]==4&&(menuState[0]==21||menuState[0]==30)))
		   					{
		   							touchKeyType=1;
					   				setKeyStateFromPoint(7,1);
		   					}else if(gameState[0]==27||(gameState[0]==7&&((menuState[0]==0&&eventId[0]>0&&(eventData[eventId[0]][1]==8||
		   							(eventData[eventId[0]][1]>=1&&eventData[eventId[0]][1]<=6)||eventData[eventId[0]][1]==16||eventData[eventId[0]][1]==15))||
		   							menuState[0]==14||menuState[0]==23||menuState[0]==24||menuState[0]==25)))
		   					{
		   							touchKeyType=1;
					   				setKeyStateFromPoint(12,1);
		   					}
		   				}
		   			}
		   			else{
				   			pointCheck(17,touchData,1,x,y);
	   			}
	   			break;
  		}
  	}    
  	
  	public void getTouchPoint(int x,int y,int type)
  	{
  		switch(type)
  		{
  			case 1:
	  			// Both buffer rows start at the press point.
	  			pressPointBuffer[0][0]=pressPointBuffer[1][0]=x;
	  			pressPointBuffer[0][1]=pressPointBuffer[1][1]=y;
	  			changePointToKey(pressPointBuffer[1][0],pressPointBuffer[1][1],1);
  			// Case 1 falls through to here and ends at this break.
  			case 2:
  				break;
  		}
  	} 
  
	  /**
	   * Each touchData row is {x, y, width, height, key}. Edges are inclusive. Every matching
	   * rectangle sets its key, but each call clears the others, so the last matching row wins.
	   */
	  public boolean pointCheck(int gameStateType,short[][][] touchData,int tempTouchKeyType,int x,int y)
	  {
	  		boolean touchButton=false;
		    for(int i=0;i<touchData[gameStateType].length;i++)
			{
		    	if (x >= touchData[gameStateType][i][0] && x <= touchData[gameStateType][i][0] + touchData[gameStateType][i][2] && y >= touchData[gameStateType][i][1] && y <= touchData[gameStateType][i][1] + touchData[gameStateType][i][3]) {
					touchButton=true;
		    		touchKeyType=tempTouchKeyType;
			    	setKeyStateFromPoint(touchData[gameStateType][i][4],1);
				}
			}
		   return touchButton;
	  }
}
