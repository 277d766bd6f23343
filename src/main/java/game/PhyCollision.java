/*
 * Collision tests and position corrections for roles, both against the tile map and against each
 * other. checkActorMap walks the 40-pixel cells under a box and classifies each cell through
 * landForms. It then tests the cell with checkRectCollision or checkHypotenuseCollission.
 * correctObjectCollision gets two role boxes from getColliArea by way of checkObjectCollision.
 * When correction is asked for, correctRectCollision or the slope test changes the role's x or y
 * directly. Results are coded as a band constant from PhyCons plus a land type, or plus a role
 * type and OBJECT_ACTIVE, so callers read the kind of result by range.
 */
package game;

public class PhyCollision extends XUtils implements PhyCons, GameCons {
	/**
	 * Indexed by pic_id + 1, so a cell whose value shifts down to -1 maps to entry 0, land type
	 * -1, which no case handles; pic_id must lie in -1..8.
	 */
	protected static byte[] landForms = { -1, 0, 1, 2, 3, 4, 5, 6, 7, 8 };

	/**
	 * Map extent in pixels; checkActorMap skips any cell coordinate outside 0..mapWidths-1 and
	 * 0..mapHeights-1.
	 */
	public int mapHeights;
	public int mapWidths;

	int totle = 60;
	public short mapModule[][][] = new short[6][][];
	/**
	 * gridW and gridH set the step between samples in checkActorMap and the span of slope tiles;
	 * the cell size used for indexing there is a separate local 40.
	 */
	public int gridW = 40;
	public int gridH = 40;
	public int roomWidth = 480;
	public int roomHeight = 520;

	public int roomId = 0;
	public int sceneId = 0;
	public int lastSceneId = 0;
	public int newSceneId = 0;
	public int sceneImageId = 0;
	public int mapMoudleId = 0;
	public int nextRoomId = 0;
	public int mapId = 0;
	public int achain_random = 0;

