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
 * Runs as the canvas, the input handler and a Runnable at once; all game state lives in gL, and
 * this class only draws and forwards input.
 */
public class MainCanvas extends Canvas implements GameCons, PhyCons, Runnable {

	/**
	 * Shared by every drawing call here; the direct g.setColor/g.drawString calls below assume it
	 * is already bound to the current frame.
	 */
	static Graphics g;

	/**
	 * Holds the same array object as XUtils.fonts, so a font swapped there is seen here too.
	 */
	public Font fonts[] = XUtils.fonts;

	/**
	 * [0] is the scroll offset of the moving text line, [1] the text width it wraps against; both
	 * scrolling panels in this class share it.
	 */
	int[] workStringW = new int[2];

	public GameLogic gL;
	/**
	 * Per-character width used to size the scrolling tip; 0 would make the wrap point depend only
	 * on the fixed 750 margin.
	 */
	int fontW;

	/**
	 * drawOneFrame takes y counted up from the bottom, hence every 480 - y. The menu-0 layout
	 * stays under the popups of menu 3 types 1-5 and menu 2 type 1; menu 1, menu 2 type 0 and menu
	 * 3 type 0 get the list layout. The second if chain then draws the popup on top, so it must
	 * stay after the first.
	 */
	public void drawMenuWeaponEnhance(Image[][] img, byte[][] weaponData,
			int[] weaponExp, byte[] enhanceOrder, Origin effect,
			short enhanceTable[][], byte enhance_menu_number,
			byte enhance_menu_type, byte[][] enhance_pos, Player player,
			String[][] allString) {

		final int enhance_level1_string_x = 282;
		final int enhance_level1_string_y = 70;
		final int enhance_level1_font_h = 40;

		final int enhance_level1_weapon_ico_x = 274;
		final int enhance_level1_weapon_ico_y = 92;
		final int enhance_level1_weapon_name_center = 344;
		final int enhance_level1_weapon_att_x = 398;
		final int enhance_level1_weapon_dengji_x = 282;

		final int enhance_level1_fumo_x = 293;
		final int enhance_level1_fumo_y = 144;
		final int enhance_level1_fumo_string_x = 400;
		final int enhance_level1_fumo_string_y = 146;

		final int enhance_level1_xiaoguo_string_x = 283;
		final int enhance_level1_xiaoguo_string_y = 290;

		final int center = 370;

		final int enhance_level1_qingkong_y = 276;

		final int enhanceNum = 3;

		final int enhance_x = 275;
		final int enhance_y = 80;
		final int font_h = 40;

		final int enhance_string_center = 363;
		final int enhance_string_y = 81;

		final int enhance_get_x = 411;

		final int scrollbar_x = 370;
		final int scrollbar_y = 49;

		final int enhance_xiaoguo_y = 242;

		final int enhance_tiaojian_x = 283;

		final int enhance_xiaoguo_font_h = 26;

		final int three_shoot_string_y_2 = 166;
		final int three_shoot_font_h_2 = 30;

		final int five_shoot_string_y_4 = 135;
		final int five_shoot_font_h_4 = 24;

		final int three_shoot_string_y_1 = 170;

		if (enhance_menu_number == 0
				|| (enhance_menu_number == 3 && 1 <= enhance_menu_type && enhance_menu_type <= 5)
				|| (enhance_menu_number == 2 && enhance_menu_type == 1)) {
			// 位图1
			drawOneFrame(img[27], Origin.resoure[27].framepicData[8], 0, 480,
					1, Origin.resoure[27].moduleData, (byte) 1,
					0, 0, 27, 0, 0, 800, 480);
			// 左上信息
			drawString("请选择一个附魔位置:     熟练："
					+ (weaponData[player.weaponIndex][2] < 4 ? (weaponExp[player.weaponIndex]
							+ "/" + gL.needWeaponExp(
							weaponData[player.weaponIndex][1],
							weaponData[player.weaponIndex][2]))
							: "----"), enhance_level1_string_x - 10,
					enhance_level1_string_y, Graphics.TOP | Graphics.LEFT,
					0xfdffca, fonts[0]);
			// 武器图标
			drawOneFrame(img[28],
					Origin.resoure[28].framepicData[gL.weaponIcoFrameOrder[player.weaponType]],
					(int) (enhance_level1_weapon_ico_x - 25),
					480 - enhance_level1_weapon_ico_y, 1,
					Origin.resoure[28].moduleData, (byte) 1,
					0, 0, 28, 0, 0, 800, 480);
			// 武器名称
			drawString(allString[1][player.weaponType],
					enhance_level1_weapon_name_center,
					enhance_level1_string_y + enhance_level1_font_h,
					Graphics.TOP | Graphics.HCENTER,
					getWeaponNameColor((int) player.weaponType), fonts[0]);
			// 武器攻击力
			drawString(
					"攻:"
							+ (gL.weaponAttack[player.weaponIndex] * gL.weaponLevelUpAttack[player.weaponLevel]) / 100,
					enhance_level1_weapon_att_x, enhance_level1_string_y
							+ enhance_level1_font_h, Graphics.TOP
							| Graphics.LEFT, 0xfdffca, fonts[0]);
			// 武器等级
			drawString(
					"等级:" + weaponData[player.weaponIndex][2],
					enhance_level1_weapon_dengji_x + 180,
					enhance_level1_string_y + enhance_level1_font_h,
					Graphics.TOP | Graphics.LEFT, 0xfdffca, fonts[0]);
			// 选择光标
			drawOneFrame(img[27], Origin.resoure[27].framepicData[21], 0,
					480 - (enhance_level1_fumo_y + enhance_pos[0][1]
							* enhance_level1_font_h), (byte) 1,
					Origin.resoure[27].moduleData, (byte) 1, 0,
					0, 27, 0, 0, 800, 480);

			// 右上显示附魔信息
			for (int i = 0; i < 3; i++) {
				// Slot i keeps its state at column 3+2i and its enchant id at 4+2i, so slot 2 uses
				// columns 7 and 8; the id is read only when the state is neither -1 nor 0.
				if (weaponData[player.weaponIndex][3 + i * 2] == -1) {// 未开启
					drawOneFrame(
							img[28],
							Origin.resoure[28].framepicData[43],
							(int) (enhance_level1_fumo_x),
							(int) (480 - (enhance_level1_fumo_y + i
									* enhance_level1_font_h)), 1,
							Origin.resoure[28].moduleData, (byte) 1,
							0, 0, 28, 0, 0, 800, 480);
					drawString("未开启", (int) (enhance_level1_fumo_string_x),
							(int) (enhance_level1_fumo_string_y + i
									* enhance_level1_font_h),
							Graphics.TOP | Graphics.LEFT, 0xfdffca,
							fonts[0]);
				} else if (weaponData[player.weaponIndex][3 + i * 2] == 0) {// 无附魔
					drawOneFrame(
							img[28],
							Origin.resoure[28].framepicData[43],
							(int) (enhance_level1_fumo_x),
							(int) (480 - (enhance_level1_fumo_y + i
									* enhance_level1_font_h)), 1,
							Origin.resoure[28].moduleData, (byte) 1,
							0, 0, 28, 0, 0, 800, 480);
					drawString("无附魔", (int) (enhance_level1_fumo_string_x),
							(int) (enhance_level1_fumo_string_y + i
									* enhance_level1_font_h),
							Graphics.TOP | Graphics.LEFT, 0xfdffca,
							fonts[0]);
				} else {
					drawOneFrame(
							img[28],
							Origin.resoure[28].framepicData[gL.weaponEnhanceOrder[weaponData[player.weaponIndex][3
									+ i * 2 + 1]]],
							(int) (enhance_level1_fumo_x),
							(int) (480 - (enhance_level1_fumo_y + i
									* enhance_level1_font_h)), 1,
							Origin.resoure[28].moduleData, (byte) 1,
							0, 0, 28, 0, 0, 800, 480);
					drawString(
							allString[6][weaponData[player.weaponIndex][3
									+ i * 2 + 1]],
							(int) (enhance_level1_fumo_string_x),
							(int) (enhance_level1_fumo_string_y + i
									* enhance_level1_font_h), Graphics.TOP
									| Graphics.LEFT, 0xfdffca, fonts[0]);
				}
			}
			// 显示下下方字符
			if (weaponData[player.weaponIndex][3 + enhance_pos[0][1] * 2] == 1) {
				// Only state 1 shows the effect text; the id in the next column indexes
				// allString[0] for the title and allString[7] for the scrolling description.
				drawString(
						allString[0][weaponData[player.weaponIndex][3
								+ enhance_pos[0][1] * 2 + 1]],
						enhance_level1_xiaoguo_string_x,
						enhance_level1_xiaoguo_string_y, Graphics.TOP
								| Graphics.LEFT, 0xfdffca, fonts[0]);
				// drawWorkString relies on the colour and font set here.
				setStringState(0xfdffca, fonts[0]);
				drawWorkString(
						0,
						240,
						320,
						300,
						enhance_xiaoguo_font_h,
						240,
						allString[7][weaponData[player.weaponIndex][3
								+ enhance_pos[0][1] * 2 + 1]], 0xfdffca);
				// Scrolls 2 pixels a frame and restarts 520 pixels past the text width, so the
				// line fully leaves the box before it starts over.
				workStringW[0] += 2;
				if (workStringW[0] >= workStringW[1] + 520) {
					workStringW[0] = 0;
				}
			}
			drawString("清空附魔", center, enhance_level1_qingkong_y + 70,
					Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
			// Drawn last so this frame covers the text drawn above.
			drawOneFrame(img[27], Origin.resoure[27].framepicData[17], 0, 480,
					1, Origin.resoure[27].moduleData, (byte) 1,
					0, 0, 27, 0, 0, 800, 480);

		} else if (enhance_menu_number == 1 || enhance_menu_number == 2
				|| enhance_menu_number == 3) {
			// 位图
			drawOneFrame(img[27], Origin.resoure[27].framepicData[9], 0, 480,
					1, Origin.resoure[27].moduleData, (byte) 1,
					0, 0, 27, 0, 0, 800, 480);

			// 显示武器
			gL.controlActorEffPaint(effect.effData[0], 0, 0, 27);
			// 光标位置
			drawOneFrame(img[27], Origin.resoure[27].framepicData[21], 0,
					480 - (enhance_y + enhance_pos[1][1] * font_h), 1,
					Origin.resoure[27].moduleData, (byte) 1, 0,
					0, 27, 0, 0, 800, 480);
			// Shows a window of enhanceNum rows starting at enhance_pos[1][2]; enhanceOrder must
			// have at least enhance_pos[1][2] + 3 entries.
			for (int i = 0; i < enhanceNum; i++) {
				drawOneFrame(
						img[28],
						Origin.resoure[28].framepicData[gL.weaponEnhanceOrder[(int) enhanceOrder[enhance_pos[1][2]
								+ i]]], enhance_x,
						480 - (enhance_y + i * font_h), 1,
						Origin.resoure[28].moduleData, (byte) 1,
						0, 0, 28, 0, 0, 800, 480);
				// enhance_pos[1][1] is the cursor row inside the window, not the list index.
				if (i == enhance_pos[1][1]) {

					drawStringX(
							allString[6][(int) enhanceOrder[enhance_pos[1][2]
									+ i]],
							enhance_string_center,
							enhance_string_y + i * font_h,
							Graphics.TOP | Graphics.HCENTER, g,
							fonts[0],
							(enhanceTable[enhanceOrder[enhance_pos[1][2] + i]][0] == 1 ? 0xfdffca
									: 0xff0000), 0);
				} else {
					drawString(
							allString[6][(int) enhanceOrder[enhance_pos[1][2]
									+ i]],
							enhance_string_center,
							enhance_string_y + i * font_h,
							Graphics.TOP | Graphics.HCENTER,
							(enhanceTable[enhanceOrder[enhance_pos[1][2] + i]][0] == 1 ? 0xfdffca
									: 0xff0000), fonts[0]);
				}

				// enhanceTable[id][0] == 1 marks an enchant as obtained: cream text and "已获"; any
				// other value gives red text and "锁定".
				drawString(
						(enhanceTable[enhanceOrder[enhance_pos[1][2] + i]][0] == 1 ? "已获"
								: "锁定"), enhance_get_x, enhance_string_y
								+ i * font_h, Graphics.TOP | Graphics.LEFT,
						0xfdffca, fonts[0]);
			}
			// Uses the absolute index enhance_pos[1][0] against the full list length, not the
			// window row.
			drawScrollBar(img, scrollbar_x + 10, scrollbar_y, enhance_pos[1][0],
					enhanceOrder.length);
			// 效果字符
			drawString(allString[0][(int) enhanceOrder[enhance_pos[1][0]]],
					center, enhance_xiaoguo_y + 20, Graphics.TOP
							| Graphics.HCENTER, 0xfdffca, fonts[0]);
			// Stays empty for ids with no progress to show, so that line draws no text.
			String completeState = "";
			setStringState(0xfdffca, fonts[0]);
			drawWorkString(0, 240, 283, 300, enhance_xiaoguo_font_h, 240,
					allString[7][(int) enhanceOrder[enhance_pos[1][0]]],
					0xfdffca);
			workStringW[0] += 2;
			if (workStringW[0] >= workStringW[1] + 520) {
				workStringW[0] = 0;
			}
			// 完成条件、花费金钱
			setStringState(0xfdffca, fonts[0]);
			// The g.drawString calls below use the state set just above, not a colour argument.
			if (enhanceTable[enhanceOrder[enhance_pos[1][0]]][0] == 1) {// 已经完成
				// 花费金钱
				g.drawString(
						"花费金币:"
								+ gL.getWeaponEnhancePrice(gL.player.weaponLevel,
										getWeaponNameColor((int) gL.player.weaponType),
										(int) enhanceOrder[enhance_pos[1][0]]),
						enhance_tiaojian_x, (20 + enhance_xiaoguo_y + 2
								* enhance_xiaoguo_font_h), Graphics.TOP
								| Graphics.LEFT);

				// 拥有金币
				g.drawString("拥有金币:" + gL.player.money[0],
						enhance_tiaojian_x, (20 + enhance_xiaoguo_y + 3
								* enhance_xiaoguo_font_h), Graphics.TOP
								| Graphics.LEFT);

			} else {// 未完成
				// Overrides the cream set above for the condition and progress lines only.
				g.setColor(0x00ffff);

				g.drawString(
						"条件:"
								+ allString[9][(int) enhanceOrder[enhance_pos[1][0]]],
						240, (20 + enhance_xiaoguo_y + 2
								* enhance_xiaoguo_font_h), Graphics.TOP
								| Graphics.LEFT);
				int[] temptime2;
				int[] temptime5;
				int[] temptime8;
				int[] temptime23;
				int[] temptime17;

				// Keyed by enchant id; each case formats the player's current progress toward that
				// id's condition.
				switch (enhanceOrder[enhance_pos[1][0]]) {
				case 1:
					completeState = "当前攻击力:" + player.attack[1];
					break;
				case 2:
					// Only indices 1 and 2 of the result are shown, as minutes and seconds.
					temptime2 = getResultTime((int) gL.shortRmsData[8]);
					completeState = "当前时间:" + temptime2[1] + "分"
							+ temptime2[2] + "秒";
					break;
				case 3:
					completeState = "当前魔力上限:" + player.magic[1];
					break;
				case 4:
					completeState = "尚未击败";
					break;
				case 5:
					temptime5 = getResultTime((int) gL.shortRmsData[7]);
					completeState = "当前时间:" + temptime5[1] + "分"
							+ temptime5[2] + "秒";
					break;
				case 6:

					break;
				case 7:
					completeState = "尚未击败";
					break;
				case 8:
					temptime8 = getResultTime((int) gL.shortRmsData[6]);
					completeState = "当前时间:" + temptime8[1] + "分"
							+ temptime8[2] + "秒";
					break;
				case 9:
					completeState = "尚未击败";
					break;
				case 10:
					completeState = "当前杀敌数量:" + gL.killEnemyNum[0];
					break;
				case 11:
					completeState = "当前杀敌数量:" + gL.killEnemyNum[0];
					break;
				case 12:

					break;
				case 13:
					completeState = "当前角色等级:" + player.level[0];
					break;
				case 14:
					// Hours come straight from gameTime[0]; only gameTime[1] goes through
					// getResultTime.
					temptime23 = getResultTime((int) gL.gameTime[1]);
					completeState = "当前时间:" + gL.gameTime[0] + "时"
							+ temptime23[1] + "分" + temptime23[2] + "秒";
					break;
				case 15:
					completeState = "尚未击败";
					break;
				case 16:
					completeState = "当前金币量:" + player.money[0];
					break;
				case 17:
					temptime17 = getResultTime((int) gL.shortRmsData[5]);
					completeState = "当前时间:" + temptime17[1] + "分"
							+ temptime17[2] + "秒";
					break;
				case 18:

					break;
				}
				g.drawString(completeState, 240, (20 + enhance_xiaoguo_y + 3
						* enhance_xiaoguo_font_h), Graphics.TOP
						| Graphics.LEFT);
			}
		}
		// Popup layers: frame 20 first, then the box, then the text, then frame 16, so each covers
		// the one before.
		if (enhance_menu_number == 1 && enhance_menu_type == 1) {
			drawOneFrame(img[27], Origin.resoure[27].framepicData[20], 0, 480,
					1, Origin.resoure[27].moduleData, (byte) 1,
					0, 0, 27, 0, 0, 800, 480);
			drawOneFrame(img[27], Origin.resoure[27].framepicData[10], 0, 480,
					1, Origin.resoure[27].moduleData, (byte) 1,
					0, 0, 27, 0, 0, 800, 480);
			// The message is split across two lines of three_shoot_font_h_2 pixels each, 166 and
			// 196.
			drawString("你可以随时去找预", center, three_shoot_string_y_2,
					Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
			drawString("言师来给武器附魔", center, three_shoot_string_y_2
					+ three_shoot_font_h_2, Graphics.TOP | Graphics.HCENTER,
					0xfdffca, fonts[0]);
			drawOneFrame(img[27], Origin.resoure[27].framepicData[16], 0, 480,
					1, Origin.resoure[27].moduleData, (byte) 1,
					0, 0, 27, 0, 0, 800, 480);
		} else if (enhance_menu_number == 2) {
			drawOneFrame(img[27], Origin.resoure[27].framepicData[20], 0, 480,
					1, Origin.resoure[27].moduleData, (byte) 1,
					0, 0, 27, 0, 0, 800, 480);
			// The price uses the same getWeaponEnhancePrice inputs as the list view, so the
			// confirmed amount matches the shown one.
			if (enhance_menu_type == 0) {// 确认附魔
				drawOneFrame(img[27], Origin.resoure[27].framepicData[11], 0, 480,
						1, Origin.resoure[27].moduleData,
						(byte) 1, 0, 0, 27, 0, 0, 800, 480);
				// Five lines at 24-pixel spacing: y = 135, 159, 183, 207, 231.
				drawString("您对当前", center, five_shoot_string_y_4,
						Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
				drawString("武器附加了", center, five_shoot_string_y_4
						+ five_shoot_font_h_4,
						Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
				drawString(allString[6][(int) enhanceOrder[enhance_pos[1][0]]],
						center, five_shoot_string_y_4 + 2 * five_shoot_font_h_4,
						Graphics.TOP | Graphics.HCENTER, 0xffffff, fonts[0]);
				drawString(allString[0][(int) enhanceOrder[enhance_pos[1][0]]],
						center, five_shoot_string_y_4 + 3 * five_shoot_font_h_4,
						Graphics.TOP | Graphics.HCENTER, 0xffffff, fonts[0]);
				drawString(
						"确定花费"
								+ gL.getWeaponEnhancePrice(gL.player.weaponLevel,
										getWeaponNameColor((int) player.weaponType),
										(int) enhanceOrder[enhance_pos[1][0]]) + "？",
						center, five_shoot_string_y_4 + 4 * five_shoot_font_h_4,
						Graphics.TOP | Graphics.HCENTER, 0xfdffca,
						fonts[0]);
			} else if (enhance_menu_type == 1) {// 清空武器附魔

				drawOneFrame(img[27], Origin.resoure[27].framepicData[10], 0,
						480, 1, Origin.resoure[27].moduleData,
						(byte) 1, 0, 0, 27, 0, 0, 800, 480);
				drawString("武器会失去所有", center, three_shoot_string_y_2,
						Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
				drawString("的附魔,确定吗？", center, three_shoot_string_y_2
						+ three_shoot_font_h_2,
						Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
			}
			drawOneFrame(img[27], Origin.resoure[27].framepicData[16], 0, 480,
					1, Origin.resoure[27].moduleData, (byte) 1,
					0, 0, 27, 0, 0, 800, 480);
			// Drawn only on menu 2 popups, after frame 16.
			drawOneFrame(img[27], Origin.resoure[27].framepicData[48], 0, 480,
					1, Origin.resoure[27].moduleData, (byte) 1,
					0, 0, 27, 0, 0, 800, 480);
		} else if (enhance_menu_number == 3) {
			drawOneFrame(img[27], Origin.resoure[27].framepicData[20], 0, 480,
					1, Origin.resoure[27].moduleData, (byte) 1,
					0, 0, 27, 0, 0, 800, 480);
			drawOneFrame(img[27], Origin.resoure[27].framepicData[10], 0, 480,
					1, Origin.resoure[27].moduleData, (byte) 1,
					0, 0, 27, 0, 0, 800, 480);
			// enhance_menu_type picks the result message; a type above 5 draws the box with no
			// text.
			if (enhance_menu_type == 0) {
				drawString("附魔成功！", center, three_shoot_string_y_1,
						Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
			} else if (enhance_menu_type == 1) {
				drawString("金钱不足！", center, three_shoot_string_y_1,
						Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
			} else if (enhance_menu_type == 2) {
				drawString("清空成功！", center, three_shoot_string_y_1,
						Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
			} else if (enhance_menu_type == 3) {
				drawString("该位置已有附魔！", center, three_shoot_string_y_1,
						Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
			} else if (enhance_menu_type == 4) {
				drawString("武器等级不足！", center, three_shoot_string_y_1,
						Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
			} else if (enhance_menu_type == 5) {
				drawString("附魔未开启！", center, three_shoot_string_y_1,
						Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
			}
			drawOneFrame(img[27], Origin.resoure[27].framepicData[16], 0, 480,
					1, Origin.resoure[27].moduleData, (byte) 1,
					0, 0, 27, 0, 0, 800, 480);
		}
	}

	/**
	 * Builds the tip from the shop counter and scrolls it; with no tip the text is empty but the
	 * offset still cycles over the 750 margin.
	 */
	public void drawSecretTips() {
		String s = "";
		workStringW[1] = 0;

		if (gL.goodsCounter[0] == 1) {
			s += "按*键可以进入随身商店。";
		}
		// Width grows with the text, e.g. 11 characters at fontW 24 gives 11*24 + 750 = 1014.
		workStringW[1] += s.length() * fontW + 750;
		workStringW[0] += 2;
		// The < 0 check also resets an offset left negative by other code.
		if (workStringW[0] >= workStringW[1] || workStringW[0] < 0) {
			workStringW[0] = 0;
		}
		drawWorkString(0, 36, 442, 728, 28, 25, s, 0xffffff);

	}

	/**
	 * The key code is recorded before the pressed state is set, and cleared before the released
	 * state in keyReleased.
	 */
	public void keyPressed(int keyCode) {
		gL.setKeyCode(keyCode);
		gL.setKeyState(keyCode, 1);
	}

	public void keyReleased(int keyCode) {
		gL.clearKeyCode(keyCode);
		gL.setKeyState(keyCode, 0);
	}

	public void pointerPressed(int x, int y) {
		gL.getTouchPoint(x, y, 1);
	}

	/**
	 * Release sends no coordinates; only touchKeyType is set to 3.
	 */
	protected void pointerReleased(int x, int y) {
		gL.touchKeyType = 3;
	}

}
