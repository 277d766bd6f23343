/*
 * Runs the frame loop on its own thread and renders the game screens into an 800x480 back buffer.
 * run() calls gL.update, then repaint and serviceRepaints while holding the canvas lock, and
 * sleeps out the rest of gL.gameSleepTime. paint points the static g at the back buffer, clears
 * it, lets gL.buildGraphics draw through the helpers here, and copies the result to the screen
 * with DirectGraphics. The helpers share g with its clip and color, and share the scroll counters
 * workStringW and workStringH, so most of them reset the clip before drawing. Sprite frames use an
 * upward y axis, which is why callers pass 480 minus a top offset.
 */
package elvaTec;

import android.content.Context;
import android.util.AttributeSet;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.MediaControl;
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
 *
 * Canvas that draws the collection and enhancement menus onto the static Graphics g over an
 * 800x480 area. Each menu shows three rows of a scrolling list and a detail pane for the selected
 * entry.
 *
 * Canvas that draws the merchant shop screens; the draw helpers use the shared static Graphics g.
 *
 * Draws event dialogs, story text and menu screens on a fixed 800x480 layout. gL must be set
 * before any drawing or show/hide callback.
 *
 * Runs as the canvas, the input handler and a Runnable at once; all game state lives in gL, and
 * this class only draws and forwards input.
 */
