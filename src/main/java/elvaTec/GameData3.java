package elvaTec;

import game.GameCons;

/**
 * Text and per-room record tables. The text and the room tables are read from assets when the
 * object is built, so the activity must exist by then.
 */
public class GameData3 extends GameData2 implements GameCons {
    /** [0] 事件文字, [1][0] 菜单文字, [2]..[8] 对话 */
    public String[][][][] allString = get4DStrings("allString.mid");
    /** 读取时的提示 [阶段][0] */
    public String[][] allString_tips = get2DStrings("allString_tips.mid");
    /** 通关后滚动的文字 */
    public String gameEndString = get2DStrings("gameEndString.mid")[0][0];
    /** 剧情动画底色 [动画-44][shortData[99]][0底色RGB, 1为1时加罩色] */
    public int[][][] gameStoryMovieColor = new int[6][6][2];
    /** 教学道具 [场景][项][0][0]房间, 之后各行 {x, y, 道具类型} */
    public byte[][][][] teachPropData = new byte[22][0][][];
    /** 房间道具已拾取 [场景][房间][道具] */
    public byte[][][] roomPropRmsData = getByte3DArray("roomprop.mid");
    /** 房间敌人已清除 [场景][房间] */
    public byte[][] roomEnemyRmsData = getByte2DArray("roomenemy.mid");
    /** 指引箭头，setGuide 读入后用完即放 */
    public byte[][][][] arrow;
}
