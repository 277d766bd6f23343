package elvaTec;
import game.GameCons;
import game.Player;

/**
 * Shop, inventory and weapon-bag logic. shortData[8] holds the quantity chosen in the shop, and
 * shortData[12] the weapon slot filled last.
 */
public class GameLogic extends GameData3 implements GameCons {
	public Player player;
	public boolean gamePause = false;
	public byte[] menuLevel = new byte[5];
	public byte menuTable = 0, menuType = 0;
	public byte[][][] buttonState;
	int[] gameState;
	public byte[] menuState;
	int[] area;
	int[][] sndHistory;
	public MainCanvas logicListener;

	public void keyBusinessman(int key)
	{
		// Buy menu: adjust the quantity to buy (stack limit is 999 when goodsCounter[2] is set, otherwise 10)
		if (BusinessmanOrder[menuTable] == 27)
			if (menuLevel[menuTable] == 1) 
				if (menuType == 0) {
					if (getKeyState(-3) == 1 || getKeyState(11) == 1)
					{
						resetKeyState();
						if (shortData[8] > 1)
						{
							shortData[8] -= 1;
						}
					}
					
					else if (getKeyState(-4) == 1 || getKeyState(13) == 1)
					{
						resetKeyState();
						int goodstype = BusinessmanShopOrder[buttonState[menuTable][0][0]];
						// The check is "<" before adding one, so the total can reach the stack
						// limit exactly but never pass it. The quantity stops at 99.
						if (goodsCounter[goodstype] + shortData[8] < (goodsCounter[2] == 1 ? 999 : 10) && shortData[8] < 99)
						{
							shortData[8] += 1;
						}
					}
					
					else if (getKeyState(-1) == 1 || getKeyState(9) == 1)
					{
						resetKeyState();
						int goodstype = BusinessmanShopOrder[buttonState[menuTable][0][0]];
						if (goodsCounter[goodstype] + shortData[8] < (goodsCounter[2] == 1 ? 999 : 10) && shortData[8] < 99)
						{
							// step by 10, but stay within the stack limit and below 100
							int temp_num = 10;
							int temp_num1 = 10;
							int temp_num2 = 10;
							// Example with limit 10: 3 owned and 4 chosen leaves room for 3, so
							// the step becomes 3 and the total is exactly 10.
							if (goodsCounter[goodstype] + shortData[8] < (goodsCounter[2] == 1 ? 999 : 10) && goodsCounter[goodstype] + shortData[8] + 10 > (goodsCounter[2] == 1 ? 999 : 10))
								temp_num1 = (goodsCounter[2] == 1 ? 999 : 10) - (goodsCounter[goodstype] + shortData[8]);
							if (shortData[8] < 99 && shortData[8] + 10 > 99)
								temp_num2 = (99 - shortData[8]);
							if (temp_num > temp_num1) temp_num = temp_num1;
							if (temp_num > temp_num2) temp_num = temp_num2;
							shortData[8] += temp_num;
						}
					}
					
					else if (getKeyState(-2) == 1 || getKeyState(15) == 1)
					{
						resetKeyState();
						if (shortData[8] > 1)
						{
							shortData[8] -= 10;
							// The quantity is clamped at 1, so 5 goes to 1 instead of -5.
							if (shortData[8] < 1) shortData[8] = 1;
						}
					}
				}
		// Sell menu: adjust the quantity to sell
		if (BusinessmanOrder[menuTable] == 28) if (menuLevel[menuTable] == 1) if (menuType == 0)
		{
			if (getKeyState(-3) == 1 || getKeyState(11) == 1)
			{
				resetKeyState();
				if (shortData[8] > 1)
				{
					shortData[8] -= 1;
				}
			}
			else if (getKeyState(-4) == 1 || getKeyState(13) == 1)
			{
				resetKeyState();
				int goodstype = BusinessmanSaleOrder[buttonState[menuTable][0][0]];
				if (shortData[8] < goodsCounter[goodstype])
				{
					shortData[8] += 1;
				}
			}
			else if (getKeyState(-1) == 1 || getKeyState(9) == 1)
			{
				resetKeyState();
				int goodstype = BusinessmanSaleOrder[buttonState[menuTable][0][0]];
				// Example with 15 owned: from 4 the quantity goes to 14; from 5 or more it jumps
				// straight to 15.
				if (shortData[8] < goodsCounter[goodstype] - 10)
				{
					shortData[8] += 10;
				}
				else
				{
					shortData[8] = (short) goodsCounter[goodstype];
				}
			}
			else if (getKeyState(-2) == 1 || getKeyState(15) == 1)
			{
				resetKeyState();
				if (shortData[8] > 10)
				{
					shortData[8] = (short) (shortData[8] - 10);
				}
				else
				{
					shortData[8] = 1;
				}
			}
		}
		// Confirm key
		if (getKeyState(-6) == 1 || getKeyState(-5) == 1 || getKeyState(12) == 1)
		{
			resetKeyState();
			switch (BusinessmanOrder[menuTable])
			{
			case 27:
				switch (menuLevel[menuTable])
				{
				case 0:
					if (menuType == 0)
					{
						// The quantity is reset to 1, so the money check below prices a single
						// unit.
						shortData[8] = 1;

						// Ids 0 to 2 are owned at most once. Owning one shows message type 4
						// instead of buying.
						if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 0 && BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 2
								&& goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] > 0) {
							menuLevel[menuTable] = 3;
							menuType = 4;
						} else {
							if (player.money[0] >= needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]], shortData[8]))
							{
								// stack full, or weapon bag full
								if ((BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 17 && goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] >= (goodsCounter[2] == 1 ? 999 : 10) )
										|| (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 18 && WeaponOrder.length >= 30))
								{
									menuLevel[menuTable] = 3;
									menuType = 2;
								}
								else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 8 && BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 17)
								{
									// Ids 8 to 17 go to the quantity step (level 1). Other ids are
									// priced for one unit and go straight to confirm.
									menuLevel[menuTable] = 1;
									menuType = 0;
								}
								else
								{
									player.money[1] = needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]], shortData[8]);
									menuLevel[menuTable] = 2;
									menuType = 0;
								}
							}
							else
							{
								// Not enough money for one unit shows message type 1.
								menuLevel[menuTable] = 3;
								menuType = 1;
							}
						}
					}
					else if (menuType == 1 || menuType == 2)
					{
						shortData[8] = 1;
						menuLevel[menuTable] = 2;
						menuType = 0;
					}
					break;
				case 1:
					if (menuType == 0)
					{
						player.money[1] = needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]], shortData[8]);
						menuLevel[menuTable] = 2;
						menuType = 0;
					}
					break;
				case 2:
					// Money is checked again because the quantity may have changed since level 0.
					// money[1] holds the price computed when this level was entered.
					if (player.money[0] >= needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]], shortData[8]))
					{
						player.money[0] -= player.money[1];
						if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 3 && BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 7) {
							// Ids 3 to 7 count each purchase in shortRmsData[id + 8], which
							// needMoney uses to raise the next price.
							shortRmsData[BusinessmanShopOrder[buttonState[menuTable][0][0]] - 3 + 11] += 1;
							menuLevel[menuTable] = 3;
							menuType = 3;
						} else {
							menuLevel[menuTable] = 3;
							menuType = 0;
						}
						// Must run before the weapon line below, because adding a weapon sets
						// shortData[12] to the new slot.
						addAllToOrder(BusinessmanShopOrder[buttonState[menuTable][0][0]], shortData[8], 0);
						
						// Shop ids 18 to 27 are weapons. The new slot's attack is taken from its
						// weapon type.
						if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 18 && BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 27)
						weaponAttack[shortData[12]] = weaponTypeData[weaponData[shortData[12]][1]][0];
						
					}
					else
					{
						menuLevel[menuTable] = 3;
						menuType = 1;
					}
					break;
				case 3:
					menuType = 0;
					menuLevel[menuTable] = 0;
					break;
				}
				break;
			case 28:
				switch (menuLevel[menuTable])
				{
				case 0:
					shortData[8] = 1;

					// The sale list starts with the goods entries; indexes past them are weapons.
					if (buttonState[menuTable][0][0] < BusinessmanGoodsOrder.length) {
						// With only one of the goods owned, the quantity step is skipped.
						if (goodsCounter[BusinessmanGoodsOrder[buttonState[menuTable][0][0]]] == 1) {
							player.money[1] = saleMoney(0, BusinessmanSaleOrder[buttonState[menuTable][0][0]], shortData[8]);
							menuLevel[menuTable] = 2;
							menuType = 0;
						} else {
							menuLevel[menuTable] = 1;
							menuType = 0;
						}
					} else {
						// the equipped weapon cannot be sold
						if (player.weaponIndex != BusinessmanSaleOrder[buttonState[menuTable][0][0]]) {
							player.money[1] = saleMoney(1, BusinessmanSaleOrder[buttonState[menuTable][0][0]], shortData[8]);
							menuLevel[menuTable] = 2;
							menuType = 0;
						} else {
							// Trying to sell the equipped weapon shows message type 1.
							menuLevel[menuTable] = 3;
							menuType = 1;
						}
					}
					break;
				case 1:
					if (menuType == 0)
					{
						player.money[1] = saleMoney(0, BusinessmanSaleOrder[buttonState[menuTable][0][0]], shortData[8]);
						menuLevel[menuTable] = 2;
					}
					break;
				case 2:
					player.money[0] += player.money[1];

					if (buttonState[menuTable][0][0] >= BusinessmanGoodsOrder.length)
					{
						// Removes the weapon slot, then recounts the owned weapons per type into
						// goodsCounter[18..27].
						WeaponOrder = updateWeaponOrder(WeaponOrder, weaponData, 0, BusinessmanSaleOrder[buttonState[menuTable][0][0]]);
						for (int i = 18; i <= 27; i++)
							goodsCounter[i] = 0;
						for (int i = 0; i < WeaponOrder.length; i++)
							goodsCounter[weaponData[WeaponOrder[i]][1] + 18]++;
					}
					else
					{
						goodsCounter[BusinessmanSaleOrder[buttonState[menuTable][0][0]]] -= shortData[8];
						// Goods sold down to zero are dropped from the shop's goods list.
						if (goodsCounter[BusinessmanSaleOrder[buttonState[menuTable][0][0]]] == 0)
						{
							BusinessmanGoodsOrder = updateByteOrder(BusinessmanGoodsOrder, BusinessmanSaleOrder[buttonState[menuTable][0][0]], 0, 0);
						}
					}
					updateSaleOrder();
					// If the rebuilt sale list shrank below the cursor, the cursor returns to the
					// first entry.
					if (buttonState[menuTable][0][0] >= BusinessmanSaleOrder.length)
					{
						buttonState[menuTable][0][0] = 0;
						buttonState[menuTable][0][1] = 0;
						buttonState[menuTable][0][2] = 0;
					}
					menuLevel[menuTable] = 3;
					menuType = 0;
					break;
				case 3:
					menuType = 0;
					menuLevel[menuTable] = 0;
					break;
				}
				break;
			}
		}
		// Back key
		else if(getKeyState(-7) == 1 || getKeyState(-11) ==1)
		{
			setKeyState(-7, 0);
			setKeyState(-11, 0);
			switch(menuLevel[menuTable])
			{
			// At the top level, back leaves the shop: game state 7, menu state 0, and
			// sndHistory[0][0] is played again. Level 3 ignores the back key.
			case 0:
				if(menuType==0){
				setCommanState(gameState, 7);
				setCommanState(menuState, 0);
				gameSoundPlay(sndHistory[0][0], -1);
				gamePause = false;
				}else{
					menuType = 0;
					menuLevel[menuTable]=0;
				}
				break;
			case 1:
					menuType = 0;
					menuLevel[menuTable]=0;
				
				break;
			case 2:	
					menuType = 0;
					menuLevel[menuTable]=0;
				break;
			}
		}
		if (getKeyState(7)==1) 
		{
			setKeyState(7, 0);
			switch (menuLevel[menuTable]) 
			{
			case 0:
				break;
			}
		}
	}
	
	public int needMoney(byte goodsType, int number)
	{
		int money;
		if (goodsType >= 3 && goodsType <= 7) // price rises with each purchase
		{
			// For ids 3 to 7 the quantity is ignored: the price is the base plus purchases so far
			// times 200, 200, 100, 100 or 1000. For example, id 5 bought twice costs its base plus
			// 200.
			money = goodsPrice[goodsType] + shortRmsData[goodsType + 11 - 3] * (new int[]{200, 200, 100, 100, 1000})[goodsType - 3];
		}
		else money = goodsPrice[goodsType] * number;
		// When goodsCounter[1] is 1, every price is halved and rounded down (75 becomes 37).
		if (goodsCounter[1] == 1)
		{
			money /= 2;
		}
		
		return money;
	}
	
	public int saleMoney(int type, byte goodsType, int number)
	{
		int money = 0;
		if (type == 0)
		{
			// Goods sell for half the base price per unit, halved before multiplying: base 25 and
			// 4 units give 12 * 4 = 48.
			money = (goodsPrice[goodsType] >> 1) * number;
		}
		else if (type == 1)
		{
			// Weapons sell for a third of their type's shop price times weaponData field 2,
			// rounded down. The quantity is ignored.
			money = (goodsPrice[weaponData[goodsType][1] + 18] * weaponData[goodsType][2]) / 3;
		}
		return money;
	}
	
	/**
	 * Quality 0, 1 and 2 give 60, 50 and 40. An unlisted color counts as 0; an unlisted quality
	 * makes the result 0. Example: level 3, color number 1, quality 1 gives (3 + 1) * 50 / 2 =
	 * 100.
	 */
	public int needWeaponExp(int weaponType, int weaponLevel) {
		int colorNum = 0, weaponTypeNum = 0;
		switch (logicListener.getWeaponNameColor(weaponType)) {
		case 0:
			colorNum = 0;
			break;
		case 4044011:
			colorNum = 2;
			break;
		case 6674541:
			colorNum = 1;
			break;
		case 11689977:
			colorNum = 3;
			break;
		}
		switch (weaponQuality[weaponType][0]) {
		case 0:
			weaponTypeNum = 60;
			break;
		case 1:
			weaponTypeNum = 50;
			break;
		case 2:
			weaponTypeNum = 40;
			break;
		}
		return ((weaponLevel + colorNum) * weaponTypeNum) / 2;
	}
	
	/**
	 * Returns a slot to its free state: field 0 at 0 marks it unused, and field 2 restarts at 1.
	 */
	private void resetWeaponData(int weaponIndex) {
		weaponData[weaponIndex][0] = 0;
		weaponData[weaponIndex][1] = 0;
		weaponData[weaponIndex][2] = 1;
		weaponData[weaponIndex][3] = -1;
		weaponData[weaponIndex][4] = -1;
		weaponData[weaponIndex][5] = -1;
		weaponData[weaponIndex][6] = -1;
		weaponData[weaponIndex][7] = -1;
		weaponData[weaponIndex][8] = -1;
		weaponExp[weaponIndex] = 0;
	}
	
	/**
	 * Removes (updateType 0) or adds (updateType 1) a weapon in the weapon order.
	 */
	private byte[] updateWeaponOrder(byte[] weaponOrder, byte[][] weaponData, int updateType, int weaponIndex) {
		// In removal, weaponIndex is a slot number; in addition, it is a weapon type. Callers must
		// assign the result back.
		byte[] tempOrder = null;
		if (updateType == 0) {
			tempOrder = new byte[weaponOrder.length - 1];
			// Entries after the removed one, up to the first free slot or the end, shift down one
			// place.
			int moveStart = isByteInArray((byte)weaponIndex, weaponOrder), moveEnd = weaponOrder.length - 1;
			for (int i = 0; i < weaponOrder.length; i++) {
				if (weaponData[weaponOrder[i]][0] == 0) {
					moveEnd = i;
					break;
				}
			}
			for (int i = 0; i < moveStart; i++) {
				tempOrder[i] = weaponOrder[i];
			}
			for (int i = moveStart; i < moveEnd; i++) {
				tempOrder[i] = weaponOrder[i + 1];
			}
			
			// The slot is cleared after the copy, so it is free for the next add.
			resetWeaponData(weaponIndex);
			return tempOrder;
		} else if (updateType == 1) {
			if (weaponOrder.length < weaponMax) {
				// find a free weapon slot
				for (int i = 0; i < weaponData.length; i++) {
					if (weaponData[i][0] == 0) {
						shortData[12] = (short)i;
						break;
					}
				}
				// The new slot is placed by getAddIndex(type, 3). If no later position is found,
				// it goes at the end.
				tempOrder = new byte[weaponOrder.length + 1];
				int moveStart = weaponOrder.length , moveEnd = weaponOrder.length;
				for (int i = 0; i < weaponOrder.length; i++) {
					if (getAddIndex(weaponIndex, 3) < getAddIndex(weaponData[weaponOrder[i]][1], 3)) { 
						moveStart = 0;
						break;
					} else if (weaponData[weaponOrder[i]][0] == 1 && i != weaponOrder.length - 1 && getAddIndex(weaponIndex, 3) >= getAddIndex(weaponData[weaponOrder[i]][1], 3) && getAddIndex(weaponIndex, 3) < getAddIndex(weaponData[weaponOrder[i + 1]][1], 3)) {
						moveStart = i + 1;
						break;
					}
				}
				for (int i = 0; i < moveStart; i++) {
					tempOrder[i] = weaponOrder[i];
				}
				for (int i = moveEnd; i > moveStart; i--) {
					tempOrder[i] = weaponOrder[i - 1];
				}
				tempOrder[moveStart] = (byte)shortData[12];
				
				resetWeaponData(shortData[12]);
				
				weaponData[shortData[12]][0] = 1;
				weaponData[shortData[12]][1] = (byte)weaponIndex;
				
				// shortData[78] reports the filled slot, or -1 when the bag was full and nothing
				// was added.
				shortData[78] = shortData[12];
				return tempOrder;
			} else {
				// weapon bag is full
				shortData[78] = -1;
				tempOrder = weaponOrder;
			}
		}
		return tempOrder;
	}
	
	/**
	 * Removes (controlType 0) or inserts (otherwise) an id in a sorted order array.
	 */
	private byte[] updateByteOrder(byte[] order, int id, int controlType, int addType) {
		// Returns the same array when nothing changes (id absent on removal, or already present on
		// insertion), otherwise a new one, so callers must keep the result.
		byte[] tempOrder;
		int moveStart = order.length, moveEnd = order.length;
		if (controlType == 0) {
			tempOrder = new byte[order.length - 1];
			for (int i = 0; i < order.length; i++) {
				if (order[i] == id) {
					moveStart = i;
					break;
				}
			}
			if (moveStart == order.length) {
				tempOrder = order;
				return tempOrder;
			}
			for (int i = 0; i < moveStart; i++) {
				tempOrder[i] = order[i];
			}
			for (int i = moveStart; i < tempOrder.length; i++) {
				tempOrder[i] = order[i + 1];
			}
			
			return tempOrder;
		} else {
			// Insertion keeps ascending getAddIndex(id, addType) order. An empty array yields a
			// one-entry array holding id.
			tempOrder = new byte[order.length + 1];
			for (int i = 0; i < order.length; i++) {
				if (id == order[i]) {
					tempOrder = order;
					return tempOrder;
				} else if (getAddIndex(id, addType) < getAddIndex(order[i], addType)) {
					moveStart = i;
					break;
				} else if (i == order.length - 1 && getAddIndex(id, addType) > getAddIndex(order[i], addType)) {
					moveStart = i + 1;
					break;
				} else if (getAddIndex(id, addType) > getAddIndex(order[i], addType) && getAddIndex(id, addType) < getAddIndex(order[i + 1], addType)) {
					moveStart = i + 1;
					break;
				}
			}
			for (int i = 0; i < moveStart; i++) {
				tempOrder[i] = order[i];
			}
			for (int i = moveEnd; i > moveStart; i--) {
				tempOrder[i] = order[i - 1];
			}
			tempOrder[moveStart] = (byte)id;
			return tempOrder;
		}
	}
	
	private int[] updateIntOrder(int[] order, int id, int controlType, int addType) {
		// Same rules as updateByteOrder, for int arrays.
		int[] tempOrder;
		int moveStart = order.length, moveEnd = order.length;
		if (controlType == 0) {
			tempOrder = new int[order.length - 1];
			for (int i = 0; i < order.length; i++) {
				if (order[i] == id) {
					moveStart = i;
					break;
				}
			}
			if (moveStart == order.length) {
				tempOrder = order;
				return tempOrder;
			}
			for (int i = 0; i < moveStart; i++) {
				tempOrder[i] = order[i];
			}
			for (int i = moveStart; i < tempOrder.length; i++) {
				tempOrder[i] = order[i + 1];
			}
			
			return tempOrder;
		} else {
			tempOrder = new int[order.length + 1];
			for (int i = 0; i < order.length; i++) {
				if (id == order[i]) {
					tempOrder = order;
					return tempOrder;
				} else if (getAddIndex(id, addType) < getAddIndex(order[i], addType)) {
					moveStart = i;
					break;
				} else if (i == order.length - 1 && getAddIndex(id, addType) > getAddIndex(order[i], addType)) {
					moveStart = i + 1;
					break;
				} else if (getAddIndex(id, addType) > getAddIndex(order[i], addType) && getAddIndex(id, addType) < getAddIndex(order[i + 1], addType)) {
					moveStart = i + 1;
					break;
				}
			}
			for (int i = 0; i < moveStart; i++) {
				tempOrder[i] = order[i];
			}
			for (int i = moveEnd; i > moveStart; i--) {
				tempOrder[i] = order[i - 1];
			}
			tempOrder[moveStart] = id;
			return tempOrder;
		}
	}

	private void addAllToOrder(int Id, int number, int type) 
	{
		// Only type 0 is handled; other types add nothing.
		switch(type) {
		case 0:
			// Ids 0 to 2 go into GoodsOrder only, not into the shop's goods list.
			if (Id >= 0 && Id <= 2) {
				GoodsOrder = updateByteOrder(GoodsOrder, Id, 1, type);
				goodsCounter[Id] += number;
			}
			// Id 8 and ids 12 to 17 also enter the shop's goods list and are capped at the stack
			// limit, 999 or 10.
			if ((Id >= 12 && Id <= 17) || Id == 8) {
				GoodsOrder = updateByteOrder(GoodsOrder, Id, 1, type);
				BusinessmanGoodsOrder = updateByteOrder(BusinessmanGoodsOrder, Id, 1, type);
				updateSaleOrder();
				
				goodsCounter[Id] += number;
				if (goodsCounter[Id] > (goodsCounter[2] == 1 ? 999 : 10)) {
					goodsCounter[Id] = goodsCounter[2] == 1 ? 999 : 10;
				}
			}
			
			// Adding a weapon recounts goodsCounter[18..27] and marks its type in weaponGet. Once
			// getWeaponGet() reaches 80, event 111 is set.
			if (Id >= 18 && Id <= 27) {
				WeaponOrder = updateWeaponOrder(WeaponOrder, weaponData, 1, Id - 18);
				
				for (int i = 18; i <= 27; i++)
					goodsCounter[i] = 0;
				for (int i = 0; i < WeaponOrder.length; i++)
					goodsCounter[weaponData[WeaponOrder[i]][1] + 18]++;
				
				if (weaponGet[weaponData[shortData[12]][1]] == 0) {
					weaponGet[weaponData[shortData[12]][1]] = 1;
				}
				if (getWeaponGet() >= 80) {
					setEvent(111);
				}
				updateSaleOrder();
			}
			
			// Ids 4 to 7 raise player stats directly. Ids 9 to 11 add 10, 100 or 1000 money and
			// are never stored.
			if (Id == 4) {
				player.attack[0] += 10;
			} else if (Id == 5) {
				player.defence[0] += 5;
			} else if (Id == 6) {
				player.blood[1] += 20;
			} else if (Id == 7) {
				player.magic[1] += 10;
			} else if (Id == 3) {
				// grant the exp for the next level in chunks of at most 9999
				for (int needExp = getNeedExp(player.level[0]); needExp > 0 ; needExp -= 9999) {
					// Example: 25000 needed exp is granted as 9999, 9999 and 5002.
					if (needExp <= 9999) addExp(player, needExp);
					else addExp(player, 9999);
				}
			} else if (Id >= 9 && Id <= 11) {
				player.money[1] = (new int[] {10, 100, 1000})[Id - 9];
				if (player.money[1] > 9999) player.money[1] = 9999;
				player.money[0] += player.money[1];
				
				area = getColliArea(player);
				setActorGetMoneyAndExp(player, 0, player.money[1], area[0] + (area[2] >> 1), area[1] + 10);
			} 
			
			// Ids 4 to 17 show their effect at the horizontal middle of the player's collision
			// area, 10 below its top.
			if (Id >= 4 && Id <= 17) {
				area = getColliArea(player);
				setActorGetDrugEffect(player, Id, area[0] + (area[2] >> 1), area[1] + 10);
			}
			
			break;
		}
	}
}
