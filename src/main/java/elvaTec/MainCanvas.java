package elvaTec;

import android.content.Context;
import android.util.AttributeSet;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.Origin;
import game.PhyCons;
import game.Player;
import game.XUtils;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements  GameCons,
												PhyCons,Runnable {
	public GameMIDlet instance;
	public boolean threadPause;
	static Graphics	g;
	public static boolean isBoss = false;
	public GameLogic gL;
	int count[] = new int[4];
	int pR = 2;	
	int Icoflash = 0;
	int helpCount = 0;
	int flashString = 0;
	DirectGraphics dg;
	long startTime;
	long endTime;
	public Font[] fonts = XUtils.fonts;
	public boolean exit = false;
	String err = "";
	int[] workStringW = new int[2];
	int[] workStringH = new int[2];
	int fontW;
	int fontH;
	Image image_10;

	public MainCanvas(GameMIDlet instance) {
	}

	public MainCanvas(Context context, AttributeSet attr) {
		super(context, attr);
		gL = new GameLogic(this);
		
		gameStart();
		fontW = XUtils.getFontWidth(fonts[0]);
		fontH = fonts[0].getHeight();
		image_10 = Image.createImage(800, 480);
	}

	public void run() {
		long startTime, endTime;
		while (!exit) {
			while (!threadPause) {
				startTime = getTime();
				// Logic and painting run under the canvas lock. serviceRepaints waits for paint,
				// so the measured frame time includes drawing.
				synchronized (this) {
					gL.update();
					repaint();
					serviceRepaints();
				}
				endTime = getTime();
				// Only the rest of gameSleepTime is slept. A 50 ms budget with a 30 ms frame
				// sleeps 20 ms, and a frame that overruns the budget sleeps nothing.
				if (endTime - startTime < gL.gameSleepTime) {
					try {
						Thread.sleep(gL.gameSleepTime - (endTime - startTime));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

			}
		}
		instance.destroyApp(true);
		instance.notifyDestroyed();
	}
	
	public void exitGame() {
		// Both flags are set, so the inner and outer loops of run end and the app is destroyed on
		// the game thread.
		this.exit = true;
		this.threadPause = true;
	}

	public void paint(Graphics graphics) {
		// Each frame is drawn into the 800x480 offscreen image through the static g, then copied
		// to the real Graphics in one call. Every helper draws through g, so they work only while
		// this method is running.
		g = image_10.getGraphics();

		dg = DirectUtils.getDirectGraphics(graphics);

		if (g == null)
			return;
		// The clip is reset on every frame because the draw helpers narrow it with setClip and do
		// not always restore it.
		g.setClip(0, 0, 800, 480);
		g.setColor(0);
		g.fillRect(0, 0, 800, 480);
		gL.buildGraphics();
		dg.drawImage(image_10, 0, 0, 0, 0);
	}
	
	/*** 画矩形框
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param color
	 */
	public void drawRect(int x, int y, int width, int height, int color){
		// drawRect covers width+1 by height+1 pixels, so the clip is one larger. The full-screen
		// clip is restored afterwards.
		g.setClip( x, y, width+1, height+1 );
		g.setColor(color);		
		g.drawRect( x, y, width, height );
		g.setClip( 0, 0, 800, 480 );
	}
	/**** 画填充矩形
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param color
	 */
	public void fillRect(int x, int y, int width, int height, int color){
		g.setClip( x, y, width+1, height+1 );
		g.setColor(color);		
		g.fillRect( x, y, width, height );
		g.setClip( 0, 0, 800, 480 );
	}
	
	/**** 画填充矩形
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param color
	 * @param temp
	 */
	public void fillRect(int x, int y, int width, int height, int color, Graphics temp){
		temp.setClip( x, y, width+1, height+1 );
		temp.setColor(color);		
		temp.fillRect( x, y, width, height );
		temp.setClip( 0, 0, 800, 480 );
	}
	
	

	public void actorPaint(Origin role,Image[][] img,
			int screen_x ,int screen_y) {

		// Types 1..25 are drawn only while enabled, and those roles must be Enemy instances or the
		// cast fails. Type 52 is never drawn. The 0,30,800,450 clip keeps actors below the 30 px
		// status bar.
		if(role.type < 1 || role.type >= 26 || ((Enemy)role).enable) {
			int skinDataType = role.skinDataType;
			int type = role.type;
			int roleframe = role.frame;
			int roleAction = role.action[0];
			if (Origin.resoure[type].actionData[roleAction].length < 0 || type == 52)
				return;
			int frame = Origin.resoure[type].actionData[roleAction][roleframe][1];// 获得人物某一动作下的某帧

			drawOneFrame(
					img[type],
					Origin.resoure[type].framepicData[frame],
					role.x, role.y,
					0,
					Origin.resoure[type].moduleData,
					role.face,
					screen_x, screen_y, type, 0, 30, 800, 450);
		}

	}

	/***
	 * 绘制固定在摄像头上物体
	 * @param ui
	 * @param effectNum
	 * @param x
	 * @param y
	 * @param image
	 */
	public void drawUiEffection(Actor ui,int effectNum,int x,int y,
			Image[][] image) {
		drawEffection(ui.effData[effectNum],x,y,0,image,0,0);
	}


	public void drawEffection(int[] effData, int x, int y, int mode
			, Image[][] image,int screen_x ,int screen_y) {
		// effData layout: [0] resource type, [1] action, [2] frame, [5]/[6] offset, [7] facing,
		// [8] visible flag, [11] placement. Only actions with more than one frame entry are drawn.
		if (effData[8] == 1 && Origin.resoure[effData[0]].actionData[effData[1]].length > 1) {
			final int type = effData[0];
			final int effectType = effData[1];
			final int frame = effData[2];
			final int frameId = Origin.resoure[effData[0]].actionData[effectType][frame][1];

			int x0 = 0;
			int y0 = 0;
			int clipx = 0;
			int clipy = 0;
			int clipw = 800;
			int cliph = 480;
			
			// Placement 1 ignores the offset, 0 applies it, and both clip below the status bar.
			// Placement 2 applies the offset and uses the full screen. Any other value draws at
			// 0,0 on the full screen.
			if (effData[11] == 1) {
				x0 = x;
				y0 = y;
				clipx = 0;
				clipy = 30;
				clipw = 800;
				cliph = 450;
			} else if(effData[11] == 0) {
				x0 = x + effData[5];
				y0 = y + effData[6];
				clipx = 0;
				clipy = 30;
				clipw = 800;
				cliph = 450;
			} else if (effData[11] == 2) {
				x0 = x + effData[5];
				y0 = y + effData[6];
			}
			// Mode 0 always draws facing 1, and mode 1 takes the facing from effData[7].
			switch (mode) {
			case 0:
					drawOneFrame(image[type], Origin.resoure[type].framepicData[frameId],
							x0, y0, 0,
							Origin.resoure[type].moduleData, (byte) 1,
							screen_x, screen_y, type, clipx, clipy, clipw, cliph);

					break;
				case 1:
					drawOneFrame(image[type], Origin.resoure[type].framepicData[frameId],
							x0,y0, 1,
							Origin.resoure[type].moduleData, (byte) effData[7],
							screen_x, screen_y, type, clipx, clipy, clipw, cliph);
					break;
				default:
					break;
			}
		}
	}

	/*** 绘制单一图像
	 * @param img
	 * @param datas
	 * @param x
	 * @param y
	 * @param mode
	 * @param moduleData
	 * @param face
	 * @param screen_x
	 * @param screen_y
	 * @param type
	 * @param clipx
	 * @param clipy
	 * @param clipw
	 * @param cliph
	 */
	public void drawOneFrame(
			Image[] img,
			short datas[][],
			int x,
			int y,
			int mode,
			short moduleData[][],
			byte face,
			int screen_x,
			int screen_y,
			int type,
			int clipx,
			int clipy,
			int clipw,
			int cliph) {

		g.setClip(clipx, clipy, clipw, cliph);
		for (int j = 0; j < datas.length; j++) {
			int transForm;
			int w,h;
			if(face == 2) {
				transForm = XUtils.leftTrans[datas[j][3]];
			}
			else {
				transForm = datas[j][3];
			}
			
			// Even transform codes keep the module's width and height. Odd codes swap them, so the
			// culling test below uses the rotated box.
			if(transForm == 0 || transForm == 2 || transForm == 4 || transForm == 6) {
				w = moduleData[datas[j][0]][3];
				h = moduleData[datas[j][0]][4];
			} else {
				w = moduleData[datas[j][0]][4];
				h = moduleData[datas[j][0]][3];
			}
			
			
			int imgX = 0;
			int imgY = 0;
			if(face == 2) {
				// Facing 2 mirrors the module around x. With offset 10, width 20 and x 100 (no
				// scroll), the module spans 70..90 instead of 110..130.
				imgX = -(datas[j][1] + w) + x - screen_x +clipx;
			}
			else {
				imgX = datas[j][1] + x - screen_x +clipx;
			}
			// This turns a y-up world position into screen rows. With cliph 480, clipy 0, screen_y
			// 0 and no offset, y = 480 lands on row 0. That is why overlays pass y = 480 to draw
			// from the top.
			imgY = cliph - (y - datas[j][2] - screen_y) + clipy;
			if(XUtils.collision(imgX, imgY, w, h, clipx, clipy,
					clipw, cliph)) {
				XUtils.drawRegionImage(g, img[moduleData[datas[j][0]][0]],imgX, imgY,
						Graphics.TOP | Graphics.LEFT, transForm,
						moduleData[datas[j][0]][1], moduleData[datas[j][0]][2],
						moduleData[datas[j][0]][3], moduleData[datas[j][0]][4]);
			}
		}
	}
	int testK0;
	int testK1;
	int testK2;
	int testK3;
	/*** 绘制背景
	 * 绘制背景图像
	 * @param bkgroundData
	 * @param img
	 * @param screen_x
	 * @param screen_y
	 * @param moduleData
	 * @param graphics 为null时使用g
	 * @param clipX
	 * @param clipY
	 * @param clipw
	 * @param cliph
	 */
	public void drawBackground(short bkgroundData[],Image img[],
			int screen_x,int screen_y,short[][] moduleData, Graphics graphics, int clipX, int clipY, int clipw, int cliph) {
		if (bkgroundData.length == 0)
			return;
		int tempTrans[] = new int[8];
		tempTrans[0] = 0;
		tempTrans[1] = 1;
		tempTrans[2] = 2;
		tempTrans[3] = 3;
		tempTrans[4] = 4;
		// Background codes 5 and 7 are exchanged before drawing, and the other codes pass through.
		// Both are odd, so the width/height swap above is unaffected.
		tempTrans[5] = 7;
		tempTrans[6] = 6;
		tempTrans[7] = 5;

		Graphics gtem;
		
		if(graphics == null) {
			gtem = g;
		} else {
			gtem = graphics;
		}
		
		gtem.setClip(clipX, clipY, clipw, cliph);
		// Entries come in triples: tile x, tile y, packed module. Entries with a negative packed
		// value are skipped.
		for (int i = 0; i < bkgroundData.length; i += 3) {
			if (bkgroundData[i+2] < 0)
				continue;
			// The low 3 bits hold the transform and the rest hold the module id. For example, 27
			// gives module 3 with transform 3.
			int bkdata_id = bkgroundData[i + 2] >> 3;
			int transForm = bkgroundData[i + 2] & 7;
		
			int w, h;		
			if(transForm == 0 || transForm == 2 || transForm == 4 || transForm == 6) {
				w = moduleData[bkdata_id][3];
				h = moduleData[bkdata_id][4];
			} else {
				w = moduleData[bkdata_id][4];
				h = moduleData[bkdata_id][3];
			}
			// Tiles are 40 px. Tile x 5 with screen_x 100 and clipX 0 gives x 100.
			int imgX = bkgroundData[i] * 40 - screen_x + clipX;
			// Rows are flipped and h is subtracted, so the tile's bottom sits on its row line.
			// Tile y 2 with h 40, cliph 480 and no scroll gives y 360.
			int imgY = cliph - (bkgroundData[i + 1] * 40 - screen_y + h) + clipY;
			 
			if(XUtils.collision(imgX, imgY, w, h, clipX, clipY,
					clipw, cliph)) {
				XUtils.drawRegionImage(gtem,
					img[moduleData[bkdata_id][0]],
					imgX,
					imgY,
					Graphics.TOP | Graphics.LEFT,
					tempTrans[transForm],
					moduleData[bkdata_id][1],
					moduleData[bkdata_id][2],
					moduleData[bkdata_id][3],
					moduleData[bkdata_id][4]);
			}
		}
	}

	/*
	 * 绘制封面图片,缺图时改用另一张,都没有时显示提示文字
	 */
	public void initDataToPaint(Image[] img, int sceneId){
		g.setClip( 0, 0, 800, 480 );
		// If neither cover image exists, scene 0 shows the text instead. A missing image is
		// replaced by the other one.
		if (img[2] == null && img[1] == null)
			sceneId = 0;
		if (sceneId == 1 && img[1] == null)
			sceneId = 2;
		if (sceneId == 2 && img[2] == null)
			sceneId = 1;
		// The background is black for scene 1 and white otherwise.
		g.setColor(sceneId == 1 ? 0 : 0xffffff);
		g.fillRect(0, 0, 800, 480);
		if (sceneId == 2 || sceneId == 1) {
			g.drawImage(img[sceneId], 400, 240, Graphics.TOP | Graphics.HCENTER);
		}
		else{
			g.setColor(0xff0000);
			g.drawString("没有图片", 400, 240,
					Graphics.TOP | Graphics.HCENTER);
		}
	}

	public void loadDataToPaint(Image img){
	}

	public void drawProgressBar(Image img[][],int progCurr,int progLength){
		int imageX = (800 - img[34][0].getWidth()) / 2;
		int imageY = 440;
		g.setColor(0xd84000);
		// The bar grows to 540 px. 3 of 10 gives 162, and progLength must be non-zero.
		g.fillRect(imageX + 40, imageY + 12, (progCurr * 540) / progLength, 2);
		g.drawImage(img[34][0],
				imageX,
				imageY,
				Graphics.TOP | Graphics.LEFT);
	}

	/***
	 * 绘制载入游戏数据时的字符串显示
	 *
	 * @param progBarString
	 * @param index
	 */
	public void drawProgressBarString(String progBarString[][],int index){
		if (progBarString != null) {
			setStringState(0xffffff, fonts[0]);
			g.drawString(progBarString[index][0], 400, 220, Graphics.HCENTER | Graphics.TOP);
		}
	}

	/*** 绘制游戏运行逻辑时的背景
	 *
	 */
	public void runDataToPaint(){
		g.setClip( 0, 0, 800, 480 );
		g.setColor(0xffffff);
		g.fillRect(0, 0, 800, 480);
	}

	public void getCountTotal(int temp[]){
		// This keeps the caller's array itself, so later changes by the caller show here.
		count = temp;
	}
	/* -------------------------------- clearScreen --------------------------------
	 * @ 清屏
	 */
	public void clearScreen(){
		g.setColor(0);
		g.fillRect(0, 0, 800, 480);
	}

	public void gameStart() {
		
		new Thread(this).start();
	}
	
	protected long getTime() {
		return System.currentTimeMillis();
	}
	/*--------------------------- drawStateBar ------------------------------------------------
	 * @ 绘制游戏状态栏
	 */
	int bloodFlash = 0;
	public void drawStateBar(Image[][] img, Origin effect, Player player, short casingFinish, short helpId,
			short enermyId, byte[][][] curActor
			, int MAPID, byte[][] skin, String[][][][] fontTxt){

			g.setClip(0, 0, 800, 480);
			g.setFont(fonts[0]);
			fillRect(0,0,800,30,0);
			fillRect(0,480,800,0,0);
			drawStateBarBlood(78, 8, 311, 9,player.blood[0],  player.blood[1],
					0xa40000, 0xea361a);
			drawStateBarBlood(78, 23, 300, 10,player.magic[0], player.magic[1],
					0x75a9, 0xb5ff);
			
			// Below 40% of maximum, an integer cut-off (max 100 gives 40), the bar is overdrawn
			// white every other frame.
			if (player.blood[0] < (player.blood[1] * 2) / 5) {
				bloodFlash++;
				bloodFlash = bloodFlash > 1 ? 0 : bloodFlash;
				if (bloodFlash % 2 == 0) {
					fillRect(78, 8, (player.blood[0] * 311) / player.blood[1], 9,
							0xffffff);
				}
				
			}
			
			if (gL.shortData[6] > 0 && gL.shortData[6] % 2 == 0 ) {
				fillRect(78, 23, (player.magic[0] * 300) / player.magic[1], 10,
						0xffffff);
			}

			drawOneFrame(img[26], Origin.resoure[26].framepicData[0],

					0, 480,
					1, Origin.resoure[26].moduleData,
					(byte) 1,
					0, 0,
					26,
					0, 0,
					800, 480);
			int numLenth = 7;
			drawSmallNumber(img, 26, 8, player.blood[0], 410, 7, numLenth, 1);
			drawSmallNumber(img, 26, 8, player.blood[1], 430, 7, numLenth, 0);
			drawSmallNumber(img, 26, 8, player.magic[0], 400, 23, numLenth, 1);
			drawSmallNumber(img, 26, 8, player.magic[1], 420, 23, numLenth, 0);
			g.setColor(0xffffff);
			
			g.drawString(new StringBuilder(String.valueOf(player.money[0])).toString(),
					535, 10, Graphics.TOP
							| Graphics.HCENTER);
			drawOneFrame(img[26], Origin.resoure[26].framepicData[4],

					498, 476, 1, Origin.resoure[26].moduleData,
					(byte) 1,
					0, 0,
					26,
					0, 0,
					800, 480);
			drawStringX1(new StringBuilder(String.valueOf(player.level[0])).toString(),
					133, 54, Graphics.TOP
							| Graphics.HCENTER, g, fonts[0],
					0xffffff, 0);
			int tempRemain = 0;
			switch (tempRemain = gL.allowUseBlood()) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			default:
				break;
			}
			switch (gL.allowUseMagic()) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			default:
				break;
			}
			if (gL.sceneId == 6 || gL.sceneId == 14 || gL.sceneId == 19) {
				int temptime[] = getResultTime(gL.shortData[51]);
				drawString(new StringBuilder("倒计时:").append(temptime[1])
								.append("分")
								.append(temptime[2]).append("秒").toString(), 160, 46,
								Graphics.TOP | Graphics.LEFT,
								0xfdffca, fonts[0]);
			}
			if (gL.shortData[22] >= 0) {
				if (gL.enemy[0].type == 17 || gL.enemy[0].type == 18 || gL.enemy[0].type == 19
						|| gL.enemy[0].type == 16) {
					int temptime[] = getResultTime(gL.killBossTime);
					drawString(new StringBuilder("计时:").append(temptime[1]).append("分").append(
							temptime[2]).append("秒").toString(), 160, 46, Graphics.TOP
							| Graphics.LEFT, 0xfdffca, fonts[0]);
				}

			}
			int bossFrame[] = { 1, 5, 6, 7, 1, 5, 7, 6 };
			// isBoss is static and is recomputed on each status bar draw.
			if (enermyId >= 0 && gL.enemy != null && gL.enemy.length > 0) {
				isBoss = true;
				// bossFrame has 8 entries, so this actor value must be 12..19.
				int bossType = curActor[enermyId][1][1] - 12;
				drawStateBarBlood(147, 471, 464, 7,gL.enemy[0].blood[0], gL.enemy[0].blood[1],
						0xa40000, 0xea361a);
				drawOneFrame(img[26], Origin.resoure[26].framepicData[bossFrame[bossType]],

						0, 480,
						1, Origin.resoure[26].moduleData,
						(byte) 1,
						0, 0,
						26,
						0, 0,
						800, 480);

			} else {
				isBoss = false;
				drawStateBarBlood(266, 472, 131, 7,player.exp[0], player.exp[1],
						0x5e14, 0x4e9100);
				if (player.weaponLevel >= 4) {
					drawStateBarBlood(403, 472, 126, 7,1, 1, 0xc96800,
							0xeba600);
				} else {
					drawStateBarBlood(403, 472, 126, 7,gL.weaponExp[player.weaponIndex], gL
							.needWeaponExp(player.weaponType, player.weaponLevel),
							0xc96800, 0xeba600);
				}
				drawOneFrame(img[26], Origin.resoure[26].framepicData[2],

						0, 480,
						1, Origin.resoure[26].moduleData,
						(byte) 1,
						0, 0,
						26,
						0, 0,
						800, 480);
				if (gL.shortData[97] == 1) {
					flashString++;
					// flashString cycles 0..3, so the hint shows on three frames of every four.
					flashString = flashString > 3 ? 0 : flashString;
					if (flashString > 0)
						drawStringX("从传送门进入游戏关卡", 400, 192 - fontH,
								Graphics.TOP | Graphics.HCENTER, g, fonts[0], 0xffd900,
								0);
				}

			}
	}

	private void drawSmallNumber(Image[][] img, int type, int frame,
			int number, int x, int y, int w, int anthor) {
		int bit = XUtils.getIntDigit(number);
		int temp_x = x;
		switch (anthor) {
		case 0:
			temp_x = x;
			break;
		case 1:
			// Anchor 1 right-aligns the number and anchor 2 centres it. Three digits at width 7
			// and x 410 start at 396.
			temp_x = x - (bit - 1) * w;
			break;
		case 2:
			temp_x = x - (bit - 1) * w / 2;
			break;
		default:
			break;
		}
		for (int i = 0; i < bit; i++) {
			
			// Each pass picks one digit value, which is added to frame to choose its glyph frame.
			int temp_num = (number % XUtils.getLeastInt(bit + 1 - i))
					/ XUtils.getLeastInt(bit - i);
			drawOneFrame(img[type],
					Origin.resoure[type].framepicData[frame + temp_num],
					temp_x + i * w, 480 - y, 1,
					Origin.resoure[type].moduleData,
					(byte) 1,
					0,
					0, type,
					0, 0,
					800, 480);
		}
	}

	private void drawStateBarBlood(int x, int y, int w, int h, int num,
			int total, int color1, int color2) {
		// total must be non-zero. Width 311 with 50 of 100 gives 155. The second fill is inset one
		// pixel top and bottom for a two-tone bar.
		fillRect(x, y, w * num / total, h, color1);
		fillRect(x, y + 1, w * num / total, h - 2, color2);

	}

	public void drawGrid(Graphics g, int color, int x, int y, int width,
			int height) {
	}

	public void drawMenuPause(Image[][] img, Origin effect,
			byte[] order, byte[] buttonState) {
		drawOneFrame(img[27],
				Origin.resoure[27].framepicData[0], 0, 480,
				1,
				Origin.resoure[27].moduleData,
				(byte) 1,
				0,
				0, 27,
				0, 0,
				800, 480);

		gL.controlActorEffPaint(effect.effData[15], 0,
				0, 27);

		String[] s=new String[]{
				("随身商店"),
				("继续游戏"),
				("查看帮助"),
				("游戏设置"),
				("回主菜单")
		};

		int selectY=98;
		int h = 34;
		int stringY = 100;
		// The highlight row is 98 + 34 per button, flipped for the y-up drawOneFrame. Button 2
		// lands at screen row 166.
		drawOneFrame(img[27],
				Origin.resoure[27].framepicData[21], 0, 480-(selectY + buttonState[0]*h), 
				1, 
				Origin.resoure[27].moduleData,
				(byte) 1,
				0,
				0, 27,
				0, 0,
				800, 480);

		for(int i=0; i<order.length; i++) {
			drawStringX(s[i], 400, stringY+h*i, Graphics.TOP| Graphics.HCENTER,
					g, fonts[0], 0xfdffca, 0);
		}

		// The shop entry (order code 33) is greyed with a notice while goodsCounter[0] is 0. This
		// assumes it is the first row.
		if (gL.goodsCounter[0] == 0 && order[buttonState[0]] == 33) {
			drawString("此功能未开启", 400, 480 - fontH, Graphics.TOP
					| Graphics.HCENTER, 0xffffff, fonts[0]);
			drawString(s[0], 400, stringY, Graphics.TOP
					| Graphics.HCENTER, 0x3f3f3f, fonts[0]);
		}
		
		drawOneFrame(img[27],
				Origin.resoure[27].framepicData[16], 0, 480,
				1,
				Origin.resoure[27].moduleData,
				(byte) 1,
				0,
				0, 27,
				0, 0,
				800, 480);

		
		drawOneFrame(img[27],
				Origin.resoure[27].framepicData[48], 0, 480,
				1,
				Origin.resoure[27].moduleData,
				(byte) 1,
				0,
				0, 27,
				0, 0,
				800, 480);


	}

	/***
	 * 绘制字符串(固定字形)
	 *
	 * @param s
	 * @param x
	 * @param y
	 * @param anchor
	 * @param color
	 *            字体颜色
	 * @param font
	 */
	public void drawString(String s, int x, int y, int anchor, int color,
			Font font) {
		setStringState(color, font);
		g.drawString(s, x, y, anchor);
	}

	/**
	 * 设置绘制字符串的颜色、字体,并恢复全屏裁剪区
	 *
	 * @param color
	 * @param font
	 */
	public void setStringState(int color,Font font) {
		g.setColor(color);
		g.setFont(font);
		g.setClip(0, 0, 800, 480);
	}

	public void drawMenuGameSystem(Image[][] img, Origin effect,
			byte[] order, int menuTable) {
	}

}