	/**
	 * Tests a box at (x, y) of size are_w by are_h against the map cells it covers while moving in
	 * direction direct. Returns COLLI_MASK_SPPOS plus the land type of the first blocking cell, so
	 * a type-3 cell gives 1000 + 3 = 1003, or COLLI_MASK_NONE. With isCorrect and a non-null role,
	 * rectangular blocks also push the role out.
	 */
	protected int checkActorMap(Origin role, int x, int y, int are_w, int are_h, short[][] mapData, int direct,
			boolean isCorrect) {
		int pic_id;
		int segX, segY;
		int checkX, checkY;
		int segN, segN2;
		int checkW, checkH, landType;
		segN = segN2 = 2;
		checkW = 40;
		checkH = 40;
		segX = x;
		segY = y;
		switch (direct) {
		case CHECK_UP:
			// Ceiling division: are_w 50 gives 50/40 + 1 = 2 columns and are_h 90 gives 3 rows; UP
			// and DOWN sweep columns within a row, LEFT and RIGHT sweep rows within a column.
			segN = are_w / checkW + (are_w % checkW != 0 ? 1 : 0);
			segX = x;
			segY = y;
			segN2 = are_h / checkH + (are_h % checkH != 0 ? 1 : 0);
			break;
		case CHECK_DOWN:
			segN = are_w / checkW + (are_w % checkW != 0 ? 1 : 0);
			segX = x;
			// DOWN starts from the other vertical edge, y - are_h + 1, and its rows then step by
			// +gridH.
			segY = y - are_h + 1;
			segN2 = are_h / checkH + (are_h % checkH != 0 ? 1 : 0);
			break;
		case CHECK_LEFT:
			segN = are_h / checkH + (are_h % checkH != 0 ? 1 : 0);
			segX = x;
			segY = y;
			segN2 = are_w / checkW + (are_w % checkW != 0 ? 1 : 0);
			break;
		case CHECK_RIGHT:
			segN = are_h / checkH + (are_h % checkH != 0 ? 1 : 0);
			// RIGHT starts on the box's far x edge, x + are_w - 1.
			segX = x + are_w - 1;
			segY = y;
			segN2 = are_w / checkW + (are_w % checkW != 0 ? 1 : 0);
			break;

		}
		for (int j = 0; j < segN2; j++) {
			// i runs up to segN inclusive so the last sample sits on the clamped edge: for are_w
			// 50 the samples fall at x, x + 40 and x + 50.
			for (int i = 0; i <= segN; i++) {
				// Snaps segX down to its cell's first pixel and segY up to its cell's last pixel:
				// segY 85 gives 85 + (40 - 5 - 1) = 119, which is still cell 2 after dividing by
				// 40.
				checkX = segX - segX % checkW;
				checkY = segY + (gridH - segY % checkH - 1);
				if (checkX >= 0 && checkX < mapWidths && checkY >= 0 && checkY < mapHeights) {
					// The low three bits of the cell value are dropped; the remaining bits choose
					// the land form.
					pic_id = mapData[checkX / checkW][checkY / checkH] >> 3;
					landType = landForms[pic_id + 1];
					switch (landType) {
					// 全障碍
					case 0:
						// Full block: any overlap ends the scan at this cell, after optionally
						// pushing the role out against the whole cell.
						if (checkRectCollision(x, y, are_w, are_h, checkX, checkY, checkW, checkH, direct) == COLLI_MASK_SPPOS) {
							if (isCorrect && role != null) {
								correctRectCollision(role, getCoords(x, y, are_w, are_h),
										getCoords(checkX, checkY, checkW, checkH), direct);
							}
							return COLLI_MASK_SPPOS + landType;
						}
						break;

					// 单下45斜角
					case 1:
						// Rising slope with kx = ky = 1000, a slope of 1, anchored at the cell's
						// lowest y, checkY - gridH + 1. The slope test moves a non-null role even
						// when isCorrect is false.
						if (checkHypotenuseCollission(role, x, y, are_w, are_h, checkX, checkY - gridH + 1, 1000, 1000,
								gridW, 0, direct)) {
							return COLLI_MASK_SPPOS + landType;
						}
						break;
					// 单下右45斜角
					case 2:
						// Falling slope anchored at checkY, mirrored through kx = -1000.
						if (checkHypotenuseCollission(role, x, y, are_w, are_h, checkX, checkY, -1000, 1000, gridW, 0,
								direct)) {
							return COLLI_MASK_SPPOS + landType;
						}
						break;
					case 3:
						// Only downward movement is stopped here. A one-pixel strip at the box's y
						// - are_h edge is tested against a two-pixel strip at checkY - 40, and a
						// touch counts as well as an overlap because the test is <
						// COLLI_MASK_NONE.
						if (direct == CHECK_DOWN && checkRectCollision(x, y - are_h, are_w, 1, checkX, checkY - 40,
								checkW, 2, direct) < COLLI_MASK_NONE) {
							if (isCorrect && role != null) {
								correctRectCollision(role, getCoords(x, y - are_h, are_w, 1),
										getCoords(checkX, checkY - 40, checkW, 1), direct);
							}
							return COLLI_MASK_SPPOS + landType;
						}
						break;
					case 4:
						// Mirror of case 3 for upward movement: the whole box is tested against a
						// two-pixel strip at checkY.
						if (direct == CHECK_UP && checkRectCollision(x, y, are_w, are_h, checkX, checkY, checkW, 2,
								direct) < COLLI_MASK_NONE) {
							if (isCorrect && role != null) {
								correctRectCollision(role, getCoords(x, y, are_w, are_h),
										getCoords(checkX, checkY, checkW, 1), direct);
							}
							return COLLI_MASK_SPPOS + landType;
						}
						break;
					case 5:
						// Blocks only horizontal movement; vertical movement passes through this
						// cell.
						if (direct == CHECK_RIGHT || direct == CHECK_LEFT) {
							if (checkRectCollision(x, y, are_w, are_h, checkX, checkY, checkW, checkH,
									direct) == COLLI_MASK_SPPOS) {
								if (isCorrect && role != null) {
									correctRectCollision(role, getCoords(x, y, are_w, are_h),
											getCoords(checkX, checkY, checkW, checkH), direct);
								}
								return COLLI_MASK_SPPOS + landType;
							}
						}
						break;
					case 6:
						// Blocks only movement to the right; case 7 blocks only movement to the
						// left.
						if (direct == CHECK_RIGHT && checkRectCollision(x, y, are_w, are_h, checkX, checkY, checkW,
								checkH, direct) == COLLI_MASK_SPPOS) {
							if (isCorrect && role != null) {
								correctRectCollision(role, getCoords(x, y, are_w, are_h),
										getCoords(checkX, checkY, checkW, checkH), direct);
							}
							return COLLI_MASK_SPPOS + landType;
						}
						break;
					case 7:
						if (direct == CHECK_LEFT && checkRectCollision(x, y, are_w, are_h, checkX, checkY, checkW,
								checkH, direct) == COLLI_MASK_SPPOS) {
							if (isCorrect && role != null) {
								correctRectCollision(role, getCoords(x, y, are_w, are_h),
										getCoords(checkX, checkY, checkW, checkH), direct);
							}
							return COLLI_MASK_SPPOS + landType;
						}
						break;
					case 8:
						// Overlap is reported, but the role is never corrected here, even with
						// isCorrect.
						if (checkRectCollision(x, y, are_w, are_h, checkX, checkY, checkW, checkH,
								direct) == COLLI_MASK_SPPOS) {
							return COLLI_MASK_SPPOS + landType;
						}
						break;

					}

				}

				// Advance to the next sample in the row. CHECK_UP falls through to CHECK_DOWN, so
				// both step x by gridW, clamped so the last sample sits on x + are_w.
				switch (direct) {
				case CHECK_UP:

				case CHECK_DOWN:
					segX += gridW;
					if (segX > x + are_w) {
						segX = x + are_w;
					}
					break;
				case CHECK_LEFT:
				case CHECK_RIGHT:
					segY -= gridH;
					if (segY < y - are_h) {
						segY = y - are_h;
					}
					break;
				}

			}
			// Move to the next row and reset the sweeping coordinate to the box origin.
			switch (direct) {
			case CHECK_UP:
				segY -= gridH;
				if (segY < y - are_h) {
					segY = y - are_h;
				}
				segX = x;
				break;
			case CHECK_DOWN:
				segY += gridH;
				if (segY > y + are_h) {
					segY = y + are_h;
				}
				segX = x;
				break;
			case 3:
				segX += gridW;
				if (segX > x + are_w) {
					segX = x + are_w;
				}
				segY = y;
				break;
			case CHECK_LEFT:
				segX -= gridW;
				if (segX < x - are_w) {
					segX = x - are_w;
				}
				segY = y;
				break;
			}

		}
		return COLLI_MASK_NONE;
	}

