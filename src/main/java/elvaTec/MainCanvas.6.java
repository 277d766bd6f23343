package elvaTec;

import game.Actor;
import game.GameCons;
import game.Origin;
import game.PhyCons;
import game.XUtils;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements GameCons, PhyCons,
		Runnable {
	static Graphics g;
	public Font[] fonts = XUtils.fonts;
	public GameLogic gL;

	int fontW;
	int fontH;

	/**
	 * 绘制升级菜单
	 */
	public void drawMenuLevelUp(Image[][] img, Origin effect, Actor player) {
		int x1 = 300;
		int y1 = 130;
		int h1 = 28;

		drawOneFrame(img[27], Origin.resoure[27].framepicData[12], 0, 480, 1,
				Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
		drawOneFrame(img[27], Origin.resoure[27].framepicData[60], 0, 480, 1,
				Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);

		gL.controlActorEffPaint(effect.effData[4], 0, 0, 27);
		gL.controlActorEffPaint(effect.effData[4], 0, 0, 27);

		drawStringX("角色等级提升！", 400, y1, 0x10 | 0x1, g, fonts[0], 0xFDFFCA,
				(0));

		// Element 2 of each stat array is printed before the arrow and element 0 after it.
		String s = "等级:" + player.level[2] + "-->#2" + player.level[0] + "#n#0"
				+ "生命:" + player.blood[2] + "-->#2" + player.blood[0] + "#n#0"
				+ "魔力:" + player.magic[2] + "-->#2" + player.magic[0] + "#n#0"
				+ "攻击:" + player.attack[2] + "-->#2" + player.attack[0] + "#n#0"
				+ "防御:" + player.defence[2] + "-->#2" + player.defence[0];

		// Wrap width is 800 - 600 + 200 = 400 pixels.
		drawString(g, s, 0xFDFFCA, x1, y1 + h1, h1, 800 - x1 * 2 + 200, 4 | 0x10, fonts[0]);

	}

	/**
	 * 绘制武器升级和附魔菜单
	 */
	public void drawMenuWeaponLevelUp(Image[][] img, Origin effect, int oldWeaponLevel,
			Actor player, String[][] allString) {
		drawOneFrame(img[27], Origin.resoure[27].framepicData[12], 0, 480, 1,
				Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
		drawOneFrame(img[27], Origin.resoure[27].framepicData[60], 0, 480, 1,
				Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
		gL.controlActorEffPaint(effect.effData[4], 0, 0, 27);
		int x1 = 300;
		int y1 = 130;
		int h1 = 24;
		int x2 = 290;

		drawStringX("武器等级提升！", 400, y1, 0x10 | 0x1, g, fonts[0], 0xFDFFCA,
				(0));

		String s;
		s = "等级:" + oldWeaponLevel + "-->#2" 
				+ player.weaponLevel
				+ ((player.weaponLevel >= 4) ? ("#1(满级)") : "");
		// Attack is base times a percentage for the level, truncated; e.g. base 50 at 120 gives
		// 60. Both levels must be valid indexes into weaponLevelUpAttack.
		s +="#n#0"+"攻击:" 
				+ ((gL.weaponAttack[player.weaponIndex] * gL.weaponLevelUpAttack[oldWeaponLevel]) / 100)
				+ "-->#2" 
				+ ((gL.weaponAttack[player.weaponIndex] * gL.weaponLevelUpAttack[player.weaponLevel]) / 100);
		drawString(g, s, 0xFDFFCA, x1, y1 + h1, h1, 800 - x1 * 2 + 200, 4 | 0x10,
				fonts[0]);

		drawString(g, "恭喜！您获得一次武器附魔机会！只有武器升级才可附魔。", 0xFDFFCA,
				x2, y1 + h1 * 3, h1, 240, 0x10 | 4, fonts[0]);
	}

	/**
	 * 绘制Boss出现提示
	 */
	public void drawMenuBossTips(Image[][] img, Origin effect, byte tat,
			int weaponType) {
		int x1 = 290;
		int y1 = 130;
		int h1 = 24;

		drawOneFrame(img[27], Origin.resoure[27].framepicData[12], 0, 480, 1,
				Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);

		gL.controlActorEffPaint(effect.effData[4], 0, 0, 27);

		// rows are indexed by boss type starting at 12
		String[][] s;
		s = new String[8][];
		s[0] = new String[] { "头目房间:蛇怪", "推荐等级:12", "基础攻击:48~72" };
		s[1] = new String[] { "头目房间:守门人", "推荐等级:25", "基础攻击:96~144" };
		s[2] = new String[] { "头目房间:魔术师", "推荐等级:31", "基础攻击:160~240" };
		s[3] = new String[] { "头目房间:伯爵", "推荐等级:37", "基础攻击:192~288" };
		s[4] = new String[] { "头目房间:血池蛇怪", "推荐等级:50", "基础攻击:240~360" };
		s[5] = new String[] { "头目房间:魔界死神", "推荐等级:57", "基础攻击:288~432" };
		s[6] = new String[] { "头目房间:魔鬼伯爵", "推荐等级:65", "基础攻击:240~360" };
		s[7] = new String[] { "头目房间:地狱使者", "推荐等级:90", "" };

		// tat must be 12..19; any other value throws ArrayIndexOutOfBoundsException.
		drawStringX(s[tat - 12][0], 400, y1, 0x10 | 0x1, g, fonts[0],
				0xFDFFCA, (0));

		setStringState(0xFDFFCA, fonts[0]);
		g.drawString(s[tat - 12][1], 400, y1 + h1, 0x10 | 0x1);
		// Only rows for tat 12..18 pass this test, so tat 19 (the row with an empty third entry)
		// shows just name and level, no drop.
		if (tat >= 1 && tat <= 18) {
			g.drawString("头目掉落:", x1, y1 + h1 * 2, 4 | 0x10);
			drawString(gL.allString[1][0][1][weaponType], 400
					, y1 + h1 * 3, 0x11, getWeaponNameColor(weaponType),
					fonts[0]);
			drawString(s[tat - 12][2], 400, y1 + h1 * 4,
					0x10 | 0x1, 0xFF0000, (fonts[0]));
			drawString("魔法：" + gL.allString[1][0][2][gL.weaponQuality[weaponType][12]],
					(400), y1 + h1 * 5, 0x10 | 0x1, 0x3DB4EB, fonts
							[0]);
		}

	}
 
	/**
	 * 通关计时显示
	 */
	public void drawTimeResult(Image[][] img, Origin effect, int isDrop, int time,
			short type) {
		int y6 = 180;
		int h6 = 24;
		int[] temptime;
		drawOneFrame(img[27], Origin.resoure[27].framepicData[49], 0, 480, 1,
				Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
		temptime = getResultTime(time);
		// Types other than 0 and 1 draw only the background frame.
		if (type == 0) {
			drawString("击杀时间:", 400, y6, 0X10 | 0X1, 0xFDFFCA, fonts[0]);
			drawString(temptime[0] + "时" + temptime[1] + "分" + temptime[2]
					+ "秒", 400, y6 + h6, 0X10 | 0X1, 0xFDFFCA, fonts[0]);
		} else if (type == 1) {
			drawString("记录更新!", 400, y6, 0X10 | 0X1, 0xFDFFCA, fonts[0]);
			drawString(temptime[0] + "时" + temptime[1] + "分" + temptime[2]
					+ "秒", 400, y6 + h6, 0X10 | 0X1, 0xFDFFCA, fonts[0]);
		}
	}

	/**
	 * 绘制故事简介，和滚动故事结尾
	 */
	public void drawPreface(Image[][] img, String allString, short lines, short y,
			short fontH, short dis) {
		g.setColor(0xD0A460);
		g.setFont(fonts[0]);
		// The clip keeps the scrolling text above y 455, clear of the bottom hint strip.
		g.setClip(0, 0, 800, 480 - 25);
		// Centres a block dis wide; e.g. dis 600 starts at x 100.
		drawString(g, allString, 0xD0A460, (800 - dis) >> 1, y,
				fontH, dis, 0x10 | 0x4, fonts[0]);

		fillRect(0, 480 - 30, 800, 30, 0X000000);
		this.drawString("触摸任意点跳过", 400, 480 - 35, 0x10 | 0x1, 0XFFFFFF,
				(fonts[0]));
	}

	public void drawMenuPass(int times) {
		g.setColor(0xD0A460);
		g.setFont(fonts[0]);
		g.setClip(0, 0, 800, 480 - 25);
		String[] str = { "恭喜您通关，地狱使者", "为何而来，艾米利亚究",
				"竟在哪，这一切的谜团", "终会被解开，欲知后事",
				"如何，请继续关注星河", "互动《斩妖伏魔录4》。" };

		for (int i = 0; i < str.length; i++) {
			// Six lines start four rows above screen centre; with fontH 24 they run from y 144 to
			// 264.
			drawString(str[i], 400, 480 / 2 - 4 * this.fontH + i * this.fontH,
					0x10 | 0X1, 0xD0A460, (fonts[0]));
		}
		// The skip hint is drawn only when times is 0.
		if (times == 0) {
			fillRect(0, 480 - 30, 800, 30, 0X000000);
			this.drawString("触摸任意点跳过", 400, 480 - 35, 0x10 | 0X1, 0XFFFFFF,
					fonts[0]);
		}
	}

	public void drawPrefaceString() {
		drawString("触摸任意点跳过", 400, 480 - fontH - 10, 0X10 | 0X1,
				0xFFFFFF, fonts[0]);
	}

	public void drawMenuDelArchives(Image[][] img) {
		int h = 22;
		// Three rows up from the bottom: 480 - 66 = 414, with the box starting 10 pixels higher.
		int y = 480 - h * 3 + 0;
		fillRect(0, y - 10, 800, 480 - (y - 10), 0X000000);
		// Width and height are one less than the fill so the outline stays on screen.
		drawRect(0, y - 10, 800 - 1, 480 - (y - 10) - 1, 0xFDFFCA);
		String[] s = { "新游戏会清除旧存档", "是否确定?" };
		for (int i = 0; i < s.length; i++) {
			drawString(s[i], 400, y + i * h, 0X10 | 0X1, 0xFDFFCA, fonts[0]);
		}
		drawString("是", 150, 480 - fontH + 0, 0X10 | 0X4, 0xFDFFCA, fonts[0]);
		// Placed fontW plus 150 from the right edge, mirroring the left label.
		drawString("否", 800 - fontW - 150, 480 - fontH + 0, 0X10 | 0X4, 0xFDFFCA,
				fonts[0]);
	}

	/**
	 * menuType selects a row of s and must be 0 or 1.
	 */
	public void drawMenuGameOver(Image[][] img, byte menuType) {

		int y = 162;
		int h = 24;
		fillRect(0, 0, 800, 480, 0x000000);
		drawOneFrame(img[27], Origin.resoure[27].framepicData[10], 0, 480, 1,
				Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);

		String[][] s;
		s = new String[2][];

		s[0] = new String[] { "游戏结束", "是否继续?" };
		s[1] = new String[] { "是否使用", "复活药剂？" };

		for (int i = 0; i < s.length; i++) {

			drawString(s[menuType][i], 400, y + i * h, 0X10 | 0X1, 0xFDFFCA,
					fonts[0]);
		}
		// These frames are drawn after the text, so they paint over it.
		drawOneFrame(img[27], Origin.resoure[27].framepicData[16], 0, 480, 1,
				Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
		drawOneFrame(img[27], Origin.resoure[27].framepicData[47], 0, 480, 1,
				Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);

	}

}
