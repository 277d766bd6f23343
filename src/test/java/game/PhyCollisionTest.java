package game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meltavan.shoushike.wvga.J2meRunner;

/**
 * The land forms of the collision layer (map value >> 3) as checkActorMap meets them: which move
 * directions each blocks, and which are pushed out.
 */
@RunWith(J2meRunner.class)
public class PhyCollisionTest {
	static final int UP = PhyCons.CHECK_UP, DOWN = PhyCons.CHECK_DOWN, LEFT = PhyCons.CHECK_LEFT,
			RIGHT = PhyCons.CHECK_RIGHT;

	PhyCollision phy = new PhyCollision();

	/** A 3 by 3 map of 40 px cells, empty but for cell (1,1), which has the given land form. */
	short[][] map(int form) {
		short[][] m = new short[3][3];
		for (short[] column : m) {
			java.util.Arrays.fill(column, (short) -8);
		}
		m[1][1] = (short) (form << 3);
		phy.mapWidths = phy.mapHeights = 120;
		return m;
	}

	/** A 20 by 20 box with its top at y (y counts up), from x 50, moving in direct. */
	int check(int form, int y, int direct, Origin role) {
		return phy.checkActorMap(role, 50, y, 20, 20, map(form), direct, role != null);
	}

	// jobs 12, 13, 18: walls, floors and one-way platforms
	@Test
	public void eachLandFormBlocksOnlyItsDirections() {
		int hit = PhyCons.COLLI_MASK_SPPOS, none = PhyCons.COLLI_MASK_NONE;
		int[] dirs = { UP, DOWN, LEFT, RIGHT };
		// land form, top of the box, what each of up, down, left, right meets
		int[][] cases = {
				{ -1, 70, none, none, none, none },
				{ 0, 70, hit, hit, hit, hit },
				{ 5, 70, none, none, hit + 5, hit + 5 },
				{ 6, 70, none, none, none, hit + 6 },
				{ 7, 70, none, none, hit + 7, none },
				{ 8, 70, hit + 8, hit + 8, hit + 8, hit + 8 },
				// a one-way floor is the bottom line of its cell, met only falling
				{ 3, 70, none, none, none, none },
				{ 3, 60, none, hit + 3, none, none },
				// a ceiling is the top line of its cell, met only rising
				{ 4, 79, hit + 4, none, none, none },
		};
		for (int[] c : cases) {
			for (int d = 0; d < 4; d++) {
				assertEquals("form " + c[0] + " box top " + c[1] + " direction " + dirs[d], c[2 + d],
						check(c[0], c[1], dirs[d], null));
			}
		}
	}

	// jobs 12, 13: a solid cell pushes a falling role out on top; form 8 is met but never corrected
	@Test
	public void solidPushesTheRoleOutButForm8OnlyReports() {
		Origin role = new Origin();
		role.y = 70;
		assertEquals(PhyCons.COLLI_MASK_SPPOS, check(0, 70, DOWN, role));
		assertEquals(70 + 30, role.y);
		role.y = 70;
		assertEquals(PhyCons.COLLI_MASK_SPPOS + 8, check(8, 70, DOWN, role));
		assertEquals(70, role.y);
	}
}