	/**
	 * Packs role1's box into slots 0..3 and role2's box into slots 4..7, tests them, and stores
	 * role2.type + result + OBJECT_ACTIVE in slot 8. The array is returned only when slot 8 lies
	 * in [COLLI_MASK_SPPOS, COLLI_MASK_NONE). For role2.type 3, an overlap gives 1503 and a touch
	 * gives 2503, and both are kept; no contact gives 3503, which returns null.
	 */
	public int[] checkObjectCollision(Origin role1, int mode1, Origin role2, int mode2, int direct) {
		int[] colliInfo = new int[9];
		int[] area = getColliArea(role1);
		for (int i = 0; i < area.length; i++) {
			colliInfo[i] = area[i];
		}
		area = getColliArea(role2);
		for (int i = 0; i < area.length; i++) {
			colliInfo[i + 4] = area[i];
		}
		switch (mode1) {
		case COLLI_MODE_NORMAL_FOOT:
			// Foot mode flattens role1's box to zero height at y - height, so only that edge is
			// tested; checkRectCollision still tests it because it skips only boxes with both
			// sides zero.
			colliInfo[1] -= colliInfo[3];
			colliInfo[3] = 0;
			break;
		default:
			break;
		}
		int colli_state = checkRectCollision(colliInfo[0], colliInfo[1], colliInfo[2], colliInfo[3], colliInfo[4],
				colliInfo[5], colliInfo[6], colliInfo[7], direct);
		colliInfo[8] = role2.type + colli_state + OBJECT_ACTIVE;

		if (colliInfo[8] >= COLLI_MASK_SPPOS && colliInfo[8] < COLLI_MASK_NONE) {
			return colliInfo;
		}
		return null;
	}

	/**
	 * Box of the role's current frame from colliData, as x, y, width, height. Facing left mirrors
	 * the x range about role.x: offsets 5 and 25 give x = role.x + 5 facing right and role.x - 25
	 * facing left, with width 20 either way.
	 */
	protected int[] getColliArea(Origin role) {
		int[] area = new int[4];
		int type = role.type;
		int frame = role.globalFrame[0];
		area[0] = role.x + (role.face == FACE_RIGHT ? Origin.resoure[type].colliData[frame][0]
				: -Origin.resoure[type].colliData[frame][2]);
		area[1] = role.y - Origin.resoure[type].colliData[frame][1];
		area[2] = Origin.resoure[type].colliData[frame][2] - Origin.resoure[type].colliData[frame][0];
		area[3] = Origin.resoure[type].colliData[frame][3] - Origin.resoure[type].colliData[frame][1];
		return area;
	}

