package elvaTec;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.MediaControl;
import game.Origin;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Holds the running state of the game: entity arrays, input and touch buffers, sound slots, images
 * and the per-screen touch tables. The constructor makes the newest instance reachable through gl.
 */
public class GameLogic extends GameData3 implements GameCons {

    public static GameLogic gl;
    /**
     * Indexed [0..4][0..4][0..2]. Values are bytes, so anything above 127 wraps to a negative
     * number.
     */
    public byte[][][] buttonState = new byte[5][5][3];// 按钮状态表
    /**
     * Four counters, indices 0 to 3.
     */
    public int[] count=new int[4];//倒计时
    final int platform = 60;// 平台条数
    /**
     * This array and the others down to teachProp start empty rather than null. Loops bounded by
     * length then do nothing until a scene fills them.
     */
    Enemy[] enemy = new Enemy[0];// 除boss外的敌人
    Origin[] picture = new Origin[0];//单纯物体
    Origin[] thorn = new Origin[0];//木刺
    Origin menuEffect = new Origin();// 主菜单动画
    Origin[] npc = new Origin[0];// NPC
    Origin[] sceneAni = new Origin[0];
    Origin[] rainAni = new Origin[0];//雨
    Origin gameEffect = new Origin();//雷雨
    Actor[] roomProp = new Actor[0];//门
    Actor[] teachProp = new Actor[0];//教学用的界面的按钮精灵
    Origin roleEffect = new Origin();// 主角动画
    /**
     * Stays null until assigned, unlike the arrays above, so each use needs a null check.
     */
    Origin preface = null;
    public int[] worldCameraCoord = new int[2];// 实际卷动坐标
    /**
     * Only the outer arrays exist here. Each image_scene[i] and image_role[i] is null until its
     * images are loaded.
     */
    protected Image[][] image_scene = new Image[10][];// 图片
    protected Image[][] image_role = new Image[60][];// 图片
    // 按键按下标示与浮点判断
    int key = 0;//存放进入此界面时，之前界面上的按键状态，防止重复按键
    boolean isKeyRepeat = false;
    boolean isKeyEnabled = true;
    public MediaControl mc = new MediaControl();
    /**
     * All ten slots are null until sounds are stored in them.
     */
    public Object[] snd = new Object[10];// 音效
    public int[] beHitArea = new int[4];//主角被击打判断区域
    int keyDelay = 0;//某些按键按下后的时间计数(一般每帧+1)
    //0为当前状态 1为当前子状态
    int[] gameState = { 41, 33};/*主游戏状态*/

    int gamePauseStateBack;//游戏暂停前状态
    /**
     * Held as bytes, so a selection index above 127 would wrap to a negative number.
     */
    public byte[] menuState = new byte[2];/*选单选中情况*/
    int[] randomNum = new int[2];//随机数
    int[] area = new int[4];
    boolean isWeapon = false;
    int playerH = 150;// 游戏用 主角高
    public long t0 = 0, t1 = 0, t3 = 0, t4 = 0;
    public boolean showT = false;
    int keyEnemyType = 6;
    String eStr = "";
    /**
     * 21 slots, indices 0 to 20.
     */
    public int[] GameKeyState = new int[21];

    int[][] sndHistory = new int[2][3];
    
    public int playSound =  -1;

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
    /**
     * Stored from the constructor argument without any check, so a null canvas is kept as is.
     */
    public MainCanvas logicListener;

    Image left,right;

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
}
