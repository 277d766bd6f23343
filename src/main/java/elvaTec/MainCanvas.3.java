package elvaTec;
import game.GameCons;
import game.Origin;
import game.PhyCons;
import game.Player;
import game.XUtils;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that draws the collection and enhancement menus onto the static Graphics g over an
 * 800x480 area. Each menu shows three rows of a scrolling list and a detail pane for the selected
 * entry.
 */
public class MainCanvas extends Canvas implements GameCons, PhyCons, Runnable {
    static Graphics g;
    public Font[] fonts = XUtils.fonts;
    /**
     * For both arrays, index 0 is a scroll counter advanced by the menu methods each frame, and
     * index 1 is the bound it wraps against.
     */
    int[] workStringW = new int[2];
    int[] workStringH = new int[2];
    public GameLogic gL;
    /**
     * Draws the collection menu: background frame, row highlight, three visible names from
     * allString[8], scrollbar, then the details for the selected entry. Detail lines are 24px
     * apart starting at y 172 + 120 = 292.
     */
    public void drawMenuCollect(Image[][] img, Origin effect, byte[] collectOrder, byte[][] buttonState,
                                String[][] allString) {
        final int offset_font_y = 120;
        final int collectNum = 3;//可见条目数
        final int collect_selected_y = 80;
        final int font_h = 35;//行间距
        final int collect_string_center = 354;
        final int collect_string_y = 81;//比collect_selected_y 大1
        final int scrollbar_x = 370;
        final int scrollbar_y = 49;
        final int collect_work_string_x = 265;
        final int collect_work_string_y = 172;
        final int collect_work_string_center = 320;
        final int collect_work_font_h = 24;//工作详情的行间距
        this.drawOneFrame(img[27], Origin.resoure[27].framepicData[5], 0, 480, 1, Origin.resoure[27].moduleData,
                (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        gL.controlActorEffPaint(effect.effData[0], 0, 0, 27);
        // drawOneFrame takes y as 480 minus the distance from the top. For row 2 the bar sits at
        // 480 - (2*35 + 80) = 330, matching text drawn from y 81 + 2*35 = 151.
        this.drawOneFrame(img[27], Origin.resoure[27].framepicData[21], 0,
                480 - (buttonState[0][1] * font_h + collect_selected_y), 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27,
                0, 0, 800, 480);
        // This reads collectOrder[buttonState[0][2] + i] for i up to 2, so the scroll offset
        // buttonState[0][2] must stay at most collectOrder.length - 3. The list must hold at least
        // three entries.
        for (int i = 0; i < collectNum; i++) {
            if (i == buttonState[0][1]) {
                this.drawStringX(allString[8][collectOrder[buttonState[0][2] + i]], collect_string_center,
                        collect_string_y + font_h * i, Graphics.TOP | Graphics.HCENTER, g, fonts[0], 16646090, 0);
            } else {
                this.drawString(allString[8][collectOrder[buttonState[0][2] + i]], collect_string_center,
                        collect_string_y + font_h * i, Graphics.TOP | Graphics.HCENTER, 16646090, fonts[0]);
            }
        }
        drawScrollBar(img, scrollbar_x, scrollbar_y, buttonState[0][0], collectOrder.length);
        // Sets color and font on g for the raw g.drawString calls below, which draw with whatever
        // state g holds.
        this.setStringState(16646090, fonts[0]);

            // The detail pane follows buttonState[0][0], the selected entry's position in
            // collectOrder. The highlight above follows buttonState[0][1], its visible row. An id
            // outside 0..9 draws no detail text.
            switch (collectOrder[buttonState[0][0]]) {
                case 0:

                    g.drawString("你的总游戏时间为:", collect_work_string_x, collect_work_string_y + offset_font_y,
                            Graphics.TOP | Graphics.LEFT);
                    // Hours come straight from gameTime[0]. gameTime[1] is split by getResultTime,
                    // and only fields 1 and 2 are used.
                    int[] temptime = getResultTime(gL.gameTime[1]);
                    g.drawString(changeTime(gL.gameTime[0]) + ":" + changeTime(temptime[1]) + ":"
                            + changeTime(temptime[2]), 400, collect_work_string_y + collect_work_font_h + offset_font_y,
                            Graphics.TOP | Graphics.HCENTER);
                    g.drawString("时间达到3小时可获:", collect_work_string_x,
                            collect_work_string_y + collect_work_font_h * 2 + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    g.drawString("究级经验附魔", collect_work_string_center,
                            collect_work_string_y + collect_work_font_h * 3 + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    break;
                case 1:
                    g.drawString("杀敌总量:" + gL.killEnemyNum[0], collect_work_string_x,
                            collect_work_string_y + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    g.drawString("数量达到1000可获：", collect_work_string_x,
                            collect_work_string_y + collect_work_font_h + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    g.drawString("高级吸血附魔", collect_work_string_x,
                            collect_work_string_y + collect_work_font_h * 2 + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    g.drawString("数量达到2000可获：", collect_work_string_x,
                            collect_work_string_y + collect_work_font_h * 3 + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    g.drawString("究级吸血附魔", collect_work_string_x,
                            collect_work_string_y + collect_work_font_h * 4 + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    break;
                case 2:
                    g.drawString("总解锁度:" + gL.getMissionOpened() + "%", collect_work_string_x,
                            collect_work_string_y + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    // Each of the 22 areas takes two 24px lines, the name and then the requirement
                    // or the unlocked note, so area i starts at 172 + 24 + 48*i. allString[11],
                    // allString[12] and missionOpened need 22 entries.
                    for (int i = 0; i < 22; i++) {
                        if (gL.missionOpened[i][0] == 0) {
                            // 16711680 is 0xFF0000, used for areas whose missionOpened flag is 0.
                            // 800 - 265*2 gives 270 and 24*3 gives 72.
                            this.drawWorkString(1, 240, 196 + offset_font_y, 800 - collect_work_string_x * 2, collect_work_font_h * 3,
                                    collect_work_string_y + collect_work_font_h + i * 2 * collect_work_font_h, allString[11][i],
                                    16711680);
                            this.drawWorkString(1, 240, 196 + offset_font_y, 800 - collect_work_string_x * 2, collect_work_font_h * 3,
                                    collect_work_string_y + collect_work_font_h + (i * 2 + 1) * collect_work_font_h, allString[12][i],
                                    16711680);
                        } else {
                            this.drawWorkString(1, 240, 196 + offset_font_y, 800 - collect_work_string_x * 2, collect_work_font_h * 3,
                                    collect_work_string_y + collect_work_font_h + i * 2 * collect_work_font_h, allString[11][i],
                                    16646090);
                            this.drawWorkString(1, 240, 196 + offset_font_y, 800 - collect_work_string_x * 2, collect_work_font_h * 3,
                                    collect_work_string_y + collect_work_font_h + (i * 2 + 1) * collect_work_font_h, " 已解锁",
                                    16646090);
                        }
                    }
                    break;
                case 3:
                    // Integer division by 22, the area count the loop lists, truncates: a sum of
                    // 1000 shows 45%.
                    g.drawString("总探索度:" + gL.getRoomOpened() / 22 + "%", collect_work_string_x,
                            collect_work_string_y + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    for (int i = 0; i < 22; i++) {
                        this.drawWorkString(1, 240, 196 + offset_font_y, 800 - collect_work_string_x * 2, collect_work_font_h * 3,
                                collect_work_string_y + collect_work_font_h + i * collect_work_font_h,

                                allString[11][i] + " " + gL.roomOpened[i] + "%", 16646090);
                    }
                    break;
                case 4:
                    g.drawString("总收集度:" + gL.getWeaponGet() + "%", collect_work_string_x,
                            collect_work_string_y + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    // weaponGet and allString[10] need at least ten entries. Entries with
                    // weaponGet 0 are drawn in 16711680.
                    for (int i = 0; i < 10; i++) {
                        this.drawWorkString(1, 240, 196 + offset_font_y, 800 - collect_work_string_x * 2, collect_work_font_h * 3,
                                collect_work_string_y + collect_work_font_h + i * collect_work_font_h,

                                allString[10][i], gL.weaponGet[i] == 0 ? 16711680 : 16646090);
                    }
                    break;
                case 5:
                    g.drawString("总收集度:" + gL.getWeaponEnhanceState() + "%", collect_work_string_x,
                            collect_work_string_y + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    g.drawString("详细收集情况请翻页", collect_work_string_x,
                            collect_work_string_y + collect_work_font_h + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    g.drawString("至附魔分页查看。", collect_work_string_x,
                            collect_work_string_y + collect_work_font_h * 2 + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    break;
                case 6:
                    g.drawString("血池蛇妖击杀", collect_work_string_x,
                            collect_work_string_y + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    // Cases 6 to 9 read best times from shortRmsData[5] to [8] in order.
                    // drawMenuEnhance reads the same slots for entries 17, 8, 5 and 2. Only fields
                    // 1 and 2 of getResultTime are shown, so there is no hours part.
                    int[] temptime6 = getResultTime(gL.shortRmsData[5]);
                    g.drawString("最快时间: " + changeTime(temptime6[1]) + ":" + changeTime(temptime6[2]),
                            collect_work_string_x, collect_work_string_y + collect_work_font_h + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    g.drawString("击杀时间达到30秒可获:", collect_work_string_x - 10,
                            collect_work_string_y + collect_work_font_h * 2 + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    g.drawString("究级幸运附魔", collect_work_string_center,
                            collect_work_string_y + collect_work_font_h * 3 + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    break;
                case 7:
                    g.drawString("魔界死神击杀", collect_work_string_x,
                            collect_work_string_y + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    int[] temptime7 = getResultTime(gL.shortRmsData[6]);
                    g.drawString("最快时间: " + changeTime(temptime7[1]) + ":" + changeTime(temptime7[2]),
                            collect_work_string_x, collect_work_string_y + collect_work_font_h + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    g.drawString("击杀时间达到30秒可获:", collect_work_string_x - 10,
                            collect_work_string_y + collect_work_font_h * 2 + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    g.drawString("究级防御附魔", collect_work_string_center,
                            collect_work_string_y + collect_work_font_h * 3 + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    break;
                case 8:
                    g.drawString("魔鬼伯爵击杀", collect_work_string_x,
                            collect_work_string_y + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    int[] temptime9 = getResultTime(gL.shortRmsData[7]);
                    g.drawString("最快时间: " + changeTime(temptime9[1]) + ":" + changeTime(temptime9[2]),
                            collect_work_string_x, collect_work_string_y + collect_work_font_h + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    g.drawString("击杀时间达到30秒可获:", collect_work_string_x - 10,
                            collect_work_string_y + collect_work_font_h * 2 + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    g.drawString("究级魔击附魔", collect_work_string_center,
                            collect_work_string_y + collect_work_font_h * 3 + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    break;
                case 9:
                    g.drawString("地狱使者击杀", collect_work_string_x,
                            collect_work_string_y + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    int[] temptime8 = getResultTime(gL.shortRmsData[8]);
                    g.drawString("最快时间: " + changeTime(temptime8[1]) + ":" + changeTime(temptime8[2]),
                            collect_work_string_x, collect_work_string_y + collect_work_font_h + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    g.drawString("击杀时间达到30秒可获:", collect_work_string_x - 10,
                            collect_work_string_y + collect_work_font_h * 2 + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    g.drawString("究级攻击附魔", collect_work_string_center,
                            collect_work_string_y + collect_work_font_h * 3 + offset_font_y, Graphics.TOP | Graphics.LEFT);
                    break;
            }
        // workStringH[0] advances 2 per frame and wraps to 0 on reaching workStringH[1]. It runs
        // for every entry, not only for the scrolling lists of cases 2 to 4.
        workStringH[0] += 2;
        if (workStringH[0] >= workStringH[1]) {
            workStringH[0] = 0;

        }
    }

    /**
     * Draws the enhancement menu: icon, name and obtained or locked tag per visible row. It then
     * draws the selected entry's title and scrolling description, and its condition with current
     * progress while still locked.
     */
    public void drawMenuEnhance(Image[][] img, Origin effect, byte[] enhanceOrder, short[][] weaponEnhance,
                                byte[][] buttonState, Player player, String[][] allString) {
        final int offset_y_font = 20;
        final int enhanceNum = 3;//可见条目数
        final int enhance_x = 275;
        final int enhance_y = 85;
        final int font_h = 40;//行间距
        final int enhance_string_center = 365;
        final int enhance_string_y = 86;//比enhance_y 大1
        final int enhance_get_x = 410;
        final int scrollbar_x = 370;
        final int scrollbar_y = 49;
        final int center = 370;
        final int enhance_xiaoguo_y = 172;
        final int enhance_tiaojian_x = 278;
        final int enhance_xiaoguo_font_h = 26;//工作详情行间距
        this.drawOneFrame(img[27], Origin.resoure[27].framepicData[4], 0, 480, 1, Origin.resoure[27].moduleData,
                (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        gL.controlActorEffPaint(effect.effData[0], 0, 0, 27);
        this.drawOneFrame(img[27], Origin.resoure[27].framepicData[21], 0, 480 - (buttonState[0][1] * font_h + enhance_y),
                1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        for (int i = 0; i < enhanceNum; i++) {
            // There are two lookups: enhanceOrder gives the entry id, then gL.weaponEnhanceOrder
            // maps it to the icon frame in resource 28. As in the collect list,
            // enhanceOrder.length must be at least buttonState[0][2] + 3.
            this.drawOneFrame(img[28], Origin.resoure[28].framepicData[gL.weaponEnhanceOrder[enhanceOrder[buttonState[0][2] + i]]],
                    enhance_x, 480 - (font_h * i + enhance_y), 1, Origin.resoure[28].moduleData, (byte) 1, 0, 0,
                    28, 0, 0, 800, 480);


            // Obtained entries (weaponEnhance[id][0] == 1) are drawn in 16646090, all others in
            // 16711680.
            if (i == buttonState[0][1]) {
                this.drawStringX(allString[6][enhanceOrder[buttonState[0][2] + i]], enhance_string_center,
                        enhance_string_y + font_h * i, Graphics.TOP | Graphics.HCENTER, g, fonts[0], weaponEnhance[enhanceOrder[buttonState[0][2] + i]][0] == 1 ? 16646090 : 16711680, 0);
            } else {
                this.drawString(allString[6][enhanceOrder[buttonState[0][2] + i]], enhance_string_center,
                        enhance_string_y + font_h * i, Graphics.TOP | Graphics.HCENTER, weaponEnhance[enhanceOrder[buttonState[0][2] + i]][0] == 1 ? 16646090 : 16711680, fonts[0]);
            }
            this.drawString(weaponEnhance[enhanceOrder[buttonState[0][2] + i]][0] == 1 ? "已获" : "锁定", enhance_get_x,
                    enhance_string_y + font_h * i, Graphics.TOP | Graphics.LEFT, 16646090, fonts[0]);
        }
        // The effect gets the negated row offset, where the highlight frame got 480 minus the same
        // amount.
        gL.controlActorEffPaint(effect.effData[10], enhance_x, -(buttonState[0][1] * font_h + enhance_y), 28);
        drawScrollBar(img, scrollbar_x + 10, scrollbar_y, buttonState[0][0], enhanceOrder.length);
        this.drawString(allString[0][enhanceOrder[buttonState[0][0]]], center, enhance_xiaoguo_y + offset_y_font * 4, Graphics.TOP | Graphics.HCENTER, 16646090, fonts[0]);
        // This stays empty for ids with no case below (0, 6, 12 and any above 17), so their
        // progress line draws blank.
        String completeState = "";
        this.setStringState(16646090, fonts[0]);
        this.drawWorkString(0, 240, 240 + 80, 300, enhance_xiaoguo_font_h, 240,
                allString[7][enhanceOrder[buttonState[0][0]]], 16646090);
        workStringW[0] = workStringW[0] + 2;
        // The bound is workStringW[1] plus 280. With workStringW[1] = 500 the counter climbs 0, 2,
        // ... 778 and resets at 780.
        if (workStringW[0] >= workStringW[1] + 280) {
            workStringW[0] = 0;
        }
        // Restores color and font after drawWorkString, before the condition lines.
        this.setStringState(16646090, fonts[0]);
        if (weaponEnhance[enhanceOrder[buttonState[0][0]]][0] == 1) {
            // The condition sits at 172 + 26*2 + 20*3 = 284 and the status at 172 + 26*3 + 20*5 =
            // 350.
            g.drawString("条件:" + allString[9][enhanceOrder[buttonState[0][0]]], enhance_tiaojian_x, enhance_xiaoguo_y + enhance_xiaoguo_font_h * 2 + offset_y_font * 3, Graphics.TOP | Graphics.LEFT);
            g.drawString("已经达成使用条件。", enhance_tiaojian_x, enhance_xiaoguo_y + enhance_xiaoguo_font_h * 3 + offset_y_font * 5, Graphics.TOP | Graphics.LEFT);
        } else {
            // Locked entries get their condition and progress in 0x00FFFF, overriding the color
            // just set.
            g.setColor(0x00ffff);
            g.drawString("条件:" + allString[9][enhanceOrder[buttonState[0][0]]], enhance_tiaojian_x, enhance_xiaoguo_y + enhance_xiaoguo_font_h * 2 + offset_y_font * 3, Graphics.TOP | Graphics.LEFT);
            switch (enhanceOrder[buttonState[0][0]]) {
                case 1:
                    completeState = "当前攻击力:" + player.attack[1];
                    break;
                case 2:
                    int[] temptime2 = getResultTime(gL.shortRmsData[8]);
                    completeState = "当前时间: " + changeTime(temptime2[1]) + ":" + changeTime(temptime2[2]);
                    break;
                case 3:
                    completeState = "当前魔力上限:" + player.magic[1];
                    break;
                case 14:
                    int[] temptime23 = getResultTime(gL.gameTime[1]);
                    completeState = "当前时间: " + changeTime(gL.gameTime[0]) + ":" + changeTime(temptime23[1]) + ":"
                            + changeTime(temptime23[2]);
                    break;
                case 17:
                    int[] temptime17 = getResultTime(gL.shortRmsData[5]);
                    completeState = "当前时间: " + changeTime(temptime17[1]) + ":" + changeTime(temptime17[2]);
                    break;
                case 5:
                    int[] temptime5 = getResultTime(gL.shortRmsData[7]);
                    completeState = "当前时间: " + changeTime(temptime5[1]) + ":" + changeTime(temptime5[2]);
                    break;
                case 8:
                    int[] temptime8 = getResultTime(gL.shortRmsData[6]);
                    completeState = "当前时间: " + changeTime(temptime8[1]) + ":" + changeTime(temptime8[2]);
                    break;
                case 9:
                    completeState = "尚未击败";
                    break;
                case 7:
                    completeState = "尚未击败";
                    break;
                case 4:
                    completeState = "尚未击败";
                    break;
                case 15:
                    completeState = "尚未击败";
                    break;
                case 16:
                    completeState = "当前金币量:" + player.money[0];
                    break;
                // Entries 10 and 11 both show the kill counter as progress.
                case 10:
                case 11:
                    completeState = "当前杀敌数量:" + gL.killEnemyNum[0];
                    break;
                case 13:
                    completeState = "当前角色等级:" + player.level[0];
                    break;
                default:
                    break;
            }
            // Drawn 18px left of the condition line, at the same y as the obtained-state status
            // text.
            g.drawString(completeState, enhance_tiaojian_x - 18, enhance_xiaoguo_y + enhance_xiaoguo_font_h * 3
                            + offset_y_font * 5,
                    Graphics.TOP | Graphics.LEFT);
        }

    }
}