	/**
	 * Built the same way as getColliArea, but from the frame's gunPointCoord row.
	 */
	protected int[] getAttackArea(Origin role) {
		int[] area = new int[4];
		int type = role.type;
		int frame = role.globalFrame[0];
		area[0] = role.x + (role.face == FACE_RIGHT ? Origin.resoure[type].gunPointCoord[frame][0]
				: -Origin.resoure[type].gunPointCoord[frame][2]);
		area[1] = role.y - Origin.resoure[type].gunPointCoord[frame][1];
		area[2] = Origin.resoure[type].gunPointCoord[frame][2] - Origin.resoure[type].gunPointCoord[frame][0];
		area[3] = Origin.resoure[type].gunPointCoord[frame][3] - Origin.resoure[type].gunPointCoord[frame][1];
		return area;
	}

	/**
	 * Tests the box against a slope segment that starts at (x1, y1), spans length pixels in x and
	 * rises ky per kx. kx > 0 tests corner 2 of the box and kx < 0 tests corner 3. A direct of 0
	 * means role.move is used, so role must then be non-null. Only flg 0 is handled; any other flg
	 * returns false.
	 */
	protected boolean checkHypotenuseCollission(Origin role, int x, int y, int width, int height, int x1, int y1, int kx,
			int ky, int length, int flg, int direct) {
		int[] coords = getCoords(x, y, width, height);
		int direct_;
		if (direct == 0) {
			direct_ = role.move;
		} else {
			direct_ = direct;
		}
		switch (flg) {
		case 0:
			byte point = 0;
			if (kx > 0) {
				point = 2;
				switch (direct_) {
				case CHECK_DOWN:
					if (coords[point * 2] < x1 + length && coords[point * 2] >= x1) {
						// Multiplying before dividing keeps the slope exact in integers. With kx =
						// ky = 1000, x1 80, y1 41 and the corner at (90, 48), the line is at 51.
						// Since 48 <= 53 this is a hit, and role.y grows by 10 - 7 + 2 = 5,
						// putting the corner at 53.
						if (coords[point * 2 + 1] <= y1 + 2 + (coords[point * 2] - x1) * ky / kx) {
							if (role != null) {
								role.y += ((coords[point * 2] - x1) * ky / kx - (coords[point * 2 + 1] - y1) + 2);
							}
							return true;
						}
					} else if (isInRect(x1 + length - 1, length * ky / kx + y1, coords)) {
						if (role != null) {
							role.y += length * ky / kx + y1 - coords[5] + 1;
						}
						return true;
					}
					break;
				case CHECK_RIGHT:
					// Moving right, the corner's y must lie within the slope's y span; a corner at
					// or past the line is shifted in y, not pushed back in x.
					if (coords[point * 2 + 1] < length * ky / kx + y1 && coords[point * 2 + 1] >= y1) {
						if (coords[point * 2] >= x1 + 1 + (coords[point * 2 + 1] - y1) * kx / ky) {
							if (role != null) {
								role.y += ((coords[point * 2] - x1) * ky / kx - (coords[point * 2 + 1] - y1));
							}
							return true;
						}
					} else if (isInRect(x1, y1, coords)) {
						if (role != null) {
							role.x -= (coords[4] - x1 + 1);
						}
						return true;
					}
					break;
				}

			} else if (kx < 0) {
				point = 3;
				switch (direct_) {
				case CHECK_DOWN:
					// Mirror of the kx > 0 case using -kx, so the line falls as x grows; x1 itself
					// is excluded here.
					if (coords[point * 2] < x1 + length && coords[point * 2] > x1) {
						if (coords[point * 2 + 1] <= y1 + 2 - (coords[point * 2] - x1) * ky / (-kx)) {
							if (role != null) {
								role.y += y1 - coords[point * 2 + 1] - (coords[point * 2] - x1) * ky / (-kx) + 2;
							}
							return true;
						}
					} else if (isInRect(x1, y1, coords)) {
						if (role != null) {
							role.y += y1 - coords[5] + 2;

						}
						return true;
					}
					break;
				case CHECK_LEFT:
					if (coords[point * 2 + 1] < y1 && coords[point * 2 + 1] >= y1 - length * ky / (-kx)) {
						if (coords[point * 2] <= (y1 - coords[point * 2 + 1]) * (-kx) / ky + x1) {

							if (role != null) {
								role.y += y1 - coords[point * 2 + 1] - (coords[point * 2] - x1) * (-ky) / kx;
							}
							return true;
						}
					} else if (isInRect(x1 + length - 1, y1 - length * ky / (-kx), coords)) {
						if (role != null) {

							role.x += x1 + length - 1 - coords[6] + 1;
						}
						return true;
					}

					break;
				}
			}
			break;
		}
		return false;
	}

