/*
 * Shared constants for collision results, collision box modes, direction bits, facing, and
 * action-chain step codes.
 */
package game;

public interface PhyCons {
	/**
	 * Result bands 1000, 2000 and 3000. Callers add a land type, or role2.type + OBJECT_ACTIVE,
	 * and read the kind back by comparing against the next band.
	 */
	short COLLI_MASK_SPPOS = 0x3e8;
	short COLLI_MASK_TOUCH = 0x7d0;
	short COLLI_MASK_NONE = 0xbb8;

	int OBJECT_ACTIVE = 0x1f4;

	// colli mode
	byte COLLI_MODE_DAMAGE = 0;
	byte COLLI_MODE_NORMAL_FULL = 1;
	byte COLLI_MODE_NORMAL_FOOT = 2;
	byte COLLI_MODE_NORMAL_TOP = 3;

	// Direction Ctrl Mode
	byte V_MASK = 0x03;
	/**
	 * Direction bits: V_MASK is UP | DOWN and H_MASK is LEFT | RIGHT, so one value can carry both
	 * a vertical and a horizontal bit; correctRectCollision tests them bit by bit.
	 */
	byte CHECK_UP = 0x01;
	byte CHECK_DOWN = 0x02;
	byte H_MASK = 0x0c;
	byte CHECK_LEFT = 0x04;
	byte CHECK_RIGHT = 0x08;
	/**
	 * MOVE_* values equal the CHECK_* values, which lets role.move stand in for a check direction
	 * when direct is 0.
	 */
	byte MOVE_UP = 0x01;
	byte MOVE_DOWN = 0x02;
	byte MOVE_LEFT = 0x04;
	byte MOVE_RIGHT = 0x08;

	/**
	 * getColliArea mirrors a box for any face other than FACE_RIGHT.
	 */
	byte FACE_RIGHT = 0x01;
	byte FACE_LEFT = 0x02;

	// check chain cons
	int ACHAIN_STOP_ACT = -0x02;
	/**
	 * Action-chain codes are all negative and pairwise distinct.
	 */
	int ACHAIN_FACE_MAN = -0x03;
	int ACHAIN_BOOL_MAGIC_KEEP = -0x04;
	int ACHAIN_AWAY_MAN = -0x05;
	int ACHAIN_MOVE = -0x06;
	int ACHAIN_MOVE_CTRL = -0x17;
	int ACHAIN_ATT = -0x18;
	int ACHAIN_BOOL_ATT = -0x1a;
	int ACHAIN_BOOL_DODGE = -0x19;
	int ACHAIN_CHECK_COORD = -0x09;
	int ACHAIN_STEP = -0x0d;
	int ACHAIN_STEP_GET = -0x0e;
	int ACHAIN_JUDGE_VILLAGE = -0x0f;
	int ACHAIN_JUMP_TOP = -0x10;
	int ACHAIN_JUMP_FALL = -0x11;
	int ACHAIN_ONLAND = -0x12;
	int ACHAIN_FORCE_ACTION = -0x13;
	int ACHAIN_FIRE = -0x0c;
	int ACHAIN_DELAY = -0x0a;
	int ACHAIN_NEXT_CHAIN = -0x1c;
	int ACHAIN_TURN_RUN = -0x1b;
	int ACHAIN_NEXT_CHAIN_BOOL_JUMP = -0x1e;
	int ACHAIN_NEXT_CHAIN_BOOL_KEYPRESSED = -0x1f;
	int ACHAIN_BOOL_ENDDELAY = -0x29;
	int ACHAIN_BOOL_MAGIC = -0x34;
	int ACHAIN_BOOL_ARRIVE = -0x24;
	int ACHAIN_BOOL_STOP_BEHIT = -0x26;
	int ACHAIN_BOOL_SQUAT = -0x2e;
	int ACHAIN_CHECK_BOSS_MOVE = -0x2f;
	int ACHAIN_CHECK_BOSS_STEP = -0x38;
	int ACHAIN_WRITE_PLAYER_FACE = -0x39;
	int ACHAIN_SET_SHAKE = -0x20;
	int ACHAIN_SET_FACE = -0x23;
	int ACHAIN_CHECK_DELAY = -0x28;
	int ACHAIN_CHECK_MOVE_ROUTE = -0x27;
	int ACHAIN_CHECK_ROLE_MOVE = -0x2c;
	int ACHAIN_CHECK_PLAYER_MOVE = -0x37;
	int ACHAIN_CHANGE_ATTACK = -0x31;
	int ACHAIN_SET_BACK_FACE = -0x32;
	int ACHAIN_SET_DYING_FRAME = -0x36;
	int ACHAIN_RANDOM = -0x35;
	int ACHAIN_CHECK_FACE = -0x3a;
	int ACHAIN_NULL = -0x0b;
	int ACHAIN_WRITE_FACE = -0x2d;
	int ACHAIN_READ_APPEAR_ONPLAYER = -0x2b;
	int ACHAIN_WRITE_APPEAR_ONPLAYER = -0x2a;
}