public class MainCanvas extends Canvas implements  GameCons,
												PhyCons,Runnable {
	/**
	 * Host application object. When the loop in run() ends, it receives destroyApp(true) and then
	 * notifyDestroyed(), so it has to be assigned before exitGame is used.
	 */
	public GameMIDlet instance;
	/**
	 * The loop thread checks this flag on every pass, which is why it is volatile. While it is
	 * true the frame body stops running, but the thread keeps circling on the outer exit check.
	 */
	public volatile boolean threadPause;
	/**
	 * Static drawing target used by nearly all helpers. paint sets it to the back buffer's
	 * Graphics each frame. It stays null until the first paint, so helpers that use it cannot run
	 * before then.
	 */
	static Graphics	g;
	/**
	 * Static flag set by drawStateBar: true on frames where a boss health bar is drawn, false on
	 * the others. Other code can read it without holding a canvas reference.
	 */
	public static boolean isBoss = false;
	/**
	 * Owner of game state and logic. update, buildGraphics, the show and hide callbacks and all
	 * key and touch callbacks go through it, and many draw helpers read its arrays directly.
	 */
	public GameLogic gL;
	/**
	 * Replaced wholesale by getCountTotal, which stores the caller's array reference instead of
	 * copying its values.
	 */
	int count[] = new int[4];
	/**
	 * Radius of the pulsing ring around the player marker on the minimap. drawMenuMap adds 2 each
	 * frame and wraps it from above 10 back to 2.
	 */
	int pR = 2;	
	int Icoflash = 0;
	/**
	 * Cycles 0 to 3; drawMenuHelp advances it once per call.
	 */
	int helpCount = 0;
	/**
	 * Blink phase for the portal hint in drawStateBar. It cycles 0, 1, 2, 3, and the hint is shown
	 * on the three nonzero phases.
	 */
	int flashString = 0;
	/**
	 * DirectGraphics for the device Graphics. It is fetched again in each paint and used only for
	 * the final copy of the back buffer.
	 */
	DirectGraphics dg;
	long startTime;
	long endTime;
	//字体
	public Font[] fonts = XUtils.fonts;
	/**
	 * Loop termination flag. It is volatile because exitGame can run on a different thread from
	 * run().
	 */
	public volatile boolean exit = false;
	/**
	 * Text of the last exception caught in drawEvent. drawEvent draws it again on each later call
	 * that has a positive eventId.
	 */
	String err = "";
	/**
	 * For both arrays, index 0 is a scroll counter advanced by the menu methods each frame, and
	 * index 1 is the bound it wraps against.
	 *
	 * [0] is the scroll offset of the moving text line, [1] the text width it wraps against; both
	 * scrolling panels in this class share it.
	 */
	int[] workStringW = new int[2];
	int[] workStringH = new int[2];
	/**
	 * Metrics of fonts[0], measured once in the constructor. fontW serves as a per-character width
	 * when centering names and when computing scroll bounds in setWorkStringStateAcross and
	 * drawSecretTips.
	 */
	int fontW;
	int fontH;
	/**
	 * Back buffer for the whole frame. paint draws everything here and then copies it to the
	 * screen in one drawImage call.
	 */
	Image offscreen;

	/**
	 * Stores nothing: instance, gL, the font metrics and offscreen keep their default values, and
	 * no loop thread is started.
	 */
	public MainCanvas(GameMIDlet instance) {
	}

	/**
	 * Constructor used when the canvas comes from a layout. It creates the GameLogic with a back
	 * reference to this canvas, starts the loop thread, then measures fonts[0] and allocates the
	 * back buffer.
	 */
	public MainCanvas(Context context, AttributeSet attr) {
		super(context, attr);
		// gL is created before gameStart, so the loop thread has a GameLogic to update from its
		// first pass.
		gL = new GameLogic(this);
		
		// Starts the thread that executes run().
		gameStart();
		fontW = XUtils.getFontWidth(fonts[0]);
		fontH = fonts[0].getHeight();
		// Allocated once and reused for every frame; paint fetches a fresh Graphics for it each
		// time.
		offscreen = Image.createImage(800, 480);
	}

	/**
	 * Frame loop. Each pass times gL.update plus a synchronous repaint, then sleeps for whatever
	 * remains of gL.gameSleepTime. A frame that runs longer than that budget gets no sleep.
	 * Example: with a gameSleepTime of 80 and a frame costing 30 ms, the thread sleeps 50 ms. The
	 * loop ends only once exit is true, and then it shuts the application down through instance.
	 */
	public void run() {
		long startTime, endTime;
		// This outer loop keeps the thread alive while threadPause holds the inner loop back; only
		// exit ends it.
		while (!exit) {
			while (!threadPause) {
				startTime = getTime();
				// Holding the canvas monitor makes this update and paint one step that no other
				// block synchronized on this canvas can interleave with.
				synchronized (this) {
					gL.update();
					// serviceRepaints blocks until the pending paint has run. That way the
					// measured time includes drawing, and the next update never overlaps a paint
					// in progress.
					repaint();
					serviceRepaints();
				}
				endTime = getTime();
				// The thread sleeps only when the frame finished early; the difference is the
				// remaining budget in milliseconds.
				if (endTime - startTime < gL.gameSleepTime) {
					try {
						Thread.sleep(gL.gameSleepTime - (endTime - startTime));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

			}
		}
		// Reached only after exit has been set. The application cleanup runs before
		// notifyDestroyed reports the MIDlet as destroyed.
		instance.destroyApp(true);
		instance.notifyDestroyed();
	}
	
	/**
	 * Setting both flags ends the inner frame loop and then the outer loop in run(), after which
	 * run() destroys the application.
	 */
	public void exitGame() {
		this.exit = true;
		this.threadPause = true;
	}

	/**
	 * Repaint target. It renders the frame into the back buffer through g and gL.buildGraphics,
	 * then copies it to the device Graphics in one draw.
	 */
	public void paint(Graphics graphics) {
		// Re-pointing the static g on every frame makes all helpers that use g draw into the back
		// buffer rather than onto the screen.
		g = offscreen.getGraphics();

		dg = DirectUtils.getDirectGraphics(graphics);

		// Returns without drawing if the back buffer yields no Graphics; by then dg has already
		// been fetched.
		if (g == null)
			return;
		// The full clip plus a black fill hand buildGraphics a cleared frame. Helpers that narrow
		// the clip are responsible for widening it again.
		g.setClip(0, 0, 800, 480);
		g.setColor(0);
		g.fillRect(0, 0, 800, 480);
		// gL.buildGraphics draws the frame content, between the clear above and the copy below.
		gL.buildGraphics();
		// Anchor 0 and manipulation 0 place the back buffer unrotated and unmirrored at the
		// screen's top-left corner.
		dg.drawImage(offscreen, 0, 0, 0, 0);
	}
	
	/*** 画矩形框
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param color
	 */
	public void drawRect(int x, int y, int width, int height, int color){
		// The clip is one pixel wider and taller than the rectangle because a MIDP drawRect
		// outline covers width+1 by height+1 pixels. Afterwards the clip is set to the full
		// screen, not to whatever it was before.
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
		// Uses the same clip pattern as drawRect. fillRect itself covers exactly width by height,
		// so the extra pixel of clip is never painted. The earlier clip is not restored; it is
		// only reset to the full screen.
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
		// Variant for a Graphics other than g. It also ends by setting that Graphics' clip to the
		// full 800x480 area.
		temp.setClip( x, y, width+1, height+1 );
		temp.setColor(color);		
		temp.fillRect( x, y, width, height );
		temp.setClip( 0, 0, 800, 480 );
	}
	
	

	/**
	 * Draws the current animation frame of role at its world position minus the camera offset. The
	 * result is clipped to the area below the 30-pixel strip that drawStateBar paints black.
	 */
	public void actorPaint(Origin role,Image[][] img,
			int screen_x ,int screen_y) {

		// Types 1 to 25 are handled as enemies. Short-circuit evaluation means the cast to Enemy
		// runs only for them, so such roles must really be Enemy instances, and they are drawn
		// only while enable is set. All other types are drawn with no further check.
		if(role.type < 1 || role.type >= 26 || ((Enemy)role).enable) {
			int skinDataType = role.skinDataType;
			int type = role.type;
			int roleframe = role.frame;
			int roleAction = role.action[0];
			// Type 52 is never drawn by this method.
			if (Origin.resoure[type].actionData[roleAction].length < 0 || type == 52)
				return;
			// actionData[action][step][1] maps the animation step to an index into framepicData,
			// the list of module placements that make up one picture.
			int frame = Origin.resoure[type].actionData[roleAction][roleframe][1];// 获得人物某一动作下的某帧

			// The clip rectangle (0, 30, 800, 450) keeps actors out of the top 30 pixels, and
			// role.face decides mirroring inside drawOneFrame.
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
		// Passes mode 0 and a zero camera offset, so the effect is placed in screen space and
		// ignores scrolling.
		drawEffection(ui.effData[effectNum],x,y,0,image,0,0);
	}


	/**
	 * Draws one frame of an effect record. Fields used: [0] resource type, [1] action, [2]
	 * animation step, [5] and [6] offsets, [7] facing, [8] the draw gate and [11] placement mode.
	 * Nothing is drawn unless [8] is 1 and the action has more than one step entry.
	 */
	public void drawEffection(int[] effData, int x, int y, int mode
			, Image[][] image,int screen_x ,int screen_y) {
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
			
			// Placement mode 1 uses x and y as given, and mode 0 adds the record's offsets. Both
			// clip to the area below the status strip.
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
			// Mode 0 forces facing 1, which is unmirrored. Mode 1 takes the facing from
			// effData[7]. Any other mode draws nothing.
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

		// The clip set here is still in place after return; the text helpers reset it themselves.
		// Each row of datas places one module: [0] module index, [1] and [2] offsets, [3]
		// transform. Each moduleData row holds the image index, the source x and y, and the width
		// and height.
		g.setClip(clipx, clipy, clipw, cliph);
		for (int j = 0; j < datas.length; j++) {
			int transForm;
			int w,h;
			// Facing 2 mirrors the picture. The transform is remapped through XUtils.leftTrans,
			// and further down the module is placed on the other side of x.
			if(face == 2) {
				transForm = XUtils.leftTrans[datas[j][3]];
			}
			else {
				transForm = datas[j][3];
			}
			
			// Transform values 0, 2, 4 and 6 keep the module's width and height from columns 3 and
			// 4. Every other value swaps them, so the visibility test and the mirror offset both
			// use the box as drawn.
			if(transForm == 0 || transForm == 2 || transForm == 4 || transForm == 6) {
				w = moduleData[datas[j][0]][3];
				h = moduleData[datas[j][0]][4];
			} else {
				w = moduleData[datas[j][0]][4];
				h = moduleData[datas[j][0]][3];
			}
			
			
			int imgX = 0;
			int imgY = 0;
			// When mirrored, the module's right edge, not its left, sits at offset [1] to the left
			// of x, because the left edge is x - (offset + w).
			if(face == 2) {
				imgX = -(datas[j][1] + w) + x - screen_x +clipx;
			}
			else {
				imgX = datas[j][1] + x - screen_x +clipx;
			}
			// y counts upward from the bottom of the clip area. Example: with y = 480, clip (0, 0,
			// 800, 480) and no camera offset, imgY = 480 - (480 - dy) = dy. This is why callers
			// pass 480 minus a top position to place a picture from the top.
			imgY = cliph - (y - datas[j][2] - screen_y) + clipy;
			// Modules whose box fails XUtils.collision against the clip rectangle are skipped
			// without a draw call.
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
		// Tiles one background layer. bkgroundData holds triples of tile x, tile y and a packed
		// cell on a 40-pixel grid, and a negative packed value marks an empty cell. An empty array
		// returns before the clip is touched.
		if (bkgroundData.length == 0)
			return;
		// Remaps the 3-bit transform stored in the map. Every value maps to itself except 5 and 7,
		// which trade places.
		int tempTrans[] = new int[8];
		tempTrans[0] = 0;
		tempTrans[1] = 1;
		tempTrans[2] = 2;
		tempTrans[3] = 3;
		tempTrans[4] = 4;
		tempTrans[5] = 7;
		tempTrans[6] = 6;
		tempTrans[7] = 5;

		Graphics gtem;
		
		// A null graphics argument means drawing into the shared back buffer g.
		if(graphics == null) {
			gtem = g;
		} else {
			gtem = graphics;
		}
		
		gtem.setClip(clipX, clipY, clipw, cliph);
		for (int i = 0; i < bkgroundData.length; i += 3) {
			if (bkgroundData[i+2] < 0)
				continue;
			// The high bits hold the module index and the low three bits the transform. For
			// example, packed 43 gives module 5 with transform 3.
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
			// Tile x times 40, minus the camera offset, gives the left edge. For example, tile 3
			// with screen_x 100 and clipX 0 lands at x 20.
			int imgX = bkgroundData[i] * 40 - screen_x + clipX;
			// As in drawOneFrame, tile y counts upward. Subtracting the module height h puts the
			// tile's bottom edge, not its top, on its grid line.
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
		// Draws a cover image with its top edge at y 240, centered on x 400, falling back between
		// img[1] and img[2]. The array needs at least three slots.
		g.setClip( 0, 0, 800, 480 );
		// Trace: if both images are missing, the scene becomes 0, which draws red text on white.
		// Asking for 1 when only img[2] exists switches to 2, and asking for 2 when only img[1]
		// exists switches to 1. Any sceneId other than 1 or 2 also ends in the text branch.
		if (img[2] == null && img[1] == null)
			sceneId = 0;
		if (sceneId == 1 && img[1] == null)
			sceneId = 2;
		if (sceneId == 2 && img[2] == null)
			sceneId = 1;
		// The background is black only for image 1. Image 2 and the no-image case sit on white.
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

	/**
	 * The fill is drawn before the frame image img[34][0], so the image lies over it; the image is
	 * centered horizontally at y 440.
	 */
	public void drawProgressBar(Image img[][],int progCurr,int progLength){
		int imageX = (800 - img[34][0].getWidth()) / 2;
		int imageY = 440;
		g.setColor(0xd84000);
		// The fill width scales progCurr over progLength to 540 pixels; for example, 30 of 120
		// gives 135. progLength must not be 0, and a progCurr above progLength overruns the 540.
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
		// A null table draws nothing. Otherwise column 0 of row index is drawn in white, centered
		// on x 400 with its top at y 220.
		if (progBarString != null) {
			setStringState(0xffffff, fonts[0]);
			g.drawString(progBarString[index][0], 400, 220, Graphics.HCENTER | Graphics.TOP);
		}
	}

	/*** 绘制游戏运行逻辑时的背景
	 *
	 */
	public void runDataToPaint(){
		// Sets a full-screen clip and paints the whole buffer white.
		g.setClip( 0, 0, 800, 480 );
		g.setColor(0xffffff);
		g.fillRect(0, 0, 800, 480);
	}

	public void getCountTotal(int temp[]){
		count = temp;
	}
	/* -------------------------------- clearScreen --------------------------------
	 * @ 清屏
	 */
	public void clearScreen(){
		// Unlike runDataToPaint, this keeps whatever clip g has at the moment, so only that area
		// is blacked out.
		g.setColor(0);
		g.fillRect(0, 0, 800, 480);
	}

	public void gameStart() {
		
		// The new thread executes run(); no reference to it is kept.
		new Thread(this).start();
	}
	
	protected long getTime() {
		// Millisecond wall clock used to time frames in run().
		return System.currentTimeMillis();
	}
	/*--------------------------- drawStateBar ------------------------------------------------
	 * @ 绘制游戏状态栏
	 */
	int bloodFlash = 0;
	/**
	 * Status overlay. It draws a black top strip with health and magic bars and their numbers,
	 * money, level and timers. At the bottom it draws either the boss health bar or the experience
	 * and weapon proficiency bars. Order matters: bars come first, then frame pictures from
	 * resource 26 over them, then text.
	 */
	public void drawStateBar(Image[][] img, Origin effect, Player player, short casingFinish, short helpId,
			short enermyId, byte[][][] curActor
			, int MAPID, byte[][] skin, String[][][][] fontTxt){

			g.setClip(0, 0, 800, 480);
			g.setFont(fonts[0]);
			// Black strip over the top 30 pixels; actorPaint and drawEffection clip below it.
			fillRect(0,0,800,30,0);
			fillRect(0,480,800,0,0);
			// The health bar is 311 pixels wide and the magic bar 300. Each is drawn as two nested
			// fills by drawStateBarBlood.
			drawStateBarBlood(78, 8, 311, 9,player.blood[0],  player.blood[1],
					0xa40000, 0xea361a);
			drawStateBarBlood(78, 23, 300, 10,player.magic[0], player.magic[1],
					0x75a9, 0xb5ff);
			
			// Below 2/5 of maximum health the bar flashes: bloodFlash alternates 1, 0, 1, 0, and
			// on 0 a white fill covers the filled part. Example: with a maximum of 500 the
			// threshold is 200, and at 150 health the white fill is 150*311/500 = 93 pixels wide.
			if (player.blood[0] < (player.blood[1] * 2) / 5) {
				bloodFlash++;
				bloodFlash = bloodFlash > 1 ? 0 : bloodFlash;
				if (bloodFlash % 2 == 0) {
					fillRect(78, 8, (player.blood[0] * 311) / player.blood[1], 9,
							0xffffff);
				}
				
			}
			
			// The magic bar flashes white on frames where gL.shortData[6] is positive and even.
			if (gL.shortData[6] > 0 && gL.shortData[6] % 2 == 0 ) {
				fillRect(78, 23, (player.magic[0] * 300) / player.magic[1], 10,
						0xffffff);
			}

			// Picture 0 of resource 26, placed by its own offsets because y is 480 (see
			// drawOneFrame).
			drawOneFrame(img[26], Origin.resoure[26].framepicData[0],

					0, 480,
					1, Origin.resoure[26].moduleData,
					(byte) 1,
					0, 0,
					26,
					0, 0,
					800, 480);
			int numLenth = 7;
			// Digits are 7 pixels apart. Current values are right-aligned so their last digit
			// starts at x 410 or 400, and maxima are left-aligned from x 430 or 420.
			drawSmallNumber(img, 26, 8, player.blood[0], 410, 7, numLenth, 1);
			drawSmallNumber(img, 26, 8, player.blood[1], 430, 7, numLenth, 0);
			drawSmallNumber(img, 26, 8, player.magic[0], 400, 23, numLenth, 1);
			drawSmallNumber(img, 26, 8, player.magic[1], 420, 23, numLenth, 0);
			g.setColor(0xffffff);
			
			// Money is centered on x 535, using the font set at the top of this method and the
			// white set just above.
			g.drawString(String.valueOf(player.money[0]),
					535, 10, Graphics.TOP
							| Graphics.HCENTER);
			drawOneFrame(img[26], Origin.resoure[26].framepicData[4],

					498, 476, 1, Origin.resoure[26].moduleData,
					(byte) 1,
					0, 0,
					26,
					0, 0,
					800, 480);
			// Level number, outlined in black by drawStringOutlined and centered on x 133.
			drawStringOutlined(String.valueOf(player.level[0]),
					133, 54, Graphics.TOP
							| Graphics.HCENTER, g, fonts[0],
					0xffffff, 0);
			switch (gL.allowUseBlood()) {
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
			// In scenes 6, 14 and 19 a countdown read from gL.shortData[51] is shown in minutes
			// and seconds; the hour from getResultTime is dropped.
			if (gL.sceneId == 6 || gL.sceneId == 14 || gL.sceneId == 19) {
				int temptime[] = getResultTime(gL.shortData[51]);
				drawString("倒计时:" + temptime[1]
								+ "分"
								+ temptime[2] + "秒", 160, 46,
								Graphics.TOP | Graphics.LEFT,
								0xfdffca, fonts[0]);
			}
			// While gL.shortData[22] is non-negative and the first enemy has type 16 to 19, the
			// kill time from gL.killBossTime is drawn at the countdown's position.
			if (gL.shortData[22] >= 0) {
				if (gL.enemy[0].type == 17 || gL.enemy[0].type == 18 || gL.enemy[0].type == 19
						|| gL.enemy[0].type == 16) {
					int temptime[] = getResultTime(gL.killBossTime);
					drawString("计时:" + temptime[1] + "分" +
							temptime[2] + "秒", 160, 46, Graphics.TOP
							| Graphics.LEFT, 0xfdffca, fonts[0]);
				}

			}
			// Boss picture frames indexed by boss type minus 12. The type read below must
			// therefore be 12 to 19, or the lookup goes out of bounds.
			int bossFrame[] = { 1, 5, 6, 7, 1, 5, 7, 6 };
			if (enermyId >= 0 && gL.enemy != null && gL.enemy.length > 0) {
				isBoss = true;
				// curActor[enermyId][1][1] supplies the boss type. The bar itself uses the first
				// enemy's current and maximum health.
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
				// With no boss, the bottom shows the experience bar and then the weapon
				// proficiency bar. At weapon level 4 or above the proficiency bar is drawn full by
				// passing 1 of 1.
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
				// When gL.shortData[97] is 1 the portal hint appears above screen center, and it
				// is hidden on one frame in four, when flashString wraps to 0.
				if (gL.shortData[97] == 1) {
					flashString++;
					flashString = flashString > 3 ? 0 : flashString;
					if (flashString > 0)
						drawStringX("从传送门进入游戏关卡", 400, 192 - fontH,
								Graphics.TOP | Graphics.HCENTER, g, fonts[0], 0xffd900,
								0);
				}

			}
	}

	/**
	 * Draws number with one resource frame per digit, where digit value d selects
	 * framepicData[frame + d]. anthor picks alignment: 0 puts the first digit at x, 1 puts the
	 * last digit at x, and 2 centers the digits on x. Any other value behaves like 0.
	 */
	private void drawSmallNumber(Image[][] img, int type, int frame,
			int number, int x, int y, int w, int anthor) {
		int bit = XUtils.getIntDigit(number);
		int temp_x = x;
		switch (anthor) {
		case 0:
			temp_x = x;
			break;
		case 1:
			// Example: 345 with w 7 and alignment 1 at x 410 starts at 410 - 2*7 = 396, so the
			// digits land at 396, 403 and 410.
			temp_x = x - (bit - 1) * w;
			break;
		case 2:
			temp_x = x - (bit - 1) * w / 2;
			break;
		default:
			break;
		}
		for (int i = 0; i < bit; i++) {
			
			// Digit i, counted from the most significant, using the XUtils.getLeastInt divisors
			// for a number of bit digits.
			int temp_num = (number % XUtils.getLeastInt(bit + 1 - i))
					/ XUtils.getLeastInt(bit - i);
			// 480 - y converts the top position y into drawOneFrame's upward coordinate.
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

	/**
	 * Two-tone bar: color1 over the full height, then color2 one pixel in from the top and bottom.
	 * The filled width is w * num / total; for example, w 311, num 120 and total 400 give 93.
	 * total must not be 0, and a num above total draws past w.
	 */
	private void drawStateBarBlood(int x, int y, int w, int h, int num,
			int total, int color1, int color2) {
		fillRect(x, y, w * num / total, h, color1);
		fillRect(x, y + 1, w * num / total, h - 2, color2);

	}

	public void drawGrid(Graphics g, int color, int x, int y, int width,
			int height) {
	}

	/**
	 * Pause menu. It draws the background frame, effect 15, a frame on the selected row, the menu
	 * labels, and frames 16 and 48 on top. Rows are 34 pixels apart, starting at y 98 for the row
	 * frame and y 100 for the text.
	 */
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
		// The row frame follows buttonState[0]. For row 2 its top is 98 + 68 = 166, which is
		// passed as 480 - 166.
		drawOneFrame(img[27],
				Origin.resoure[27].framepicData[21], 0, 480-(selectY + buttonState[0]*h), 
				1, 
				Origin.resoure[27].moduleData,
				(byte) 1,
				0,
				0, 27,
				0, 0,
				800, 480);

		// Draws one label per entry of order, taken by position from the fixed five-label array,
		// so order must not have more than five entries.
		for(int i=0; i<order.length; i++) {
			drawStringX(s[i], 400, stringY+h*i, Graphics.TOP| Graphics.HCENTER,
					g, fonts[0], 0xfdffca, 0);
		}

		// If the first goods counter is 0 and the selected entry's code is 33, a notice appears at
		// the bottom and label 0 is redrawn in grey over the first row.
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
		// setStringState also resets the clip to the full screen, so this overload is not limited
		// by a clip that drawOneFrame left behind.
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

    public void drawMenuState(Image[][] img, int[] weaponEnhanceData, byte[][] weaponData, int[] weaponExp, byte[][] buttonState, Player player, String[][] allString) {
        int dengji_x = 380;
        int dengji_y = 69;
        int font_h = 27;
        int gongjili_x = 380;
        drawOneFrame(img[27], Origin.resoure[27].framepicData[1], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        drawOneFrame(img[31], Origin.resoure[31].framepicData[12], 180, 530, 1, Origin.resoure[31].moduleData, (byte) 1, 0, 0, 31, 0, 0, 800, 480);
        setStringState(16646090, fonts[0]);
        g.drawString("等级:" + player.level[0] + "级", dengji_x, dengji_y, Graphics.TOP | Graphics.LEFT);
        g.drawString("生命:" + player.blood[0] + "/" + player.blood[1], dengji_x, dengji_y + font_h, Graphics.TOP | Graphics.LEFT);
        g.drawString("魔力:" + player.magic[0] + "/" + player.magic[1], dengji_x, dengji_y + font_h * 2, Graphics.TOP | Graphics.LEFT);
        // The attack bonus is the equipped weapon's base attack times a percentage for its level,
        // divided by 100 with integer truncation; base 50 at 150 gives 75.
        g.drawString("攻击力:" + player.attack[0] + "+" + gL.weaponAttack[player.weaponIndex] * gL.weaponLevelUpAttack[player.weaponLevel] / 100, gongjili_x, dengji_y + font_h * 3, Graphics.TOP | Graphics.LEFT);
        // The defence bonus is defence times weaponEnhanceData[2] percent; for example, 40 and 25
        // give 10. Entries 0 and 1 are shown as 100 plus their value, as a percentage.
        g.drawString("防御力:" + player.defence[0] + "+" + (player.defence[0] * weaponEnhanceData[2]) / 100, gongjili_x, dengji_y + font_h * 4, Graphics.TOP | Graphics.LEFT);
        g.drawString("经验值:" + player.exp[0] + "/" + player.exp[1], gongjili_x, dengji_y + font_h * 5, Graphics.TOP | Graphics.LEFT);
        g.drawString("普通武器伤害:" + (100 + weaponEnhanceData[0]) + "%", gongjili_x, dengji_y + font_h * 6, Graphics.TOP | Graphics.LEFT);
        g.drawString("魔法伤害:" + (100 + weaponEnhanceData[1]) + "%", gongjili_x, dengji_y + font_h * 7, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Weapon page for the weapon at weaponOrder[buttonState[0][0]]. Each weaponData row is read as
     * [1] type and [2] level. For slot i, [3+2i] holds a state (-1 locked, 0 empty, anything else
     * filled) and [4+2i] the enhancement id.
     */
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
        int curWeaponIndex = weaponOrder[buttonState[0][0]];
        int curWeaponType = weaponData[curWeaponIndex][1];
        // The weapon's own picture is frame type + 35 of resource 27.
        drawOneFrame(img[27], Origin.resoure[27].framepicData[curWeaponType + 35], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        // Effect 8 is painted only when the weapon shown is the one the player has equipped.
        if (curWeaponIndex == player.weaponIndex) {
            gL.controlActorEffPaint(effect.effData[8], 0, 0, 27);
        }
        gL.controlActorEffPaint(effect.effData[1], 0, 0, 27);
        drawString("攻:" + gL.weaponAttack[curWeaponIndex] * gL.weaponLevelUpAttack[weaponData[curWeaponIndex][2]] / 100, gongji_x, gongji_y + 0, Graphics.TOP | Graphics.LEFT, 16646090, fonts[0]);
        drawString("等级:" + weaponData[curWeaponIndex][2], dengji_x - 5, dengji_y + 0, Graphics.TOP | Graphics.LEFT, 16646090, fonts[0]);
        // Proficiency shows current over needed experience below level 4, and dashes from level 4
        // on.
        drawString("熟练:" + (weaponData[curWeaponIndex][2] < 4 ? String.valueOf(weaponExp[curWeaponIndex]) + "/" + gL.needWeaponExp(weaponData[curWeaponIndex][1], weaponData[curWeaponIndex][2]) : "----"), shulian_x - 5, dengji_y, Graphics.TOP | Graphics.LEFT, 16646090, fonts[0]);
        // Wrapped description, 800 - 2*283 = 234 pixels wide with 26 pixels per line, prefixed
        // with the base attack.
        drawString(g, "基础攻击" + gL.weaponAttack[curWeaponIndex] + "," + allString[3][curWeaponType], 16646090, dengji_x - 5, dengji_y + font_h, font_h, 800 - dengji_x * 2, Graphics.TOP | Graphics.LEFT, fonts[0]);
        for (i = 0; i < 3; i++) {
            // Locked and empty slots share icon frame 43. A filled slot gets its enhancement's
            // icon through gL.weaponEnhanceOrder and its name from allString[0].
            if (weaponData[curWeaponIndex][i * 2 + 3] == -1) {
                drawOneFrame(img[28], Origin.resoure[28].framepicData[43], fumo_x - 10, 480 - (fumo_h * i + fumo_y), 1, Origin.resoure[28].moduleData, (byte) 1, 0, 0, 28, 0, 0, 800, 480);
                drawString("未开启", fumo_string_x - 10, fumo_string_y + fumo_h * i, Graphics.TOP | Graphics.LEFT, 16646090, fonts[0]);
            } else if (weaponData[curWeaponIndex][i * 2 + 3] == 0) {
                drawOneFrame(img[28], Origin.resoure[28].framepicData[43], fumo_x - 10, 480 - (fumo_h * i + fumo_y), 1, Origin.resoure[28].moduleData, (byte) 1, 0, 0, 28, 0, 0, 800, 480);
                drawString("无附魔", fumo_string_x - 10, fumo_string_y + fumo_h * i, Graphics.TOP | Graphics.LEFT, 16646090, fonts[0]);
            } else {
                drawOneFrame(img[28], Origin.resoure[28].framepicData[gL.weaponEnhanceOrder[weaponData[curWeaponIndex][i * 2 + (3 + 1)]]], fumo_x - 10, 480 - (fumo_h * i + fumo_y), 1, Origin.resoure[28].moduleData, (byte) 1, 0, 0, 28, 0, 0, 800, 480);
                drawString(allString[0][weaponData[curWeaponIndex][i * 2 + (3 + 1)]], fumo_string_x - 10, fumo_string_y + fumo_h * i, Graphics.TOP | Graphics.LEFT, 16646090, fonts[0]);
            }
        }
        drawOneFrame(img[27], Origin.resoure[27].framepicData[16], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        gL.controlActorEffPaint(effect.effData[11], player_show_x + 30, -player_show_y, 0);
        // At menuLevel 3 a result dialog covers the page. menuType 0 and 1 choose the message;
        // other values draw only the backing frame 20, and every branch returns.
        if (menuLevel == 3) {
            drawOneFrame(img[27], Origin.resoure[27].framepicData[20], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
            switch (menuType) {
                case 0:
                    drawOneFrame(img[27], Origin.resoure[27].framepicData[10], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
                    drawString("装备成功", 400, three_shoot_string_y_1, Graphics.TOP | Graphics.HCENTER, 16646090, fonts[0]);
                    drawOneFrame(img[27], Origin.resoure[27].framepicData[16], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
                    return;
                case 1:
                    drawOneFrame(img[27], Origin.resoure[27].framepicData[10], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
                    drawString("已装备", 400, three_shoot_string_y_1, Graphics.TOP | Graphics.HCENTER, 16646090, fonts[0]);
                    drawOneFrame(img[27], Origin.resoure[27].framepicData[16], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Goods page: a three-row window over order, a description of the selected item, and either a
     * confirm dialog (menuLevel 2) or a result dialog (menuLevel 3). buttonState[0][0] is the
     * selected index in order, [0][1] the highlighted row among the three, and [0][2] the index of
     * the first visible row.
     */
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
        // The row frame's top is 87 plus 40 per row, passed to drawOneFrame as 480 minus that.
        drawOneFrame(img[27], Origin.resoure[27].framepicData[21], 0, 480 - (buttonState[0][1] * font_h + goods_y), 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        // Rows stop at three or at the end of order, whichever comes first. buttonState[0][2] + i
        // must still be a valid index into order.
        for (i = 0; i < goodsNum && i < order.length; i++) {
            drawOneFrame(img[28], Origin.resoure[28].framepicData[gL.goodsIcoFrameOrder[order[buttonState[0][2] + i]]], goods_x, 480 - (font_h * i + goods_y), 1, Origin.resoure[28].moduleData, (byte) 1, 0, 0, 28, 0, 0, 800, 480);
            if (i == buttonState[0][1]) {
                // The highlighted row gets a one-pixel black shadow from drawStringX; the other
                // rows are plain.
                drawStringX(allString[4][order[buttonState[0][2] + i]], goods_string_center, goods_string_y + font_h * i, Graphics.TOP | Graphics.HCENTER, g, fonts[0], 16646090, 0);
            } else {
                drawString(allString[4][order[buttonState[0][2] + i]], goods_string_center, goods_string_y + font_h * i, Graphics.TOP | Graphics.HCENTER, 16646090, fonts[0]);
            }
            drawString("X" + goodsCounter[order[buttonState[0][2] + i]], goods_num_x, goods_string_y + font_h * i, Graphics.TOP | Graphics.LEFT, 16646090, fonts[0]);
        }
        gL.controlActorEffPaint(effect.effData[10], goods_x, -(buttonState[0][1] * font_h + goods_y), 28);
        drawScrollBar(img, scrollbar_x, scrollbar_y, buttonState[0][0], order.length);
        drawString(g, allString[5][order[buttonState[0][0]]], 16646090, goods_description_x, goods_description_y, font_h, 200, Graphics.TOP | Graphics.LEFT, fonts[0]);
        // Item codes 12 to 17 add frame 15 over the page.
        if (order[buttonState[0][0]] >= 12 && order[buttonState[0][0]] <= 17) {
            drawOneFrame(img[27], Origin.resoure[27].framepicData[15], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        }
        // Confirm dialog: backing frames, the item icon and name, the question, then frames 15 and
        // 47.
        if (menuLevel == 2) {
            drawOneFrame(img[27], Origin.resoure[27].framepicData[20], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
            drawOneFrame(img[27], Origin.resoure[27].framepicData[10], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
            drawOneFrame(img[28], Origin.resoure[28].framepicData[gL.goodsIcoFrameOrder[order[buttonState[0][0]]]], three_shoot_ico_x_2, 480 - three_shoot_ico_y_2, 1, Origin.resoure[28].moduleData, (byte) 1, 0, 0, 28, 0, 0, 800, 480);
            drawString(allString[4][order[buttonState[0][0]]], three_shoot_ico_string_x_2, three_shoot_string_y_2, Graphics.TOP | Graphics.LEFT, 16646090, fonts[0]);
            drawString("确定使用?", 400, three_shoot_string_y_2 + three_shoot_font_h_2, Graphics.TOP | Graphics.HCENTER, 16646090, fonts[0]);
            drawOneFrame(img[27], Origin.resoure[27].framepicData[15], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
            drawOneFrame(img[27], Origin.resoure[27].framepicData[47], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        }
        if (menuLevel == 3) {
            drawOneFrame(img[27], Origin.resoure[27].framepicData[20], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
            drawOneFrame(img[27], Origin.resoure[27].framepicData[10], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
            // gL.menuType 0 reports the item's effect: health for codes 12 to 14, magic for 15,
            // the timed unlimited magic for 16. menuType 1 reports why the item could not be used.
            // Codes without a case print nothing.
            if (gL.menuType == 0) {
                switch (order[buttonState[0][0]]) {
                    case 12:
                    case 13:
                    case 14:
                        drawString("生命回复至", 400, three_shoot_string_y_2, Graphics.TOP | Graphics.HCENTER, 16646090, fonts[0]);
                        drawString(gL.player.blood[0] + "/" + gL.player.blood[1], 400, three_shoot_string_y_2 + three_shoot_font_h_2, Graphics.TOP | Graphics.HCENTER, 16646090, fonts[0]);
                        break;
                    case 15:
                        drawString("魔力回复至", 400, three_shoot_string_y_2, Graphics.TOP | Graphics.HCENTER, 16646090, fonts[0]);
                        drawString(gL.player.magic[0] + "/" + gL.player.magic[1], 400, three_shoot_string_y_2 + three_shoot_font_h_2, Graphics.TOP | Graphics.HCENTER, 16646090, fonts[0]);
                        break;
                    case 16:
                        drawString("30秒内魔力无限", 400, three_shoot_string_y_1, Graphics.TOP | Graphics.HCENTER, 16646090, fonts[0]);
                        break;
                }
            } else if (gL.menuType == 1) {
                switch (order[buttonState[0][0]]) {
                    case 12:
                    case 13:
                    case 14:
                        drawString("生命值已满", 400, three_shoot_string_y_1, Graphics.TOP | Graphics.HCENTER, 16646090, fonts[0]);
                        break;
                    case 15:
                        drawString("魔力值已满", 400, three_shoot_string_y_1, Graphics.TOP | Graphics.HCENTER, 16646090, fonts[0]);
                        break;
                    case 17:
                        drawString("当前场景", 400, three_shoot_string_y_2, Graphics.TOP | Graphics.HCENTER, 16646090, fonts[0]);
                        drawString("无法使用", 400, three_shoot_string_y_2 + three_shoot_font_h_2, Graphics.TOP | Graphics.HCENTER, 16646090, fonts[0]);
                        break;
                }
            }
            drawOneFrame(img[27], Origin.resoure[27].framepicData[16], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        }
    }

    /**
     * Collection page: three fixed rows over collectOrder, plus a detail block for the selected
     * entry chosen by its code, 0 to 9. The row loop does not stop at the end of collectOrder, so
     * buttonState[0][2] + 2 must be a valid index.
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
        // The row frame's top is 80 plus 35 per row; the text sits one pixel lower, at 81.
        this.drawOneFrame(img[27], Origin.resoure[27].framepicData[21], 0,
                480 - (buttonState[0][1] * font_h + collect_selected_y), 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27,
                0, 0, 800, 480);
        for (int i = 0; i < collectNum; i++) {
            if (i == buttonState[0][1]) {
                this.drawStringX(allString[8][collectOrder[buttonState[0][2] + i]], collect_string_center,
                        collect_string_y + font_h * i, Graphics.TOP | Graphics.HCENTER, g, fonts[0], 16646090, 0);
            } else {
                this.drawString(allString[8][collectOrder[buttonState[0][2] + i]], collect_string_center,
                        collect_string_y + font_h * i, Graphics.TOP | Graphics.HCENTER, 16646090, fonts[0]);
            }
        }
        // Scroll bar at (370, 49), positioned by the selected index over the list length.
        drawScrollBar(img, scrollbar_x, scrollbar_y, buttonState[0][0], collectOrder.length);
        this.setStringState(16646090, fonts[0]);

            // Detail lines start at y 172 + 120 = 292 and are 24 pixels apart.
            switch (collectOrder[buttonState[0][0]]) {
                case 0:

                    g.drawString("你的总游戏时间为:", collect_work_string_x, collect_work_string_y + offset_font_y,
                            Graphics.TOP | Graphics.LEFT);
                    // gL.gameTime[0] is printed as hours, and gL.gameTime[1] is converted from
                    // frames into minutes and seconds. changeTime pads each part to two digits.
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
                    for (int i = 0; i < 22; i++) {
                        if (gL.missionOpened[i][0] == 0) {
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
                    // The total printed is gL.getRoomOpened() divided by 22. Below it comes one
                    // scrolled line per area with that area's own percentage.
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
                    // Ten weapons, each shown in red while gL.weaponGet[i] is 0.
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
                    // Codes 6 to 9 show the best kill time stored in gL.shortRmsData[5] to [8], as
                    // minutes and seconds.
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
        // Moves the vertical scroll 2 pixels per call and wraps to 0 at workStringH[1], the bound
        // set by setWorkStringStateAcross. This also runs for entries that have no scrolled text.
        workStringH[0] += 2;
        if (workStringH[0] >= workStringH[1]) {
            workStringH[0] = 0;

        }
    }

    /**
     * Enhancement catalogue: three rows over enhanceOrder, each colored by whether
     * weaponEnhance[id][0] is 1. Below come the selected entry's effect and a horizontally
     * scrolling description, then either a note that the condition is met or the current progress
     * toward it.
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
            this.drawOneFrame(img[28], Origin.resoure[28].framepicData[gL.weaponEnhanceOrder[enhanceOrder[buttonState[0][2] + i]]],
                    enhance_x, 480 - (font_h * i + enhance_y), 1, Origin.resoure[28].moduleData, (byte) 1, 0, 0,
                    28, 0, 0, 800, 480);


            // Unlocked entries use 16646090 (0xFDFFCA) and locked ones 16711680 (0xFF0000), for
            // the shadowed highlighted label and the plain labels alike.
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
        gL.controlActorEffPaint(effect.effData[10], enhance_x, -(buttonState[0][1] * font_h + enhance_y), 28);
        // The bar sits 10 pixels to the right of where the goods page puts it.
        drawScrollBar(img, scrollbar_x + 10, scrollbar_y, buttonState[0][0], enhanceOrder.length);
        this.drawString(allString[0][enhanceOrder[buttonState[0][0]]], center, enhance_xiaoguo_y + offset_y_font * 4, Graphics.TOP | Graphics.HCENTER, 16646090, fonts[0]);
        String completeState = "";
        this.setStringState(16646090, fonts[0]);
        // Scrolls horizontally inside the clip (240, 320, 300, 26). The text's left edge is 240 +
        // 300 - workStringW[0], which is 540 - workStringW[0].
        this.drawWorkString(0, 240, 240 + 80, 300, enhance_xiaoguo_font_h, 240,
                allString[7][enhanceOrder[buttonState[0][0]]], 16646090);
        // Moves 2 pixels per frame and wraps once the offset reaches the text width plus 280; for
        // example, a 200-pixel text restarts at offset 480.
        workStringW[0] = workStringW[0] + 2;
        if (workStringW[0] >= workStringW[1] + 280) {
            workStringW[0] = 0;
        }
        this.setStringState(16646090, fonts[0]);
        // Entries not yet unlocked print the condition in cyan, then a progress line chosen by
        // enhancement id. Ids without a case print an empty line.
        if (weaponEnhance[enhanceOrder[buttonState[0][0]]][0] == 1) {
            g.drawString("条件:" + allString[9][enhanceOrder[buttonState[0][0]]], enhance_tiaojian_x, enhance_xiaoguo_y + enhance_xiaoguo_font_h * 2 + offset_y_font * 3, Graphics.TOP | Graphics.LEFT);
            g.drawString("已经达成使用条件。", enhance_tiaojian_x, enhance_xiaoguo_y + enhance_xiaoguo_font_h * 3 + offset_y_font * 5, Graphics.TOP | Graphics.LEFT);
        } else {
            g.setColor(0x00ffff);
            g.drawString("条件:" + allString[9][enhanceOrder[buttonState[0][0]]], enhance_tiaojian_x, enhance_xiaoguo_y + enhance_xiaoguo_font_h * 2 + offset_y_font * 3, Graphics.TOP | Graphics.LEFT);
            // Ids 2, 5, 8 and 17 read best times from gL.shortRmsData[8], [7], [6] and [5]; id 14
            // reads the total play time.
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
            g.drawString(completeState, enhance_tiaojian_x - 18, enhance_xiaoguo_y + enhance_xiaoguo_font_h * 3
                            + offset_y_font * 5,
                    Graphics.TOP | Graphics.LEFT);
        }

    }
	
	/**
	 * Draws track frame 14 with its top at y, and thumb frame 13 at y + index * 101 / len. The
	 * thumb is pinned to y for the first entry and to y + 101 for the last. Example: len 10 and
	 * index 5 give y + 50. len must be positive, because the division runs before the index
	 * checks.
	 */
	private void drawScrollBar(Image[][] img,int x,int y,int index,int len){
		int sursorH=101;
		drawOneFrame(img[27],Origin.resoure[27].framepicData[14],x,480-y,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
		int sursorY=y+index*sursorH/len;
		if(index==0)  sursorY=y;
		else if(index==len-1)  sursorY=y+sursorH;
		drawOneFrame(img[27],Origin.resoure[27].framepicData[13],x,480-sursorY,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
	}
	
	
	public void drawBusinessmanShop(Image[][] img,Origin effect,byte menuType,int[] goodsCounter,byte[] BusinessmanShopOrder,byte menuLevel,byte[][] buttonState,Player player,String[][] allString){
		int goodsNum=3,
		goods_x=275,
		goods_y=80,font_h=40,
		goods_string_center=370,
		goods_string_y=81,
		goods_price_center=419,
		goods_jiage_y=43,
		scrollbar_x=370,scrollbar_y=49,
		goods_xianyou_x=373,goods_xianyou_y=263,
		goods_description_x=270,goods_description_y=288,
		money_x=360,money_y=408,
		goods_ico_x=278,goods_ico_y=60,
		goods_string_x=342,goods_string_goumaishuliang_x=323,goods_string_goumaishuliang_y=104,
		goods_num_center=385,goods_num_y=190,
		goods_zonghuafei_x=283,goods_zonghuafei_y=259,
		goods_chiyou_y=286,
		three_shoot_string_y_2=156,three_shoot_font_h_2=28,three_shoot_string_y_1=174,
		three_shoot_string_x_2=297,
		five_shoot_ico_x_4=309,five_shoot_ico_y_4=139,
		five_shoot_ico_string_x_4=367,five_shoot_string_y_4=123,five_shoot_font_h_4=26,
		center=800/2;
		
		drawOneFrame(img[27],Origin.resoure[27].framepicData[6],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
		// goods list; goods 8..17 show the quantity screen instead
		if(menuLevel==0||(menuLevel==2||menuLevel==3)&&(BusinessmanShopOrder[buttonState[0][0]]<=7||BusinessmanShopOrder[buttonState[0][0]]>=18)){
			// List view: price header, stock of the selected item, row frame, then three rows each
			// with icon, name and unit price.
			gL.controlActorEffPaint(effect.effData[0],0,0,27);
			drawString("价格",goods_price_center+10,goods_jiage_y+10,g.TOP|g.HCENTER,16646090,fonts[0]);
			drawString("现有:"+goodsCounter[BusinessmanShopOrder[buttonState[0][0]]],goods_xianyou_x,goods_xianyou_y,g.TOP|g.LEFT,16646090,fonts[0]);
			drawOneFrame(img[27],Origin.resoure[27].framepicData[21],0,480-(buttonState[0][1]*font_h+goods_y),1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			for(int i=0;i<goodsNum&&i<BusinessmanShopOrder.length;i++){
				drawOneFrame(img[28],Origin.resoure[28].framepicData[gL.goodsIcoFrameOrder[BusinessmanShopOrder[buttonState[0][2]+i]]],goods_x-25,480-(goods_y+font_h*i),1,Origin.resoure[28].moduleData,(byte)1,0,0,28,0,0,800,480);
				if(i==buttonState[0][1]){
					// Name colors: codes 18 to 27 use the weapon color of code - 18, and codes 0
					// to 2 turn grey when their counter is 1. Everything else uses 16646090.
					drawStringX(allString[4][BusinessmanShopOrder[buttonState[0][2]+i]],goods_string_center-18,goods_string_y+font_h*i,g.TOP|g.HCENTER,g,fonts[0],
							BusinessmanShopOrder[buttonState[0][2]+i]>=18&&BusinessmanShopOrder[buttonState[0][2]+i]<=27?getWeaponNameColor(BusinessmanShopOrder[buttonState[0][2]+i]-18):
								BusinessmanShopOrder[buttonState[0][2]+i]>=0&&BusinessmanShopOrder[buttonState[0][2]+i]<=2&&goodsCounter[BusinessmanShopOrder[buttonState[0][2]+i]]==1?0x3f3f3f:16646090,0);
				}
				else
					drawString(allString[4][BusinessmanShopOrder[buttonState[0][2]+i]],goods_string_center-18,goods_string_y+font_h*i,g.TOP|g.HCENTER,
							BusinessmanShopOrder[buttonState[0][2]+i]>=18&&BusinessmanShopOrder[buttonState[0][2]+i]<=27?getWeaponNameColor(BusinessmanShopOrder[buttonState[0][2]+i]-18):
								BusinessmanShopOrder[buttonState[0][2]+i]>=0&&BusinessmanShopOrder[buttonState[0][2]+i]<=2&&goodsCounter[BusinessmanShopOrder[buttonState[0][2]+i]]==1?0x3f3f3f:16646090,fonts[0]);
				// Unit price from gL.needMoney(code, 1), centered in the price column.
				drawString(""+gL.needMoney(BusinessmanShopOrder[buttonState[0][2]+i],1),goods_price_center+3+10,goods_string_y+font_h*i,g.TOP|g.HCENTER,16646090,fonts[0]);
			}
			gL.controlActorEffPaint(effect.effData[10],goods_x-25,-(goods_y+buttonState[0][1]*font_h),28);
			drawScrollBar(img,scrollbar_x+10,scrollbar_y,buttonState[0][0],BusinessmanShopOrder.length);
			// Codes below 18 show their goods description. Weapon codes show the base attack from
			// gL.weaponTypeData followed by the weapon text.
			if(BusinessmanShopOrder[buttonState[0][0]]<18)
				drawString(g,allString[5][BusinessmanShopOrder[buttonState[0][0]]],16646090,goods_description_x,goods_description_y,font_h,200,g.TOP|g.LEFT,fonts[0]);
			else
				drawString(g,"基础攻击"+gL.weaponTypeData[BusinessmanShopOrder[buttonState[0][0]]-18][0]+","+
						allString[3][BusinessmanShopOrder[buttonState[0][0]]-18],16646090,goods_description_x,goods_description_y,font_h,
						800-goods_description_x*2+5,g.TOP|g.LEFT,fonts[0]);
			drawString(""+player.money[0],money_x,money_y,g.TOP|g.LEFT,16646090,fonts[0]);
			
			// At menuLevel 0, menuType 1 and menuType 2 open yes/no prompts over the list. Each
			// prompt text uses #n to break inside the 240-pixel wrap width.
			if(menuLevel==0&&menuType==1){
				drawOneFrame(img[27],Origin.resoure[27].framepicData[20],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
				drawOneFrame(img[27],Origin.resoure[27].framepicData[10],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
				drawString(g,"想把所有道具的数#n量上限升至999吗？",16646090,three_shoot_string_x_2-5,three_shoot_string_y_2-5,three_shoot_font_h_2,240,g.TOP|g.LEFT,fonts[0]);
				drawOneFrame(img[27],Origin.resoure[27].framepicData[16],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
				drawOneFrame(img[27],Origin.resoure[27].framepicData[47],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			}
			else if(menuLevel==0&&menuType==2){
				drawOneFrame(img[27],Origin.resoure[27].framepicData[20],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
				drawOneFrame(img[27],Origin.resoure[27].framepicData[10],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
				drawString(g,"您等级即将达到上#n限，提升上限吗？",16646090,three_shoot_string_x_2-5,three_shoot_string_y_2-5,three_shoot_font_h_2,240,g.TOP|g.LEFT,fonts[0]);
				drawOneFrame(img[27],Origin.resoure[27].framepicData[16],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
				drawOneFrame(img[27],Origin.resoure[27].framepicData[47],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			}
		}
		// quantity screen
		if(menuLevel==1||(menuLevel==2||menuLevel==3)&&BusinessmanShopOrder[buttonState[0][0]]>=8&&BusinessmanShopOrder[buttonState[0][0]]<=17){
			
			// Quantity view for codes 8 to 17: icon, name with unit price, the chosen count
			// gL.shortData[8], and the total gL.needMoney(code, count).
			drawOneFrame(img[28],Origin.resoure[28].framepicData[gL.goodsIcoFrameOrder[BusinessmanShopOrder[buttonState[0][0]]]],goods_ico_x,480-goods_ico_y,1,Origin.resoure[28].moduleData,(byte)1,0,0,28,0,0,800,480);
			drawString(allString[4][BusinessmanShopOrder[buttonState[0][0]]]+"    "+gL.needMoney(BusinessmanShopOrder[buttonState[0][0]],1),goods_string_x,goods_string_y,g.TOP|g.LEFT,16646090,fonts[0]);
			drawString("请选择购买数量:",goods_string_goumaishuliang_x,goods_string_goumaishuliang_y,g.TOP|g.LEFT,16646090,fonts[0]);
			gL.controlActorEffPaint(effect.effData[7],0,0,28);
			drawString(""+gL.shortData[8],goods_num_center,goods_num_y,g.TOP|g.HCENTER,16646090,fonts[0]);
			drawString("共总花费:"+gL.needMoney(BusinessmanShopOrder[buttonState[0][0]],gL.shortData[8]),goods_zonghuafei_x,goods_zonghuafei_y,g.TOP|g.LEFT,16646090,fonts[0]);
			drawString("已经持有:"+goodsCounter[BusinessmanShopOrder[buttonState[0][0]]],goods_zonghuafei_x,goods_chiyou_y,g.TOP|g.LEFT,16646090,fonts[0]);
			drawString(""+player.money[0],money_x,money_y,g.TOP|g.LEFT,16646090,fonts[0]);
		}
		// Purchase confirmation, drawn over whichever view the selected code chose. The total
		// shown is player.money[1].
		if(menuLevel==2){
			drawOneFrame(img[27],Origin.resoure[27].framepicData[20],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			drawOneFrame(img[27],Origin.resoure[27].framepicData[11],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			drawString("将要购买"+gL.shortData[8]+"个:",center,five_shoot_string_y_4,g.TOP|g.HCENTER,16646090,fonts[0]);
			drawOneFrame(img[28],Origin.resoure[28].framepicData[gL.goodsIcoFrameOrder[BusinessmanShopOrder[buttonState[0][0]]]],five_shoot_ico_x_4,480-five_shoot_ico_y_4,1,Origin.resoure[28].moduleData,(byte)1,0,0,28,0,0,800,480);
			drawString(allString[4][BusinessmanShopOrder[buttonState[0][0]]],five_shoot_ico_string_x_4,five_shoot_string_y_4+five_shoot_font_h_4,g.TOP|g.LEFT,16646090,fonts[0]);
			String s="总价格:"+player.money[1];
			int three_shoot_string_y=five_shoot_string_y_4+2*five_shoot_font_h_4;
			drawString(s, center,five_shoot_string_y_4+52, g.TOP|g.HCENTER,16646090,fonts[0]);
			int three_shoot_string_y_3r=five_shoot_string_y_4+3*five_shoot_font_h_4;
			drawString("确定购买吗?", center, five_shoot_string_y_4+78, g.TOP|g.HCENTER,16646090,fonts[0]);
			drawOneFrame(img[27],Origin.resoure[27].framepicData[45],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			drawOneFrame(img[27],Origin.resoure[27].framepicData[47],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
		}
		// Result dialog. menuType indexes sResult, so it must be 0 to 4, and only entry 3 has two
		// lines.
		if(menuLevel==3){
			drawOneFrame(img[27],Origin.resoure[27].framepicData[20],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			drawOneFrame(img[27],Origin.resoure[27].framepicData[10],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			String[][] sResult={
					{"购买成功"},
					{"金钱不足"},
					{"携带已达上限"},
					{"购买成功","已自动使用"},
					{"功能已开启"}
			};
			if(menuType==3){
				drawString(sResult[menuType][0], center, three_shoot_string_y_2, g.TOP|g.HCENTER,16646090,fonts[0]);
				drawString(sResult[menuType][1], center, three_shoot_string_y_2+three_shoot_font_h_2, g.TOP|g.HCENTER,16646090,fonts[0]);
			}
			else
				drawString(sResult[menuType][0], center, three_shoot_string_y_1, g.TOP|g.HCENTER,16646090,fonts[0]);
				
			drawOneFrame(img[27],Origin.resoure[27].framepicData[16],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
		}
	}
	
	/**
	 * Sell screen over businessmanGoodsIndexOver, a combined list in which positions from
	 * businessmanGoodsIndex.length onward are weapons. For a weapon the stored value is a weapon
	 * index, and its goods code is weaponInitType[index][1] + 18; for goods the value is the code
	 * itself. _businessmenuType selects list (0), quantity (1), confirm (2) or result (3).
	 */
	public void drawBusinessmanSale(Image[][] imgResoure,Origin originResoure,byte moneyMenuTrue,
			int[] currentAttribute,byte[] businessmanGoodsIndex,byte[] businessmanWeaponIndex,
			byte[] businessmanGoodsIndexOver,byte[][] businessmanWeaponQuality,byte[][] weaponInitType,
			byte _businessmenuType,byte[][] businessmenuFlagType,Player g_heroInfo,String[][] characterSet) {
		 //交易商店  ******************
		int goodsNum=3;
		int goods_x=275,goods_y=80,font_h=40,goods_string_center=370,goods_string_y=81;
		int goods_price_center=419,goods_jiage_y=43,scrollbar_x=370,scrollbar_y=49;
		int goods_xianyou_x=373,goods_xianyou_y=263,goods_description_x=270;
		int goods_description_y=288,money_x=360,money_y=408,goods_ico_x=278;
		int goods_ico_y=60,goods_string_x=342,goods_string_goumaishuliang_x=323;
		int goods_string_goumaishuliang_y=104,goods_num_center=385,goods_num_y=190;
		int goods_zonghuafei_x=283,goods_zonghuafei_y=259,goods_chiyou_y=286;
		int three_shoot_string_y_2=156,three_shoot_font_h_2=28,three_shoot_string_y_1=174;
		int five_shoot_ico_x_4=309,five_shoot_ico_y_4=139,five_shoot_ico_string_x_4=367;
		int   five_shoot_string_y_4=123,five_shoot_font_h_4=26,center=400;
		boolean curIsWeapon,tempIsWeapon;//当前物品是否是武器
		int curGoodsType,curType,tempGoodsType,tempType;		
		
		//背面动画
		drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[7],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
		
		// businessmenuFlagType[0] holds the selected index, the highlighted row and the first
		// visible index, in the same roles as buttonState[0] on the goods pages.
		curIsWeapon=(businessmenuFlagType[0][0]>=businessmanGoodsIndex.length); 
		curGoodsType=(businessmenuFlagType[0][0]>=businessmanGoodsIndex.length)?(weaponInitType[businessmanGoodsIndexOver[businessmenuFlagType[0][0]]][1]+18):businessmanGoodsIndexOver[businessmenuFlagType[0][0]];
		// curType is what saleMoney and the weapon lookups receive: the weapon index for a weapon,
		// the goods code otherwise.
		curType=(businessmenuFlagType[0][0]>=businessmanGoodsIndex.length)?businessmanGoodsIndexOver[businessmenuFlagType[0][0]]:curGoodsType;
		
		// Types 2 and 3 keep the list behind the dialog, except for a goods code from 8 to 17,
		// which keeps the quantity view instead. The else-if makes the two views exclusive.
		if(_businessmenuType==0||(_businessmenuType==2||_businessmenuType==3)&&
				(curIsWeapon||!(businessmanGoodsIndexOver[businessmenuFlagType[0][0]]>=8&&
								businessmanGoodsIndexOver[businessmenuFlagType[0][0]]<=17))){	    
			gL.controlActorEffPaint(originResoure.effData[0],0,0,27);
			
			drawString("价格",goods_price_center+10,goods_jiage_y+10, Graphics.TOP | Graphics.HCENTER, 0x00FDFFCA, fonts[0]);//商人物品价格
			if(curIsWeapon){
				// For a weapon, stock is read from currentAttribute at its goods code; for goods,
				// at the code itself.
				drawString("现有:"+currentAttribute[weaponInitType[businessmanGoodsIndexOver[businessmenuFlagType[0][0]]][1]+18], goods_xianyou_x, goods_xianyou_y, Graphics.TOP | Graphics.LEFT, 0x00FDFFCA, fonts[0]);
			}
			else{
				drawString("现有:"+currentAttribute[businessmanGoodsIndexOver[businessmenuFlagType[0][0]]], goods_xianyou_x, goods_xianyou_y, Graphics.TOP | Graphics.LEFT, 0x00FDFFCA, fonts[0]);				
			}
						
			//物品选择框	
			drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[21],0, 480-(goods_y+businessmenuFlagType[0][1]*font_h),1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
					
			//物品队列
			for(int i=0;i<goodsNum;i++){
				// Unlike the row loop in drawMenuCollect, this one stops at the end of the list.
				if(!(businessmenuFlagType[0][2]+i<businessmanGoodsIndexOver.length))break;
				tempIsWeapon=((businessmenuFlagType[0][2]+i)>=businessmanGoodsIndex.length)?true:false; 
				tempGoodsType=tempIsWeapon?(weaponInitType[businessmanGoodsIndexOver[businessmenuFlagType[0][2]+i]][1]+18):businessmanGoodsIndexOver[businessmenuFlagType[0][2]+i];
			    tempType=tempIsWeapon?businessmanGoodsIndexOver[businessmenuFlagType[0][2]+i]:tempGoodsType;
				
				//物品图标
				drawOneFrame(imgResoure[28],Origin.resoure[28].framepicData[gL.goodsIcoFrameOrder[tempGoodsType]],goods_x-25,480-(goods_y+i*font_h),1,Origin.resoure[28].moduleData,(byte)1,0,0,28,0,0,800,480);
								
				//物品名称
				if(i==businessmenuFlagType[0][1]){
					//当前选中项
					drawStringX(characterSet[4][tempGoodsType], goods_string_center-18, goods_string_y+i*font_h, Graphics.TOP | Graphics.HCENTER, g, fonts[0], tempIsWeapon?getWeaponNameColor(weaponInitType[tempType][1]):0x00FDFFCA,0);	
				}
				else	drawString(characterSet[4][tempGoodsType], goods_string_center-18, goods_string_y+i*font_h, Graphics.TOP | Graphics.HCENTER, tempIsWeapon?getWeaponNameColor(weaponInitType[tempType][1]):0x00FDFFCA, fonts[0]);

				// Unit sale price. The first argument is 1 for a weapon and 0 for goods.
				drawString(gL.saleMoney(tempIsWeapon?1:0,(byte)tempType,1)+"", goods_price_center+3+10, goods_string_y+i*font_h, Graphics.TOP | Graphics.HCENTER, 0x00FDFFCA, fonts[0]);
			}			
			 
			gL.controlActorEffPaint(originResoure.effData[10],goods_x-25,-(goods_y+businessmenuFlagType[0][1]*font_h),28);
		    	
			//滚动条
			drawScrollBar(imgResoure,scrollbar_x+10,scrollbar_y,businessmenuFlagType[0][0],businessmanGoodsIndexOver.length);
			
			//物品简介
			if(curIsWeapon){
				drawString(g,"基础攻击"+gL.weaponAttack[curType]+","+characterSet[3][weaponInitType[curType][1]],0x00FDFFCA,goods_description_x, goods_description_y,font_h,200,Graphics.TOP | Graphics.LEFT,fonts[0]);
			}
			else{
				drawString(g,characterSet[5][curGoodsType],0x00FDFFCA,goods_description_x, goods_description_y,font_h,200,Graphics.TOP | Graphics.LEFT,fonts[0]);
			}	
			drawString(g_heroInfo.money[0]+"",money_x,money_y, Graphics.TOP | Graphics.LEFT, 0x00FDFFCA, fonts[0]); 									
		}
		else if(_businessmenuType==1||(_businessmenuType==2||_businessmenuType==3)&&curGoodsType>=8&&curGoodsType<=17){
			//选择出售数量
			drawOneFrame(imgResoure[28],Origin.resoure[28].framepicData[gL.goodsIcoFrameOrder[curGoodsType]],goods_ico_x,480-goods_ico_y,1,Origin.resoure[28].moduleData,(byte)1,0,0,28,0,0,800,480);
			drawString(characterSet[4][curGoodsType]+"    "+gL.saleMoney(0,(byte)curType,1), goods_string_x, goods_string_y, Graphics.TOP | Graphics.LEFT, 0x00FDFFCA, fonts[0]);
			drawString("请选择出售数量:", goods_string_goumaishuliang_x, goods_string_goumaishuliang_y, Graphics.TOP | Graphics.LEFT, 0x00FDFFCA, fonts[0]);
			gL.controlActorEffPaint(originResoure.effData[7],0,0,28);
			drawString(gL.shortData[8]+"", goods_num_center, goods_num_y, Graphics.TOP | Graphics.HCENTER, 0x00FDFFCA, fonts[0]);
			// Total sale price for the count in gL.shortData[8]; the same count is shown just
			// above.
			drawString("共总价格:"+gL.saleMoney(0,(byte)curType,gL.shortData[8]), goods_zonghuafei_x, goods_zonghuafei_y, Graphics.TOP | Graphics.LEFT, 0x00FDFFCA, fonts[0]);
			drawString("当前持有:"+currentAttribute[businessmanGoodsIndexOver[businessmenuFlagType[0][0]]], goods_zonghuafei_x, goods_chiyou_y, Graphics.TOP | Graphics.LEFT, 0x00FDFFCA, fonts[0]);
			drawString(g_heroInfo.money[0]+"",money_x,money_y+40, Graphics.TOP | Graphics.LEFT, 0x00FDFFCA, fonts[0]);
		}
		
		if(_businessmenuType==2){
			//确认出售
			drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[20],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[11],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
						
			drawString("您出售了"+gL.shortData[8]+"个:", center, five_shoot_string_y_4,  Graphics.TOP | Graphics.HCENTER, 0x00FDFFCA, fonts[0]);

			drawOneFrame(imgResoure[28],Origin.resoure[28].framepicData[gL.goodsIcoFrameOrder[curGoodsType]],five_shoot_ico_x_4,480-five_shoot_ico_y_4,1,Origin.resoure[28].moduleData,(byte)1,0,0,28,0,0,800,480);

			drawString(characterSet[4][curGoodsType], five_shoot_ico_string_x_4, five_shoot_string_y_4+five_shoot_font_h_4,Graphics.TOP | Graphics.LEFT, 0x00FDFFCA, fonts[0]);
						
			// The confirmation shows g_heroInfo.money[1] as the total.
			drawString("总价格:"+g_heroInfo.money[1], center, five_shoot_string_y_4+five_shoot_font_h_4*2,  Graphics.TOP | Graphics.HCENTER, 0x00FDFFCA, fonts[0]);
			drawString("确定出售吗?", center, five_shoot_string_y_4+five_shoot_font_h_4*3, Graphics.TOP | Graphics.HCENTER,  0x00FDFFCA, fonts[0]);
			
			drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[46],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[47],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
		}
		
		if(_businessmenuType==3){
			//出售结果
			String[][] s={{"出售成功"},{"装备中","无法出售"}};
					
			drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[20],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
					
			drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[10],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
									
			// moneyMenuTrue 1 selects the two-line message and 0 the single line; any other value
			// indexes past the two-row table.
			if(moneyMenuTrue==1){
				drawString(s[moneyMenuTrue][0],center,three_shoot_string_y_2,  Graphics.TOP | Graphics.HCENTER, 0x00FDFFCA, fonts[0]);
				drawString(s[moneyMenuTrue][1],center,three_shoot_string_y_2+three_shoot_font_h_2,  Graphics.TOP | Graphics.HCENTER, 0x00FDFFCA, fonts[0]);
			}
			else drawString(s[moneyMenuTrue][0],center,three_shoot_string_y_1,  Graphics.TOP | Graphics.HCENTER, 0x00FDFFCA, fonts[0]);			
			drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[16],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
		}
	}
		
		
		
		/**
		 * Tiles module index of moduleInfo over the area, with one extra tile per axis so the far
		 * edges are covered. For example, a 100-wide area with 40-wide tiles draws columns at 0,
		 * 40 and 80, and the clip trims the third. Tile width and height must be nonzero, and the
		 * clip is still set on return.
		 */
		public void fillImageRect(Image[] img,int index,short[][] moduleInfo,int startX, int startY, int areaWidth, int areaHeight )
		{
			int icoWidth=moduleInfo[ index][3],icoHeight=moduleInfo[ index][4];
			g.setClip(startX, startY, areaWidth+1, areaHeight+1);
			for(int i=0;i<=areaHeight/icoHeight;i++){
				for(int j=0;j<=areaWidth/icoWidth;j++ ){
					XUtils.drawRegionImage(g,img[moduleInfo[ index][0]], j*icoWidth+startX, i*icoHeight+startY, Graphics.TOP | Graphics.LEFT, 0,moduleInfo[ index][1],moduleInfo[ index][2], moduleInfo[ index][3], moduleInfo[ index][4]);//平铺图块
				}
			}
		}
	/**
	 * Minimap in the top-right box (678, 5, 120, 111). roomInfo holds four values per room: scene
	 * index, map x, map y, and one value not read here. roomXxYy gives each scene's width and
	 * height in cells; a cell is 16 pixels, and map y grows upward on screen. Rooms are drawn in
	 * two passes, so every white border lies beneath every room fill.
	 */
	public void drawMenuMap(Image[][] imgResoure,int type,Origin origin,byte mapRoomColor[][][],byte[] roomInfo,byte[][] doorsInfo,byte[] hadVisitRoom,byte[] roomXxYy,
			   int centerMapX,int centerMapY,int mapX,int mapY,Actor[] billets,byte[][][] roomPropsId){
		int clipX;
		int clipY;
		int clipW;
		int clipH;
		int unit;
		int dx;
		boolean getMapGoods;
		int sc_x;
		int sc_y;
		 ///绘制地图 ***
		//一些界面参数
		getMapGoods = false;
		unit =16;
		dx =3;
		sc_x=690;
		sc_y=400;
		
		// Black backing box, drawn before the clip is narrowed.
		g.setColor(0x000000);
		g.fillRect( 677, 6, 126, 108);
		g.setColor(0x00D0A460);
		clipX = 678;
		clipY = 5;
		clipW = 120;
		clipH = 111;
		g.setClip(clipX,clipY,clipW,clipH);
		// First pass: each room rectangle, grown by 2 pixels on every side, filled white as its
		// border.
		for(int m=0;m<roomInfo.length;m+=4){
			int sceneIndex=roomInfo[m];
			int LXX=roomXxYy[sceneIndex*2],LYY=roomXxYy[sceneIndex*2+1];
				g.setColor(0x00FFFFFF);
				g.fillRect( sc_x-2+(roomInfo[m+1]-mapX)*unit, 480-sc_y-2-(roomInfo[m+2]-mapY+LYY)*unit,LXX*unit+4,LYY*unit+4);//方块边框
		}
		for(int m=0;m<roomInfo.length;m+=4){
			int sceneIndex=roomInfo[m],roomIndex=m/4;
			int LXX=roomXxYy[sceneIndex*2],LYY=roomXxYy[sceneIndex*2+1];
			if(getMapGoods)//得到地图      
				g.setColor(0x00000000);
			else g.setColor( 0x003F3F3F);
			
			// Room colors: dark grey unless visited, then green. For a visited room, membership in
			// mapRoomColor[0], [1] or [2] for the current scene sets red, orange or blue, and the
			// later list wins.
			if(hadVisitRoom[roomIndex]==1)g.setColor( 0x00009F3C);
			
			// getMapGoods is set false above, so only visited rooms get the list colors and the
			// white outline.
			if((hadVisitRoom[roomIndex]==1&&!getMapGoods)||getMapGoods){
				if(XUtils.isByteInArray((byte)(roomIndex),mapRoomColor[0][gL.sceneId])>=0)g.setColor( 0x00ff0000);
				if(XUtils.isByteInArray((byte)(roomIndex),mapRoomColor[1][gL.sceneId])>=0)g.setColor( 0x00FFB700);
				if(XUtils.isByteInArray((byte)(roomIndex),mapRoomColor[2][gL.sceneId])>=0)g.setColor( 0x003DB4EB);
			}
			g.fillRect( sc_x+(roomInfo[m+1]-mapX)*unit, 480-sc_y-(roomInfo[m+2]-mapY+LYY)*unit,LXX*unit, LYY*unit);//方块
			
			if((hadVisitRoom[roomIndex]==1&&!getMapGoods)||getMapGoods){
				g.setColor( 0x00FFFFFF);
				g.drawRect( sc_x+(roomInfo[m+1]-mapX)*unit, 480-sc_y-(roomInfo[m+2]-mapY+LYY)*unit,LXX*unit, LYY*unit);//方块边框
			}
		}
		
		
		for(int m=0;m<roomInfo.length;m+=4){//画门开始
			// doorsInfo[room] holds triples of cell x, cell y and direction bits, relative to the
			// room's origin, and is drawn only for visited rooms. Bit 8 puts a door on the cell's
			// right edge, 4 on its left, 1 on its top and 2 on its bottom. Each door is a dark
			// line inset 3 pixels, with short white ticks at both ends.
			for(int n=0;n<doorsInfo[m/4].length;n+=3){
				if(hadVisitRoom[(m/4)]!=0||getMapGoods){
					int x=doorsInfo[m/4][n+0],y=doorsInfo[m/4][n+1];
					if((doorsInfo[m/4][n+2]&8)==8){//门方向
						int x0=sc_x+(roomInfo[m+1]+x+1-mapX)*unit;
						int x1=x0;
						int y0=480-sc_y-(roomInfo[m+2]+y+1-mapY)*unit+dx;
						int y1=480-sc_y-(roomInfo[m+2]+y-mapY)*unit-dx;
						g.setColor(0x00006086);
						g.drawLine(x0, y0,x1,y1);
						g.setColor(0x00FFFFFF);
						g.drawLine(x0-1, y0,x0+1,y0);
						g.drawLine(x0-1, y1,x0+1,y1);
					}
					if((doorsInfo[m/4][n+2]&4)==4){//门方向
						int x0=sc_x+(roomInfo[m+1]+x-mapX)*unit;
						int x1=x0;
						int y0=480-sc_y-(roomInfo[m+2]+y+1-mapY)*unit+dx;
						int y1=480-sc_y-(roomInfo[m+2]+y-mapY)*unit-dx;
						g.setColor(0x00006086);
						g.drawLine(x0, y0,x1,y1);
						g.setColor(0x00FFFFFF);
						g.drawLine(x0-1, y0,x0+1,y0);
						g.drawLine(x0-1, y1,x0+1,y1);
					}
					if((doorsInfo[m/4][n+2]&1)==1){//门方向
						int x0=sc_x+(roomInfo[m+1]+x-mapX)*unit+dx;
						int x1=sc_x+(roomInfo[m+1]+x+1-mapX)*unit-dx;
						int y0=480-sc_y-(roomInfo[m+2]+y+1-mapY)*unit;
						int y1=y0;
						g.setColor(0x00006086);
						g.drawLine(x0, y0,x1,y1);
						g.setColor(0x00FFFFFF);
						g.drawLine(x0, y0-1,x0,y0+1);
						g.drawLine(x1, y0-1,x1,y0+1);
					}
					if((doorsInfo[m/4][n+2]&2)==2){//门方向
						int x0=sc_x+(roomInfo[m+1]+x-mapX)*unit+dx;
						int x1=sc_x+(roomInfo[m+1]+x+1-mapX)*unit-dx;
						int y0=480-sc_y-(roomInfo[m+2]+y-mapY)*unit;
						int y1=y0;
						g.setColor(0x00006086);
						g.drawLine(x0, y0,x1,y1);
						g.setColor(0x00FFFFFF);				 
						g.drawLine(x0, y0-1,x0,y0+1);
						g.drawLine(x1, y0-1,x1,y0+1);
					}
				}
			}
		}
		g.setColor(0x00ff0000);		
		
		//绘制当前人物位置
		g.fillRect( sc_x+(centerMapX*unit/800)-mapX*unit, 480-sc_y-((centerMapY*unit/480)-mapY*unit), 2,2);
		// The player marker scales the pixel position so that one 800x480 screen equals one cell;
		// for example, centerMapX 1600 lands 32 pixels right of the map origin. A white ring of
		// radius pR is drawn around it.
		XUtils.drawRound( sc_x+(centerMapX*unit/800)-mapX*unit, 480-sc_y-((centerMapY*unit/480)-mapY*unit), pR,0x00ffffff,g);
		pR+=2;
		if(pR>10){
			pR=2;
		}
		// The full-screen clip is restored here; the backing fill at the top ran under whatever
		// clip was active on entry.
		g.setClip( 0, 0, 800, 480);
	}
	/**
	 * Main menu. Effect 3 goes underneath; then, when gL.shortData[73] is 1, the selection picture
	 * and an optional delete-save prompt, otherwise effect 0; effect 2 goes on top.
	 */
	public void drawMenuMain(byte[] mainMenuIndex,byte[][] mainIndex,int menuLevel,
			Origin origin,Image[][] imgResoure)
	{
		gL.controlActorEffPaint(origin.effData[3],400,-240,origin.type);
	    if(gL.shortData[73]==1){
	    	gL.controlActorEffPaint(origin.effData[1],400,-240,origin.type);	    	
			// Selection indexes 0 to 5 map to frames 1 to 6 of resource 33; an index outside that
			// range throws.
			int[] curr_mainIndex={1,2,3,4,5,6};
			drawOneFrame(imgResoure[33],Origin.resoure[33].framepicData[curr_mainIndex[mainIndex[0][0]]],400,240,1,Origin.resoure[33].moduleData,(byte)1,0,0,33,0,0,800,480);
			if(menuLevel==1)
			{
				drawMenuDelArchives(imgResoure);
			}
	    }
	    else	    	
	    	gL.controlActorEffPaint(origin.effData[0],400,-240,origin.type);
	    gL.controlActorEffPaint(origin.effData[2],400,-240,origin.type);
	}
	/**
	 * Save dialog: menuLevel 0 shows the progress line and 1 the two-line success message. Other
	 * levels draw nothing.
	 */
	public void drawMenuSaver(Image[][] imgResoure,Origin originResoure,int menuLevel,String[][] characterSet){		
			int cunchuchenggong_y = 184;
			String[][] s={{"存储中……"},{"存储成功","生命魔力全满"}};
			if(menuLevel==0)//开始存储
			{
				drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[20],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);				
				drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[10],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
				drawStringX(s[0][0],400,cunchuchenggong_y,  Graphics.TOP | Graphics.HCENTER, g, fonts[0], 0x00FDFFCA,0);		
				
			}else if(menuLevel==1)//存储完成
			{
				drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[20],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
				drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[10],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);	
				// The two lines are centered on y 184, each shifted up or down by half of fontH +
				// 4.
				drawStringX( s[1][0],400,cunchuchenggong_y-(fontH+4)/2,  Graphics.TOP | Graphics.HCENTER, g, fonts[0], 0x00FDFFCA,0);
				drawStringX( s[1][1],400,cunchuchenggong_y+(fontH+4)/2,  Graphics.TOP | Graphics.HCENTER, g, fonts[0], 0x00FDFFCA,0);
			}
		}

	/**
	 * 绘制升级菜单
	 */
	public void drawMenuLevelUp(Image[][] img, Origin effect, Actor player) {
		// Level-up panel: dialog frames 12 and 60, effect 4, a title, then a wrapped list
		// comparing old values (index 2) with new values (index 0), using the markup of the
		// wrapping drawString.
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

		// Markup: #2 switches to color 2, #n breaks the line and #0 switches back. Each line
		// therefore reads old --> new, with the new value highlighted.
		String s = "等级:" + player.level[2] + "-->#2" + player.level[0] + "#n#0"
				+ "生命:" + player.blood[2] + "-->#2" + player.blood[0] + "#n#0"
				+ "魔力:" + player.magic[2] + "-->#2" + player.magic[0] + "#n#0"
				+ "攻击:" + player.attack[2] + "-->#2" + player.attack[0] + "#n#0"
				+ "防御:" + player.defence[2] + "-->#2" + player.defence[0];

		// Wrap width is 800 - 600 + 200 = 400 pixels, with a line height of 28.
		drawString(g, s, 0xFDFFCA, x1, y1 + h1, h1, 800 - x1 * 2 + 200, Graphics.TOP | Graphics.LEFT, fonts[0]);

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
		// #1 switches to color 1 for the max-level tag, which appears from level 4 on.
		s = "等级:" + oldWeaponLevel + "-->#2" 
				+ player.weaponLevel
				+ ((player.weaponLevel >= 4) ? ("#1(满级)") : "");
		// Attack before and after: base attack times the level percentage, divided by 100 with
		// integer truncation.
		s +="#n#0"+"攻击:" 
				+ ((gL.weaponAttack[player.weaponIndex] * gL.weaponLevelUpAttack[oldWeaponLevel]) / 100)
				+ "-->#2" 
				+ ((gL.weaponAttack[player.weaponIndex] * gL.weaponLevelUpAttack[player.weaponLevel]) / 100);
		drawString(g, s, 0xFDFFCA, x1, y1 + h1, h1, 800 - x1 * 2 + 200, Graphics.TOP | Graphics.LEFT,
				fonts[0]);

		drawString(g, "恭喜！您获得一次武器附魔机会！只有武器升级才可附魔。", 0xFDFFCA,
				x2, y1 + h1 * 3, h1, 240, Graphics.TOP | Graphics.LEFT, fonts[0]);
	}

	/**
	 * 绘制Boss出现提示
	 */
	public void drawMenuBossTips(Image[][] img, Origin effect, byte tat,
			int weaponType) {
		// Boss room tip. tat is the boss type and indexes the table at tat - 12, so it must be 12
		// to 19.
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

		drawStringX(s[tat - 12][0], 400, y1, 0x10 | 0x1, g, fonts[0],
				0xFDFFCA, (0));

		setStringState(0xFDFFCA, fonts[0]);
		g.drawString(s[tat - 12][1], 400, y1 + h1, 0x10 | 0x1);
		// The drop block appears only for tat 12 to 18. Type 19, the last row with an empty attack
		// string, stops after the recommended level.
		if (tat >= 1 && tat <= 18) {
			g.drawString("头目掉落:", x1, y1 + h1 * 2, Graphics.TOP | Graphics.LEFT);
			drawString(gL.allString[1][0][1][weaponType], 400
					, y1 + h1 * 3, 0x11, getWeaponNameColor(weaponType),
					fonts[0]);
			drawString(s[tat - 12][2], 400, y1 + h1 * 4,
					0x10 | 0x1, 0xFF0000, (fonts[0]));
			// The magic name's index comes from gL.weaponQuality[weaponType][12].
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
		// Kill-time result: type 0 is the plain result, type 1 a new record, and any other type
		// shows only background frame 49. time is a frame count converted by getResultTime.
		int y = 180;
		int h = 24;
		int[] temptime;
		drawOneFrame(img[27], Origin.resoure[27].framepicData[49], 0, 480, 1,
				Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
		temptime = getResultTime(time);
		if (type == 0) {
			drawString("击杀时间:", 400, y, Graphics.TOP | Graphics.HCENTER, 0xFDFFCA, fonts[0]);
			drawString(temptime[0] + "时" + temptime[1] + "分" + temptime[2]
					+ "秒", 400, y + h, Graphics.TOP | Graphics.HCENTER, 0xFDFFCA, fonts[0]);
		} else if (type == 1) {
			drawString("记录更新!", 400, y, Graphics.TOP | Graphics.HCENTER, 0xFDFFCA, fonts[0]);
			drawString(temptime[0] + "时" + temptime[1] + "分" + temptime[2]
					+ "秒", 400, y + h, Graphics.TOP | Graphics.HCENTER, 0xFDFFCA, fonts[0]);
		}
	}

	/**
	 * 绘制故事简介，和滚动故事结尾
	 */
	public void drawPreface(Image[][] img, String allString, short lines, short y,
			short fontH, short dis) {
		g.setColor(0xD0A460);
		g.setFont(fonts[0]);
		g.setClip(0, 0, 800, 480 - 25);
		// Story text starts at x (800 - dis) / 2 with wrap width dis. The wrapping drawString sets
		// its own full-screen clip, and the black strip drawn afterwards covers the bottom 30
		// pixels, where the skip hint goes.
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
			// Six lines centered on x 400, starting four line heights above the middle of the
			// screen.
			drawString(str[i], 400, 480 / 2 - 4 * this.fontH + i * this.fontH,
					0x10 | 0X1, 0xD0A460, (fonts[0]));
		}
		// The skip hint appears only when times is 0.
		if (times == 0) {
			fillRect(0, 480 - 30, 800, 30, 0X000000);
			this.drawString("触摸任意点跳过", 400, 480 - 35, 0x10 | 0X1, 0XFFFFFF,
					fonts[0]);
		}
	}

	public void drawPrefaceString() {
		drawString("触摸任意点跳过", 400, 480 - fontH - 10, Graphics.TOP | Graphics.HCENTER,
				0xFFFFFF, fonts[0]);
	}

	public void drawMenuDelArchives(Image[][] img) {
		int h = 22;
		// y = 480 - 66 = 414. The box runs from 404 to the bottom edge with a one-pixel frame, and
		// the yes and no labels sit 150 pixels in from the bottom corners.
		int y = 480 - h * 3 + 0;
		fillRect(0, y - 10, 800, 480 - (y - 10), 0X000000);
		drawRect(0, y - 10, 800 - 1, 480 - (y - 10) - 1, 0xFDFFCA);
		String[] s = { "新游戏会清除旧存档", "是否确定?" };
		for (int i = 0; i < s.length; i++) {
			drawString(s[i], 400, y + i * h, Graphics.TOP | Graphics.HCENTER, 0xFDFFCA, fonts[0]);
		}
		drawString("是", 150, 480 - fontH + 0, 0X10 | 0X4, 0xFDFFCA, fonts[0]);
		drawString("否", 800 - fontW - 150, 480 - fontH + 0, 0X10 | 0X4, 0xFDFFCA,
				fonts[0]);
	}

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

		// menuType 0 or 1 picks a two-line message; the loop bound s.length happens to equal each
		// row's length, two.
		for (int i = 0; i < s.length; i++) {

			drawString(s[menuType][i], 400, y + i * h, Graphics.TOP | Graphics.HCENTER, 0xFDFFCA,
					fonts[0]);
		}
		drawOneFrame(img[27], Origin.resoure[27].framepicData[16], 0, 480, 1,
				Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
		drawOneFrame(img[27], Origin.resoure[27].framepicData[47], 0, 480, 1,
				Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);

	}

    /**
     * Event overlay; nothing is drawn unless eventId is positive. eventData[eventId][1] is the
     * event kind and [2] a string-table index. Kind 0 plays effect 5 at the player, kind 8 shows
     * story text, kind 9 shows yes/no dialogs while gL.gameState[0] is 7, and kinds 1 to 6, 15 and
     * 16 show dialogue with a portrait. Any exception is caught, printed and kept in err.
     */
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
                if (eventData[eventId][1] == 0) {
                    // The effect is placed playerH1 (80) away from the player's y.
                    gL.controlActorEffPaint(gameEffect.effData[5], gL.player.x, gL.player.y + playerH1, gameEffect.type);
                    return;
                }

                if (eventData[eventId][1] == 8) {
                    // The story row is chosen by eventData[eventId][2] and the column by
                    // gL.shortData[43].
                    String s = allString[0][0][eventData[eventId][2]][gL.shortData[43]];
                    // Text appears only once casingFinish is positive, and effect 6 is added when
                    // type is 0.
                    if (casingFinish > 0) {
                        drawOneFrame(img[27], Origin.resoure[27].framepicData[49], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
                        if (type == 0) {
                            gL.controlActorEffPaint(menuEffect.effData[6], 0, 0, 27);
                        }
                        setStringState(0xfdffca, fonts[0]);
                        drawString(g, s, 0xfdffca, casing_story_x, casing_story_y, casing_story_h, 800 - casing_story_x, Graphics.TOP | Graphics.LEFT, fonts[0]);
                    }

                } else if (eventData[eventId][1] == 9) {
                    if (gL.gameState[0] == 7) {
                        drawOneFrame(img[27], Origin.resoure[27].framepicData[20], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
                        // Events 128 and 129 list every line of their table entry, 26 pixels apart
                        // from y 166.
                        if (eventId == 128 || eventId == 129) {
                            drawOneFrame(img[27], Origin.resoure[27].framepicData[20], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);//背景图片 
                            drawOneFrame(img[27], Origin.resoure[27].framepicData[10], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
                            for (int i = 0; i < allString[0][1][eventData[eventId][2]].length; i++) {
                                drawString(allString[0][1][eventData[eventId][2]][i], 400, y_casing_three + h_casing_three * i, Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
                            }
                        } else if (eventId == 160) {
                            drawOneFrame(img[27], Origin.resoure[27].framepicData[20], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);//背景图片 
                            drawOneFrame(img[27], Origin.resoure[27].framepicData[12], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);//轮廓图片边 

                            drawString("练级区拥有5倍经验！", 400, y_iftrue, Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);

                            // The level-range line depends on gL.pictureId[0] being 6, 14 or 19;
                            // other values skip it. The fee shown is player.money[1].
                            if (gL.pictureId[0] == 6) {
                                drawString("适合15~30等级", 400, y_iftrue + h_iftrue * 1, Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
                            } else if (gL.pictureId[0] == 14) {
                                drawString("适合45~60等级", 400, y_iftrue + h_iftrue * 1, Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
                            } else if (gL.pictureId[0] == 19) {
                                drawString("适合70~90等级", 400, y_iftrue + h_iftrue * 1, Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
                            }

                            drawString("每次进入可以拥有", 400, y_iftrue + h_iftrue * 2, Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
                            drawString("5分钟的练级时间", 400, y_iftrue + h_iftrue * 3, Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
                            drawString("需要花费：" + gL.player.money[1], 400, y_iftrue + h_iftrue * 4, Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
                            drawString("是否马上进入？", 400, y_iftrue + h_iftrue * 5, Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
                        } else if (eventId >= 116 && eventId <= 125) { // 显示是否获得新武器...
                            drawOneFrame(img[27], Origin.resoure[27].framepicData[12], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);//轮廓图片边
                            // Events 116 to 125 map to weapon types 0 to 9.
                            int tempWeaponType = eventId - 116;
                            drawString("获得新武器:", x_iftrue - 8, y_iftrue, Graphics.TOP | Graphics.LEFT, 0xfdffca, fonts[0]);
                            drawString(allString[1][0][1][tempWeaponType], 392, y_iftrue + h_iftrue * 1, Graphics.TOP | Graphics.HCENTER, getWeaponNameColor(tempWeaponType), fonts[0]);
                            drawString(g, "基础攻击" + gL.weaponAttack[gL.shortData[12]] + "," + allString[1][0][3][tempWeaponType], 0xfdffca, x_iftrue - 8, y_iftrue + h_iftrue * 2, h_iftrue, 240, Graphics.TOP | Graphics.LEFT, fonts[0]);
                            // Max-level attack is shown as three times the base attack of weapon
                            // gL.shortData[12].
                            drawString("满级攻击力:" + gL.weaponAttack[gL.shortData[12]] * 3, x_iftrue - 8, y_iftrue + h_iftrue * 6, Graphics.TOP | Graphics.LEFT, 0xfdffca, fonts[0]);
                            drawString("是否马上装备？", 400, y_iftrue + h_iftrue * 7, Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
                        }
                        drawOneFrame(img[27], Origin.resoure[27].framepicData[16], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);//确定取消图片框架 
                        drawOneFrame(img[27], Origin.resoure[27].framepicData[47], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);//确定取消按钮        
                    }

                } else if ((eventData[eventId][1] >= 1 && eventData[eventId][1] <= 6) || eventData[eventId][1] == 16 || eventData[eventId][1] == 15) {
                    int tempStringIndex = 0;
                    // Kind-to-string-table map: 1→2, 2→4, 3→5, 4→6, 5→7, 6→8, 15→3. Kind 16 keeps
                    // table 0.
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

                    // Until casingFinish is positive, only effect 9 is drawn.
                    if (casingFinish == 0) {
                        gL.controlActorEffPaint(menuEffect.effData[9], 0, 0, 27);
                    } else {
                        drawOneFrame(img[27], Origin.resoure[27].framepicData[49], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
                        if (type == 0) {
                            gL.controlActorEffPaint(menuEffect.effData[6], 0, 0, 27);
                        }
                        setStringState(0xfdffca, fonts[0]);
                        // Event 167 of kind 16 shows a tip from gL.allString_tips, chosen by
                        // gL.shortRmsData[10].
                        if (eventData[eventId][1] == 16 && eventId == 167) {
                            drawString(g, gL.allString_tips[gL.shortRmsData[10]][0], 0xfdffca, casing_story_x, casing_story_y, casing_story_h, 800 - casing_story_x, Graphics.TOP | Graphics.LEFT, fonts[0]);
                        } else {
                            //a.显示头像
                            int headId = Short.parseShort(allString[tempStringIndex][eventData[eventId][2]][gL.shortData[43]][0]);//头像编号
                            // Column 0 of the dialogue row holds the portrait id as text, parsed
                            // with Short.parseShort; non-numeric text throws into the catch below.
                            // A negative id draws no portrait. Ids 0, 1, 2 and 5 sit at x 0, and
                            // all other ids at x 320.
                            if (headId >= 0) {
                                if (headId == 0 || headId == 1 || headId == 2 || headId == 5) {
                                    drawOneFrame(img[31], Origin.resoure[31].framepicData[headId], 0, 589, 1, Origin.resoure[31].moduleData, (byte) 1, 0, 0, 31, 0, 0, 800, 480);//头像在左边
                                } else {
                                    drawOneFrame(img[31], Origin.resoure[31].framepicData[headId], 320, 589, 1, Origin.resoure[31].moduleData, (byte) 1, 0, 0, 31, 0, 0, 800, 480);//头像在右边
                                }
                            }

                            //c.显示对话
                            drawStoryString(allString[tempStringIndex][eventData[eventId][2]], 0xfdffca, casing_story_x, casing_story_y, casing_story_h, 800 - casing_story_x, Graphics.TOP | Graphics.LEFT, fonts[0]);
                        }
                    }
                }
            } catch (Exception e) {
                // The exception text is drawn right away and also kept in err for later calls.
                e.printStackTrace();
                err = e.toString();
                drawString(err, -20, -30, 8 | 16, 0xff0000, fonts[0]);
            }
        }
    }

    // 显示对话文字
    private void drawStoryString(String[][] tempString, int colorDefault, int x, int y, int h, int w, int anchor, Font font) {
        // Row gL.shortData[43] of the dialogue table; column 1 holds the text and column 0 the
        // portrait id read in drawEvent.
        drawString(g, tempString[gL.shortData[43]][1], colorDefault, x, y, h, w, anchor, font);
    }

    /**
     * Replaces the first "#1" in str with goods; for example, "got #1!" with "sword" becomes "got
     * sword!". Later occurrences stay as they are, and a string without the marker comes back
     * unchanged.
     */
    public String getSpecialSign(String str, String goods) {
        String s = str;
        int begin = str.indexOf("#1");
        if (begin >= 0) {
            s = str.substring(0, begin) + goods + str.substring(begin + 2);
        }
        return s;
    }

    /**
     * Sound prompt: frame 3 of resource 49, a question, yes and no at the bottom corners, and a
     * 510x360 outline.
     */
    public void drawMenuSoundReq(Image[][] img) {
        drawOneFrame(img[49], Origin.resoure[49].framepicData[3], 40, 480, 1, Origin.resoure[49].moduleData, (byte) 1, 0, 0, 49, 0, 0, 800, 480);
        drawString("是否开启声音?", 400, 230, Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
        drawString("是", 150, 480 - fontH + 0 - 10, Graphics.TOP | Graphics.LEFT, 0xfdffca, fonts[0]);
        drawString("否", 800 - fontW - 150, 480 - fontH + 0 - 10, Graphics.TOP | Graphics.LEFT, 0xfdffca, fonts[0]);
        drawString("关闭声音运行会更流畅", 400, 265, Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
        drawRect(145, 60, 510, 360, 0xfdffca);
    }

    /**
     * When alpha is below 255, fills a translucent rectangle through DirectGraphics; otherwise it
     * does a plain fill. color must be 0xRRGGBB, because it is added to alpha << 24 and any bits
     * above 24 would change the alpha. For example, alpha 128 with color 0 gives 0x80000000. A
     * null g0 means the back buffer g.
     */
    public void fillArgbRect(int alpha, int color, int x, int y, int w, int h, Graphics g0) {
        Graphics gTem = null;
        if (g0 == null) {
            gTem = g;
        } else {
            gTem = g0;
        }
        // Corner lists for fillPolygon, x values first and then y values, running clockwise from
        // the top-left.
        int[][] points = {
            {x, w + x, w + x, x},
            {y, y, y + h, y + h}
        };

        DirectGraphics ddg = DirectUtils.getDirectGraphics(gTem);
        // The clip set here stays on gTem after return. Later drawing on it is limited to this
        // rectangle until the clip is reset.
        gTem.setClip(x, y, w, h);
        if (alpha < 255) {
            ddg.fillPolygon(points[0], 0, points[1], 0, 4, (alpha << 24) + color);
        } else {
            gTem.setColor(color);
            gTem.fillRect(x, y, w, h);
        }
    }

    // 按每帧80毫秒换算为时、分、秒
    public int[] getResultTime(int num) {
        // Seconds are truncated, and the result comes back as {hours, minutes, seconds}. Example:
        // 4500 frames give 360 s, so {0, 6, 0}. num * 80 overflows an int beyond about 26.8
        // million frames.
        int[] time = new int[3];
        int tt = num * 80 / 1000;
        time[0] = tt / 3600;
        time[1] = (tt - (time[0] * 3600)) / 60;
        time[2] = tt - (time[0] * 3600) - time[1] * 60;
        return time;
    }

    public String changeTime(int num) {
        // Pads a single digit with a leading zero: 7 gives "07", while 12 stays "12".
        return ((num < 10) ? ("0") : ("")) + num;
    }

    /**
     * Settings page: title, the music label, and a four-step ladder filled up to
     * MediaControl.mediaState((byte) 1), then frame 48.
     */
    public void drawMenuSettings(Image[][] img, MediaControl mediaCtrl) {
        drawOneFrame(img[27], Origin.resoure[27].framepicData[0], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
        g.setFont(fonts[0]);
        g.setClip(0, 0, 800, 480);
        g.setColor(0xfdffca);
        int dx = 360;
        int dw = fonts[0].stringWidth("背景音乐 : ");
        g.drawString("设置选项", 400, fontH + 60, Graphics.HCENTER | Graphics.TOP);

        g.drawString("背景音乐 : ", dx, 240, Graphics.LEFT | Graphics.TOP);
        drawLadder(dx + dw, 240, 0xfdffca, 0xfdffca, MediaControl.mediaState((byte) 1), 4);

        g.setClip(0, 0, 800, 480);
        drawOneFrame(img[27], Origin.resoure[27].framepicData[48], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);
    }

    /**
     * Ladder of ladderNums bars, 4 pixels wide with 1-pixel gaps. Bar i is 4 + 4i pixels tall, and
     * all bottoms share one line. Every bar gets an outline in color2, and the first currIndex
     * bars are filled in color1. For example, currIndex 2 of 4 fills the 4- and 8-pixel bars.
     */
    private void drawLadder(int x, int y, int color1, int color2, int currIndex, int ladderNums) {
        int columm_w = 4;
        int columm_h = 4;
        MainCanvas.g.setColor(color2);
        // The bottom line sits at y plus the font height minus 3, so the bars line up with text
        // drawn top-anchored at y.
        int bottomY = fonts[0].getHeight() + y - 3;//基线
        for (int i = 0; i < ladderNums; i++) {
            g.drawRect(x + i * (columm_w + 1), bottomY - columm_h - i * columm_h, columm_w, columm_h + i * columm_h);
        }
        MainCanvas.g.setColor(color1);
        for (int i = 0; i < currIndex; i++) {
            g.fillRect(x + i * (columm_w + 1), bottomY - columm_h - i * columm_h, columm_w, columm_h + i * columm_h);
        }
    }

    /**
     * Help pages: page 0 shows the controls, page 1 the story, and other pages only the page
     * counter. Lines are fontH + 5 apart, starting one step below y 60.
     */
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
        // The page counter is 1-based: curPage 0 of 2 prints "1/2".
        g.drawString((curPage + 1) + "/" + pages, 400, 480 - fontH,
                Graphics.HCENTER | Graphics.TOP);
        helpCount++;
        if (helpCount > 3) {
            helpCount = 0;
        }

        // Effect 13 is placed just above the counter line.
        gL.controlActorEffPaint(effect.effData[13], 0, -(480 - fontH - 12), 27);

        drawOneFrame(img[27], Origin.resoure[27].framepicData[48], 0, 480, 1, Origin.resoure[27].moduleData, (byte) 1, 0, 0, 27, 0, 0, 800, 480);//返回        
    }

    /**
     * About page: lines centered from y 80, fontH + 6 apart, followed by frame 48.
     */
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
        // When resource 27 has no images loaded, this falls back to plain text and draws its own
        // back label, because frame 48 cannot be drawn.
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

    /**
     * Canvas shown again; forwarded to gL.gameReturn.
     */
    public void showNotify() {
        gL.gameReturn();
    }

    /**
     * Canvas hidden; forwarded to gL.gamePause.
     */
    public void hideNotify() {
        gL.gamePause();
    }

    /**
     * Weapon name color by type: 0 white, 1 to 3 green, 4 to 6 blue, 7 to 9 purple, any other
     * value 0xfdffca. drawMenuWeaponEnhance also passes the returned color to
     * gL.getWeaponEnhancePrice, so changing a value here changes that argument too.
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
    
    /**
     * Draws s with a one-pixel shadow below and to the right in borderColor, then s itself in
     * foreColor. It restores the previous color but leaves the font set and the clip at full
     * screen. The Graphics parameter hides the static g inside this method.
     */
    public void drawStringX(String s, int x, int y, int anchor,
    		Graphics g, Font font, int foreColor, int borderColor)
    {
    	int oldColor = g.getColor();
    	g.setFont(font);
    	g.setClip(0, 0, 800, 480);
    	int[][] pixel = {{0,1},{1,0}}; //描边
    	g.setColor(borderColor);
    	for(int i=0;i<pixel.length;i++)
    	{
    		g.drawString(s, pixel[i][0]+x, pixel[i][1]+y, anchor);
    	}
    	g.setColor(foreColor);
    	g.drawString(s, x, y, anchor);
    	g.setColor(oldColor);
    }
    /**
     * Same as drawStringX, but with copies in all four directions, which gives a full one-pixel
     * outline.
     */
    public void drawStringOutlined(String s, int x, int y, int anchor,
    		Graphics g, Font font, int foreColor, int borderColor)
    {
    	int oldColor = g.getColor();
    	g.setFont(font);
    	g.setClip(0, 0, 800, 480);
    	int[][] pixel = {{0,-1},{-1,0},{0,1},{1,0}}; //描边
    	g.setColor(borderColor);
    	for(int i=0;i<pixel.length;i++)
    	{
    		g.drawString(s, pixel[i][0]+x, pixel[i][1]+y, anchor);
    	}
    	g.setColor(foreColor);
    	g.drawString(s, x, y, anchor);
    	g.setColor(oldColor);
    }
    
    /**
     * Draws str wrapped to width W from (first_x, first_y), with lines FontHeight apart. Inline
     * markup: #n breaks the line, and # followed by a digit 0 to 2 switches color (0 is
     * curFontColor, 1 red, 2 0x50E9EF). Text is drawn in segments anchored RIGHT|TOP at first_x
     * plus the width drawn so far on the line, which produces left-aligned text.
     */
    public void drawString(Graphics g, String str, int curFontColor, int first_x, int first_y, int FontHeight,
            int W, int anchors, Font font)
    {
        // Punctuation allowed to stay at the end of a full line instead of starting the next one.
        char[] InterpunctionA = {'，', '。', '！', '？', '…', '—', ',', '.', '!', '?'};
        int zifu_number = 0, row = 0;
        // Color table for the # markers; a marker's digit indexes it directly.
        int[] color = new int[3];
        color[0] = curFontColor;
        color[1] = 0x0FF0000;
        color[2] = 0x50E9EF;
        g.setColor(curFontColor);
        g.setFont(font);
        g.setClip(0, 0, 800, 480);
        
        StringBuffer sb = new StringBuffer();  //存储绘制的字符串
        g.setColor(curFontColor);
        String tempStr=str;
        int nCount = 0; //#n字符个数
        int charCount = 0; //特定字符#i个数
        int temp = 0;
        // 先统计换行标记 #n 和变色标记 #数字 的个数
        while(true)
        {
        	// The first pass only counts markers, to size the position arrays. Each '#' also
        	// consumes the character after it, so a '#' at the very end throws
        	// StringIndexOutOfBoundsException.
        	temp = tempStr.indexOf("#");
        	if(temp == -1) break;
        	if(tempStr.charAt(temp+1) == 'n')
        	{
        		nCount++;
        	}
        	else
        	{
        		charCount++;
        	}
        	// Removing the marker before searching again keeps indexOf from finding the same '#'
        	// twice.
        	tempStr = tempStr.substring(0, temp) + tempStr.substring(temp + 2, tempStr.length());
        }
        // Arrays sized by the first pass; the counters are reset so they can serve as write
        // indexes in the second pass.
        int[][] CharPos = new int[2][charCount];
        int[] nPos = new int[nCount];
        nCount=0;
        charCount = 0;
        // 记录标记位置并从字符串中去掉标记
        while(true)
        {
        	// The second pass records each marker's position in the marker-free text. Earlier
        	// markers are already removed, so temp is the index of the character that follows the
        	// marker.
        	temp = str.indexOf("#");
        	if(temp == -1) break;
        	if(str.charAt(temp+1) == 'n')
        	{
        		nPos[nCount] = temp;
        		nCount++;
        	}
        	else
        	{
        		CharPos[0][charCount] = temp;
        		// A color marker takes the single character after it as a number. A non-digit
        		// throws NumberFormatException, and a digit above 2 overruns the color array when
        		// reached.
        		CharPos[1][charCount] = Integer.parseInt(str.substring(temp+1, temp+2));
        		      charCount++;
        	}
        	str = str.substring(0, temp) + str.substring(temp + 2, str.length());
        }
        
        // chr is the marker-free text, and the positions recorded above index into it.
        char[] chr = str.toCharArray();

        int index0 = 0;  //#n的数组的下标
        int index1 = 0; //#i数组的下标
        for(int count = 0; count < chr.length; count++)
        {
        	char tempChr = chr[count];
            // At a color marker the pending segment is flushed in the old color first, and only
            // then is the color switched.
            if(XUtils.isIntegerInArray(count, CharPos[0])>=0)
            {
            	if(sb.length() > 0)
            	{
            		g.drawString(sb.toString(), first_x + row, zifu_number * FontHeight + first_y,
            				Graphics.RIGHT | Graphics.TOP);
            		sb.delete(0, sb.length());
            	}
            	g.setColor(color[CharPos[1][index1]]);
            	index1++;
            }
            
            // A line break takes effect only if the line already has width. A #n on an empty line,
            // such as the second of two in a row, is ignored.
            if(XUtils.isIntegerInArray(count, nPos)>=0)
            {
            	if (row != 0)
                {
                	if(sb.length() > 0)
                	{
                		g.drawString(sb.toString(), first_x + row, zifu_number * FontHeight + first_y,
                				Graphics.RIGHT | Graphics.TOP);
                		sb.delete(0, sb.length());
                	}
                    row = 0;
                    zifu_number++; // 字符行数
                    index0++;
                }
            }
            // Wraps when the next character would reach W. Trace with the level-up text
            // "等级:1-->#22#n#0...": markers sit at 7 (color 2), 8 (break) and 8 (color 0). At index
            // 7 the prefix is flushed and "2" starts in color 2. At index 8 that segment is
            // flushed in color 2, color 0 is set, and the line breaks.
            if (font.charWidth(tempChr) + row >= W)
            {
                // Listed punctuation, unless it is the final character, is appended to the full
                // line before the line is drawn.
                if ((count != chr.length - 1) &&XUtils.isCharInArray(chr[count], InterpunctionA)>=0) // 标点符号留在行尾
                {
                    sb.append(chr[count]);
                    row = row + font.charWidth(tempChr);
                    g.drawString(sb.toString(), first_x + row, zifu_number * FontHeight + first_y,
                            Graphics.RIGHT | Graphics.TOP);
                    zifu_number++; // 字符行数
                    row = 0;
                    sb.delete(0, sb.length());
                }
                else
                {
                    // Otherwise the line is drawn without the character, which then starts the
                    // next line.
                    g.drawString(sb.toString(), first_x + row,
                    		zifu_number * FontHeight + first_y, Graphics.RIGHT | Graphics.TOP);
                    zifu_number++;
                    row = 0;
                    sb.delete(0, sb.length());
                    sb.append(chr[count]);
                    row = row + font.charWidth(tempChr);
                }
            }
            else
            {
                sb.append(tempChr);
                row = row + font.charWidth(tempChr);
            }

            // The last character's line is drawn once it is in the buffer, wrapped or not.
            if (count >= chr.length - 1)
            {
                g.drawString(sb.toString(), first_x + row, first_y + zifu_number * FontHeight,
                        Graphics.RIGHT | Graphics.TOP);
            }
        }
    }

    /**
     * Draws the whole image at (x, y) inside the given clip, which is still set afterwards.
     */
    public void drawBuffImage(Image image, int x, int y,
    		int clip_x, int clip_y, int clip_with, int clip_height)
    {
        g.setClip(clip_x, clip_y, clip_with, clip_height);
        XUtils.drawRegionImage(g, image, x, y, Graphics.TOP | Graphics.LEFT, 0, 0, 0,
        		image.getWidth(), image.getHeight());
    }


    /** **************场景名字效果************************ */
    public void drawSceneName(boolean move, int MapState_NME, String[][] allString_final)
    {
        // Scene-name intro, animated through gL.shortData[87] as the phase and gL.shortData[88] as
        // the progress. Phases 0 to 2 draw; any other value draws nothing. Progress advances only
        // when move is true.
        if (gL.shortData[87] >= 0 && gL.shortData[87] <= 2)
        {
            setStringState(0XFFFFFF, fonts[0]);
            // 进入场景文字出现
            int sceneNameLength = 15;
            // The width is one character more than the name, in fontW units, and is centered; the
            // text is indented by half a character. Example: a 4-character name with fontW 20
            // gives W 100 and X_v 350.
            int W = ((allString_final[11][MapState_NME]).length() + 1) * fontW;
            int X_v = (800 - W) >> 1;
            int Text_X = X_v + fontW / 2;
            int Text_Y = 32 * 6;// 192
            int Line_Y = Text_Y + fontH + 3;

            switch (gL.shortData[87])
            {
                case 0:// 横线从左向右展开
                    // Phase 0 grows the underline by 15 pixels per moving frame. Once the line
                    // passes W, the phase becomes 1 and progress resets to 0.
                    if (!(gL.shortData[88] <= W))
                        break;
                    g.fillRect(X_v, Line_Y,
                    		gL.shortData[88], 1);
                    if (move)
                    {
                        gL.shortData[88] += sceneNameLength;
                    }
                    
                    if (gL.shortData[88] > W)
                    {
                        gL.shortData[87] = 1;
                        gL.shortData[88] = 0;
                    }
                    break;
                case 1:// 文字从横线处升起
                    // Phase 1 raises the text from the line one pixel per moving frame, clipped to
                    // the band above the line so the text seems to emerge from it. It ends once
                    // progress exceeds fontH + 3.
                    if (!(Line_Y - gL.shortData[88] >= Text_Y))
                        break;

                    g.fillRect(X_v, Line_Y, W, 1);
                    g.setClip(X_v, Line_Y - (gL.shortData[88] + 1),
                            W, gL.shortData[88] + 1);
                    g.drawString(allString_final[11][MapState_NME], Text_X,
                            Line_Y - (gL.shortData[88] + 1),
                            Graphics.TOP | Graphics.LEFT);
                    // A second copy jitters by -1 to +1 pixels on each axis: (nextInt() &
                    // 0x7fffffff) clears the sign bit, so the remainder % 3 is 0 to 2.
                    g.drawString(allString_final[11][MapState_NME], Text_X - 1 + (gL.random.nextInt() & 0x7fffffff)
                            % 3, Line_Y - (gL.shortData[88] + 1) - 1
                            + (gL.random.nextInt() & 0x7fffffff) % 3, Graphics.TOP | Graphics.LEFT);
                    if (move)
                    {
                        gL.shortData[88]++;
                    }
                    if (Line_Y - gL.shortData[88] < Text_Y)
                    {
                        gL.shortData[87] = 2;
                        gL.shortData[88] = 0;
                    }
                    break;
                case 2:// 文字抖动显示
                    // Phase 2 holds the text with a 0 to 1 pixel jitter for 30 moving frames, then
                    // sets phase 3.
                    if (!(gL.shortData[88] <= 30))
                        break; // 时间控制
                    g.fillRect(X_v, Line_Y, W, 1); // 绘制横线

                    g.setClip(X_v, Text_Y, W, Line_Y - Text_Y);

                    g.drawString(allString_final[11][MapState_NME], Text_X, Text_Y,
                            Graphics.TOP | Graphics.LEFT);

                    g.drawString(allString_final[11][MapState_NME], Text_X + (gL.random.nextInt() & 0x7fffffff) % 2,
                            Text_Y + (gL.random.nextInt() & 0x7fffffff) % 2, Graphics.TOP | Graphics.LEFT);
                    if (move)
                    {
                        gL.shortData[88]++;
                    }

                    if (gL.shortData[88] >= 30)
                    {
                        gL.shortData[87] = 3;
                        gL.shortData[88] = 0;
                    }
                    break;
            }// 切换
        }// if
    }

    /** ************进入地图时显示地图名字************ */
    public void drawDoorName(int MapState_NME, String[][] allString_final)
    {
        // Static final look of the scene-name intro: underline plus shadowed name, with the same
        // geometry as drawSceneName.
        setStringState(0XFFFFFF, fonts[0]);
        int W = ((allString_final[11][MapState_NME]).length() + 1) * fontW;
        int X_v = (800 - W) >> 1;
        int Text_X = X_v + fontW / 2;
        int Text_Y = 32 * 6;// 192
        int Line_Y = Text_Y + fontH + 3;

        g.fillRect(X_v, Line_Y, W, 1);
        drawStringX(allString_final[11][MapState_NME], Text_X, Text_Y, 
        		Graphics.TOP | Graphics.LEFT, g, fonts[0], 0xFDFFCA, 0);
    }


    /**
     * Resets the scroll state for the text that the current menu scrolls, reading the selection
     * out of gL's menu arrays.
     */
    public void setWorkStringStateAcross()
    {
    	// Horizontal case, for menu state 11 on system entry 24 or for state 28: the offset
    	// restarts at 0, and the bound becomes fontW times the length of the selected
    	// enhancement's text.
    	if((gL.menuState[0] == 11 && gL.MenuGameSystemOrder[gL.menuTable] == 24) ||
    	   (gL.menuState[0] == 28))
    	{
    		workStringW[0] = 0;
    		workStringW[1] = fontW*gL.allString[1][0][7][gL.EnhanceOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]]].length();
    	}
    	
    	if(gL.menuState[0] == 11 && gL.MenuGameSystemOrder[gL.menuTable] == 25)
    	{
    		// Collect rows as {total lines, visible lines} per collect code, covering codes 0 to
    		// 10. Scrolling is reset only when the text is longer than the view: the start offset
    		// becomes 30 and the bound total lines times 24. For example, code 2 has 44 lines,
    		// which gives a bound of 1056.
    		int[][] tempRow={{4,4},{5,4},{44,3},{22,3},{10,3},{3,4},{4,4},{4,4},{4,4},{4,4},{4,4}};
    		if(tempRow[gL.CollectOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]]][0] > 
    		   tempRow[gL.CollectOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]]][1])
    		{
    			workStringH[0] = 30; //收藏的显示空间
    			int collect_work_font_h = 24;
                workStringH[1] = tempRow[gL.CollectOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]]][0] * collect_work_font_h;
    		}
    	}
    
    }
    
    
    public void drawWorkString(int type, int x, int y, int W, int H,
    		int correct_number, String str, int color)
    {
    	// Saves the clip and color so the caller keeps its state; the text is clipped to (x, y, W,
    	// H).
    	int clipX = g.getClipX();
    	int clipY = g.getClipY();
    	int clipW = g.getClipWidth();
    	int clipH = g.getClipHeight();
    	int originColor = g.getColor();
    	g.setClip(x, y, W, H);
    	g.setColor(color);
    	if(type == 0) //X
    	{
    		// Type 0 puts the left edge at correct_number + W - workStringW[0], so the text enters
    		// from the right and moves left as the offset grows.
    		g.drawString(str, correct_number + W - workStringW[0], y, Graphics.TOP | Graphics.LEFT);
    	}
    	else if(type == 1) //Y
    	{
    		// Type 1 puts the top at correct_number + H - workStringH[0], so the text moves up as
    		// the offset grows. Other types draw nothing.
    		g.drawString(str, x, correct_number + H - workStringH[0], Graphics.TOP | Graphics.LEFT);
    	}
    	g.setClip(clipX, clipY, clipW, clipH);
    	g.setColor(originColor);
    }    

	/**
	 * Enhancement workshop for the equipped weapon. enhance_menu_number 0, or 3 with types 1 to 5,
	 * or 2 with type 1, shows the slot picker; any other number from 1 to 3 shows the enhancement
	 * list. Dialog overlays follow: number 1 with type 1 shows a hint, 2 a confirm (type 0 apply,
	 * type 1 clear), and 3 a result for types 0 to 5.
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
					enhance_level1_weapon_ico_x - 25,
					480 - enhance_level1_weapon_ico_y, 1,
					Origin.resoure[28].moduleData, (byte) 1,
					0, 0, 28, 0, 0, 800, 480);
			// 武器名称
			drawString(allString[1][player.weaponType],
					enhance_level1_weapon_name_center,
					enhance_level1_string_y + enhance_level1_font_h,
					Graphics.TOP | Graphics.HCENTER,
					getWeaponNameColor(player.weaponType), fonts[0]);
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
							* enhance_level1_font_h), 1,
					Origin.resoure[27].moduleData, (byte) 1, 0,
					0, 27, 0, 0, 800, 480);

			// 右上显示附魔信息
			for (int i = 0; i < 3; i++) {
				// Slot states work as in drawMenuWeapon: -1 locked, 0 empty, and any other value
				// means the id at the next index picks the icon and name.
				if (weaponData[player.weaponIndex][3 + i * 2] == -1) {// 未开启
					drawOneFrame(
							img[28],
							Origin.resoure[28].framepicData[43],
							enhance_level1_fumo_x,
							480 - (enhance_level1_fumo_y + i
									* enhance_level1_font_h), 1,
							Origin.resoure[28].moduleData, (byte) 1,
							0, 0, 28, 0, 0, 800, 480);
					drawString("未开启", enhance_level1_fumo_string_x,
							enhance_level1_fumo_string_y + i
									* enhance_level1_font_h,
							Graphics.TOP | Graphics.LEFT, 0xfdffca,
							fonts[0]);
				} else if (weaponData[player.weaponIndex][3 + i * 2] == 0) {// 无附魔
					drawOneFrame(
							img[28],
							Origin.resoure[28].framepicData[43],
							enhance_level1_fumo_x,
							480 - (enhance_level1_fumo_y + i
									* enhance_level1_font_h), 1,
							Origin.resoure[28].moduleData, (byte) 1,
							0, 0, 28, 0, 0, 800, 480);
					drawString("无附魔", enhance_level1_fumo_string_x,
							enhance_level1_fumo_string_y + i
									* enhance_level1_font_h,
							Graphics.TOP | Graphics.LEFT, 0xfdffca,
							fonts[0]);
				} else {
					drawOneFrame(
							img[28],
							Origin.resoure[28].framepicData[gL.weaponEnhanceOrder[weaponData[player.weaponIndex][3
									+ i * 2 + 1]]],
							enhance_level1_fumo_x,
							480 - (enhance_level1_fumo_y + i
									* enhance_level1_font_h), 1,
							Origin.resoure[28].moduleData, (byte) 1,
							0, 0, 28, 0, 0, 800, 480);
					drawString(
							allString[6][weaponData[player.weaponIndex][3
									+ i * 2 + 1]],
							enhance_level1_fumo_string_x,
							enhance_level1_fumo_string_y + i
									* enhance_level1_font_h, Graphics.TOP
									| Graphics.LEFT, 0xfdffca, fonts[0]);
				}
			}
			// 显示下下方字符
			if (weaponData[player.weaponIndex][3 + enhance_pos[0][1] * 2] == 1) {
				// The effect text and scrolling description appear only when the selected slot's
				// state is exactly 1.
				drawString(
						allString[0][weaponData[player.weaponIndex][3
								+ enhance_pos[0][1] * 2 + 1]],
						enhance_level1_xiaoguo_string_x,
						enhance_level1_xiaoguo_string_y, Graphics.TOP
								| Graphics.LEFT, 0xfdffca, fonts[0]);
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
				// Wraps at the text width plus 520 here, against plus 280 in drawMenuEnhance.
				workStringW[0] += 2;
				if (workStringW[0] >= workStringW[1] + 520) {
					workStringW[0] = 0;
				}
			}
			drawString("清空附魔", center, enhance_level1_qingkong_y + 70,
					Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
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
			// Enhancement list as in drawMenuEnhance, driven by enhance_pos[1]: [0] the selected
			// index, [1] the highlighted row, [2] the first visible index. It assumes at least
			// three entries from [2] onward.
			for (int i = 0; i < enhanceNum; i++) {
				drawOneFrame(
						img[28],
						Origin.resoure[28].framepicData[gL.weaponEnhanceOrder[enhanceOrder[enhance_pos[1][2]
								+ i]]], enhance_x,
						480 - (enhance_y + i * font_h), 1,
						Origin.resoure[28].moduleData, (byte) 1,
						0, 0, 28, 0, 0, 800, 480);
				if (i == enhance_pos[1][1]) {

					drawStringX(
							allString[6][enhanceOrder[enhance_pos[1][2]
									+ i]],
							enhance_string_center,
							enhance_string_y + i * font_h,
							Graphics.TOP | Graphics.HCENTER, g,
							fonts[0],
							(enhanceTable[enhanceOrder[enhance_pos[1][2] + i]][0] == 1 ? 0xfdffca
									: 0xff0000), 0);
				} else {
					drawString(
							allString[6][enhanceOrder[enhance_pos[1][2]
									+ i]],
							enhance_string_center,
							enhance_string_y + i * font_h,
							Graphics.TOP | Graphics.HCENTER,
							(enhanceTable[enhanceOrder[enhance_pos[1][2] + i]][0] == 1 ? 0xfdffca
									: 0xff0000), fonts[0]);
				}

				drawString(
						(enhanceTable[enhanceOrder[enhance_pos[1][2] + i]][0] == 1 ? "已获"
								: "锁定"), enhance_get_x, enhance_string_y
								+ i * font_h, Graphics.TOP | Graphics.LEFT,
						0xfdffca, fonts[0]);
			}
			drawScrollBar(img, scrollbar_x + 10, scrollbar_y, enhance_pos[1][0],
					enhanceOrder.length);
			// 效果字符
			drawString(allString[0][enhanceOrder[enhance_pos[1][0]]],
					center, enhance_xiaoguo_y + 20, Graphics.TOP
							| Graphics.HCENTER, 0xfdffca, fonts[0]);
			String completeState = "";
			setStringState(0xfdffca, fonts[0]);
			// The description scrolls inside the clip (240, 283, 300, 26), with its left edge at
			// 540 - workStringW[0].
			drawWorkString(0, 240, 283, 300, enhance_xiaoguo_font_h, 240,
					allString[7][enhanceOrder[enhance_pos[1][0]]],
					0xfdffca);
			workStringW[0] += 2;
			if (workStringW[0] >= workStringW[1] + 520) {
				workStringW[0] = 0;
			}
			// 完成条件、花费金钱
			setStringState(0xfdffca, fonts[0]);
			// Unlocked: the cost from gL.getWeaponEnhancePrice(level, weapon color, id) plus the
			// current gold. Locked: the condition in cyan, then a progress line chosen by id; ids
			// 6, 12 and 18, and any id without a case, leave that line empty.
			if (enhanceTable[enhanceOrder[enhance_pos[1][0]]][0] == 1) {// 已经完成
				// 花费金钱
				g.drawString(
						"花费金币:"
								+ gL.getWeaponEnhancePrice(gL.player.weaponLevel,
										getWeaponNameColor(gL.player.weaponType),
										enhanceOrder[enhance_pos[1][0]]),
						enhance_tiaojian_x, (20 + enhance_xiaoguo_y + 2
								* enhance_xiaoguo_font_h), Graphics.TOP
								| Graphics.LEFT);

				// 拥有金币
				g.drawString("拥有金币:" + gL.player.money[0],
						enhance_tiaojian_x, (20 + enhance_xiaoguo_y + 3
								* enhance_xiaoguo_font_h), Graphics.TOP
								| Graphics.LEFT);

			} else {// 未完成
				g.setColor(0x00ffff);

				g.drawString(
						"条件:"
								+ allString[9][enhanceOrder[enhance_pos[1][0]]],
						240, (20 + enhance_xiaoguo_y + 2
								* enhance_xiaoguo_font_h), Graphics.TOP
								| Graphics.LEFT);
				int[] temptime2;
				int[] temptime5;
				int[] temptime8;
				int[] temptime23;
				int[] temptime17;

				switch (enhanceOrder[enhance_pos[1][0]]) {
				case 1:
					completeState = "当前攻击力:" + player.attack[1];
					break;
				case 2:
					temptime2 = getResultTime(gL.shortRmsData[8]);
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
					temptime5 = getResultTime(gL.shortRmsData[7]);
					completeState = "当前时间:" + temptime5[1] + "分"
							+ temptime5[2] + "秒";
					break;
				case 6:

					break;
				case 7:
					completeState = "尚未击败";
					break;
				case 8:
					temptime8 = getResultTime(gL.shortRmsData[6]);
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
					temptime23 = getResultTime(gL.gameTime[1]);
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
					temptime17 = getResultTime(gL.shortRmsData[5]);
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
		// The overlays come after the main page, so they are drawn over it.
		if (enhance_menu_number == 1 && enhance_menu_type == 1) {
			drawOneFrame(img[27], Origin.resoure[27].framepicData[20], 0, 480,
					1, Origin.resoure[27].moduleData, (byte) 1,
					0, 0, 27, 0, 0, 800, 480);
			drawOneFrame(img[27], Origin.resoure[27].framepicData[10], 0, 480,
					1, Origin.resoure[27].moduleData, (byte) 1,
					0, 0, 27, 0, 0, 800, 480);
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
			if (enhance_menu_type == 0) {// 确认附魔
				drawOneFrame(img[27], Origin.resoure[27].framepicData[11], 0, 480,
						1, Origin.resoure[27].moduleData,
						(byte) 1, 0, 0, 27, 0, 0, 800, 480);
				drawString("您对当前", center, five_shoot_string_y_4,
						Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
				drawString("武器附加了", center, five_shoot_string_y_4
						+ five_shoot_font_h_4,
						Graphics.TOP | Graphics.HCENTER, 0xfdffca, fonts[0]);
				drawString(allString[6][enhanceOrder[enhance_pos[1][0]]],
						center, five_shoot_string_y_4 + 2 * five_shoot_font_h_4,
						Graphics.TOP | Graphics.HCENTER, 0xffffff, fonts[0]);
				drawString(allString[0][enhanceOrder[enhance_pos[1][0]]],
						center, five_shoot_string_y_4 + 3 * five_shoot_font_h_4,
						Graphics.TOP | Graphics.HCENTER, 0xffffff, fonts[0]);
				drawString(
						"确定花费"
								+ gL.getWeaponEnhancePrice(gL.player.weaponLevel,
										getWeaponNameColor(player.weaponType),
										enhanceOrder[enhance_pos[1][0]]) + "？",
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
			// enhance_menu_type 0 to 5 picks the message; any other value leaves only the dialog
			// frames.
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
	 * Bottom ticker. It builds the tip text, which is non-empty only when gL.goodsCounter[0] is 1,
	 * and scrolls it 2 pixels per call through drawWorkString. It shares workStringW with the
	 * enhancement menus, so it overwrites their bound.
	 */
	public void drawSecretTips() {
		String s = "";
		// The bound is rebuilt on every call, as the text width plus 750.
		workStringW[1] = 0;

		if (gL.goodsCounter[0] == 1) {
			s += "按*键可以进入随身商店。";
		}
		workStringW[1] += s.length() * fontW + 750;
		workStringW[0] += 2;
		// Wraps at the bound or whenever the offset is negative. The left edge is 25 + 728 -
		// offset, so an offset of 0 starts the text at x 753.
		if (workStringW[0] >= workStringW[1] || workStringW[0] < 0) {
			workStringW[0] = 0;
		}
		drawWorkString(0, 36, 442, 728, 28, 25, s, 0xffffff);

	}

	/**
	 * The key code goes to gL twice: once as the latest code and once as pressed state 1.
	 */
	public void keyPressed(int keyCode) {
		gL.setKeyCode(keyCode);
		gL.setKeyState(keyCode, 1);
	}

	/**
	 * Releasing a key clears the code and sets its state to 0.
	 */
	public void keyReleased(int keyCode) {
		gL.clearKeyCode(keyCode);
		gL.setKeyState(keyCode, 0);
	}

	/**
	 * A touch down passes the coordinates along with state 1.
	 */
	public void pointerPressed(int x, int y) {
		gL.getTouchPoint(x, y, 1);
	}

	/**
	 * A release ignores the coordinates and only sets gL.touchKeyType to 3.
	 */
	protected void pointerReleased(int x, int y) {
		gL.touchKeyType = 3;
	}
}