	/**
	 * Inclusive bounds: coords[0]..coords[2] in x and coords[5]..coords[3] in y.
	 */
	public boolean isInRect(int x, int y, int[] coords) {
		if (x >= coords[0] && x <= coords[2] && y >= coords[5] && y <= coords[3]) {
			return true;
		}
		return false;
	}

	/**
	 * Returns COLLI_MASK_SPPOS on overlap. Returns COLLI_MASK_TOUCH when the boxes are one pixel
	 * apart on the side named by direct and their spans overlap. Otherwise returns
	 * COLLI_MASK_NONE. Corners are read as (coords[2i], coords[2i+1]) pairs.
	 */
	protected int checkRectCollision(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2,
			int direct) {
		int[] coords1 = getCoords(x1, y1, width1, height1);
		int[] coords2 = getCoords(x2, y2, width2, height2);
		// A box with both sides zero never collides; a zero-height box that has width still does.
		if ((width1 == 0 && height1 == 0) || (width2 == 0 && height2 == 0)) {
			return COLLI_MASK_NONE;
		}
		// Any corner of either box inside the other, edges included, counts as an overlap.
		for (int i = 0; i < 4; i++) {
			if (coords1[i * 2] >= coords2[0] && coords1[i * 2] <= coords2[2] && coords1[i * 2 + 1] <= coords2[3]
					&& coords1[i * 2 + 1] >= coords2[5]) {
				return COLLI_MASK_SPPOS;
			}

			if (coords2[i * 2] >= coords1[0] && coords2[i * 2] <= coords1[2] && coords2[i * 2 + 1] <= coords1[3]
					&& coords2[i * 2 + 1] >= coords1[5]) {
				return COLLI_MASK_SPPOS;
			}
		}

		// Crossing boxes have no corner inside each other, so a cross where one box is narrower in
		// x and taller in y is caught here.
		if ((coords2[0] >= coords1[0] && coords2[2] <= coords1[2] && coords2[1] >= coords1[3]
				&& coords2[7] <= coords1[5])) {
			return COLLI_MASK_SPPOS;
		}
		if (coords1[0] >= coords2[0] && coords1[2] <= coords2[2] && coords1[1] >= coords2[3]
				&& coords1[7] <= coords2[5]) {
			return COLLI_MASK_SPPOS;
		}

		switch (direct) {
		case CHECK_UP:
			// Touch means adjacent with no gap: box1's coords[1] is exactly one below box2's
			// coords[5], and the x spans share at least one pixel.
			if (coords1[1] == coords2[5] - 1) {

				if ((coords1[0] >= coords2[0] && coords1[0] <= coords2[2])
						|| (coords1[2] >= coords2[0] && coords1[2] <= coords2[2])
						|| (coords2[0] >= coords1[0] && coords2[0] <= coords1[2])
						|| (coords2[2] >= coords1[0] && coords2[2] <= coords1[2])) {
					return COLLI_MASK_TOUCH;
				}
			}
			break;
		case CHECK_DOWN:
			if (coords1[5] == coords2[1] + 1) {
				if ((coords1[0] >= coords2[0] && coords1[0] <= coords2[2])
						|| (coords1[2] >= coords2[0] && coords1[2] <= coords2[2])
						|| (coords2[0] >= coords1[0] && coords2[0] <= coords1[2])
						|| (coords2[2] >= coords1[0] && coords2[2] <= coords1[2])) {
					return COLLI_MASK_TOUCH;
				}
			}
			break;

		case CHECK_LEFT:

			if (coords1[0] == coords2[2] + 1) {
				if ((coords1[1] <= coords2[1] && coords1[1] >= coords2[7])
						|| (coords1[7] <= coords2[1] && coords1[7] >= coords2[7])
						|| (coords2[1] <= coords1[1] && coords2[1] >= coords1[7])
						|| (coords2[7] <= coords1[1] && coords2[7] >= coords1[7])) {
					return COLLI_MASK_TOUCH;
				}
			}
			break;
		case CHECK_RIGHT:

			if (coords1[2] == coords2[0] - 1) {
				if ((coords2[1] <= coords1[1] && coords2[1] >= coords1[7])
						|| (coords2[7] <= coords1[1] && coords2[7] >= coords1[7])
						|| (coords1[1] <= coords2[1] && coords1[1] >= coords2[7])
						|| (coords1[7] <= coords2[1] && coords1[7] >= coords2[7])) {
					return COLLI_MASK_TOUCH;
				}
			}
			break;
		}
		return COLLI_MASK_NONE;
	}

