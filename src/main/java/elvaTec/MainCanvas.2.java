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
 * Draws the status, weapon and goods menu screens. All layout numbers assume an 800x480 screen.
 */
public class MainCanvas extends Canvas implements GameCons, PhyCons, Runnable {
    /**
     * This is shared by every instance and must be set before any draw method runs, because the
     * methods call it directly.
     */
    static Graphics g;
    public Font[] fonts = XUtils.fonts;
    public GameLogic gL;

    public void drawMenuState(Image[][] img, int[] weaponEnhanceData, byte[][] weaponData, int[] weaponExp, byte[][] buttonState, Player player, String[][] allString) {
        int dengji_x = 380;
        int dengji_y = 69;
        int font_h = 27;
        int gongjili_x = 380;
        // Every drawOneFrame call here passes y as 480 minus the top-down row. For example, row 87
        // is passed as 393.
        drawOneFrame(img[27], Origin.resoure[27].framepicData[1], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        drawOneFrame(img[31], Origin.resoure[31].framepicData[12], 180, 530, 1, Origin.resoure[31].moduleData, (byte) 1, 0, 0, 31, 0, 0, 800, 480);
        setStringState(16646090, fonts[0]);
        // 0x10 | 4 is Graphics.TOP | Graphics.LEFT. Later calls use 0x10 | 1 (and 17), which is
        // TOP | HCENTER, to centre text on x = 400.
        g.drawString("等级:" + player.level[0] + "级", dengji_x, dengji_y, 0x10 | 4);
        g.drawString("生命:" + player.blood[0] + "/" + player.blood[1], dengji_x, dengji_y + font_h, 0x10 | 4);
        g.drawString("魔力:" + player.magic[0] + "/" + player.magic[1], dengji_x, dengji_y + font_h * 2, 0x10 | 4);
        // The bonus is the weapon's base attack scaled by a per-level percentage, and integer
        // division truncates. Base 50 at 120% shows "+60". Base 7 at 150% shows "+10".
        g.drawString("攻击力:" + player.attack[0] + "+" + gL.weaponAttack[player.weaponIndex] * gL.weaponLevelUpAttack[player.weaponLevel] / 100, gongjili_x, dengji_y + font_h * 3, 0x10 | 4);
        // The bonus is a percentage of base defence, so 40 at 15% shows "+6".
        g.drawString("防御力:" + player.defence[0] + "+" + (player.defence[0] * weaponEnhanceData[2]) / 100, gongjili_x, dengji_y + font_h * 4, 0x10 | 4);
        g.drawString("经验值:" + player.exp[0] + "/" + player.exp[1], gongjili_x, dengji_y + font_h * 5, 0x10 | 4);
        // Enhancement values are offsets from 100%, so 25 is shown as "125%".
        g.drawString("普通武器伤害:" + (100 + weaponEnhanceData[0]) + "%", gongjili_x, dengji_y + font_h * 6, 0x10 | 4);
        g.drawString("魔法伤害:" + (100 + weaponEnhanceData[1]) + "%", gongjili_x, dengji_y + font_h * 7, 0x10 | 4);
    }

    public void drawMenuWeapon(Image[][] img, byte menuLevel, byte menuType, Origin effect, byte[][] weaponData, int[] weaponExp, byte[] weaponOrder, byte[][] buttonState, Player player, String[][] allString) {
        int gongji_x = 440;
        int gongji_y = 97;
        int dengji_x = 283;
        int dengji_y = 161;
        int font_h = 26;
        int shulian_x = 355;
        int fumo_x = 271;
        int fumo_y = 235;
        int fumo_h = 40;
        int fumo_string_x = 350;
        int fumo_string_y = 238;
        int three_shoot_string_y_1 = 182;
        int player_show_x = 490;
        int player_show_y = 345;
        int i;
        drawOneFrame(img[27], Origin.resoure[27].framepicData[2], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        // buttonState[0][0] is a position in weaponOrder, not a weapon index. It must stay below
        // weaponOrder.length.
        int curWeaponIndex = weaponOrder[buttonState[0][0]];
        int curWeaponType = weaponData[curWeaponIndex][1];
        // Each weapon type has its own frame, starting at frame 35 for type 0.
        drawOneFrame(img[27], Origin.resoure[27].framepicData[curWeaponType + 35], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        // Effect 8 is painted only when the selected weapon is the one the player holds.
        if (curWeaponIndex == player.weaponIndex) {
            gL.controlActorEffPaint(effect.effData[8], 0, 0, 27);
        }
        gL.controlActorEffPaint(effect.effData[1], 0, 0, 27);
        drawString("攻:" + gL.weaponAttack[curWeaponIndex] * gL.weaponLevelUpAttack[weaponData[curWeaponIndex][2]] / 100, gongji_x, gongji_y + 0, 0x10 | 4, 16646090, fonts[0]);
        drawString("等级:" + weaponData[curWeaponIndex][2], dengji_x - 5, dengji_y + 0, 0x10 | 4, 16646090, fonts[0]);
        // An experience target is shown only below level 4. From level 4 on, "----" replaces it.
        drawString("熟练:" + (weaponData[curWeaponIndex][2] < 4 ? String.valueOf(weaponExp[curWeaponIndex]) + "/" + gL.needWeaponExp(weaponData[curWeaponIndex][1], weaponData[curWeaponIndex][2]) : "----"), shulian_x - 5, dengji_y, 0x10 | 4, 16646090, fonts[0]);
        // The width passed is 800 - 2 * 283 = 234.
        drawString(g, "基础攻击" + gL.weaponAttack[curWeaponIndex] + "," + allString[3][curWeaponType], 16646090, dengji_x - 5, dengji_y + font_h, font_h, 800 - dengji_x * 2, 0x10 | 4, fonts[0]);
        // weaponData holds three enchant slots as pairs. Elements 3, 5 and 7 hold the slot state,
        // and elements 4, 6 and 8 hold the enchant id.
        for (i = 0; i < 3; i++) {
            // A state of -1 means the slot is not opened and 0 means it is empty. Any other state
            // means the paired id picks the icon and the name.
            if (weaponData[curWeaponIndex][i * 2 + 3] == -1) {
                drawOneFrame(img[28], Origin.resoure[28].framepicData[43], fumo_x - 10, 480 - (fumo_h * i + fumo_y), 1, Origin.resoure[28].moduleData, (byte) 1, 0, 0, 28, 0, 0, 800, 480);
                drawString("未开启", fumo_string_x - 10, fumo_string_y + fumo_h * i, 0x10 | 4, 16646090, fonts[0]);
            } else if (weaponData[curWeaponIndex][i * 2 + 3] == 0) {
                drawOneFrame(img[28], Origin.resoure[28].framepicData[43], fumo_x - 1, 480 - (fumo_h * i + fumo_y), 1, Origin.resoure[28].moduleData, (byte) 1, 0, 0, 28, 0, 0, 800, 480);
                drawString("无附魔", fumo_string_x - 10, fumo_string_y + fumo_h * i, 0x10 | 4, 16646090, fonts[0]);
            } else {
                drawOneFrame(img[28], Origin.resoure[28].framepicData[gL.weaponEnhanceOrder[weaponData[curWeaponIndex][i * 2 + (3 + 1)]]], fumo_x - 10, 480 - (fumo_h * i + fumo_y), 1, Origin.resoure[28].moduleData, (byte) 1, 0, 0, 28, 0, 0, 800, 480);
                drawString(allString[0][weaponData[curWeaponIndex][i * 2 + (3 + 1)]], fumo_string_x - 10, fumo_string_y + fumo_h * i, 0x10 | 4, 16646090, fonts[0]);
            }
        }
        drawOneFrame(img[27], Origin.resoure[27].framepicData[16], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        // The effect takes y negated, unlike drawOneFrame's 480-based value.
        gL.controlActorEffPaint(effect.effData[11], player_show_x + 30, -player_show_y, 0);
        // The result popup is drawn after everything else so it covers the weapon screen. Frame 16
        // is drawn again on top of it.
        if (menuLevel == 3) {
            drawOneFrame(img[27], Origin.resoure[27].framepicData[20], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
            switch (menuType) {
                case 0:
                    drawOneFrame(img[27], Origin.resoure[27].framepicData[10], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
                    drawString("装备成功", 400, three_shoot_string_y_1, 0x10 | 1, 16646090, fonts[0]);
                    drawOneFrame(img[27], Origin.resoure[27].framepicData[16], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
                    return;
                case 1:
                    drawOneFrame(img[27], Origin.resoure[27].framepicData[10], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
                    drawString("已装备", 400, three_shoot_string_y_1, 0x10 | 1, 16646090, fonts[0]);
                    drawOneFrame(img[27], Origin.resoure[27].framepicData[16], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
                    return;
                default:
                    return;
            }
        }
    }

    public void drawMenuGoods(Image[][] img, byte menuLevel, Origin effect, byte[] order, byte[][] buttonState, int[] goodsCounter, String[][] allString) {
        int goodsNum = 3;
        int goods_x = 275;
        int goods_y = 87;
        int font_h = 40;
        int goods_string_center = 365;
        int goods_string_y = 88;
        int goods_num_x = 409;
        int scrollbar_x = 370;
        int scrollbar_y = 49;
        int goods_description_x = 270;
        int goods_description_y = 280;
        int three_shoot_ico_x_2 = 300;
        int three_shoot_ico_y_2 = 120;
        int three_shoot_ico_string_x_2 = 360;
        int three_shoot_string_y_2 = 152;
        int three_shoot_font_h_2 = 30;
        int three_shoot_string_y_1 = 164;
        int i;
        drawOneFrame(img[27], Origin.resoure[27].framepicData[3], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        gL.controlActorEffPaint(effect.effData[0], 0, 0, 27);
        // The highlight bar follows buttonState[0][1], the cursor row (0 to 2) within the visible
        // window.
        drawOneFrame(img[27], Origin.resoure[27].framepicData[21], 0, 480 - (buttonState[0][1] * font_h + goods_y), 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        // buttonState[0][2] is the first visible entry. The caller must keep buttonState[0][2] + 2
        // below order.length whenever three or more goods exist, because only i is checked against
        // the length.
        for (i = 0; i < goodsNum && i < order.length; i++) {
            drawOneFrame(img[28], Origin.resoure[28].framepicData[gL.goodsIcoFrameOrder[order[buttonState[0][2] + i]]], goods_x, 480 - (font_h * i + goods_y), 1, Origin.resoure[28].moduleData, (byte) 1, 0, 0, 28, 0, 0, 800, 480);
            // Only the row under the cursor uses drawStringX.
            if (i == buttonState[0][1]) {
                drawStringX(allString[4][order[buttonState[0][2] + i]], goods_string_center, goods_string_y + font_h * i, 17, g, fonts[0], 16646090, 0);
            } else {
                drawString(allString[4][order[buttonState[0][2] + i]], goods_string_center, goods_string_y + font_h * i, 0x10 | 1, 16646090, fonts[0]);
            }
            drawString("X" + goodsCounter[order[buttonState[0][2] + i]], goods_num_x, goods_string_y + font_h * i, 0x10 | 4, 16646090, fonts[0]);
        }
        gL.controlActorEffPaint(effect.effData[10], goods_x, -(buttonState[0][1] * font_h + goods_y), 28);
        drawScrollBar(img, scrollbar_x, scrollbar_y, buttonState[0][0], order.length);
        // The description, scroll bar and popups use buttonState[0][0], the absolute position in
        // order, rather than the window offset.
        drawString(g, allString[5][order[buttonState[0][0]]], 16646090, goods_description_x, goods_description_y, font_h, 200, 0x10 | 4, fonts[0]);
        // Goods 12 to 17 are the ones that get frame 15.
        if (order[buttonState[0][0]] >= 12 && order[buttonState[0][0]] <= 17) {
            drawOneFrame(img[27], Origin.resoure[27].framepicData[15], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        }
        // Menu level 2 is the "confirm use?" dialog for the selected goods.
        if (menuLevel == 2) {
            drawOneFrame(img[27], Origin.resoure[27].framepicData[20], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
            drawOneFrame(img[27], Origin.resoure[27].framepicData[10], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
            drawOneFrame(img[28], Origin.resoure[28].framepicData[gL.goodsIcoFrameOrder[order[buttonState[0][0]]]], three_shoot_ico_x_2, 480 - three_shoot_ico_y_2, 1, Origin.resoure[28].moduleData, (byte) 1, 0, 0, 28, 0, 0, 800, 480);
            drawString(allString[4][order[buttonState[0][0]]], three_shoot_ico_string_x_2, three_shoot_string_y_2, 0x10 | 4, 16646090, fonts[0]);
            drawString("确定使用?", 400, three_shoot_string_y_2 + three_shoot_font_h_2, 0x10 | 1, 16646090, fonts[0]);
            drawOneFrame(img[27], Origin.resoure[27].framepicData[15], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
            drawOneFrame(img[27], Origin.resoure[27].framepicData[47], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        }
        if (menuLevel == 3) {
            drawOneFrame(img[27], Origin.resoure[27].framepicData[20], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
            drawOneFrame(img[27], Origin.resoure[27].framepicData[10], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
            // menuType 0 reports the result of using an item, and menuType 1 reports why it could
            // not be used. A goods id with no matching case leaves only the popup frames.
            if (gL.menuType == 0) {
                switch (order[buttonState[0][0]]) {
                    case 12:
                    case 13:
                    case 14:
                        // Goods 12 to 14 restore life, so the new current/maximum life is shown.
                        drawString("生命回复至", 400, three_shoot_string_y_2, 0x10 | 1, 16646090, fonts[0]);
                        drawString(gL.player.blood[0] + "/" + gL.player.blood[1], 400, three_shoot_string_y_2 + three_shoot_font_h_2, 0x10 | 1, 16646090, fonts[0]);
                        break;
                    case 15:
                        drawString("魔力回复至", 400, three_shoot_string_y_2, 0x10 | 1, 16646090, fonts[0]);
                        drawString(gL.player.magic[0] + "/" + gL.player.magic[1], 400, three_shoot_string_y_2 + three_shoot_font_h_2, 0x10 | 1, 16646090, fonts[0]);
                        break;
                    case 16:
                        // Goods 16 shows a single line, so it uses the lower y of the one-line
                        // layout.
                        drawString("30秒内魔力无限", 400, three_shoot_string_y_1, 0x10 | 1, 16646090, fonts[0]);
                        break;
                }
            } else if (gL.menuType == 1) {
                switch (order[buttonState[0][0]]) {
                    case 12:
                    case 13:
                    case 14:
                        drawString("生命值已满", 400, three_shoot_string_y_1, 0x10 | 1, 16646090, fonts[0]);
                        break;
                    case 15:
                        drawString("魔力值已满", 400, three_shoot_string_y_1, 0x10 | 1, 16646090, fonts[0]);
                        break;
                    case 17:
                        // Goods 17 is refused in the current scene. That message takes two lines,
                        // so it starts at the higher y.
                        drawString("当前场景", 400, three_shoot_string_y_2, 0x10 | 1, 16646090, fonts[0]);
                        drawString("无法使用", 400, three_shoot_string_y_2 + three_shoot_font_h_2, 0x10 | 1, 16646090, fonts[0]);
                        break;
                }
            }
            drawOneFrame(img[27], Origin.resoure[27].framepicData[16], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        }
    }
}
