package elvaTec;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import game.GameCons;
import game.MediaControl;
import game.Origin;
import game.PhyCons;
import game.XUtils;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws event dialogs, story text and menu screens on a fixed 800x480 layout. gL must be set
 * before any drawing or show/hide callback.
 */
public class MainCanvas extends Canvas implements GameCons, PhyCons, Runnable {

    /**
     * All drawing helpers paint through this shared Graphics. It must hold the current paint
     * target before any draw method runs.
     */
    static Graphics g;
    int helpCount = 0;
    public Font[] fonts = XUtils.fonts;
    String err = "";
    public GameLogic gL;
    int fontW;
    int fontH;

    public void drawEvent(Origin gameEffect, Origin menuEffect, int sureId, int selectSureId,
            int infId, short casingFinish, short type, int eventId, byte[][] eventData,
            String[][][][] allString, Image[][] img) {
        int casing_story_x = 10;
        int casing_story_y = 240;
        int casing_story_h = 21;
        int playerH1 = 80;
        int x_iftrue = 290;
        int y_iftrue = 130;
        int h_iftrue = 24;
        int y_casing_three = 166;
        int h_casing_three = 26;

        if (eventId > 0) {
            drawString(err, -20, -30, 8 | 16, 0xff0000, fonts[0]);
            try {
                // Kind 0 only plays an effect at the player, 80 px below the player's y, and
                // returns before any dialog drawing.
                if (eventData[eventId][1] == 0) {
                    gL.controlActorEffPaint(gameEffect.effData[5], gL.player.x, gL.player.y + playerH1, gameEffect.type);
                    return;
                }

                if (eventData[eventId][1] == 8) {
                    String s = allString[0][0][eventData[eventId][2]][gL.shortData[43]];
                    // A kind 8 event draws nothing until casingFinish is non-zero.
                    if (casingFinish > 0) {
                        drawOneFrame(img[27], Origin.resoure[27].framepicData[49], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
                        if (type == 0) {
                            gL.controlActorEffPaint(menuEffect.effData[6], 0, 0, 27);
                        }
                        setStringState(0xfdffca, fonts[0]);
                        drawString(g, s, 0xfdffca, casing_story_x, casing_story_y, casing_story_h, 800 - casing_story_x, 4 | 16, fonts[0]);
                    }

                } else if (eventData[eventId][1] == 9) {
                    // Kind 9 dialogs are drawn only while gameState[0] is 7.
                    if (gL.gameState[0] == 7) {
                        drawOneFrame(img[27], Origin.resoure[27].framepicData[20], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
                        if (eventId == 128 || eventId == 129) {
                            drawOneFrame(img[27], Origin.resoure[27].framepicData[20], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);//背景图片 
                            drawOneFrame(img[27], Origin.resoure[27].framepicData[10], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
                            for (int i3 = 0; i3 < allString[0][1][eventData[eventId][2]].length; i3++) {
                                drawString(allString[0][1][eventData[eventId][2]][i3], 400, y_casing_three + h_casing_three * i3, 1 | 16, 0xfdffca, fonts[0]);
                            }
                        } else if (eventId == 160) {
                            drawOneFrame(img[27], Origin.resoure[27].framepicData[20], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);//背景图片 
                            drawOneFrame(img[27], Origin.resoure[27].framepicData[12], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);//轮廓图片边 

                            drawString("练级区拥有5倍经验！", 400, y_iftrue, 1 | 16, 0xfdffca, fonts[0]);

                            // Only maps 6, 14 and 19 get a level-range line. Other maps leave that
                            // row empty.
                            if (gL.pictureId[0] == 6) {
                                drawString("适合15~30等级", 400, y_iftrue + h_iftrue * 1, 1 | 16, 0xfdffca, fonts[0]);
                            } else if (gL.pictureId[0] == 14) {
                                drawString("适合45~60等级", 400, y_iftrue + h_iftrue * 1, 1 | 16, 0xfdffca, fonts[0]);
                            } else if (gL.pictureId[0] == 19) {
                                drawString("适合70~90等级", 400, y_iftrue + h_iftrue * 1, 1 | 16, 0xfdffca, fonts[0]);
                            }

                            drawString("每次进入可以拥有", 400, y_iftrue + h_iftrue * 2, 1 | 16, 0xfdffca, fonts[0]);
                            drawString("5分钟的练级时间", 400, y_iftrue + h_iftrue * 3, 1 | 16, 0xfdffca, fonts[0]);
                            String s2 = "需要花费：" + gL.player.money[1];
                            drawString(s2, 400, y_iftrue + h_iftrue * 4, 1 | 16, 0xfdffca, fonts[0]);
                            drawString("是否马上进入？", 400, y_iftrue + h_iftrue * 5, 1 | 16, 0xfdffca, fonts[0]);
                        } else if (eventId >= 116 && eventId <= 125) { // 显示是否获得新武器...
                            drawOneFrame(img[27], Origin.resoure[27].framepicData[12], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);//轮廓图片边
                            // Events 116 to 125 map to weapon types 0 to 9. These are the same
                            // types getWeaponNameColor colours.
                            int tempWeaponType = eventId - 116;
                            drawString("获得新武器:", x_iftrue - 8, y_iftrue, 4 | 16, 0xfdffca, fonts[0]);
                            drawString(allString[1][0][1][tempWeaponType], 392, y_iftrue + h_iftrue * 1, 1 | 16, getWeaponNameColor(tempWeaponType), fonts[0]);
                            drawString(g, "基础攻击" + gL.weaponAttack[gL.shortData[12]] + "," + allString[1][0][3][tempWeaponType], 0xfdffca, x_iftrue - 8, y_iftrue + h_iftrue * 2, h_iftrue, 240, 4 | 16, fonts[0]);
                            // The full-level attack shown is three times the base attack of the
                            // weapon picked by gL.shortData[12].
                            String s1 = "满级攻击力:" + gL.weaponAttack[gL.shortData[12]] * 3;
                            drawString(s1, x_iftrue - 8, y_iftrue + h_iftrue * 6, 4 | 16, 0xfdffca, fonts[0]);
                            drawString("是否马上装备？", 400, y_iftrue + h_iftrue * 7, 1 | 16, 0xfdffca, fonts[0]);
                        }
                        // The confirm and cancel frame and buttons are drawn last, so they sit
                        // over every kind 9 dialog body.
                        drawOneFrame(img[27], Origin.resoure[27].framepicData[16], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);//确定取消图片框架 
                        drawOneFrame(img[27], Origin.resoure[27].framepicData[47], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);//确定取消按钮        
                    }

                } else if ((eventData[eventId][1] >= 1 && eventData[eventId][1] <= 6) || eventData[eventId][1] == 16 || eventData[eventId][1] == 15) {
                    int tempStringIndex = 0;
                    // Maps an event kind to its string table. Kind 16 has no case, so it keeps
                    // index 0 unless it is event 167.
                    switch (eventData[eventId][1]) {
                        case 1:
                            tempStringIndex = 2;
                            break;
                        case 2:
                            tempStringIndex = 4;
                            break;
                        case 3:
                            tempStringIndex = 5;
                            break;
                        case 4:
                            tempStringIndex = 6;
                            break;
                        case 5:
                            tempStringIndex = 7;
                            break;
                        case 6:
                            tempStringIndex = 8;
                            break;
                        case 15:
                            tempStringIndex = 3;
                            break;
                    }

                    // While casingFinish is 0, only menu effect 9 plays. The text box is drawn
                    // once it is non-zero.
                    if (casingFinish == 0) {
                        gL.controlActorEffPaint(menuEffect.effData[9], 0, 0, 27);
                    } else {
                        drawOneFrame(img[27], Origin.resoure[27].framepicData[49], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
                        if (type == 0) {
                            gL.controlActorEffPaint(menuEffect.effData[6], 0, 0, 27);
                        }
                        setStringState(0xfdffca, fonts[0]);
                        // Event 167 of kind 16 shows a tip from allString_tips instead of a
                        // portrait and dialogue.
                        if (eventData[eventId][1] == 16 && eventId == 167) {
                            drawString(g, gL.allString_tips[gL.shortRmsData[10]][0], 0xfdffca, casing_story_x, casing_story_y, casing_story_h, 800 - casing_story_x, 4 | 16, fonts[0]);
                        } else {
                            //a.显示头像
                            int headId = Short.parseShort(allString[tempStringIndex][eventData[eventId][2]][gL.shortData[43]][0]);//头像编号
                            if (headId >= 0) {
                                // Portraits 0, 1, 2 and 5 are drawn at x 0. All others are shifted
                                // 320 px to the right.
                                if (headId == 0 || headId == 1 || headId == 2 || headId == 5) {
                                    drawOneFrame(img[31], Origin.resoure[31].framepicData[headId], 0, 589, 1, Origin.resoure[31].moduleData, (byte) 1, 0, 0, 31, 0, 0, 800, 480);//头像在左边
                                } else {
                                    drawOneFrame(img[31], Origin.resoure[31].framepicData[headId], 320, 589, 1, Origin.resoure[31].moduleData, (byte) 1, 0, 0, 31, 0, 0, 800, 480);//头像在右边
                                }
                            }

                            //c.显示对话
                            drawStoryString(allString[tempStringIndex][eventData[eventId][2]], 0xfdffca, casing_story_x, casing_story_y, casing_story_h, 800 - casing_story_x, 4 | 16, fonts[0]);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                err = e.toString();
                drawString(err, -20, -30, 8 | 16, 0xff0000, fonts[0]);
            }
        }
    }

    // 显示对话文字
    private void drawStoryString(String[][] tempString, int colorDefault, int x, int y, int h, int w, int anchor, Font font) {
        // Field [1] of the entry is the dialogue text. gL.shortData[43] picks the entry, the same
        // index used for the portrait.
        drawString(g, tempString[gL.shortData[43]][1], colorDefault, x, y, h, w, anchor, font);
    }

    public String getSpecialSign(String str, String goods) {
        String s = str;
        int begin = str.indexOf("#1");
        if (begin >= 0) {
            // Only the first "#1" is replaced. The +2 skips its two characters. For example,
            // "得到#1" with goods "剑" gives "得到剑". Text without "#1" is returned unchanged.
            s = str.substring(0, begin) + goods + str.substring(begin + 2);
        }
        return s;
    }

    public void drawMenuSoundReq(Image[][] img) {
        drawOneFrame(img[49], Origin.resoure[49].framepicData[3], 40, 480, 1, Origin.resoure[49].moduleData, (byte) 1, 0, 0, 49, 0, 0, 800, 480);
        drawString("是否开启声音?", 400, 230, 1 | 16, 0xfdffca, fonts[0]);
        // "是" sits 150 px from the left edge. "否" is placed so its one-character width ends 150 px
        // from the right edge.
        drawString("是", 150, 480 - fontH + 0 - 10, 4 | 16, 0xfdffca, fonts[0]);
        drawString("否", 800 - fontW - 150, 480 - fontH + 0 - 10, 4 | 16, 0xfdffca, fonts[0]);
        drawString("关闭声音运行会更流畅", 400, 265, 1 | 16, 0xfdffca, fonts[0]);
        drawRect(145, 60, 510, 360, 0xfdffca);
    }

    public void fillArgbRect(int alpha, int color, int x, int y, int w, int h, Graphics g0) {
        Graphics gTem = null;
        // A null g0 falls back to the shared static Graphics.
        if (g0 == null) {
            gTem = g;
        } else {
            gTem = g0;
        }
        // The corners run top-left, top-right, bottom-right, bottom-left.
        int[][] points = {
            {x, w + x, w + x, x},
            {y, y, y + h, y + h}
        };

        DirectGraphics ddg = DirectUtils.getDirectGraphics(gTem);
        // The clip set here stays on gTem after return. Later drawing on it is limited to a w by h
        // area at the origin until the clip is reset.
        gTem.setClip(0, 0, w, h);
        // Alpha of 255 or more uses a plain opaque fillRect instead of the DirectGraphics polygon.
        if (alpha < 255) {
            // Alpha goes into the top byte. color must fit in 24 bits, or the addition carries
            // into alpha. For example, alpha 128 with 0xff0000 gives 0x80ff0000.
            ddg.fillPolygon(points[0], 0, points[1], 0, 4, (alpha << 24) + color);
        } else {
            gTem.setColor(color);
            gTem.fillRect(x, y, w, h);
        }
    }

    // 按每帧80毫秒换算为时、分、秒
    public int[] getResultTime(int num) {
        int[] time = new int[3];
        // Frames are converted at 80 ms each, then truncated to whole seconds. For example, num =
        // 4000 gives 320 s, which is 0 h, 5 min, 20 s. num * 80 overflows int once num passes
        // 26,843,545.
        int tt = num * 80 / 1000;
        time[0] = tt / 3600;
        time[1] = (tt - (time[0] * 3600)) / 60;
        time[2] = tt - (time[0] * 3600) - time[1] * 60;
        return time;
    }

    public String changeTime(int num) {
        // Pads single digits to two characters, so 7 gives "07" and 12 stays "12".
        return ((num < 10) ? ("0") : ("")) + num;
    }

    public void drawMenuSettings(Image[][] img, MediaControl mediaCtrl) {
        drawOneFrame(img[27], Origin.resoure[27].framepicData[0], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        g.setFont(fonts[0]);
        g.setClip(0, 0, 800, 480);
        g.setColor(0xfdffca);
        int dx = 360;
        int dw = fonts[0].stringWidth("背景音乐 : ");
        g.drawString("设置选项", 400, fontH + 60, Graphics.HCENTER | Graphics.TOP);

        g.drawString("背景音乐 : ", dx, 240, Graphics.LEFT | Graphics.TOP);
        // The sound state from mediaState decides how many of the 4 bars are filled.
        drawLadder(dx + dw, 240, 0xfdffca, 0xfdffca, MediaControl.mediaState((byte) 1), 4);

        g.setClip(0, 0, 800, 480);
        drawOneFrame(img[27], Origin.resoure[27].framepicData[48], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
    }

    private void drawLadder(int x, int y, int color1, int color2, int currIndex, int ladderNums) {
        int columm_w = 4;
        int columm_h = 4;
        MainCanvas.g.setColor(color2);
        // Bar i is 4 px wide and 4 * (i + 1) px tall, stepped 5 px right, with all bars sharing
        // the bottom edge. With 4 bars the heights are 4, 8, 12 and 16.
        int bottomY = fonts[0].getHeight() + y - 3;//基线
        for (int i = 0; i < ladderNums; i++) {
            g.drawRect(x + i * (columm_w + 1), bottomY - columm_h - i * columm_h, columm_w, columm_h + i * columm_h);
        }
        MainCanvas.g.setColor(color1);
        // The first currIndex bars are filled over the outlines. A currIndex above ladderNums
        // fills bars past the outlined ones.
        for (int i = 0; i < currIndex; i++) {
            g.fillRect(x + i * (columm_w + 1), bottomY - columm_h - i * columm_h, columm_w, columm_h + i * columm_h);
        }
    }

    public void drawMenuHelp(Image[][] img, Origin effect, int curPage, int pages) {
        drawOneFrame(img[27], Origin.resoure[27].framepicData[0], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);

        switch (curPage) {
            case 0:
                //帮助说明 
                g.setFont(fonts[0]);//设置字体
                g.setClip(0, 0, 800, 480);
                g.setColor(0xfdffca);
                String[] help = {"左右箭头 --- 左右跑动",
                    "斩--- 武器攻击", "攻击中按后退可闪避",
                    "上箭头 --- 向上跳跃", "左跳,右跳 --- 左右斜跳", "在空中可以二次跳跃",
                    "魔 --- 使用魔法", "下箭头 --- 下蹲", "双击下箭头可以下跳"};
                for (int i = 0; i < help.length; i++) {
                    // Lines are fontH + 5 px apart, and the first starts at fontH + 65.
                    g.drawString(help[i], 250, (i + 1) * (fontH - 1 + 6) + 60,
                            Graphics.LEFT | Graphics.TOP);
                }
                break;
            case 1:
                g.setFont(fonts[0]);//设置字体
                g.setClip(0, 0, 800, 480);
                g.setColor(0xfdffca);
                String[] story = {"笼罩城堡的浓雾掩盖了多少不为人知",
                    "的真相。异域小岛上究竟发生了什么",
                    "骇人听闻的故事。蛇怪，死神，地狱",
                    "使者。这些传说中的妖魔鬼怪为什么",
                    "会出现。想要追寻这一切的真相，就",
                    "和我们的主人公蒙塔诺一起拿起武器",
                    "战斗吧。"};
                for (int i = 0; i < story.length; i++) {
                    g.drawString(story[i], 250, (i + 1) * (fontH - 1 + 6) + 60,
                            Graphics.LEFT | Graphics.TOP);
                }
                break;
        }

        // 页号
        g.setFont(fonts[0]);//设置字体
        g.setClip(0, 0, 800, 480);
        g.setColor(0xfdffca);
        g.drawString((curPage + 1) + "/" + pages, 400, 480 - fontH,
                Graphics.HCENTER | Graphics.TOP);
        // helpCount counts 0, 1, 2, 3 and then wraps back to 0, once per help redraw.
        helpCount++;
        if (helpCount > 3) {
            helpCount = 0;
        }

        gL.controlActorEffPaint(effect.effData[13], 0, -(480 - fontH - 12), 27);

        drawOneFrame(img[27], Origin.resoure[27].framepicData[48], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);//返回        
    }

    public void drawMenuAbout(Image[][] img) {
        drawOneFrame(img[27], Origin.resoure[27].framepicData[0], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        String[] about = {"斩妖伏魔录3",
            "v 1.0.0", "客服电话：",
            "010-55501234", "内容提供：示例互动"};

        g.setClip(0, 0, 800, 480);
        g.setFont(fonts[0]);
        g.setColor(0xfdffca);
        int y = 80;
        for (int i = 0; i < about.length; i++) {
            g.drawString(about[i], 400,
                    (fontH + 2 + 4) * i + y, Graphics.HCENTER | Graphics.TOP);
        }
        drawOneFrame(img[27], Origin.resoure[27].framepicData[48], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);//返回 
    }

    public void drawGamePause(Image[][] img) {
        // If image set 27 is not loaded, a text-only pause screen with its own "返回" label is drawn
        // instead of the frames.
        if ((img[27] == null) || (img[27].length <= 0) || (img[27][0] == null)) {
            // 正在暂停
            g.setClip(0, 0, 800, 480);
            g.setFont(fonts[0]);
            g.setColor(0xfdffca);
            g.drawString("暂停", 400, 220, Graphics.TOP
                    | Graphics.HCENTER);
            g.drawString("返回", 800 - fontW * 2 - 2 - 150,
                    480 - fontH * 1 - 30, Graphics.TOP
                    | Graphics.LEFT);
        } else {
            // 正在暂停
            drawOneFrame(img[27], Origin.resoure[27].framepicData[0], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
            g.setClip(0, 0, 800, 480);
            g.setFont(fonts[0]);
            g.setColor(0xfdffca);
            g.drawString("暂停", 400, 220, Graphics.TOP
                    | Graphics.HCENTER);
            drawOneFrame(img[27], Origin.resoure[27].framepicData[48], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);//返回 
        }
    }

    public void showNotify() {
        gL.gameReturn();
    }

    /**
     * Hiding the canvas pauses the game logic, and showing it again calls gameReturn.
     */
    public void hideNotify() {
        gL.gamePause();
    }

    /**
     * Weapon types 1–3, 4–6 and 7–9 share a colour each. Type 0 is white, and any other type keeps
     * the default text colour.
     */
    public int getWeaponNameColor(int weaponType) {
        int color = 0xfdffca;
        switch (weaponType) {
            case 0:
                color = 0xffffff;
                break;
            case 1:
            case 2:
            case 3:
                color = 0x65d86d;
                break;
            case 4:
            case 5:
            case 6:
                color = 0x3db4eb;
                break;
            case 7:
            case 8:
            case 9:
                color = 0xb25ff9;
                break;
        }
        return color;
    }
}