	/**
	 * Tests role1 against role2 and, when isCorrect, pushes role1 out of an overlap. Returns -1 if
	 * either role is null; otherwise returns the band plus role2.type + OBJECT_ACTIVE, or
	 * COLLI_MASK_NONE. The bands stay distinct only while role2.type + OBJECT_ACTIVE is below
	 * 1000.
	 */
	protected int correctObjectCollision(Origin role1, Origin role2, int direct, int needCheckDirect,
			boolean isCorrect) {
		int[] hit;
		if (role1 == null) {
			return -1;
		}
		if (role2 == null) {
			return -1;
		}
		switch (needCheckDirect) {
		case CHECK_DOWN:
			// Foot check: an overlap counts only while moving down; in other directions it ends as
			// COLLI_MASK_NONE.
			hit = checkObjectCollision(role1, COLLI_MODE_NORMAL_FOOT, role2, COLLI_MODE_NORMAL_TOP, direct);
			if (hit != null) {
				if (hit[8] >= COLLI_MASK_SPPOS && hit[8] < COLLI_MASK_TOUCH) {
					if (direct == CHECK_DOWN) {
						if (isCorrect) {
							correctRectCollision(role1, getCoords(hit[0], hit[1], hit[2], hit[3]),
									getCoords(hit[4], hit[5], hit[6], hit[7]), direct);
						}

						return COLLI_MASK_SPPOS + role2.type + OBJECT_ACTIVE;
					}
				} else if (hit[8] >= COLLI_MASK_TOUCH && hit[8] < COLLI_MASK_NONE) {
					// Touches are reported but never corrected.
					return COLLI_MASK_TOUCH + role2.type + OBJECT_ACTIVE;
				}
			}
			break;
		default:
			hit = checkObjectCollision(role1, COLLI_MODE_NORMAL_FULL, role2, COLLI_MODE_NORMAL_FULL, direct);
			if (hit != null) {
				if (hit[8] >= COLLI_MASK_SPPOS && hit[8] < COLLI_MASK_TOUCH) {
					if (isCorrect) {
						correctRectCollision(role1, getCoords(hit[0], hit[1], hit[2], hit[3]),
								getCoords(hit[4], hit[5], hit[6], hit[7]), direct);
					}
					return COLLI_MASK_SPPOS + role2.type + OBJECT_ACTIVE;
				} else if (hit[8] >= COLLI_MASK_TOUCH && hit[8] < COLLI_MASK_NONE) {
					return COLLI_MASK_TOUCH + role2.type + OBJECT_ACTIVE;
				}
			}
			break;
		}
		return COLLI_MASK_NONE;
	}

	/**
	 * Moves role1 so box1 clears box2 along direct. Bits are tested in the order UP, DOWN, LEFT,
	 * RIGHT, and only the first set bit is applied. LEFT example: box1's left edge at 95 against
	 * box2's right edge at 100 gives role.x += 6, one pixel clear. DOWN leaves a two-pixel margin
	 * instead.
	 */
	protected void correctRectCollision(Origin role1, int[] coords1, int[] coords2, int direct) {
		if ((direct & CHECK_UP) == CHECK_UP) {
			role1.y -= (coords1[1] - coords2[5] + 1);
		} else if ((direct & CHECK_DOWN) == CHECK_DOWN) {
			role1.y += (coords2[1] - coords1[5] + 2);
		} else if ((direct & CHECK_LEFT) == CHECK_LEFT) {
			role1.x += (coords2[2] - coords1[0] + 1);
		} else if ((direct & CHECK_RIGHT) == CHECK_RIGHT) {
			role1.x -= (coords1[2] - coords2[0] + 1);
		}
	}
}
