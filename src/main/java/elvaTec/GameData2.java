/*
 * Builds, in one constructor, the fixed tables held by this GameData subclass: drop rows, two-byte
 * limit rows, door entries made of byte triples, a flat list of sizes, seven-slot weight rows,
 * four-byte event records, icon and weapon orderings, weapon rows, boss value lists, step lists
 * and weighted lists. Each table is built in a local array, filled slot by slot and only then
 * stored in its field. Any slot left unwritten reads 0 because Java zero-fills new arrays. The
 * class declares no methods, so its state is the fields alone. Several tables share a size, such
 * as the 22 rows of mapLimit, doorsInfo, missionOpened and roomOpened.
 */
package elvaTec;

import game.GameCons;

/**
 * The constructor has no explicit super call, so GameData's no-argument constructor runs first,
 * before any table here is built. Each new instance allocates its own arrays for every table it
 * fills. Two GameData2 objects therefore start with separate arrays, and a write into one
 * instance's public array does not show up in another instance's.
 */
public class GameData2 extends GameData
  implements GameCons
{
  /**
   * Not assigned anywhere in this class, so it still holds null after construction. Indexing it
   * before some later assignment throws NullPointerException. No shape is given to its four levels
   * here.
   */
  protected byte[][][][] roomNPCData;
  /**
   * Also left unassigned by the constructor, so it is null once a GameData2 is built. Whatever
   * shape its two byte levels take must come from an assignment made after construction.
   */
  protected byte[][] roomsInfo;
  /**
   * Twenty entries indexed from 0, each an array of byte rows. Entry 0 has no rows at all. Entries
   * 1 to 11 have three rows of lengths 2, 2 and 3, and entries 12 to 19 have three rows of lengths
   * 5, 1 and 5. Reading row 2 of entry 0 throws ArrayIndexOutOfBoundsException, so any reader that
   * starts at index 0 has to check the row count first.
   */
  protected byte[][][] enemyDropProp;
  /**
   * Twenty-two rows of exactly two bytes each. Several rows leave their first byte unwritten, so
   * it reads 0, as in row 1, which is {0, 5}.
   */
  protected byte[][] mapLimit;
  /**
   * Three levels: 22 groups, each a list of byte entries. Every entry is 0, 3, 6 or 9 bytes long,
   * so it is a whole number of triples. A reader stepping through an entry three bytes at a time
   * never meets a partial triple. Group 1 holds only a zero-length entry, and group 20 is the
   * largest, with fifty entries.
   */
  protected byte[][][] doorsInfo;
  /**
   * A single flat byte list with no row structure. How its values are grouped is decided entirely
   * by whatever code reads it. Every value written is between 1 and 6.
   */
  protected byte[] mapSize;
  /**
   * Set explicitly to null by the constructor. Unlike the zero-filled tables, it has no storage
   * until something assigns an array to it.
   */
  protected byte[][] roomState;
  /**
   * Twelve rows. Row 0 is zero-length, and rows 1 to 11 have seven bytes each. In every non-empty
   * row the written values add up to 100. For example, row 2 holds 50 at index 4 and 50 at index
   * 5, and its other five bytes stay 0.
   */
  protected byte[][] aiChooserRate;
  /**
   * Public two-byte array that starts as {0, 0}. Because the field is public, any code holding
   * this object can write into the array directly.
   */
  public byte[] pictureId;
  /**
   * Public two-int array that starts as {0, 0}. Being int rather than byte, it can hold values
   * outside -128 to 127 without wrapping.
   */
  public int[] eventId;
  /**
   * 168 records of exactly four bytes. Byte 0 is -1 in most records and 1 in two runs. Bytes 1 and
   * 2 form groups in which byte 2 counts upward. Every value lies in the byte range, and 127 is
   * the largest one written.
   */
  protected byte[][] eventData;
  /**
   * Package-private, like rmsName, so only classes in the elvaTec package can read it without
   * going through this class. The constructor sets both strings to fixed literals.
   */
  String archiveName;
  String rmsName;
  /**
   * Public flag. The constructor sets it to false, which is also the default a boolean field
   * already has.
   */
  public boolean notControl;
  /**
   * Public 45-byte array. Most of its values run consecutively from 28, a single repeated value
   * breaks the run, and the tail holds one value over and over.
   */
  public byte[] goodsIcoActionOrder;
  /**
   * Public 40-byte array, five entries shorter than goodsIcoActionOrder. It mixes a count from 1
   * with blocks of -1.
   */
  public byte[] goodsIcoFrameOrder;
  /**
   * Public ten-byte array of consecutive values from 15 to 24.
   */
  public byte[] weaponIcoFrameOrder;
  /**
   * Public 18-byte array, the same count as the rows of weaponEnhanceState.
   */
  public byte[] weaponEnhanceOrder;
  /**
   * Ten rows of fourteen bytes each, the same count as weaponIcoFrameOrder, transModules, color
   * and weaponGet.
   */
  protected byte[][] weaponQuality;
  protected short[] weaponModules;
  /**
   * Ten pairs of shorts. The first value runs from 17 to 26. The second cycles 29, 27, 28, so pair
   * i has second value 27 + (i + 2) mod 3. For i = 4 that is 27 + 0 = 27, which matches {21, 27}.
   */
  protected short[][] transModules;
  /**
   * Ten ints. Several exceed the short maximum of 32767, so a short array could not hold them
   * without overflow.
   */
  protected int[] color;
  /**
   * Public six-int array that the constructor leaves at all zeros.
   */
  public int[] weaponEnhanceData;
  /**
   * Eighteen pairs of shorts. Short is needed because some second values are 200, which is above
   * the byte maximum of 127.
   */
  protected short[][] weaponEnhanceState;
  /**
   * Public three-int array. After construction, indices 0 and 1 are 0 and index 2 is 1000.
   */
  public int[] gameTime;
  /**
   * Public two-int array. Index 1 is set to 100000, which is beyond the short maximum of 32767 and
   * so needs int.
   */
  public int[] killEnemyNum;
  /**
   * Twenty-two rows of two bytes, the same row count as mapLimit and doorsInfo. Only rows 0 to 2
   * contain a 1.
   */
  protected byte[][] missionOpened;
  /**
   * Public 22-byte array, all zeros after construction, with one slot per row of mapLimit by
   * count.
   */
  public byte[] roomOpened;
  /**
   * Public ten-byte array whose index 0 is 1 and whose other nine slots are 0.
   */
  public byte[] weaponGet;
  /**
   * Public three-level short array: four groups of ten lists, each list holding 0 to 5 values. The
   * values run from 80 to 130, and 128 and above do not fit in a byte.
   */
  public short[][][] bossAttack;
  /**
   * Fifty-three byte lists, most of them zero-length. The non-empty ones hold small positive
   * values, plus -16 in one list and -1 in another.
   */
  protected byte[][] playerStep;
  /**
   * Four entries, each a pair of byte lists of equal length. In every entry the second list sums
   * to 100.
   */
  protected byte[][][] roomPropData;

  /**
   * Fills the tables in a fixed order: drops, limits, doors, sizes, rates, events, the two
   * strings, icon and weapon tables, counters, mission and room flags, boss lists, steps and
   * weighted lists. Each section builds its table in a local variable and assigns the field once,
   * at the end of that section. No section reads a field set by another, so reordering the
   * sections would not change any stored value.
   */
  public GameData2()
  {
    // Entry 0 gets a zero-length row list, and entries 1 to 19 are filled below. Every index from
    // 0 to 19 is assigned, so no entry stays null.
    byte[][][] drops = new byte[20][][];
    drops[0] = new byte[0][];

    // Entries 1 to 11 share one shape: row 0 has two bytes, row 1 two bytes and row 2 three bytes.
    // Slots a section does not write read 0.
    byte[][] drop1 = new byte[3][];
    // Both bytes are written, so row 0 of entry 1 is {12, 9}. Entry 2 uses the same pair.
    byte[] drop1Row0 = new byte[2];
    drop1Row0[0] = 12;
    drop1Row0[1] = 9;
    drop1[0] = drop1Row0;

    // Only index 0 is written, so this row is {1, 0}. The second byte comes from the array
    // default, not from an assignment.
    byte[] drop1Row1 = new byte[2];
    drop1Row1[0] = 1;
    drop1[1] = drop1Row1;

    // Gives {7, -1, 50}. The -1 is stored as a signed byte. It reads as -1 when used directly and
    // becomes 255 only if a reader masks it with 0xFF.
    byte[] drop1Row2 = new byte[3];
    drop1Row2[0] = 7;
    drop1Row2[1] = -1;
    drop1Row2[2] = 50;
    drop1[2] = drop1Row2;
    // Entry 1 stored. Entry 2 below is identical except for the last byte of row 2, which is 75
    // instead of 50.
    drops[1] = drop1;

    byte[][] drop2 = new byte[3][];
    byte[] drop2Row0 = new byte[2];
    drop2Row0[0] = 12;
    drop2Row0[1] = 9;
    drop2[0] = drop2Row0;

    byte[] drop2Row1 = new byte[2];
    drop2Row1[0] = 1;
    drop2[1] = drop2Row1;

    byte[] drop2Row2 = new byte[3];
    drop2Row2[0] = 7;
    drop2Row2[1] = -1;
    drop2Row2[2] = 75;
    drop2[2] = drop2Row2;
    drops[2] = drop2;

    // Entry 3 uses 15 instead of 12 at row 0 index 0, giving {15, 9}.
    byte[][] drop3 = new byte[3][];
    byte[] drop3Row0 = new byte[2];
    drop3Row0[0] = 15;
    drop3Row0[1] = 9;
    drop3[0] = drop3Row0;

    // Row 1 of entry 3 is never written, so it is {0, 0}. Row 2 writes only indices 0 and 2, which
    // gives {7, 0, 80}.
    byte[] drop3Row1 = new byte[2];
    drop3[1] = drop3Row1;

    byte[] drop3Row2 = new byte[3];
    drop3Row2[0] = 7;
    drop3Row2[2] = 80;
    drop3[2] = drop3Row2;
    drops[3] = drop3;

    // Entry 4 is the first with both bytes of row 1 set to 1. Its row 0 is {12, 10} and its row 2
    // is {7, -1, 4}.
    byte[][] drop4 = new byte[3][];
    byte[] drop4Row0 = new byte[2];
    drop4Row0[0] = 12;
    drop4Row0[1] = 10;
    drop4[0] = drop4Row0;

    byte[] drop4Row1 = new byte[2];
    drop4Row1[0] = 1;
    drop4Row1[1] = 1;
    drop4[1] = drop4Row1;

    byte[] drop4Row2 = new byte[3];
    drop4Row2[0] = 7;
    drop4Row2[1] = -1;
    drop4Row2[2] = 4;
    drop4[2] = drop4Row2;
    drops[4] = drop4;

    // Entry 5's row 0 is {13, 10} and its row 1 is {1, 1}, like entry 4.
    byte[][] drop5 = new byte[3][];
    byte[] drop5Row0 = new byte[2];
    drop5Row0[0] = 13;
    drop5Row0[1] = 10;
    drop5[0] = drop5Row0;

    byte[] drop5Row1 = new byte[2];
    drop5Row1[0] = 1;
    drop5Row1[1] = 1;
    drop5[1] = drop5Row1;

    // Index 0 is not written here, giving {0, 1, 4}. Entries 8, 9, 10 and 11 keep this zero-first
    // form, with {0, 1, 3}, {0, 2, 3}, {0, 1, 4} and {0, 2, 2}.
    byte[] drop5Row2 = new byte[3];
    drop5Row2[1] = 1;
    drop5Row2[2] = 4;
    drop5[2] = drop5Row2;
    drops[5] = drop5;

    // Entry 6 shares row 0 {15, 9} with entry 3.
    byte[][] drop6 = new byte[3][];
    byte[] drop6Row0 = new byte[2];
    drop6Row0[0] = 15;
    drop6Row0[1] = 9;
    drop6[0] = drop6Row0;
    byte[] drop6Row1 = new byte[2];
    // Only index 1 is set, so row 1 of entry 6 is {0, 1}. Its row 2 below writes indices 0 and 2
    // and becomes {10, 0, 3}.
    drop6Row1[1] = 1;
    drop6[1] = drop6Row1;

    byte[] drop6Row2 = new byte[3];
    drop6Row2[0] = 10;
    drop6Row2[2] = 3;
    drop6[2] = drop6Row2;
    drops[6] = drop6;

    // Entry 7 has row 0 {15, 10}.
    byte[][] drop7 = new byte[3][];
    byte[] drop7Row0 = new byte[2];
    drop7Row0[0] = 15;
    drop7Row0[1] = 10;
    drop7[0] = drop7Row0;

    // Entry 7's row 1 is left entirely at the default, {0, 0}. Its row 2 becomes {15, 0, 90}.
    byte[] drop7Row1 = new byte[2];
    drop7[1] = drop7Row1;

    byte[] drop7Row2 = new byte[3];
    drop7Row2[0] = 15;
    drop7Row2[2] = 90;
    drop7[2] = drop7Row2;
    drops[7] = drop7;

    // Entry 8's row 0 is {13, 9} and its row 1 is {1, 1}.
    byte[][] drop8 = new byte[3][];
    byte[] drop8Row0 = new byte[2];
    drop8Row0[0] = 13;
    drop8Row0[1] = 9;
    drop8[0] = drop8Row0;

    byte[] drop8Row1 = new byte[2];
    drop8Row1[0] = 1;
    drop8Row1[1] = 1;
    drop8[1] = drop8Row1;

    byte[] drop8Row2 = new byte[3];
    drop8Row2[1] = 1;
    drop8Row2[2] = 3;
    drop8[2] = drop8Row2;
    drops[8] = drop8;

    // Entries 9, 10 and 11 all set both bytes of row 1 to 1. Their row 0 pairs are {13, 10}, {14,
    // 10} and {14, 11}.
    byte[][] drop9 = new byte[3][];
    byte[] drop9Row0 = new byte[2];
    drop9Row0[0] = 13;
    drop9Row0[1] = 10;
    drop9[0] = drop9Row0;

    byte[] drop9Row1 = new byte[2];
    drop9Row1[0] = 1;
    drop9Row1[1] = 1;
    drop9[1] = drop9Row1;

    byte[] drop9Row2 = new byte[3];
    drop9Row2[1] = 2;
    drop9Row2[2] = 3;
    drop9[2] = drop9Row2;
    drops[9] = drop9;

    byte[][] drop10 = new byte[3][];
    byte[] drop10Row0 = new byte[2];
    drop10Row0[0] = 14;
    drop10Row0[1] = 10;
    drop10[0] = drop10Row0;

    byte[] drop10Row1 = new byte[2];
    drop10Row1[0] = 1;
    drop10Row1[1] = 1;
    drop10[1] = drop10Row1;

    byte[] drop10Row2 = new byte[3];
    drop10Row2[1] = 1;
    drop10Row2[2] = 4;
    drop10[2] = drop10Row2;
    drops[10] = drop10;

    byte[][] drop11 = new byte[3][];
    byte[] drop11Row0 = new byte[2];
    drop11Row0[0] = 14;
    drop11Row0[1] = 11;
    drop11[0] = drop11Row0;

    byte[] drop11Row1 = new byte[2];
    drop11Row1[0] = 1;
    drop11Row1[1] = 1;
    drop11[1] = drop11Row1;

    byte[] drop11Row2 = new byte[3];
    drop11Row2[1] = 2;
    drop11Row2[2] = 2;
    drop11[2] = drop11Row2;
    drops[11] = drop11;

    // From entry 12 on the shape changes. Row 0 and row 2 each have five bytes, and row 1 has a
    // single byte that is never written and reads 0.
    byte[][] drop12 = new byte[3][];
    byte[] drop12Row0 = new byte[5];
    drop12Row0[0] = 19;
    drop12Row0[1] = 9;
    drop12Row0[2] = 10;
    drop12Row0[3] = 13;
    drop12Row0[4] = 15;
    drop12[0] = drop12Row0;

    byte[] drop12Row1 = new byte[1];
    drop12[1] = drop12Row1;

    // For entry 12, row 2 is {20, 50, 15, 15, 10}, the same length as row 0.
    byte[] drop12Row2 = new byte[5];
    drop12Row2[0] = 20;
    drop12Row2[1] = 50;
    drop12Row2[2] = 15;
    drop12Row2[3] = 15;
    drop12Row2[4] = 10;
    drop12[2] = drop12Row2;
    drops[12] = drop12;

    // Entries 13 and 14 keep 9, 10, 13 and 15 at row 0 indices 1 to 4. They change only index 0,
    // to 21 and then 23, and the five values of row 2.
    byte[][] drop13 = new byte[3][];
    byte[] drop13Row0 = new byte[5];
    drop13Row0[0] = 21;
    drop13Row0[1] = 9;
    drop13Row0[2] = 10;
    drop13Row0[3] = 13;
    drop13Row0[4] = 15;
    drop13[0] = drop13Row0;

    byte[] drop13Row1 = new byte[1];
    drop13[1] = drop13Row1;

    byte[] drop13Row2 = new byte[5];
    drop13Row2[0] = 15;
    drop13Row2[1] = 52;
    drop13Row2[2] = 20;
    drop13Row2[3] = 10;
    drop13Row2[4] = 10;
    drop13[2] = drop13Row2;
    drops[13] = drop13;

    byte[][] drop14 = new byte[3][];
    byte[] drop14Row0 = new byte[5];
    drop14Row0[0] = 23;
    drop14Row0[1] = 9;
    drop14Row0[2] = 10;
    drop14Row0[3] = 13;
    drop14Row0[4] = 15;
    drop14[0] = drop14Row0;

    byte[] drop14Row1 = new byte[1];
    drop14[1] = drop14Row1;

    byte[] drop14Row2 = new byte[5];
    drop14Row2[0] = 10;
    drop14Row2[1] = 55;
    drop14Row2[2] = 25;
    drop14Row2[3] = 5;
    drop14Row2[4] = 10;
    drop14[2] = drop14Row2;
    drops[14] = drop14;

    // Entry 15 writes 7 at row 0 index 4 where entries 12 to 14 write 15, giving {24, 9, 10, 13,
    // 7}.
    byte[][] drop15 = new byte[3][];
    byte[] drop15Row0 = new byte[5];
    drop15Row0[0] = 24;
    drop15Row0[1] = 9;
    drop15Row0[2] = 10;
    drop15Row0[3] = 13;
    drop15Row0[4] = 7;
    drop15[0] = drop15Row0;

    byte[] drop15Row1 = new byte[1];
    drop15[1] = drop15Row1;

    // Index 3 is never written, so row 2 of entry 15 is {5, 55, 30, 0, 10}.
    byte[] drop15Row2 = new byte[5];
    drop15Row2[0] = 5;
    drop15Row2[1] = 55;
    drop15Row2[2] = 30;
    drop15Row2[4] = 10;
    drop15[2] = drop15Row2;
    drops[15] = drop15;

    // Entries 16 to 19 use 10 and 11 at row 0 indices 1 and 2, and 13 or 14 at index 3. Index 4
    // falls by one each time: 6, 5, 4, 3.
    byte[][] drop16 = new byte[3][];
    byte[] drop16Row0 = new byte[5];
    drop16Row0[0] = 25;
    drop16Row0[1] = 10;
    drop16Row0[2] = 11;
    drop16Row0[3] = 13;
    drop16Row0[4] = 6;
    drop16[0] = drop16Row0;

    byte[] drop16Row1 = new byte[1];
    drop16[1] = drop16Row1;

    byte[] drop16Row2 = new byte[5];
    drop16Row2[0] = 2;
    drop16Row2[1] = 58;
    drop16Row2[2] = 5;
    drop16Row2[3] = 25;
    drop16Row2[4] = 10;
    drop16[2] = drop16Row2;
    drops[16] = drop16;

    // Entry 17 is the first to write 14 at row 0 index 3, giving {26, 10, 11, 14, 5}.
    byte[][] drop17 = new byte[3][];
    byte[] drop17Row0 = new byte[5];
    drop17Row0[0] = 26;
    drop17Row0[1] = 10;
    drop17Row0[2] = 11;
    drop17Row0[3] = 14;
    drop17Row0[4] = 5;
    drop17[0] = drop17Row0;

    byte[] drop17Row1 = new byte[1];
    drop17[1] = drop17Row1;

    byte[] drop17Row2 = new byte[5];
    drop17Row2[0] = 1;
    drop17Row2[1] = 59;
    drop17Row2[2] = 10;
    drop17Row2[3] = 20;
    drop17Row2[4] = 10;
    drop17[2] = drop17Row2;
    drops[17] = drop17;

    // Entries 17 and 18 both use 1 and 59 at row 2 indices 0 and 1. They differ only at indices 2
    // and 3: 10 and 20 here, 15 and 15 in entry 18.
    byte[][] drop18 = new byte[3][];
    byte[] drop18Row0 = new byte[5];
    drop18Row0[0] = 27;
    drop18Row0[1] = 10;
    drop18Row0[2] = 11;
    drop18Row0[3] = 14;
    drop18Row0[4] = 4;
    drop18[0] = drop18Row0;

    byte[] drop18Row1 = new byte[1];
    drop18[1] = drop18Row1;

    byte[] drop18Row2 = new byte[5];
    drop18Row2[0] = 1;
    drop18Row2[1] = 59;
    drop18Row2[2] = 15;
    drop18Row2[3] = 15;
    drop18Row2[4] = 10;
    drop18[2] = drop18Row2;
    drops[18] = drop18;

    // Row 0 index 0 here is 3. Entries 12 to 18 put values from 19 to 27 in that slot.
    byte[][] drop19 = new byte[3][];
    byte[] drop19Row0 = new byte[5];
    drop19Row0[0] = 3;
    drop19Row0[1] = 10;
    drop19Row0[2] = 11;
    drop19Row0[3] = 14;
    drop19Row0[4] = 3;
    drop19[0] = drop19Row0;

    byte[] drop19Row1 = new byte[1];
    drop19[1] = drop19Row1;

    byte[] drop19Row2 = new byte[5];
    drop19Row2[0] = 20;
    drop19Row2[1] = 40;
    drop19Row2[2] = 20;
    drop19Row2[3] = 10;
    drop19Row2[4] = 10;
    drop19[2] = drop19Row2;
    drops[19] = drop19;
    // The whole three-level table is stored in one assignment, after all twenty entries are in
    // place.
    this.enemyDropProp = drops;

    // Twenty-two two-byte rows, matching the group count of doorsInfo and the row counts of
    // missionOpened and roomOpened.
    byte[][] limits = new byte[22][];
    // Both bytes are written: row 0 is {3, 34}. Row 4 below has the same second byte, giving {4,
    // 34}.
    byte[] limit0 = new byte[2];
    limit0[0] = 3;
    limit0[1] = 34;
    limits[0] = limit0;

    // Only index 1 is written, so row 1 is {0, 5}. Rows 3, 5, 7, 9, 11 and 13 have the same
    // zero-first form, so before row 14 the rows alternate between two set bytes and a leading 0.
    byte[] limit1 = new byte[2];
    limit1[1] = 5;
    limits[1] = limit1;

    byte[] limit2 = new byte[2];
    limit2[0] = 5;
    limit2[1] = 24;
    limits[2] = limit2;

    byte[] limit3 = new byte[2];
    limit3[1] = 4;
    limits[3] = limit3;

    byte[] limit4 = new byte[2];
    limit4[0] = 4;
    limit4[1] = 34;
    limits[4] = limit4;

    byte[] limit5 = new byte[2];
    limit5[1] = 7;
    limits[5] = limit5;

    byte[] limit6 = new byte[2];
    limit6[0] = 2;
    limit6[1] = 12;
    limits[6] = limit6;

    byte[] limit7 = new byte[2];
    limit7[1] = 4;
    limits[7] = limit7;

    byte[] limit8 = new byte[2];
    limit8[0] = 2;
    limit8[1] = 26;
    limits[8] = limit8;

    byte[] limit9 = new byte[2];
    limit9[1] = 4;
    limits[9] = limit9;

    byte[] limit10 = new byte[2];
    limit10[0] = 7;
    limit10[1] = 24;
    limits[10] = limit10;

    byte[] limit11 = new byte[2];
    limit11[1] = 4;
    limits[11] = limit11;

    byte[] limit12 = new byte[2];
    limit12[0] = 8;
    limit12[1] = 32;
    limits[12] = limit12;

    byte[] limit13 = new byte[2];
    limit13[1] = 14;
    limits[13] = limit13;

    byte[] limit14 = new byte[2];
    limit14[0] = 3;
    limit14[1] = 12;
    limits[14] = limit14;

    // Row 15 sets both bytes, {5, 38}, which breaks the alternation of the earlier rows. From here
    // on the zero-first rows are 16, 18 and 21.
    byte[] limit15 = new byte[2];
    limit15[0] = 5;
    limit15[1] = 38;
    limits[15] = limit15;

    byte[] limit16 = new byte[2];
    limit16[1] = 18;
    limits[16] = limit16;

    byte[] limit17 = new byte[2];
    limit17[0] = 6;
    limit17[1] = 22;
    limits[17] = limit17;

    byte[] limit18 = new byte[2];
    limit18[1] = 14;
    limits[18] = limit18;

    byte[] limit19 = new byte[2];
    limit19[0] = 3;
    limit19[1] = 16;
    limits[19] = limit19;

    byte[] limit20 = new byte[2];
    limit20[0] = 8;
    limit20[1] = 30;
    limits[20] = limit20;

    byte[] limit21 = new byte[2];
    limit21[1] = 14;
    limits[21] = limit21;
    // Stored after all 22 rows exist, so no row of mapLimit is null.
    this.mapLimit = limits;

    // Twenty-two groups of byte entries. Each entry is a fresh array, so writing one entry never
    // changes another, even where their values match.
    byte[][][] doors = new byte[22][][];
    // Group 0 has 25 entries. The first and the last are three bytes long, and every entry between
    // them is six bytes.
    byte[][] room0Doors = new byte[25][];
    // Index 1 is never written, so this triple is {1, 0, 8}.
    byte[] room0Door0 = new byte[3];
    room0Door0[0] = 1;
    room0Door0[2] = 8;
    room0Doors[0] = room0Door0;

    // A six-byte entry is two triples: this one is {0, 0, 4} followed by {2, 0, 8}. Indices 0, 1
    // and 4 come from the array default.
    byte[] room0Door1 = new byte[6];
    room0Door1[2] = 4;
    room0Door1[3] = 2;
    room0Door1[5] = 8;
    room0Doors[1] = room0Door1;

    byte[] room0Door2 = new byte[6];
    room0Door2[2] = 4;
    room0Door2[3] = 1;
    room0Door2[5] = 8;
    room0Doors[2] = room0Door2;

    byte[] room0Door3 = new byte[6];
    room0Door3[2] = 4;
    room0Door3[3] = 2;
    room0Door3[5] = 8;
    room0Doors[3] = room0Door3;

    byte[] room0Door4 = new byte[6];
    room0Door4[2] = 4;
    room0Door4[3] = 1;
    room0Door4[5] = 8;
    room0Doors[4] = room0Door4;

    byte[] room0Door5 = new byte[6];
    room0Door5[2] = 4;
    room0Door5[5] = 8;
    room0Doors[5] = room0Door5;

    byte[] room0Door6 = new byte[6];
    room0Door6[2] = 4;
    room0Door6[3] = 2;
    room0Door6[5] = 8;
    room0Doors[6] = room0Door6;

    // Here the second triple has 1 in its middle byte and leads with 0, giving {0, 0, 4} then {0,
    // 1, 4}.
    byte[] room0Door7 = new byte[6];
    room0Door7[2] = 4;
    room0Door7[4] = 1;
    room0Door7[5] = 4;
    room0Doors[7] = room0Door7;

    // Same second triple as the entry before, but the first triple ends in 8 instead of 4: {0, 0,
    // 8}, {0, 1, 4}.
    byte[] room0Door8 = new byte[6];
    room0Door8[2] = 8;
    room0Door8[4] = 1;
    room0Door8[5] = 4;
    room0Doors[8] = room0Door8;

    byte[] room0Door9 = new byte[6];
    room0Door9[2] = 4;
    room0Door9[3] = 1;
    room0Door9[5] = 8;
    room0Doors[9] = room0Door9;

    byte[] room0Door10 = new byte[6];
    room0Door10[2] = 4;
    room0Door10[3] = 2;
    room0Door10[5] = 8;
    room0Doors[10] = room0Door10;

    byte[] room0Door11 = new byte[6];
    room0Door11[2] = 8;
    room0Door11[4] = 1;
    room0Door11[5] = 8;
    room0Doors[11] = room0Door11;

    byte[] room0Door12 = new byte[6];
    room0Door12[2] = 4;
    room0Door12[3] = 1;
    room0Door12[5] = 8;
    room0Doors[12] = room0Door12;

    byte[] room0Door13 = new byte[6];
    room0Door13[2] = 4;
    room0Door13[3] = 2;
    room0Door13[5] = 8;
    room0Doors[13] = room0Door13;

    byte[] room0Door14 = new byte[6];
    room0Door14[2] = 4;
    room0Door14[3] = 1;
    room0Door14[5] = 8;
    room0Doors[14] = room0Door14;

    byte[] room0Door15 = new byte[6];
    room0Door15[2] = 4;
    room0Door15[5] = 8;
    room0Doors[15] = room0Door15;

    byte[] room0Door16 = new byte[6];
    room0Door16[2] = 8;
    room0Door16[4] = 1;
    room0Door16[5] = 4;
    room0Doors[16] = room0Door16;

    byte[] room0Door17 = new byte[6];
    room0Door17[2] = 4;
    room0Door17[3] = 2;
    room0Door17[5] = 8;
    room0Doors[17] = room0Door17;

    byte[] room0Door18 = new byte[6];
    room0Door18[2] = 8;
    room0Door18[4] = 1;
    room0Door18[5] = 4;
    room0Doors[18] = room0Door18;

    byte[] room0Door19 = new byte[6];
    room0Door19[2] = 4;
    room0Door19[3] = 1;
    room0Door19[5] = 8;
    room0Doors[19] = room0Door19;

    byte[] room0Door20 = new byte[6];
    room0Door20[2] = 4;
    room0Door20[3] = 2;
    room0Door20[5] = 8;
    room0Doors[20] = room0Door20;

    byte[] room0Door21 = new byte[6];
    room0Door21[2] = 4;
    room0Door21[4] = 1;
    room0Door21[5] = 8;
    room0Doors[21] = room0Door21;

    byte[] room0Door22 = new byte[6];
    room0Door22[2] = 4;
    room0Door22[3] = 2;
    room0Door22[5] = 8;
    room0Doors[22] = room0Door22;

    byte[] room0Door23 = new byte[6];
    room0Door23[2] = 4;
    room0Door23[5] = 8;
    room0Doors[23] = room0Door23;

    // The last entry of group 0 is the single triple {0, 0, 4}, while its first entry is {1, 0,
    // 8}.
    byte[] room0Door24 = new byte[3];
    room0Door24[2] = 4;
    room0Doors[24] = room0Door24;
    doors[0] = room0Doors;

    // Group 1 is one zero-length entry. A loop over its triples runs zero times, and reading index
    // 0 of it throws ArrayIndexOutOfBoundsException.
    byte[][] room1Doors = new byte[1][];
    byte[] room1Door0 = new byte[0];
    room1Doors[0] = room1Door0;
    doors[1] = room1Doors;

    // Group 2 has 27 entries and is the first group with nine-byte entries.
    byte[][] room2Doors = new byte[27][];
    byte[] room2Door0 = new byte[3];
    room2Door0[2] = 8;
    room2Doors[0] = room2Door0;

    byte[] room2Door1 = new byte[6];
    room2Door1[2] = 4;
    room2Door1[3] = 1;
    room2Door1[5] = 8;
    room2Doors[1] = room2Door1;

    // Three triples: {0, 0, 8}, {0, 1, 8}, {0, 2, 4}. The middle byte of the second and third
    // triples is 1 and then 2.
    byte[] room2Door2 = new byte[9];
    room2Door2[2] = 8;
    room2Door2[4] = 1;
    room2Door2[5] = 8;
    room2Door2[7] = 2;
    room2Door2[8] = 4;
    room2Doors[2] = room2Door2;

    byte[] room2Door3 = new byte[3];
    room2Door3[2] = 4;
    room2Doors[3] = room2Door3;

    byte[] room2Door4 = new byte[6];
    room2Door4[2] = 4;
    room2Door4[3] = 1;
    room2Door4[5] = 8;
    room2Doors[4] = room2Door4;

    byte[] room2Door5 = new byte[6];
    room2Door5[2] = 4;
    room2Door5[3] = 2;
    room2Door5[5] = 8;
    room2Doors[5] = room2Door5;

    byte[] room2Door6 = new byte[6];
    room2Door6[2] = 4;
    // Middle byte 2 in the second triple gives {0, 0, 4} then {0, 2, 4}.
    room2Door6[4] = 2;
    room2Door6[5] = 4;
    room2Doors[6] = room2Door6;

    byte[] room2Door7 = new byte[6];
    room2Door7[2] = 4;
    room2Door7[5] = 8;
    room2Doors[7] = room2Door7;

    byte[] room2Door8 = new byte[6];
    room2Door8[2] = 4;
    room2Door8[3] = 1;
    room2Door8[5] = 8;
    room2Doors[8] = room2Door8;

    byte[] room2Door9 = new byte[9];
    room2Door9[2] = 8;
    room2Door9[4] = 1;
    room2Door9[5] = 8;
    room2Door9[7] = 2;
    room2Door9[8] = 4;
    room2Doors[9] = room2Door9;

    byte[] room2Door10 = new byte[3];
    room2Door10[0] = 1;
    room2Door10[2] = 8;
    room2Doors[10] = room2Door10;

    byte[] room2Door11 = new byte[6];
    room2Door11[2] = 4;
    room2Door11[3] = 2;
    room2Door11[5] = 8;
    room2Doors[11] = room2Door11;

    byte[] room2Door12 = new byte[6];
    room2Door12[2] = 4;
    room2Door12[3] = 1;
    room2Door12[5] = 8;
    room2Doors[12] = room2Door12;

    byte[] room2Door13 = new byte[6];
    room2Door13[2] = 4;
    room2Door13[3] = 2;
    room2Door13[5] = 8;
    room2Doors[13] = room2Door13;

    byte[] room2Door14 = new byte[6];
    room2Door14[2] = 4;
    room2Door14[3] = 1;
    room2Door14[5] = 8;
    room2Doors[14] = room2Door14;

    byte[] room2Door15 = new byte[6];
    room2Door15[2] = 4;
    room2Door15[4] = 2;
    room2Door15[5] = 4;
    room2Doors[15] = room2Door15;

    byte[] room2Door16 = new byte[6];
    room2Door16[2] = 4;
    room2Door16[3] = 1;
    room2Door16[5] = 8;
    room2Doors[16] = room2Door16;

    byte[] room2Door17 = new byte[6];
    room2Door17[2] = 4;
    room2Door17[5] = 8;
    room2Doors[17] = room2Door17;

    byte[] room2Door18 = new byte[9];
    room2Door18[2] = 8;
    room2Door18[4] = 1;
    room2Door18[5] = 8;
    room2Door18[7] = 2;
    room2Door18[8] = 4;
    room2Doors[18] = room2Door18;

    byte[] room2Door19 = new byte[3];
    room2Door19[0] = 1;
    room2Door19[2] = 8;
    room2Doors[19] = room2Door19;

    byte[] room2Door20 = new byte[6];
    room2Door20[2] = 4;
    room2Door20[3] = 1;
    room2Door20[5] = 8;
    room2Doors[20] = room2Door20;

    byte[] room2Door21 = new byte[6];
    room2Door21[2] = 4;
    room2Door21[3] = 2;
    room2Door21[5] = 8;
    room2Doors[21] = room2Door21;

    byte[] room2Door22 = new byte[9];
    room2Door22[2] = 8;
    room2Door22[4] = 1;
    room2Door22[5] = 8;
    room2Door22[7] = 2;
    room2Door22[8] = 4;
    room2Doors[22] = room2Door22;

    byte[] room2Door23 = new byte[3];
    room2Door23[2] = 4;
    room2Doors[23] = room2Door23;

    byte[] room2Door24 = new byte[6];
    room2Door24[2] = 4;
    room2Door24[3] = 1;
    room2Door24[5] = 8;
    room2Doors[24] = room2Door24;

    byte[] room2Door25 = new byte[6];
    room2Door25[2] = 4;
    room2Door25[3] = 2;
    room2Door25[5] = 8;
    room2Doors[25] = room2Door25;

    byte[] room2Door26 = new byte[3];
    room2Door26[2] = 4;
    room2Doors[26] = room2Door26;
    doors[2] = room2Doors;

    // Groups 3, 7, 9 and 11 are built the same way, with four entries each: {0, 0, 8}, then {0, 0,
    // 4, 0, 0, 8}, then {0, 0, 4, 1, 0, 8}, then {0, 0, 4}.
    byte[][] room3Doors = new byte[4][];
    byte[] room3Door0 = new byte[3];
    room3Door0[2] = 8;
    room3Doors[0] = room3Door0;

    byte[] room3Door1 = new byte[6];
    room3Door1[2] = 4;
    room3Door1[5] = 8;
    room3Doors[1] = room3Door1;

    byte[] room3Door2 = new byte[6];
    room3Door2[2] = 4;
    room3Door2[3] = 1;
    room3Door2[5] = 8;
    room3Doors[2] = room3Door2;

    byte[] room3Door3 = new byte[3];
    room3Door3[2] = 4;
    room3Doors[3] = room3Door3;
    doors[3] = room3Doors;

    // Group 4 has 29 entries. It is the first group whose six-byte entries put 3 in the first byte
    // of the second triple, as in {0, 0, 4} then {3, 0, 8}.
    byte[][] room4Doors = new byte[29][];
    byte[] room4Door0 = new byte[3];
    room4Door0[2] = 8;
    room4Doors[0] = room4Door0;

    byte[] room4Door1 = new byte[6];
    room4Door1[2] = 4;
    room4Door1[3] = 2;
    room4Door1[5] = 8;
    room4Doors[1] = room4Door1;

    byte[] room4Door2 = new byte[6];
    room4Door2[2] = 4;
    room4Door2[3] = 3;
    room4Door2[5] = 8;
    room4Doors[2] = room4Door2;

    // A nine-byte entry made of {0, 0, 4}, {0, 0, 8} and {0, 1, 4}. Its third triple carries the 1
    // in the middle byte.
    byte[] room4Door3 = new byte[9];
    room4Door3[2] = 4;
    room4Door3[5] = 8;
    room4Door3[7] = 1;
    room4Door3[8] = 4;
    room4Doors[3] = room4Door3;

    // A single triple can also lead with 2, giving {2, 0, 8}. Group 4 uses this form at indices 4,
    // 14 and 26.
    byte[] room4Door4 = new byte[3];
    room4Door4[0] = 2;
    room4Door4[2] = 8;
    room4Doors[4] = room4Door4;

    byte[] room4Door5 = new byte[6];
    room4Door5[2] = 4;
    room4Door5[3] = 2;
    room4Door5[5] = 8;
    room4Doors[5] = room4Door5;

    byte[] room4Door6 = new byte[6];
    room4Door6[2] = 4;
    room4Door6[3] = 3;
    room4Door6[5] = 8;
    room4Doors[6] = room4Door6;

    byte[] room4Door7 = new byte[6];
    room4Door7[2] = 4;
    room4Door7[5] = 8;
    room4Doors[7] = room4Door7;

    byte[] room4Door8 = new byte[9];
    room4Door8[2] = 4;
    room4Door8[5] = 8;
    room4Door8[7] = 1;
    room4Door8[8] = 4;
    room4Doors[8] = room4Door8;

    byte[] room4Door9 = new byte[3];
    room4Door9[2] = 4;
    room4Doors[9] = room4Door9;

    byte[] room4Door10 = new byte[6];
    room4Door10[2] = 4;
    room4Door10[3] = 2;
    room4Door10[5] = 8;
    room4Doors[10] = room4Door10;

    byte[] room4Door11 = new byte[6];
    room4Door11[2] = 4;
    room4Door11[3] = 3;
    room4Door11[5] = 8;
    room4Doors[11] = room4Door11;

    byte[] room4Door12 = new byte[6];
    room4Door12[2] = 8;
    room4Door12[4] = 1;
    room4Door12[5] = 8;
    room4Doors[12] = room4Door12;

    byte[] room4Door13 = new byte[9];
    room4Door13[2] = 4;
    room4Door13[5] = 8;
    room4Door13[7] = 1;
    room4Door13[8] = 4;
    room4Doors[13] = room4Door13;

    byte[] room4Door14 = new byte[3];
    room4Door14[0] = 2;
    room4Door14[2] = 8;
    room4Doors[14] = room4Door14;

    byte[] room4Door15 = new byte[6];
    room4Door15[2] = 4;
    room4Door15[3] = 2;
    room4Door15[5] = 8;
    room4Doors[15] = room4Door15;

    byte[] room4Door16 = new byte[6];
    room4Door16[2] = 4;
    room4Door16[3] = 3;
    room4Door16[5] = 8;
    room4Doors[16] = room4Door16;

    byte[] room4Door17 = new byte[6];
    room4Door17[2] = 4;
    room4Door17[5] = 8;
    room4Doors[17] = room4Door17;

    byte[] room4Door18 = new byte[6];
    room4Door18[2] = 4;
    room4Door18[3] = 2;
    room4Door18[5] = 8;
    room4Doors[18] = room4Door18;

    byte[] room4Door19 = new byte[6];
    room4Door19[2] = 4;
    room4Door19[3] = 3;
    room4Door19[5] = 8;
    room4Doors[19] = room4Door19;

    byte[] room4Door20 = new byte[9];
    room4Door20[2] = 4;
    room4Door20[5] = 8;
    room4Door20[7] = 1;
    room4Door20[8] = 4;
    room4Doors[20] = room4Door20;

    byte[] room4Door21 = new byte[6];
    room4Door21[2] = 4;
    room4Door21[3] = 2;
    room4Door21[5] = 8;
    room4Doors[21] = room4Door21;

    byte[] room4Door22 = new byte[3];
    room4Door22[2] = 4;
    room4Doors[22] = room4Door22;

    byte[] room4Door23 = new byte[6];
    room4Door23[2] = 8;
    room4Door23[4] = 1;
    room4Door23[5] = 8;
    room4Doors[23] = room4Door23;

    byte[] room4Door24 = new byte[6];
    room4Door24[2] = 4;
    room4Door24[3] = 2;
    room4Door24[5] = 8;
    room4Doors[24] = room4Door24;

    byte[] room4Door25 = new byte[9];
    room4Door25[2] = 4;
    room4Door25[5] = 8;
    room4Door25[7] = 1;
    room4Door25[8] = 4;
    room4Doors[25] = room4Door25;

    byte[] room4Door26 = new byte[3];
    room4Door26[0] = 2;
    room4Door26[2] = 8;
    room4Doors[26] = room4Door26;

    byte[] room4Door27 = new byte[6];
    room4Door27[2] = 4;
    room4Door27[3] = 3;
    room4Door27[5] = 8;
    room4Doors[27] = room4Door27;

    byte[] room4Door28 = new byte[3];
    room4Door28[2] = 4;
    room4Doors[28] = room4Door28;
    doors[4] = room4Doors;

    // Group 5 has five entries and begins and ends with a three-byte entry.
    byte[][] room5Doors = new byte[5][];
    byte[] room5Door0 = new byte[3];
    room5Door0[2] = 8;
    room5Doors[0] = room5Door0;

    byte[] room5Door1 = new byte[6];
    room5Door1[2] = 4;
    room5Door1[3] = 2;
    room5Door1[5] = 8;
    room5Doors[1] = room5Door1;

    byte[] room5Door2 = new byte[6];
    room5Door2[2] = 4;
    room5Door2[5] = 8;
    room5Doors[2] = room5Door2;

    byte[] room5Door3 = new byte[6];
    room5Door3[2] = 4;
    room5Door3[3] = 1;
    room5Door3[5] = 8;
    room5Doors[3] = room5Door3;

    byte[] room5Door4 = new byte[3];
    room5Door4[2] = 4;
    room5Doors[4] = room5Door4;
    doors[5] = room5Doors;

    // Group 6 has 13 entries, and every one of them is six bytes long. Unlike group 0 it has no
    // three-byte entry at its start or end.
    byte[][] room6Doors = new byte[13][];
    byte[] room6Door0 = new byte[6];
    room6Door0[2] = 4;
    room6Door0[5] = 8;
    room6Doors[0] = room6Door0;

    byte[] room6Door1 = new byte[6];
    room6Door1[2] = 4;
    room6Door1[3] = 1;
    room6Door1[5] = 8;
    room6Doors[1] = room6Door1;

    byte[] room6Door2 = new byte[6];
    room6Door2[2] = 4;
    room6Door2[3] = 2;
    room6Door2[5] = 8;
    room6Doors[2] = room6Door2;

    byte[] room6Door3 = new byte[6];
    room6Door3[2] = 4;
    room6Door3[4] = 1;
    room6Door3[5] = 4;
    room6Doors[3] = room6Door3;

    byte[] room6Door4 = new byte[6];
    room6Door4[2] = 8;
    room6Door4[4] = 1;
    room6Door4[5] = 4;
    room6Doors[4] = room6Door4;

    byte[] room6Door5 = new byte[6];
    room6Door5[2] = 4;
    room6Door5[3] = 1;
    room6Door5[5] = 8;
    room6Doors[5] = room6Door5;

    byte[] room6Door6 = new byte[6];
    room6Door6[2] = 4;
    room6Door6[3] = 1;
    room6Door6[5] = 8;
    room6Doors[6] = room6Door6;

    byte[] room6Door7 = new byte[6];
    room6Door7[2] = 4;
    room6Door7[3] = 2;
    room6Door7[5] = 8;
    room6Doors[7] = room6Door7;

    byte[] room6Door8 = new byte[6];
    room6Door8[2] = 4;
    room6Door8[3] = 1;
    room6Door8[5] = 8;
    room6Doors[8] = room6Door8;

    byte[] room6Door9 = new byte[6];
    room6Door9[2] = 4;
    room6Door9[4] = 1;
    room6Door9[5] = 8;
    room6Doors[9] = room6Door9;

    byte[] room6Door10 = new byte[6];
    room6Door10[2] = 8;
    room6Door10[4] = 1;
    room6Door10[5] = 8;
    room6Doors[10] = room6Door10;

    byte[] room6Door11 = new byte[6];
    room6Door11[2] = 4;
    room6Door11[3] = 1;
    room6Door11[5] = 8;
    room6Doors[11] = room6Door11;

    byte[] room6Door12 = new byte[6];
    room6Door12[2] = 4;
    room6Door12[3] = 2;
    room6Door12[5] = 8;
    room6Doors[12] = room6Door12;
    doors[6] = room6Doors;

    // Group 7 repeats group 3 exactly, entry by entry.
    byte[][] room7Doors = new byte[4][];
    byte[] room7Door0 = new byte[3];
    room7Door0[2] = 8;
    room7Doors[0] = room7Door0;

    byte[] room7Door1 = new byte[6];
    room7Door1[2] = 4;
    room7Door1[5] = 8;
    room7Doors[1] = room7Door1;

    byte[] room7Door2 = new byte[6];
    room7Door2[2] = 4;
    room7Door2[3] = 1;
    room7Door2[5] = 8;
    room7Doors[2] = room7Door2;

    byte[] room7Door3 = new byte[3];
    room7Door3[2] = 4;
    room7Doors[3] = room7Door3;
    doors[7] = room7Doors;

    // Group 8 has 26 entries. All are six bytes except the three-byte first and last.
    byte[][] room8Doors = new byte[26][];
    byte[] room8Door0 = new byte[3];
    room8Door0[2] = 8;
    room8Doors[0] = room8Door0;

    byte[] room8Door1 = new byte[6];
    room8Door1[2] = 4;
    room8Door1[3] = 1;
    room8Door1[5] = 8;
    room8Doors[1] = room8Door1;

    byte[] room8Door2 = new byte[6];
    room8Door2[2] = 4;
    room8Door2[3] = 2;
    room8Door2[5] = 8;
    room8Doors[2] = room8Door2;

    byte[] room8Door3 = new byte[6];
    room8Door3[2] = 4;
    room8Door3[3] = 1;
    room8Door3[5] = 8;
    room8Doors[3] = room8Door3;

    byte[] room8Door4 = new byte[6];
    room8Door4[2] = 4;
    room8Door4[3] = 2;
    room8Door4[5] = 8;
    room8Doors[4] = room8Door4;

    byte[] room8Door5 = new byte[6];
    room8Door5[2] = 4;
    room8Door5[4] = 1;
    room8Door5[5] = 4;
    room8Doors[5] = room8Door5;

    byte[] room8Door6 = new byte[6];
    room8Door6[2] = 4;
    room8Door6[3] = 1;
    room8Door6[5] = 8;
    room8Doors[6] = room8Door6;

    byte[] room8Door7 = new byte[6];
    room8Door7[2] = 4;
    room8Door7[3] = 2;
    room8Door7[5] = 8;
    room8Doors[7] = room8Door7;

    byte[] room8Door8 = new byte[6];
    room8Door8[2] = 4;
    room8Door8[5] = 8;
    room8Doors[8] = room8Door8;

    byte[] room8Door9 = new byte[6];
    room8Door9[2] = 8;
    room8Door9[4] = 1;
    room8Door9[5] = 8;
    room8Doors[9] = room8Door9;

    byte[] room8Door10 = new byte[6];
    room8Door10[2] = 4;
    room8Door10[3] = 1;
    room8Door10[5] = 8;
    room8Doors[10] = room8Door10;

    byte[] room8Door11 = new byte[6];
    room8Door11[2] = 4;
    room8Door11[3] = 2;
    room8Door11[5] = 8;
    room8Doors[11] = room8Door11;

    byte[] room8Door12 = new byte[6];
    room8Door12[2] = 4;
    room8Door12[3] = 1;
    room8Door12[5] = 8;
    room8Doors[12] = room8Door12;

    byte[] room8Door13 = new byte[6];
    room8Door13[2] = 4;
    room8Door13[3] = 2;
    room8Door13[5] = 8;
    room8Doors[13] = room8Door13;

    byte[] room8Door14 = new byte[6];
    room8Door14[2] = 4;
    room8Door14[3] = 1;
    room8Door14[5] = 8;
    room8Doors[14] = room8Door14;

    byte[] room8Door15 = new byte[6];
    room8Door15[2] = 4;
    room8Door15[3] = 2;
    room8Door15[5] = 8;
    room8Doors[15] = room8Door15;

    byte[] room8Door16 = new byte[6];
    room8Door16[2] = 4;
    room8Door16[5] = 8;
    room8Doors[16] = room8Door16;

    byte[] room8Door17 = new byte[6];
    room8Door17[2] = 4;
    room8Door17[4] = 1;
    room8Door17[5] = 4;
    room8Doors[17] = room8Door17;

    byte[] room8Door18 = new byte[6];
    room8Door18[2] = 4;
    room8Door18[3] = 1;
    room8Door18[5] = 8;
    room8Doors[18] = room8Door18;

    byte[] room8Door19 = new byte[6];
    room8Door19[2] = 4;
    room8Door19[3] = 2;
    room8Door19[5] = 8;
    room8Doors[19] = room8Door19;

    byte[] room8Door20 = new byte[6];
    room8Door20[2] = 8;
    room8Door20[4] = 1;
    room8Door20[5] = 8;
    room8Doors[20] = room8Door20;

    byte[] room8Door21 = new byte[6];
    room8Door21[2] = 4;
    room8Door21[3] = 1;
    room8Door21[5] = 8;
    room8Doors[21] = room8Door21;

    byte[] room8Door22 = new byte[6];
    room8Door22[2] = 4;
    room8Door22[3] = 2;
    room8Door22[5] = 8;
    room8Doors[22] = room8Door22;

    byte[] room8Door23 = new byte[6];
    room8Door23[2] = 4;
    room8Door23[3] = 1;
    room8Door23[5] = 8;
    room8Doors[23] = room8Door23;

    byte[] room8Door24 = new byte[6];
    room8Door24[2] = 4;
    room8Door24[3] = 2;
    room8Door24[5] = 8;
    room8Doors[24] = room8Door24;

    byte[] room8Door25 = new byte[3];
    room8Door25[2] = 4;
    room8Doors[25] = room8Door25;
    doors[8] = room8Doors;

    // Group 9 repeats group 3 exactly.
    byte[][] room9Doors = new byte[4][];
    byte[] room9Door0 = new byte[3];
    room9Door0[2] = 8;
    room9Doors[0] = room9Door0;

    byte[] room9Door1 = new byte[6];
    room9Door1[2] = 4;
    room9Door1[5] = 8;
    room9Doors[1] = room9Door1;

    byte[] room9Door2 = new byte[6];
    room9Door2[2] = 4;
    room9Door2[3] = 1;
    room9Door2[5] = 8;
    room9Doors[2] = room9Door2;

    byte[] room9Door3 = new byte[3];
    room9Door3[2] = 4;
    room9Doors[3] = room9Door3;
    doors[9] = room9Doors;

    // Group 10 has 29 entries mixing three-, six- and nine-byte forms. Its three-byte entries sit
    // at indices 0, 7, 11, 19, 22 and 28.
    byte[][] room10Doors = new byte[29][];
    byte[] room10Door0 = new byte[3];
    room10Door0[2] = 8;
    room10Doors[0] = room10Door0;

    byte[] room10Door1 = new byte[6];
    room10Door1[2] = 4;
    room10Door1[3] = 1;
    room10Door1[5] = 8;
    room10Doors[1] = room10Door1;

    byte[] room10Door2 = new byte[6];
    room10Door2[2] = 4;
    room10Door2[3] = 2;
    room10Door2[5] = 8;
    room10Doors[2] = room10Door2;

    byte[] room10Door3 = new byte[6];
    room10Door3[2] = 4;
    room10Door3[3] = 1;
    room10Door3[5] = 8;
    room10Doors[3] = room10Door3;

    byte[] room10Door4 = new byte[6];
    room10Door4[2] = 4;
    room10Door4[3] = 2;
    room10Door4[5] = 8;
    room10Doors[4] = room10Door4;

    byte[] room10Door5 = new byte[6];
    room10Door5[2] = 4;
    room10Door5[5] = 8;
    room10Doors[5] = room10Door5;

    byte[] room10Door6 = new byte[9];
    room10Door6[2] = 4;
    room10Door6[5] = 8;
    room10Door6[7] = 1;
    room10Door6[8] = 4;
    room10Doors[6] = room10Door6;

    byte[] room10Door7 = new byte[3];
    room10Door7[0] = 1;
    room10Door7[2] = 8;
    room10Doors[7] = room10Door7;

    byte[] room10Door8 = new byte[6];
    room10Door8[2] = 4;
    room10Door8[3] = 2;
    room10Door8[5] = 8;
    room10Doors[8] = room10Door8;

    byte[] room10Door9 = new byte[6];
    room10Door9[2] = 4;
    room10Door9[3] = 1;
    room10Door9[5] = 8;
    room10Doors[9] = room10Door9;

    byte[] room10Door10 = new byte[9];
    room10Door10[2] = 4;
    room10Door10[5] = 8;
    room10Door10[7] = 1;
    room10Door10[8] = 4;
    room10Doors[10] = room10Door10;

    byte[] room10Door11 = new byte[3];
    room10Door11[2] = 4;
    room10Doors[11] = room10Door11;

    byte[] room10Door12 = new byte[6];
    room10Door12[2] = 4;
    room10Door12[3] = 2;
    room10Door12[5] = 8;
    room10Doors[12] = room10Door12;

    byte[] room10Door13 = new byte[6];
    room10Door13[2] = 8;
    room10Door13[4] = 1;
    room10Door13[5] = 8;
    room10Doors[13] = room10Door13;

    byte[] room10Door14 = new byte[6];
    room10Door14[2] = 4;
    room10Door14[4] = 1;
    room10Door14[5] = 8;
    room10Doors[14] = room10Door14;

    byte[] room10Door15 = new byte[6];
    room10Door15[2] = 4;
    room10Door15[3] = 1;
    room10Door15[5] = 8;
    room10Doors[15] = room10Door15;

    byte[] room10Door16 = new byte[6];
    room10Door16[2] = 4;
    room10Door16[3] = 2;
    room10Door16[5] = 8;
    room10Doors[16] = room10Door16;

    byte[] room10Door17 = new byte[6];
    room10Door17[2] = 4;
    room10Door17[5] = 8;
    room10Doors[17] = room10Door17;

    byte[] room10Door18 = new byte[9];
    room10Door18[2] = 4;
    room10Door18[5] = 8;
    room10Door18[7] = 1;
    room10Door18[8] = 4;
    room10Doors[18] = room10Door18;

    byte[] room10Door19 = new byte[3];
    room10Door19[2] = 4;
    room10Doors[19] = room10Door19;

    byte[] room10Door20 = new byte[6];
    room10Door20[2] = 4;
    room10Door20[3] = 2;
    room10Door20[5] = 8;
    room10Doors[20] = room10Door20;

    byte[] room10Door21 = new byte[9];
    room10Door21[2] = 4;
    room10Door21[5] = 8;
    room10Door21[7] = 1;
    room10Door21[8] = 4;
    room10Doors[21] = room10Door21;

    byte[] room10Door22 = new byte[3];
    room10Door22[0] = 1;
    room10Door22[2] = 8;
    room10Doors[22] = room10Door22;

    byte[] room10Door23 = new byte[6];
    room10Door23[2] = 4;
    room10Door23[3] = 1;
    room10Door23[5] = 8;
    room10Doors[23] = room10Door23;

    byte[] room10Door24 = new byte[6];
    room10Door24[2] = 4;
    room10Door24[3] = 2;
    room10Door24[5] = 8;
    room10Doors[24] = room10Door24;

    byte[] room10Door25 = new byte[6];
    room10Door25[2] = 8;
    room10Door25[4] = 1;
    room10Door25[5] = 8;
    room10Doors[25] = room10Door25;

    byte[] room10Door26 = new byte[6];
    room10Door26[2] = 4;
    room10Door26[4] = 1;
    room10Door26[5] = 8;
    room10Doors[26] = room10Door26;

    byte[] room10Door27 = new byte[6];
    room10Door27[2] = 4;
    room10Door27[3] = 2;
    room10Door27[5] = 8;
    room10Doors[27] = room10Door27;

    byte[] room10Door28 = new byte[3];
    room10Door28[2] = 4;
    room10Doors[28] = room10Door28;
    doors[10] = room10Doors;

    // Group 11 repeats group 3 exactly.
    byte[][] room11Doors = new byte[4][];
    byte[] room11Door0 = new byte[3];
    room11Door0[2] = 8;
    room11Doors[0] = room11Door0;

    byte[] room11Door1 = new byte[6];
    room11Door1[2] = 4;
    room11Door1[5] = 8;
    room11Doors[1] = room11Door1;

    byte[] room11Door2 = new byte[6];
    room11Door2[2] = 4;
    room11Door2[3] = 1;
    room11Door2[5] = 8;
    room11Doors[2] = room11Door2;

    byte[] room11Door3 = new byte[3];
    room11Door3[2] = 4;
    room11Doors[3] = room11Door3;
    doors[11] = room11Doors;

    // Group 12 has 41 entries, the second-largest group. Its last entry is {1, 0, 8}, a single
    // triple ending in 8, unlike the closing {0, 0, 4} of group 0.
    byte[][] room12Doors = new byte[41][];
    byte[] room12Door0 = new byte[3];
    room12Door0[2] = 8;
    room12Doors[0] = room12Door0;

    byte[] room12Door1 = new byte[9];
    room12Door1[2] = 8;
    room12Door1[4] = 1;
    room12Door1[5] = 8;
    room12Door1[7] = 2;
    room12Door1[8] = 4;
    room12Doors[1] = room12Door1;

    byte[] room12Door2 = new byte[6];
    room12Door2[2] = 4;
    room12Door2[3] = 1;
    room12Door2[5] = 8;
    room12Doors[2] = room12Door2;

    byte[] room12Door3 = new byte[3];
    room12Door3[2] = 4;
    room12Doors[3] = room12Door3;

    byte[] room12Door4 = new byte[6];
    room12Door4[2] = 4;
    room12Door4[3] = 2;
    room12Door4[5] = 8;
    room12Doors[4] = room12Door4;

    byte[] room12Door5 = new byte[6];
    room12Door5[2] = 4;
    room12Door5[4] = 2;
    room12Door5[5] = 4;
    room12Doors[5] = room12Door5;

    byte[] room12Door6 = new byte[6];
    room12Door6[2] = 4;
    room12Door6[3] = 1;
    room12Door6[5] = 8;
    room12Doors[6] = room12Door6;

    byte[] room12Door7 = new byte[9];
    room12Door7[2] = 8;
    room12Door7[4] = 1;
    room12Door7[5] = 8;
    room12Door7[7] = 2;
    room12Door7[8] = 4;
    room12Doors[7] = room12Door7;

    byte[] room12Door8 = new byte[3];
    room12Door8[0] = 1;
    room12Door8[2] = 8;
    room12Doors[8] = room12Door8;

    byte[] room12Door9 = new byte[6];
    room12Door9[2] = 4;
    room12Door9[3] = 2;
    room12Door9[5] = 8;
    room12Doors[9] = room12Door9;

    byte[] room12Door10 = new byte[6];
    room12Door10[2] = 4;
    room12Door10[5] = 8;
    room12Doors[10] = room12Door10;

    byte[] room12Door11 = new byte[6];
    room12Door11[2] = 4;
    room12Door11[3] = 1;
    room12Door11[5] = 8;
    room12Doors[11] = room12Door11;

    byte[] room12Door12 = new byte[9];
    room12Door12[2] = 8;
    room12Door12[4] = 1;
    room12Door12[5] = 8;
    room12Door12[7] = 2;
    room12Door12[8] = 4;
    room12Doors[12] = room12Door12;

    byte[] room12Door13 = new byte[6];
    room12Door13[2] = 4;
    room12Door13[3] = 1;
    room12Door13[5] = 8;
    room12Doors[13] = room12Door13;

    byte[] room12Door14 = new byte[3];
    room12Door14[2] = 4;
    room12Doors[14] = room12Door14;

    byte[] room12Door15 = new byte[6];
    room12Door15[2] = 4;
    room12Door15[3] = 2;
    room12Door15[5] = 8;
    room12Doors[15] = room12Door15;

    byte[] room12Door16 = new byte[6];
    room12Door16[2] = 4;
    room12Door16[3] = 1;
    room12Door16[5] = 8;
    room12Doors[16] = room12Door16;

    byte[] room12Door17 = new byte[6];
    room12Door17[2] = 4;
    room12Door17[4] = 2;
    room12Door17[5] = 4;
    room12Doors[17] = room12Door17;

    byte[] room12Door18 = new byte[9];
    room12Door18[2] = 8;
    room12Door18[4] = 1;
    room12Door18[5] = 8;
    room12Door18[7] = 2;
    room12Door18[8] = 4;
    room12Doors[18] = room12Door18;

    byte[] room12Door19 = new byte[3];
    room12Door19[0] = 1;
    room12Door19[2] = 8;
    room12Doors[19] = room12Door19;

    byte[] room12Door20 = new byte[6];
    room12Door20[2] = 4;
    room12Door20[3] = 2;
    room12Door20[5] = 8;
    room12Doors[20] = room12Door20;

    byte[] room12Door21 = new byte[6];
    room12Door21[2] = 4;
    room12Door21[3] = 1;
    room12Door21[5] = 8;
    room12Doors[21] = room12Door21;

    byte[] room12Door22 = new byte[6];
    room12Door22[2] = 4;
    room12Door22[3] = 2;
    room12Door22[5] = 8;
    room12Doors[22] = room12Door22;

    byte[] room12Door23 = new byte[6];
    room12Door23[2] = 4;
    room12Door23[3] = 1;
    room12Door23[5] = 8;
    room12Doors[23] = room12Door23;

    byte[] room12Door24 = new byte[6];
    room12Door24[2] = 4;
    room12Door24[5] = 8;
    room12Doors[24] = room12Door24;

    byte[] room12Door25 = new byte[9];
    room12Door25[2] = 8;
    room12Door25[4] = 1;
    room12Door25[5] = 8;
    room12Door25[7] = 2;
    room12Door25[8] = 4;
    room12Doors[25] = room12Door25;

    byte[] room12Door26 = new byte[6];
    room12Door26[2] = 4;
    room12Door26[3] = 1;
    room12Door26[5] = 8;
    room12Doors[26] = room12Door26;

    byte[] room12Door27 = new byte[6];
    room12Door27[2] = 4;
    room12Door27[4] = 2;
    room12Door27[5] = 4;
    room12Doors[27] = room12Door27;

    byte[] room12Door28 = new byte[6];
    room12Door28[2] = 4;
    room12Door28[3] = 2;
    room12Door28[5] = 8;
    room12Doors[28] = room12Door28;

    byte[] room12Door29 = new byte[3];
    room12Door29[0] = 1;
    room12Door29[2] = 8;
    room12Doors[29] = room12Door29;

    byte[] room12Door30 = new byte[6];
    room12Door30[2] = 4;
    room12Door30[3] = 2;
    room12Door30[5] = 8;
    room12Doors[30] = room12Door30;

    byte[] room12Door31 = new byte[6];
    room12Door31[2] = 4;
    room12Door31[3] = 1;
    room12Door31[5] = 8;
    room12Doors[31] = room12Door31;

    byte[] room12Door32 = new byte[6];
    room12Door32[2] = 4;
    room12Door32[4] = 2;
    room12Door32[5] = 4;
    room12Doors[32] = room12Door32;

    byte[] room12Door33 = new byte[6];
    room12Door33[2] = 4;
    room12Door33[3] = 2;
    room12Door33[5] = 8;
    room12Doors[33] = room12Door33;

    byte[] room12Door34 = new byte[6];
    room12Door34[2] = 4;
    room12Door34[3] = 1;
    room12Door34[5] = 8;
    room12Doors[34] = room12Door34;

    byte[] room12Door35 = new byte[6];
    room12Door35[2] = 4;
    room12Door35[3] = 2;
    room12Door35[5] = 8;
    room12Doors[35] = room12Door35;

    byte[] room12Door36 = new byte[9];
    room12Door36[2] = 8;
    room12Door36[4] = 1;
    room12Door36[5] = 8;
    room12Door36[7] = 2;
    room12Door36[8] = 4;
    room12Doors[36] = room12Door36;

    byte[] room12Door37 = new byte[3];
    room12Door37[2] = 4;
    room12Doors[37] = room12Door37;

    byte[] room12Door38 = new byte[6];
    room12Door38[2] = 4;
    room12Door38[3] = 1;
    room12Door38[5] = 8;
    room12Doors[38] = room12Door38;

    byte[] room12Door39 = new byte[6];
    room12Door39[2] = 4;
    room12Door39[3] = 2;
    room12Door39[5] = 8;
    room12Doors[39] = room12Door39;

    byte[] room12Door40 = new byte[3];
    room12Door40[0] = 1;
    room12Door40[2] = 8;
    room12Doors[40] = room12Door40;
    doors[12] = room12Doors;

    // Group 13 has eight entries, the same count as groups 16, 18 and 21. It begins with a
    // three-byte entry and ends with one.
    byte[][] room13Doors = new byte[8][];
    byte[] room13Door0 = new byte[3];
    room13Door0[2] = 8;
    room13Doors[0] = room13Door0;

    byte[] room13Door1 = new byte[6];
    room13Door1[2] = 4;
    room13Door1[3] = 2;
    room13Door1[5] = 8;
    room13Doors[1] = room13Door1;

    byte[] room13Door2 = new byte[6];
    room13Door2[2] = 4;
    room13Door2[3] = 1;
    room13Door2[5] = 8;
    room13Doors[2] = room13Door2;

    byte[] room13Door3 = new byte[6];
    room13Door3[2] = 4;
    room13Door3[3] = 2;
    room13Door3[5] = 8;
    room13Doors[3] = room13Door3;

    byte[] room13Door4 = new byte[6];
    room13Door4[2] = 4;
    room13Door4[3] = 1;
    room13Door4[5] = 8;
    room13Doors[4] = room13Door4;

    byte[] room13Door5 = new byte[6];
    room13Door5[2] = 4;
    room13Door5[5] = 8;
    room13Doors[5] = room13Door5;

    byte[] room13Door6 = new byte[6];
    room13Door6[2] = 4;
    room13Door6[3] = 1;
    room13Door6[5] = 8;
    room13Doors[6] = room13Door6;

    byte[] room13Door7 = new byte[3];
    room13Door7[2] = 4;
    room13Doors[7] = room13Door7;
    doors[13] = room13Doors;

    // Group 14 has 15 entries, all six bytes long, the same size and form of entry as group 19.
    byte[][] room14Doors = new byte[15][];
    byte[] room14Door0 = new byte[6];
    room14Door0[2] = 4;
    room14Door0[5] = 8;
    room14Doors[0] = room14Door0;

    byte[] room14Door1 = new byte[6];
    room14Door1[2] = 4;
    room14Door1[3] = 1;
    room14Door1[5] = 8;
    room14Doors[1] = room14Door1;

    byte[] room14Door2 = new byte[6];
    room14Door2[2] = 4;
    room14Door2[3] = 2;
    room14Door2[5] = 8;
    room14Doors[2] = room14Door2;

    byte[] room14Door3 = new byte[6];
    room14Door3[2] = 4;
    room14Door3[4] = 1;
    room14Door3[5] = 4;
    room14Doors[3] = room14Door3;

    byte[] room14Door4 = new byte[6];
    room14Door4[2] = 8;
    room14Door4[4] = 1;
    room14Door4[5] = 8;
    room14Doors[4] = room14Door4;

    byte[] room14Door5 = new byte[6];
    room14Door5[2] = 4;
    room14Door5[4] = 1;
    room14Door5[5] = 4;
    room14Doors[5] = room14Door5;

    byte[] room14Door6 = new byte[6];
    room14Door6[2] = 4;
    room14Door6[3] = 2;
    room14Door6[5] = 8;
    room14Doors[6] = room14Door6;

    byte[] room14Door7 = new byte[6];
    room14Door7[2] = 4;
    room14Door7[3] = 1;
    room14Door7[5] = 8;
    room14Doors[7] = room14Door7;

    byte[] room14Door8 = new byte[6];
    room14Door8[2] = 4;
    room14Door8[3] = 2;
    room14Door8[5] = 8;
    room14Doors[8] = room14Door8;

    byte[] room14Door9 = new byte[6];
    room14Door9[2] = 4;
    room14Door9[3] = 2;
    room14Door9[5] = 8;
    room14Doors[9] = room14Door9;

    byte[] room14Door10 = new byte[6];
    room14Door10[2] = 8;
    room14Door10[4] = 1;
    room14Door10[5] = 8;
    room14Doors[10] = room14Door10;

    byte[] room14Door11 = new byte[6];
    room14Door11[2] = 4;
    room14Door11[4] = 1;
    room14Door11[5] = 4;
    room14Doors[11] = room14Door11;

    byte[] room14Door12 = new byte[6];
    room14Door12[2] = 8;
    room14Door12[4] = 1;
    room14Door12[5] = 8;
    room14Doors[12] = room14Door12;

    byte[] room14Door13 = new byte[6];
    room14Door13[2] = 4;
    room14Door13[3] = 1;
    room14Door13[5] = 8;
    room14Doors[13] = room14Door13;

    byte[] room14Door14 = new byte[6];
    room14Door14[2] = 4;
    room14Door14[3] = 2;
    room14Door14[5] = 8;
    room14Doors[14] = room14Door14;
    doors[14] = room14Doors;

    // Group 15 has 34 entries, as does group 17. It uses 3 in a triple's first byte, as group 4
    // does.
    byte[][] room15Doors = new byte[34][];
    byte[] room15Door0 = new byte[3];
    room15Door0[2] = 8;
    room15Doors[0] = room15Door0;

    byte[] room15Door1 = new byte[6];
    room15Door1[2] = 4;
    room15Door1[3] = 2;
    room15Door1[5] = 8;
    room15Doors[1] = room15Door1;

    byte[] room15Door2 = new byte[6];
    room15Door2[2] = 4;
    room15Door2[3] = 3;
    room15Door2[5] = 8;
    room15Doors[2] = room15Door2;

    byte[] room15Door3 = new byte[9];
    room15Door3[2] = 4;
    room15Door3[5] = 8;
    room15Door3[7] = 1;
    room15Door3[8] = 4;
    room15Doors[3] = room15Door3;

    byte[] room15Door4 = new byte[3];
    room15Door4[2] = 4;
    room15Doors[4] = room15Door4;

    byte[] room15Door5 = new byte[6];
    room15Door5[2] = 8;
    room15Door5[4] = 1;
    room15Door5[5] = 8;
    room15Doors[5] = room15Door5;

    byte[] room15Door6 = new byte[6];
    room15Door6[2] = 4;
    room15Door6[3] = 2;
    room15Door6[5] = 8;
    room15Doors[6] = room15Door6;

    byte[] room15Door7 = new byte[9];
    room15Door7[2] = 4;
    room15Door7[5] = 8;
    room15Door7[7] = 1;
    room15Door7[8] = 4;
    room15Doors[7] = room15Door7;

    byte[] room15Door8 = new byte[6];
    room15Door8[2] = 4;
    room15Door8[3] = 3;
    room15Door8[5] = 8;
    room15Doors[8] = room15Door8;

    byte[] room15Door9 = new byte[3];
    room15Door9[0] = 2;
    room15Door9[2] = 8;
    room15Doors[9] = room15Door9;

    byte[] room15Door10 = new byte[6];
    room15Door10[2] = 4;
    room15Door10[5] = 8;
    room15Doors[10] = room15Door10;

    byte[] room15Door11 = new byte[6];
    room15Door11[2] = 4;
    room15Door11[3] = 2;
    room15Door11[5] = 8;
    room15Doors[11] = room15Door11;

    byte[] room15Door12 = new byte[6];
    room15Door12[2] = 4;
    room15Door12[3] = 3;
    room15Door12[5] = 8;
    room15Doors[12] = room15Door12;

    byte[] room15Door13 = new byte[9];
    room15Door13[2] = 4;
    room15Door13[5] = 8;
    room15Door13[7] = 1;
    room15Door13[8] = 4;
    room15Doors[13] = room15Door13;

    byte[] room15Door14 = new byte[3];
    room15Door14[2] = 4;
    room15Doors[14] = room15Door14;

    byte[] room15Door15 = new byte[6];
    room15Door15[2] = 8;
    room15Door15[4] = 1;
    room15Door15[5] = 8;
    room15Doors[15] = room15Door15;

    byte[] room15Door16 = new byte[6];
    room15Door16[2] = 4;
    room15Door16[3] = 2;
    room15Door16[5] = 8;
    room15Doors[16] = room15Door16;

    byte[] room15Door17 = new byte[6];
    room15Door17[2] = 4;
    room15Door17[3] = 3;
    room15Door17[5] = 8;
    room15Doors[17] = room15Door17;

    byte[] room15Door18 = new byte[6];
    room15Door18[2] = 4;
    room15Door18[3] = 2;
    room15Door18[5] = 8;
    room15Doors[18] = room15Door18;

    byte[] room15Door19 = new byte[9];
    room15Door19[2] = 4;
    room15Door19[5] = 8;
    room15Door19[7] = 1;
    room15Door19[8] = 4;
    room15Doors[19] = room15Door19;

    byte[] room15Door20 = new byte[3];
    room15Door20[0] = 2;
    room15Door20[2] = 8;
    room15Doors[20] = room15Door20;

    byte[] room15Door21 = new byte[6];
    room15Door21[2] = 4;
    room15Door21[3] = 3;
    room15Door21[5] = 8;
    room15Doors[21] = room15Door21;

    byte[] room15Door22 = new byte[9];
    room15Door22[2] = 4;
    room15Door22[5] = 8;
    room15Door22[7] = 1;
    room15Door22[8] = 4;
    room15Doors[22] = room15Door22;

    byte[] room15Door23 = new byte[3];
    room15Door23[0] = 2;
    room15Door23[2] = 8;
    room15Doors[23] = room15Door23;

    byte[] room15Door24 = new byte[9];
    room15Door24[2] = 4;
    room15Door24[5] = 8;
    room15Door24[7] = 1;
    room15Door24[8] = 4;
    room15Doors[24] = room15Door24;

    byte[] room15Door25 = new byte[3];
    room15Door25[2] = 4;
    room15Doors[25] = room15Door25;

    byte[] room15Door26 = new byte[6];
    room15Door26[2] = 4;
    room15Door26[5] = 8;
    room15Doors[26] = room15Door26;

    byte[] room15Door27 = new byte[6];
    room15Door27[2] = 4;
    room15Door27[3] = 3;
    room15Door27[5] = 8;
    room15Doors[27] = room15Door27;

    byte[] room15Door28 = new byte[6];
    room15Door28[2] = 4;
    room15Door28[3] = 3;
    room15Door28[5] = 8;
    room15Doors[28] = room15Door28;

    byte[] room15Door29 = new byte[9];
    room15Door29[2] = 4;
    room15Door29[5] = 8;
    room15Door29[7] = 1;
    room15Door29[8] = 4;
    room15Doors[29] = room15Door29;

    byte[] room15Door30 = new byte[3];
    room15Door30[0] = 2;
    room15Door30[2] = 8;
    room15Doors[30] = room15Door30;

    byte[] room15Door31 = new byte[6];
    room15Door31[2] = 8;
    room15Door31[4] = 1;
    room15Door31[5] = 8;
    room15Doors[31] = room15Door31;

    byte[] room15Door32 = new byte[6];
    room15Door32[2] = 4;
    room15Door32[3] = 2;
    room15Door32[5] = 8;
    room15Doors[32] = room15Door32;

    byte[] room15Door33 = new byte[3];
    room15Door33[2] = 4;
    room15Doors[33] = room15Door33;
    doors[15] = room15Doors;

    // Group 16 has eight entries, and its middle entries lead their second triple with 2 or 3
    // instead of 1 or 2.
    byte[][] room16Doors = new byte[8][];
    byte[] room16Door0 = new byte[3];
    room16Door0[2] = 8;
    room16Doors[0] = room16Door0;

    byte[] room16Door1 = new byte[6];
    room16Door1[2] = 4;
    room16Door1[3] = 2;
    room16Door1[5] = 8;
    room16Doors[1] = room16Door1;

    byte[] room16Door2 = new byte[6];
    room16Door2[2] = 4;
    room16Door2[3] = 3;
    room16Door2[5] = 8;
    room16Doors[2] = room16Door2;

    byte[] room16Door3 = new byte[6];
    room16Door3[2] = 4;
    room16Door3[3] = 2;
    room16Door3[5] = 8;
    room16Doors[3] = room16Door3;

    byte[] room16Door4 = new byte[6];
    room16Door4[2] = 4;
    room16Door4[3] = 3;
    room16Door4[5] = 8;
    room16Doors[4] = room16Door4;

    byte[] room16Door5 = new byte[6];
    room16Door5[2] = 4;
    room16Door5[5] = 8;
    room16Doors[5] = room16Door5;

    byte[] room16Door6 = new byte[6];
    room16Door6[2] = 4;
    room16Door6[3] = 1;
    room16Door6[5] = 8;
    room16Doors[6] = room16Door6;

    byte[] room16Door7 = new byte[3];
    room16Door7[2] = 4;
    room16Doors[7] = room16Door7;
    doors[16] = room16Doors;

    // Group 17's 34 entries are all six bytes except the three-byte first and last.
    byte[][] room17Doors = new byte[34][];
    byte[] room17Door0 = new byte[3];
    room17Door0[2] = 8;
    room17Doors[0] = room17Door0;

    byte[] room17Door1 = new byte[6];
    room17Door1[2] = 4;
    room17Door1[3] = 2;
    room17Door1[5] = 8;
    room17Doors[1] = room17Door1;

    byte[] room17Door2 = new byte[6];
    room17Door2[2] = 4;
    room17Door2[3] = 1;
    room17Door2[5] = 8;
    room17Doors[2] = room17Door2;

    byte[] room17Door3 = new byte[6];
    room17Door3[2] = 4;
    room17Door3[3] = 2;
    room17Door3[5] = 8;
    room17Doors[3] = room17Door3;

    byte[] room17Door4 = new byte[6];
    room17Door4[2] = 4;
    room17Door4[3] = 1;
    room17Door4[5] = 8;
    room17Doors[4] = room17Door4;

    byte[] room17Door5 = new byte[6];
    room17Door5[2] = 4;
    room17Door5[5] = 8;
    room17Doors[5] = room17Door5;

    byte[] room17Door6 = new byte[6];
    room17Door6[2] = 4;
    room17Door6[3] = 2;
    room17Door6[5] = 8;
    room17Doors[6] = room17Door6;

    byte[] room17Door7 = new byte[6];
    room17Door7[2] = 4;
    room17Door7[3] = 1;
    room17Door7[5] = 8;
    room17Doors[7] = room17Door7;

    byte[] room17Door8 = new byte[6];
    room17Door8[2] = 4;
    room17Door8[3] = 2;
    room17Door8[5] = 8;
    room17Doors[8] = room17Door8;

    byte[] room17Door9 = new byte[6];
    room17Door9[2] = 4;
    room17Door9[4] = 1;
    room17Door9[5] = 4;
    room17Doors[9] = room17Door9;

    byte[] room17Door10 = new byte[6];
    room17Door10[2] = 8;
    room17Door10[4] = 1;
    room17Door10[5] = 8;
    room17Doors[10] = room17Door10;

    byte[] room17Door11 = new byte[6];
    room17Door11[2] = 4;
    room17Door11[3] = 1;
    room17Door11[5] = 8;
    room17Doors[11] = room17Door11;

    byte[] room17Door12 = new byte[6];
    room17Door12[2] = 4;
    room17Door12[4] = 1;
    room17Door12[5] = 4;
    room17Doors[12] = room17Door12;

    byte[] room17Door13 = new byte[6];
    room17Door13[2] = 4;
    room17Door13[3] = 1;
    room17Door13[5] = 8;
    room17Doors[13] = room17Door13;

    byte[] room17Door14 = new byte[6];
    room17Door14[2] = 4;
    room17Door14[3] = 2;
    room17Door14[5] = 8;
    room17Doors[14] = room17Door14;

    byte[] room17Door15 = new byte[6];
    room17Door15[2] = 4;
    room17Door15[3] = 1;
    room17Door15[5] = 8;
    room17Doors[15] = room17Door15;

    byte[] room17Door16 = new byte[6];
    room17Door16[2] = 4;
    room17Door16[3] = 2;
    room17Door16[5] = 8;
    room17Doors[16] = room17Door16;

    byte[] room17Door17 = new byte[6];
    room17Door17[2] = 4;
    room17Door17[3] = 1;
    room17Door17[5] = 8;
    room17Doors[17] = room17Door17;

    byte[] room17Door18 = new byte[6];
    room17Door18[2] = 4;
    room17Door18[3] = 2;
    room17Door18[5] = 8;
    room17Doors[18] = room17Door18;

    byte[] room17Door19 = new byte[6];
    room17Door19[2] = 4;
    room17Door19[3] = 1;
    room17Door19[5] = 8;
    room17Doors[19] = room17Door19;

    byte[] room17Door20 = new byte[6];
    room17Door20[2] = 4;
    room17Door20[5] = 8;
    room17Doors[20] = room17Door20;

    byte[] room17Door21 = new byte[6];
    room17Door21[2] = 8;
    room17Door21[4] = 1;
    room17Door21[5] = 8;
    room17Doors[21] = room17Door21;

    byte[] room17Door22 = new byte[6];
    room17Door22[2] = 4;
    room17Door22[4] = 1;
    room17Door22[5] = 4;
    room17Doors[22] = room17Door22;

    byte[] room17Door23 = new byte[6];
    room17Door23[2] = 4;
    room17Door23[3] = 2;
    room17Door23[5] = 8;
    room17Doors[23] = room17Door23;

    byte[] room17Door24 = new byte[6];
    room17Door24[2] = 8;
    room17Door24[4] = 1;
    room17Door24[5] = 8;
    room17Doors[24] = room17Door24;

    byte[] room17Door25 = new byte[6];
    room17Door25[2] = 4;
    room17Door25[3] = 1;
    room17Door25[5] = 8;
    room17Doors[25] = room17Door25;

    byte[] room17Door26 = new byte[6];
    room17Door26[2] = 4;
    room17Door26[3] = 2;
    room17Door26[5] = 8;
    room17Doors[26] = room17Door26;

    byte[] room17Door27 = new byte[6];
    room17Door27[2] = 4;
    room17Door27[3] = 1;
    room17Door27[5] = 8;
    room17Doors[27] = room17Door27;

    byte[] room17Door28 = new byte[6];
    room17Door28[2] = 4;
    room17Door28[3] = 2;
    room17Door28[5] = 8;
    room17Doors[28] = room17Door28;

    byte[] room17Door29 = new byte[6];
    room17Door29[2] = 4;
    room17Door29[3] = 1;
    room17Door29[5] = 8;
    room17Doors[29] = room17Door29;

    byte[] room17Door30 = new byte[6];
    room17Door30[2] = 4;
    room17Door30[3] = 2;
    room17Door30[5] = 8;
    room17Doors[30] = room17Door30;

    byte[] room17Door31 = new byte[6];
    room17Door31[2] = 4;
    room17Door31[3] = 1;
    room17Door31[5] = 8;
    room17Doors[31] = room17Door31;

    byte[] room17Door32 = new byte[6];
    room17Door32[2] = 4;
    room17Door32[3] = 2;
    room17Door32[5] = 8;
    room17Doors[32] = room17Door32;

    byte[] room17Door33 = new byte[3];
    room17Door33[2] = 4;
    room17Doors[33] = room17Door33;
    doors[17] = room17Doors;

    // Group 18 has eight entries in the same sequence as group 13.
    byte[][] room18Doors = new byte[8][];
    byte[] room18Door0 = new byte[3];
    room18Door0[2] = 8;
    room18Doors[0] = room18Door0;

    byte[] room18Door1 = new byte[6];
    room18Door1[2] = 4;
    room18Door1[3] = 2;
    room18Door1[5] = 8;
    room18Doors[1] = room18Door1;

    byte[] room18Door2 = new byte[6];
    room18Door2[2] = 4;
    room18Door2[3] = 1;
    room18Door2[5] = 8;
    room18Doors[2] = room18Door2;

    byte[] room18Door3 = new byte[6];
    room18Door3[2] = 4;
    room18Door3[3] = 2;
    room18Door3[5] = 8;
    room18Doors[3] = room18Door3;

    byte[] room18Door4 = new byte[6];
    room18Door4[2] = 4;
    room18Door4[3] = 1;
    room18Door4[5] = 8;
    room18Doors[4] = room18Door4;

    byte[] room18Door5 = new byte[6];
    room18Door5[2] = 4;
    room18Door5[5] = 8;
    room18Doors[5] = room18Door5;

    byte[] room18Door6 = new byte[6];
    room18Door6[2] = 4;
    room18Door6[3] = 1;
    room18Door6[5] = 8;
    room18Doors[6] = room18Door6;

    byte[] room18Door7 = new byte[3];
    room18Door7[2] = 4;
    room18Doors[7] = room18Door7;
    doors[18] = room18Doors;

    // Group 19's 15 six-byte entries follow group 14's layout, with 3 where group 14 has 1 in
    // several second triples.
    byte[][] room19Doors = new byte[15][];
    byte[] room19Door0 = new byte[6];
    room19Door0[2] = 4;
    room19Door0[5] = 8;
    room19Doors[0] = room19Door0;

    byte[] room19Door1 = new byte[6];
    room19Door1[2] = 4;
    room19Door1[3] = 3;
    room19Door1[5] = 8;
    room19Doors[1] = room19Door1;

    byte[] room19Door2 = new byte[6];
    room19Door2[2] = 4;
    room19Door2[3] = 2;
    room19Door2[5] = 8;
    room19Doors[2] = room19Door2;

    byte[] room19Door3 = new byte[6];
    room19Door3[2] = 4;
    room19Door3[4] = 1;
    room19Door3[5] = 4;
    room19Doors[3] = room19Door3;

    byte[] room19Door4 = new byte[6];
    room19Door4[2] = 8;
    room19Door4[4] = 1;
    room19Door4[5] = 8;
    room19Doors[4] = room19Door4;

    byte[] room19Door5 = new byte[6];
    room19Door5[2] = 4;
    room19Door5[4] = 1;
    room19Door5[5] = 4;
    room19Doors[5] = room19Door5;

    byte[] room19Door6 = new byte[6];
    room19Door6[2] = 4;
    room19Door6[3] = 3;
    room19Door6[5] = 8;
    room19Doors[6] = room19Door6;

    byte[] room19Door7 = new byte[6];
    room19Door7[2] = 4;
    room19Door7[3] = 3;
    room19Door7[5] = 8;
    room19Doors[7] = room19Door7;

    byte[] room19Door8 = new byte[6];
    room19Door8[2] = 4;
    room19Door8[3] = 2;
    room19Door8[5] = 8;
    room19Doors[8] = room19Door8;

    byte[] room19Door9 = new byte[6];
    room19Door9[2] = 4;
    room19Door9[3] = 3;
    room19Door9[5] = 8;
    room19Doors[9] = room19Door9;

    byte[] room19Door10 = new byte[6];
    room19Door10[2] = 8;
    room19Door10[4] = 1;
    room19Door10[5] = 8;
    room19Doors[10] = room19Door10;

    byte[] room19Door11 = new byte[6];
    room19Door11[2] = 4;
    room19Door11[4] = 1;
    room19Door11[5] = 4;
    room19Doors[11] = room19Door11;

    byte[] room19Door12 = new byte[6];
    room19Door12[2] = 8;
    room19Door12[4] = 1;
    room19Door12[5] = 8;
    room19Doors[12] = room19Door12;

    byte[] room19Door13 = new byte[6];
    room19Door13[2] = 4;
    room19Door13[3] = 3;
    room19Door13[5] = 8;
    room19Doors[13] = room19Door13;

    byte[] room19Door14 = new byte[6];
    room19Door14[2] = 4;
    room19Door14[3] = 2;
    room19Door14[5] = 8;
    room19Doors[14] = room19Door14;
    doors[19] = room19Doors;

    // Group 20 is the largest, with 50 entries mixing three-, six- and nine-byte forms.
    byte[][] room20Doors = new byte[50][];
    byte[] room20Door0 = new byte[3];
    room20Door0[2] = 8;
    room20Doors[0] = room20Door0;

    byte[] room20Door1 = new byte[6];
    room20Door1[2] = 4;
    room20Door1[3] = 2;
    room20Door1[5] = 8;
    room20Doors[1] = room20Door1;

    byte[] room20Door2 = new byte[6];
    room20Door2[2] = 4;
    room20Door2[3] = 1;
    room20Door2[5] = 8;
    room20Doors[2] = room20Door2;

    byte[] room20Door3 = new byte[9];
    room20Door3[2] = 4;
    room20Door3[5] = 8;
    room20Door3[7] = 1;
    room20Door3[8] = 4;
    room20Doors[3] = room20Door3;

    byte[] room20Door4 = new byte[3];
    room20Door4[2] = 4;
    room20Doors[4] = room20Door4;

    byte[] room20Door5 = new byte[6];
    room20Door5[2] = 8;
    room20Door5[4] = 1;
    room20Door5[5] = 8;
    room20Doors[5] = room20Door5;

    byte[] room20Door6 = new byte[6];
    room20Door6[2] = 4;
    room20Door6[4] = 1;
    room20Door6[5] = 4;
    room20Doors[6] = room20Door6;

    byte[] room20Door7 = new byte[6];
    room20Door7[2] = 4;
    room20Door7[3] = 2;
    room20Door7[5] = 8;
    room20Doors[7] = room20Door7;

    byte[] room20Door8 = new byte[6];
    room20Door8[2] = 4;
    room20Door8[5] = 8;
    room20Doors[8] = room20Door8;

    byte[] room20Door9 = new byte[6];
    room20Door9[2] = 4;
    room20Door9[3] = 2;
    room20Door9[5] = 8;
    room20Doors[9] = room20Door9;

    byte[] room20Door10 = new byte[6];
    room20Door10[2] = 4;
    room20Door10[3] = 1;
    room20Door10[5] = 8;
    room20Doors[10] = room20Door10;

    byte[] room20Door11 = new byte[6];
    room20Door11[2] = 8;
    room20Door11[4] = 1;
    room20Door11[5] = 8;
    room20Doors[11] = room20Door11;

    byte[] room20Door12 = new byte[9];
    room20Door12[2] = 4;
    room20Door12[5] = 8;
    room20Door12[7] = 1;
    room20Door12[8] = 4;
    room20Doors[12] = room20Door12;

    byte[] room20Door13 = new byte[3];
    room20Door13[2] = 4;
    room20Doors[13] = room20Door13;

    byte[] room20Door14 = new byte[6];
    room20Door14[2] = 8;
    room20Door14[4] = 1;
    room20Door14[5] = 8;
    room20Doors[14] = room20Door14;

    byte[] room20Door15 = new byte[9];
    room20Door15[2] = 4;
    room20Door15[5] = 8;
    room20Door15[7] = 1;
    room20Door15[8] = 4;
    room20Doors[15] = room20Door15;

    byte[] room20Door16 = new byte[3];
    room20Door16[2] = 4;
    room20Doors[16] = room20Door16;

    byte[] room20Door17 = new byte[6];
    room20Door17[2] = 8;
    room20Door17[4] = 1;
    room20Door17[5] = 8;
    room20Doors[17] = room20Door17;

    byte[] room20Door18 = new byte[6];
    room20Door18[2] = 4;
    room20Door18[3] = 1;
    room20Door18[5] = 8;
    room20Doors[18] = room20Door18;

    byte[] room20Door19 = new byte[6];
    room20Door19[2] = 4;
    room20Door19[3] = 2;
    room20Door19[5] = 8;
    room20Doors[19] = room20Door19;

    byte[] room20Door20 = new byte[6];
    room20Door20[2] = 4;
    room20Door20[3] = 1;
    room20Door20[5] = 8;
    room20Doors[20] = room20Door20;

    byte[] room20Door21 = new byte[6];
    room20Door21[2] = 4;
    room20Door21[5] = 8;
    room20Doors[21] = room20Door21;

    byte[] room20Door22 = new byte[6];
    room20Door22[2] = 4;
    room20Door22[3] = 2;
    room20Door22[5] = 8;
    room20Doors[22] = room20Door22;

    byte[] room20Door23 = new byte[6];
    room20Door23[2] = 4;
    room20Door23[3] = 1;
    room20Door23[5] = 8;
    room20Doors[23] = room20Door23;

    byte[] room20Door24 = new byte[6];
    room20Door24[2] = 4;
    room20Door24[4] = 1;
    room20Door24[5] = 8;
    room20Doors[24] = room20Door24;

    byte[] room20Door25 = new byte[6];
    room20Door25[2] = 4;
    room20Door25[3] = 2;
    room20Door25[5] = 8;
    room20Doors[25] = room20Door25;

    byte[] room20Door26 = new byte[9];
    room20Door26[2] = 4;
    room20Door26[5] = 8;
    room20Door26[7] = 1;
    room20Door26[8] = 4;
    room20Doors[26] = room20Door26;

    byte[] room20Door27 = new byte[6];
    room20Door27[2] = 4;
    room20Door27[3] = 2;
    room20Door27[5] = 8;
    room20Doors[27] = room20Door27;

    byte[] room20Door28 = new byte[3];
    room20Door28[2] = 4;
    room20Doors[28] = room20Door28;

    byte[] room20Door29 = new byte[6];
    room20Door29[2] = 4;
    room20Door29[3] = 2;
    room20Door29[5] = 8;
    room20Doors[29] = room20Door29;

    byte[] room20Door30 = new byte[6];
    room20Door30[2] = 8;
    room20Door30[4] = 1;
    room20Door30[5] = 8;
    room20Doors[30] = room20Door30;

    byte[] room20Door31 = new byte[6];
    room20Door31[2] = 4;
    room20Door31[4] = 1;
    room20Door31[5] = 4;
    room20Doors[31] = room20Door31;

    byte[] room20Door32 = new byte[6];
    room20Door32[2] = 4;
    room20Door32[3] = 1;
    room20Door32[5] = 8;
    room20Doors[32] = room20Door32;

    byte[] room20Door33 = new byte[6];
    room20Door33[2] = 8;
    room20Door33[4] = 1;
    room20Door33[5] = 8;
    room20Doors[33] = room20Door33;

    byte[] room20Door34 = new byte[6];
    room20Door34[2] = 4;
    room20Door34[5] = 8;
    room20Doors[34] = room20Door34;

    byte[] room20Door35 = new byte[9];
    room20Door35[2] = 4;
    room20Door35[5] = 8;
    room20Door35[7] = 1;
    room20Door35[8] = 4;
    room20Doors[35] = room20Door35;

    byte[] room20Door36 = new byte[3];
    room20Door36[2] = 4;
    room20Doors[36] = room20Door36;

    byte[] room20Door37 = new byte[6];
    room20Door37[2] = 4;
    room20Door37[3] = 1;
    room20Door37[5] = 8;
    room20Doors[37] = room20Door37;

    byte[] room20Door38 = new byte[6];
    room20Door38[2] = 8;
    room20Door38[4] = 1;
    room20Door38[5] = 8;
    room20Doors[38] = room20Door38;

    byte[] room20Door39 = new byte[9];
    room20Door39[2] = 4;
    room20Door39[5] = 8;
    room20Door39[7] = 1;
    room20Door39[8] = 4;
    room20Doors[39] = room20Door39;

    byte[] room20Door40 = new byte[6];
    room20Door40[2] = 4;
    room20Door40[3] = 2;
    room20Door40[5] = 8;
    room20Doors[40] = room20Door40;

    byte[] room20Door41 = new byte[3];
    room20Door41[0] = 1;
    room20Door41[2] = 8;
    room20Doors[41] = room20Door41;

    byte[] room20Door42 = new byte[6];
    room20Door42[2] = 4;
    room20Door42[3] = 2;
    room20Door42[5] = 8;
    room20Doors[42] = room20Door42;

    byte[] room20Door43 = new byte[6];
    room20Door43[2] = 4;
    room20Door43[3] = 1;
    room20Door43[5] = 8;
    room20Doors[43] = room20Door43;

    byte[] room20Door44 = new byte[6];
    room20Door44[2] = 4;
    room20Door44[3] = 2;
    room20Door44[5] = 8;
    room20Doors[44] = room20Door44;

    byte[] room20Door45 = new byte[6];
    room20Door45[2] = 4;
    room20Door45[3] = 1;
    room20Door45[5] = 8;
    room20Doors[45] = room20Door45;

    byte[] room20Door46 = new byte[6];
    room20Door46[2] = 4;
    room20Door46[3] = 2;
    room20Door46[5] = 8;
    room20Doors[46] = room20Door46;

    byte[] room20Door47 = new byte[6];
    room20Door47[2] = 4;
    room20Door47[3] = 1;
    room20Door47[5] = 8;
    room20Doors[47] = room20Door47;

    byte[] room20Door48 = new byte[6];
    room20Door48[2] = 4;
    room20Door48[3] = 1;
    room20Door48[5] = 8;
    room20Doors[48] = room20Door48;

    byte[] room20Door49 = new byte[3];
    room20Door49[2] = 4;
    room20Doors[49] = room20Door49;
    doors[20] = room20Doors;

    // Group 21, the last index, has eight entries in the same sequence as group 13.
    byte[][] room21Doors = new byte[8][];
    byte[] room21Door0 = new byte[3];
    room21Door0[2] = 8;
    room21Doors[0] = room21Door0;

    byte[] room21Door1 = new byte[6];
    room21Door1[2] = 4;
    room21Door1[3] = 2;
    room21Door1[5] = 8;
    room21Doors[1] = room21Door1;

    byte[] room21Door2 = new byte[6];
    room21Door2[2] = 4;
    room21Door2[3] = 1;
    room21Door2[5] = 8;
    room21Doors[2] = room21Door2;

    byte[] room21Door3 = new byte[6];
    room21Door3[2] = 4;
    room21Door3[3] = 2;
    room21Door3[5] = 8;
    room21Doors[3] = room21Door3;

    byte[] room21Door4 = new byte[6];
    room21Door4[2] = 4;
    room21Door4[3] = 1;
    room21Door4[5] = 8;
    room21Doors[4] = room21Door4;

    byte[] room21Door5 = new byte[6];
    room21Door5[2] = 4;
    room21Door5[5] = 8;
    room21Doors[5] = room21Door5;

    byte[] room21Door6 = new byte[6];
    room21Door6[2] = 4;
    room21Door6[3] = 1;
    room21Door6[5] = 8;
    room21Doors[6] = room21Door6;

    byte[] room21Door7 = new byte[3];
    room21Door7[2] = 4;
    room21Doors[7] = room21Door7;
    doors[21] = room21Doors;
    // Stored only after all 22 groups are filled, so no group index is null.
    this.doorsInfo = doors;

    // A flat list of small positive values. The array has no row structure, so any reader has to
    // know where each of its groups begins and how long it is.
    this.mapSize = new byte[] { 6, 1, 2, 1, 2, 1, 2, 1, 3, 1, 3, 1, 3, 1, 
      1, 1, 1, 2, 1, 2, 1, 2, 1, 2, 
      1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 
      1, 1, 1, 1, 2, 1, 2, 1, 3, 1, 
      3, 1, 1, 3, 1, 3, 3, 1, 2, 1, 
      1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 
      1, 1, 3, 1, 3, 1, 4, 1, 4, 1, 
      1, 2, 1, 2, 1, 2, 3, 1, 2, 1, 
      2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 
      2, 1, 2, 1, 3, 1, 3, 1, 1, 2, 
      1, 2, 2, 1, 1, 1, 1, 1, 1, 1, 
      2, 1, 3, 1, 2, 1, 2, 1 };

    // roomState is explicitly null, so indexing it before another assignment throws
    // NullPointerException.
    this.roomState = null;

    // Row 0 is zero-length and has no weights at all. Rows 1 to 11 each have seven slots, most of
    // them left at 0.
    byte[][] rates = new byte[12][];
    rates[0] = new byte[0];
    // Only index 1 is set, so this row is {0, 100, 0, 0, 0, 0, 0}.
    byte[] rate1 = new byte[7];
    rate1[1] = 100;
    rates[1] = rate1;

    // Row 2 splits 100 evenly between indices 4 and 5, giving {0, 0, 0, 0, 50, 50, 0}. Row 6 below
    // is identical.
    byte[] rate2 = new byte[7];
    rate2[4] = 50;
    rate2[5] = 50;
    rates[2] = rate2;

    // Rows 3 and 4 split 100 between indices 1 and 2, as 70/30 and 30/70. Rows 5 to 7 split it
    // between indices 4 and 5.
    byte[] rate3 = new byte[7];
    rate3[1] = 70;
    rate3[2] = 30;
    rates[3] = rate3;

    byte[] rate4 = new byte[7];
    rate4[1] = 30;
    rate4[2] = 70;
    rates[4] = rate4;

    byte[] rate5 = new byte[7];
    rate5[4] = 30;
    rate5[5] = 70;
    rates[5] = rate5;

    byte[] rate6 = new byte[7];
    rate6[4] = 50;
    rate6[5] = 50;
    rates[6] = rate6;

    byte[] rate7 = new byte[7];
    rate7[4] = 70;
    rate7[5] = 30;
    rates[7] = rate7;

    // Rows 8 to 11 are identical: each puts all 100 at index 4 and leaves the other six slots at
    // 0.
    byte[] rate8 = new byte[7];
    rate8[4] = 100;
    rates[8] = rate8;

    byte[] rate9 = new byte[7];
    rate9[4] = 100;
    rates[9] = rate9;

    byte[] rate10 = new byte[7];
    rate10[4] = 100;
    rates[10] = rate10;

    byte[] rate11 = new byte[7];
    rate11[4] = 100;
    rates[11] = rate11;
    // Stored with all twelve rows assigned, including the empty row 0.
    this.aiChooserRate = rates;

    // pictureId and eventId both start zero-filled, each {0, 0}.
    this.pictureId = new byte[2];
    this.eventId = new int[2];
    // 168 four-byte records, and every slot from 0 to 167 is assigned below.
    byte[][] events = new byte[168][];
    // Record 0 puts 127, the largest value a Java byte can hold, in bytes 1 and 3, and leaves byte
    // 2 at 0. Writing 128 there would not compile without a cast, and a cast would wrap it to
    // -128.
    byte[] event0 = new byte[4];
    event0[0] = -1;
    event0[1] = 127;
    event0[3] = 127;
    events[0] = event0;

    // Records 1 to 11 are {-1, 8, k, 54}, with k counting from 0 to 10. Record 1 never writes byte
    // 2, so its k of 0 comes from the default.
    byte[] event1 = new byte[4];
    event1[0] = -1;
    event1[1] = 8;
    event1[3] = 54;
    events[1] = event1;

    byte[] event2 = new byte[4];
    event2[0] = -1;
    event2[1] = 8;
    event2[2] = 1;
    event2[3] = 54;
    events[2] = event2;

    byte[] event3 = new byte[4];
    event3[0] = -1;
    event3[1] = 8;
    event3[2] = 2;
    event3[3] = 54;
    events[3] = event3;

    byte[] event4 = new byte[4];
    event4[0] = -1;
    event4[1] = 8;
    event4[2] = 3;
    event4[3] = 54;
    events[4] = event4;

    byte[] event5 = new byte[4];
    event5[0] = -1;
    event5[1] = 8;
    event5[2] = 4;
    event5[3] = 54;
    events[5] = event5;

    byte[] event6 = new byte[4];
    event6[0] = -1;
    event6[1] = 8;
    event6[2] = 5;
    event6[3] = 54;
    events[6] = event6;

    byte[] event7 = new byte[4];
    event7[0] = -1;
    event7[1] = 8;
    event7[2] = 6;
    event7[3] = 54;
    events[7] = event7;

    byte[] event8 = new byte[4];
    event8[0] = -1;
    event8[1] = 8;
    event8[2] = 7;
    event8[3] = 54;
    events[8] = event8;

    byte[] event9 = new byte[4];
    event9[0] = -1;
    event9[1] = 8;
    event9[2] = 8;
    event9[3] = 54;
    events[9] = event9;

    byte[] event10 = new byte[4];
    event10[0] = -1;
    event10[1] = 8;
    event10[2] = 9;
    event10[3] = 54;
    events[10] = event10;

    byte[] event11 = new byte[4];
    event11[0] = -1;
    event11[1] = 8;
    event11[2] = 10;
    event11[3] = 54;
    events[11] = event11;

    // Records 12 to 22 leave byte 1 at 0 and put 11 to 21 in byte 2, continuing the count of
    // records 1 to 11. Each has 57 in byte 3.
    byte[] event12 = new byte[4];
    event12[0] = -1;
    event12[2] = 11;
    event12[3] = 57;
    events[12] = event12;

    byte[] event13 = new byte[4];
    event13[0] = -1;
    event13[2] = 12;
    event13[3] = 57;
    events[13] = event13;

    byte[] event14 = new byte[4];
    event14[0] = -1;
    event14[2] = 13;
    event14[3] = 57;
    events[14] = event14;

    byte[] event15 = new byte[4];
    event15[0] = -1;
    event15[2] = 14;
    event15[3] = 57;
    events[15] = event15;

    byte[] event16 = new byte[4];
    event16[0] = -1;
    event16[2] = 15;
    event16[3] = 57;
    events[16] = event16;

    byte[] event17 = new byte[4];
    event17[0] = -1;
    event17[2] = 16;
    event17[3] = 57;
    events[17] = event17;

    byte[] event18 = new byte[4];
    event18[0] = -1;
    event18[2] = 17;
    event18[3] = 57;
    events[18] = event18;

    byte[] event19 = new byte[4];
    event19[0] = -1;
    event19[2] = 18;
    event19[3] = 57;
    events[19] = event19;

    byte[] event20 = new byte[4];
    event20[0] = -1;
    event20[2] = 19;
    event20[3] = 57;
    events[20] = event20;

    byte[] event21 = new byte[4];
    event21[0] = -1;
    event21[2] = 20;
    event21[3] = 57;
    events[21] = event21;

    byte[] event22 = new byte[4];
    event22[0] = -1;
    event22[2] = 21;
    event22[3] = 57;
    events[22] = event22;

    // Records 23 to 47 are {-1, 1, k, 0}, with k running from 0 to 24. Byte 3 is never written, so
    // it stays 0.
    byte[] event23 = new byte[4];
    event23[0] = -1;
    event23[1] = 1;
    events[23] = event23;

    byte[] event24 = new byte[4];
    event24[0] = -1;
    event24[1] = 1;
    event24[2] = 1;
    events[24] = event24;

    byte[] event25 = new byte[4];
    event25[0] = -1;
    event25[1] = 1;
    event25[2] = 2;
    events[25] = event25;

    byte[] event26 = new byte[4];
    event26[0] = -1;
    event26[1] = 1;
    event26[2] = 3;
    events[26] = event26;

    byte[] event27 = new byte[4];
    event27[0] = -1;
    event27[1] = 1;
    event27[2] = 4;
    events[27] = event27;

    byte[] event28 = new byte[4];
    event28[0] = -1;
    event28[1] = 1;
    event28[2] = 5;
    events[28] = event28;

    byte[] event29 = new byte[4];
    event29[0] = -1;
    event29[1] = 1;
    event29[2] = 6;
    events[29] = event29;

    byte[] event30 = new byte[4];
    event30[0] = -1;
    event30[1] = 1;
    event30[2] = 7;
    events[30] = event30;

    byte[] event31 = new byte[4];
    event31[0] = -1;
    event31[1] = 1;
    event31[2] = 8;
    events[31] = event31;

    byte[] event32 = new byte[4];
    event32[0] = -1;
    event32[1] = 1;
    event32[2] = 9;
    events[32] = event32;

    byte[] event33 = new byte[4];
    event33[0] = -1;
    event33[1] = 1;
    event33[2] = 10;
    events[33] = event33;

    byte[] event34 = new byte[4];
    event34[0] = -1;
    event34[1] = 1;
    event34[2] = 11;
    events[34] = event34;

    byte[] event35 = new byte[4];
    event35[0] = -1;
    event35[1] = 1;
    event35[2] = 12;
    events[35] = event35;

    byte[] event36 = new byte[4];
    event36[0] = -1;
    event36[1] = 1;
    event36[2] = 13;
    events[36] = event36;

    byte[] event37 = new byte[4];
    event37[0] = -1;
    event37[1] = 1;
    event37[2] = 14;
    events[37] = event37;

    byte[] event38 = new byte[4];
    event38[0] = -1;
    event38[1] = 1;
    event38[2] = 15;
    events[38] = event38;

    byte[] event39 = new byte[4];
    event39[0] = -1;
    event39[1] = 1;
    event39[2] = 16;
    events[39] = event39;

    byte[] event40 = new byte[4];
    event40[0] = -1;
    event40[1] = 1;
    event40[2] = 17;
    events[40] = event40;

    byte[] event41 = new byte[4];
    event41[0] = -1;
    event41[1] = 1;
    event41[2] = 18;
    events[41] = event41;

    byte[] event42 = new byte[4];
    event42[0] = -1;
    event42[1] = 1;
    event42[2] = 19;
    events[42] = event42;

    byte[] event43 = new byte[4];
    event43[0] = -1;
    event43[1] = 1;
    event43[2] = 20;
    events[43] = event43;

    byte[] event44 = new byte[4];
    event44[0] = -1;
    event44[1] = 1;
    event44[2] = 21;
    events[44] = event44;

    byte[] event45 = new byte[4];
    event45[0] = -1;
    event45[1] = 1;
    event45[2] = 22;
    events[45] = event45;

    byte[] event46 = new byte[4];
    event46[0] = -1;
    event46[1] = 1;
    event46[2] = 23;
    events[46] = event46;

    byte[] event47 = new byte[4];
    event47[0] = -1;
    event47[1] = 1;
    event47[2] = 24;
    events[47] = event47;

    // Records 48 to 69 repeat that form with 15 in byte 1 and k from 0 to 21.
    byte[] event48 = new byte[4];
    event48[0] = -1;
    event48[1] = 15;
    events[48] = event48;

    byte[] event49 = new byte[4];
    event49[0] = -1;
    event49[1] = 15;
    event49[2] = 1;
    events[49] = event49;

    byte[] event50 = new byte[4];
    event50[0] = -1;
    event50[1] = 15;
    event50[2] = 2;
    events[50] = event50;

    byte[] event51 = new byte[4];
    event51[0] = -1;
    event51[1] = 15;
    event51[2] = 3;
    events[51] = event51;

    byte[] event52 = new byte[4];
    event52[0] = -1;
    event52[1] = 15;
    event52[2] = 4;
    events[52] = event52;

    byte[] event53 = new byte[4];
    event53[0] = -1;
    event53[1] = 15;
    event53[2] = 5;
    events[53] = event53;

    byte[] event54 = new byte[4];
    event54[0] = -1;
    event54[1] = 15;
    event54[2] = 6;
    events[54] = event54;

    byte[] event55 = new byte[4];
    event55[0] = -1;
    event55[1] = 15;
    event55[2] = 7;
    events[55] = event55;

    byte[] event56 = new byte[4];
    event56[0] = -1;
    event56[1] = 15;
    event56[2] = 8;
    events[56] = event56;

    byte[] event57 = new byte[4];
    event57[0] = -1;
    event57[1] = 15;
    event57[2] = 9;
    events[57] = event57;

    byte[] event58 = new byte[4];
    event58[0] = -1;
    event58[1] = 15;
    event58[2] = 10;
    events[58] = event58;

    byte[] event59 = new byte[4];
    event59[0] = -1;
    event59[1] = 15;
    event59[2] = 11;
    events[59] = event59;

    byte[] event60 = new byte[4];
    event60[0] = -1;
    event60[1] = 15;
    event60[2] = 12;
    events[60] = event60;

    byte[] event61 = new byte[4];
    event61[0] = -1;
    event61[1] = 15;
    event61[2] = 13;
    events[61] = event61;

    byte[] event62 = new byte[4];
    event62[0] = -1;
    event62[1] = 15;
    event62[2] = 14;
    events[62] = event62;

    byte[] event63 = new byte[4];
    event63[0] = -1;
    event63[1] = 15;
    event63[2] = 15;
    events[63] = event63;

    byte[] event64 = new byte[4];
    event64[0] = -1;
    event64[1] = 15;
    event64[2] = 16;
    events[64] = event64;

    byte[] event65 = new byte[4];
    event65[0] = -1;
    event65[1] = 15;
    event65[2] = 17;
    events[65] = event65;

    byte[] event66 = new byte[4];
    event66[0] = -1;
    event66[1] = 15;
    event66[2] = 18;
    events[66] = event66;

    byte[] event67 = new byte[4];
    event67[0] = -1;
    event67[1] = 15;
    event67[2] = 19;
    events[67] = event67;

    byte[] event68 = new byte[4];
    event68[0] = -1;
    event68[1] = 15;
    event68[2] = 20;
    events[68] = event68;

    byte[] event69 = new byte[4];
    event69[0] = -1;
    event69[1] = 15;
    event69[2] = 21;
    events[69] = event69;

    // Records 70 to 87 start with 1 instead of -1, and byte 3 equals byte 2 minus 15. Record 70
    // holds 22 and 7, and record 87 holds 39 and 24.
    byte[] event70 = new byte[4];
    event70[0] = 1;
    event70[1] = 8;
    event70[2] = 22;
    event70[3] = 7;
    events[70] = event70;

    byte[] event71 = new byte[4];
    event71[0] = 1;
    event71[1] = 8;
    event71[2] = 23;
    event71[3] = 8;
    events[71] = event71;

    byte[] event72 = new byte[4];
    event72[0] = 1;
    event72[1] = 8;
    event72[2] = 24;
    event72[3] = 9;
    events[72] = event72;

    byte[] event73 = new byte[4];
    event73[0] = 1;
    event73[1] = 8;
    event73[2] = 25;
    event73[3] = 10;
    events[73] = event73;

    byte[] event74 = new byte[4];
    event74[0] = 1;
    event74[1] = 8;
    event74[2] = 26;
    event74[3] = 11;
    events[74] = event74;

    byte[] event75 = new byte[4];
    event75[0] = 1;
    event75[1] = 8;
    event75[2] = 27;
    event75[3] = 12;
    events[75] = event75;

    byte[] event76 = new byte[4];
    event76[0] = 1;
    event76[1] = 8;
    event76[2] = 28;
    event76[3] = 13;
    events[76] = event76;

    byte[] event77 = new byte[4];
    event77[0] = 1;
    event77[1] = 8;
    event77[2] = 29;
    event77[3] = 14;
    events[77] = event77;

    byte[] event78 = new byte[4];
    event78[0] = 1;
    event78[1] = 8;
    event78[2] = 30;
    event78[3] = 15;
    events[78] = event78;

    byte[] event79 = new byte[4];
    event79[0] = 1;
    event79[1] = 8;
    event79[2] = 31;
    event79[3] = 16;
    events[79] = event79;

    byte[] event80 = new byte[4];
    event80[0] = 1;
    event80[1] = 8;
    event80[2] = 32;
    event80[3] = 17;
    events[80] = event80;

    byte[] event81 = new byte[4];
    event81[0] = 1;
    event81[1] = 8;
    event81[2] = 33;
    event81[3] = 18;
    events[81] = event81;

    byte[] event82 = new byte[4];
    event82[0] = 1;
    event82[1] = 8;
    event82[2] = 34;
    event82[3] = 19;
    events[82] = event82;

    byte[] event83 = new byte[4];
    event83[0] = 1;
    event83[1] = 8;
    event83[2] = 35;
    event83[3] = 20;
    events[83] = event83;

    byte[] event84 = new byte[4];
    event84[0] = 1;
    event84[1] = 8;
    event84[2] = 36;
    event84[3] = 21;
    events[84] = event84;

    byte[] event85 = new byte[4];
    event85[0] = 1;
    event85[1] = 8;
    event85[2] = 37;
    event85[3] = 22;
    events[85] = event85;

    byte[] event86 = new byte[4];
    event86[0] = 1;
    event86[1] = 8;
    event86[2] = 38;
    event86[3] = 23;
    events[86] = event86;

    byte[] event87 = new byte[4];
    event87[0] = 1;
    event87[1] = 8;
    event87[2] = 39;
    event87[3] = 24;
    events[87] = event87;

    // Records 88 to 91 return to -1 in byte 0 and keep 8 in byte 1. They continue byte 2 with 40
    // to 43 and set byte 3 to 56.
    byte[] event88 = new byte[4];
    event88[0] = -1;
    event88[1] = 8;
    event88[2] = 40;
    event88[3] = 56;
    events[88] = event88;

    byte[] event89 = new byte[4];
    event89[0] = -1;
    event89[1] = 8;
    event89[2] = 41;
    event89[3] = 56;
    events[89] = event89;

    byte[] event90 = new byte[4];
    event90[0] = -1;
    event90[1] = 8;
    event90[2] = 42;
    event90[3] = 56;
    events[90] = event90;

    byte[] event91 = new byte[4];
    event91[0] = -1;
    event91[1] = 8;
    event91[2] = 43;
    event91[3] = 56;
    events[91] = event91;

    // Records 92 and 93 write -1 into byte 2 instead of a count. They put 12 and 13 in byte 1 and
    // 3 and 4 in byte 3.
    byte[] event92 = new byte[4];
    event92[0] = -1;
    event92[1] = 12;
    event92[2] = -1;
    event92[3] = 3;
    events[92] = event92;

    byte[] event93 = new byte[4];
    event93[0] = -1;
    event93[1] = 13;
    event93[2] = -1;
    event93[3] = 4;
    events[93] = event93;

    // Records 94 to 115 again start with 1, and here byte 3 equals byte 2 minus 13. Record 94
    // holds 44 and 31, and record 115 holds 65 and 52.
    byte[] event94 = new byte[4];
    event94[0] = 1;
    event94[1] = 8;
    event94[2] = 44;
    event94[3] = 31;
    events[94] = event94;

    byte[] event95 = new byte[4];
    event95[0] = 1;
    event95[1] = 8;
    event95[2] = 45;
    event95[3] = 32;
    events[95] = event95;

    byte[] event96 = new byte[4];
    event96[0] = 1;
    event96[1] = 8;
    event96[2] = 46;
    event96[3] = 33;
    events[96] = event96;

    byte[] event97 = new byte[4];
    event97[0] = 1;
    event97[1] = 8;
    event97[2] = 47;
    event97[3] = 34;
    events[97] = event97;

    byte[] event98 = new byte[4];
    event98[0] = 1;
    event98[1] = 8;
    event98[2] = 48;
    event98[3] = 35;
    events[98] = event98;

    byte[] event99 = new byte[4];
    event99[0] = 1;
    event99[1] = 8;
    event99[2] = 49;
    event99[3] = 36;
    events[99] = event99;

    byte[] event100 = new byte[4];
    event100[0] = 1;
    event100[1] = 8;
    event100[2] = 50;
    event100[3] = 37;
    events[100] = event100;

    byte[] event101 = new byte[4];
    event101[0] = 1;
    event101[1] = 8;
    event101[2] = 51;
    event101[3] = 38;
    events[101] = event101;

    byte[] event102 = new byte[4];
    event102[0] = 1;
    event102[1] = 8;
    event102[2] = 52;
    event102[3] = 39;
    events[102] = event102;

    byte[] event103 = new byte[4];
    event103[0] = 1;
    event103[1] = 8;
    event103[2] = 53;
    event103[3] = 40;
    events[103] = event103;

    byte[] event104 = new byte[4];
    event104[0] = 1;
    event104[1] = 8;
    event104[2] = 54;
    event104[3] = 41;
    events[104] = event104;

    byte[] event105 = new byte[4];
    event105[0] = 1;
    event105[1] = 8;
    event105[2] = 55;
    event105[3] = 42;
    events[105] = event105;

    byte[] event106 = new byte[4];
    event106[0] = 1;
    event106[1] = 8;
    event106[2] = 56;
    event106[3] = 43;
    events[106] = event106;

    byte[] event107 = new byte[4];
    event107[0] = 1;
    event107[1] = 8;
    event107[2] = 57;
    event107[3] = 44;
    events[107] = event107;

    byte[] event108 = new byte[4];
    event108[0] = 1;
    event108[1] = 8;
    event108[2] = 58;
    event108[3] = 45;
    events[108] = event108;

    byte[] event109 = new byte[4];
    event109[0] = 1;
    event109[1] = 8;
    event109[2] = 59;
    event109[3] = 46;
    events[109] = event109;

    byte[] event110 = new byte[4];
    event110[0] = 1;
    event110[1] = 8;
    event110[2] = 60;
    event110[3] = 47;
    events[110] = event110;

    byte[] event111 = new byte[4];
    event111[0] = 1;
    event111[1] = 8;
    event111[2] = 61;
    event111[3] = 48;
    events[111] = event111;

    byte[] event112 = new byte[4];
    event112[0] = 1;
    event112[1] = 8;
    event112[2] = 62;
    event112[3] = 49;
    events[112] = event112;

    byte[] event113 = new byte[4];
    event113[0] = 1;
    event113[1] = 8;
    event113[2] = 63;
    event113[3] = 50;
    events[113] = event113;

    byte[] event114 = new byte[4];
    event114[0] = 1;
    event114[1] = 8;
    event114[2] = 64;
    event114[3] = 51;
    events[114] = event114;

    byte[] event115 = new byte[4];
    event115[0] = 1;
    event115[1] = 8;
    event115[2] = 65;
    event115[3] = 52;
    events[115] = event115;

    // Records 116 to 125 are {-1, 9, k, 6}, with k running from 0 to 9.
    byte[] event116 = new byte[4];
    event116[0] = -1;
    event116[1] = 9;
    event116[3] = 6;
    events[116] = event116;

    byte[] event117 = new byte[4];
    event117[0] = -1;
    event117[1] = 9;
    event117[2] = 1;
    event117[3] = 6;
    events[117] = event117;

    byte[] event118 = new byte[4];
    event118[0] = -1;
    event118[1] = 9;
    event118[2] = 2;
    event118[3] = 6;
    events[118] = event118;

    byte[] event119 = new byte[4];
    event119[0] = -1;
    event119[1] = 9;
    event119[2] = 3;
    event119[3] = 6;
    events[119] = event119;

    byte[] event120 = new byte[4];
    event120[0] = -1;
    event120[1] = 9;
    event120[2] = 4;
    event120[3] = 6;
    events[120] = event120;

    byte[] event121 = new byte[4];
    event121[0] = -1;
    event121[1] = 9;
    event121[2] = 5;
    event121[3] = 6;
    events[121] = event121;

    byte[] event122 = new byte[4];
    event122[0] = -1;
    event122[1] = 9;
    event122[2] = 6;
    event122[3] = 6;
    events[122] = event122;

    byte[] event123 = new byte[4];
    event123[0] = -1;
    event123[1] = 9;
    event123[2] = 7;
    event123[3] = 6;
    events[123] = event123;

    byte[] event124 = new byte[4];
    event124[0] = -1;
    event124[1] = 9;
    event124[2] = 8;
    event124[3] = 6;
    events[124] = event124;

    byte[] event125 = new byte[4];
    event125[0] = -1;
    event125[1] = 9;
    event125[2] = 9;
    event125[3] = 6;
    events[125] = event125;

    // Records 126 and 127 continue the byte-2 count for byte-1 value 8 with 66 and 67. Their byte
    // 3 values are 5 and 58.
    byte[] event126 = new byte[4];
    event126[0] = -1;
    event126[1] = 8;
    event126[2] = 66;
    event126[3] = 5;
    events[126] = event126;

    byte[] event127 = new byte[4];
    event127[0] = -1;
    event127[1] = 8;
    event127[2] = 67;
    event127[3] = 58;
    events[127] = event127;

    // Records 128 and 129 continue the byte-1 value 9 group at 10 and 11, with 53 in byte 3.
    byte[] event128 = new byte[4];
    event128[0] = -1;
    event128[1] = 9;
    event128[2] = 10;
    event128[3] = 53;
    events[128] = event128;

    byte[] event129 = new byte[4];
    event129[0] = -1;
    event129[1] = 9;
    event129[2] = 11;
    event129[3] = 53;
    events[129] = event129;

    // Records 130 and 131 again put -1 in byte 2. Record 131 leaves byte 3 at 0.
    byte[] event130 = new byte[4];
    event130[0] = -1;
    event130[1] = 11;
    event130[2] = -1;
    event130[3] = 2;
    events[130] = event130;

    byte[] event131 = new byte[4];
    event131[0] = -1;
    event131[1] = 16;
    event131[2] = -1;
    events[131] = event131;

    // Records 132 to 155 are runs of {-1, n, k, 0}: n = 2 with k from 0 to 6, n = 3 with k from 0
    // to 2, n = 4 with k from 0 to 4, n = 5 with k from 0 to 3, and n = 6 with k from 0 to 4.
    byte[] event132 = new byte[4];
    event132[0] = -1;
    event132[1] = 2;
    events[132] = event132;

    byte[] event133 = new byte[4];
    event133[0] = -1;
    event133[1] = 2;
    event133[2] = 1;
    events[133] = event133;

    byte[] event134 = new byte[4];
    event134[0] = -1;
    event134[1] = 2;
    event134[2] = 2;
    events[134] = event134;

    byte[] event135 = new byte[4];
    event135[0] = -1;
    event135[1] = 2;
    event135[2] = 3;
    events[135] = event135;

    byte[] event136 = new byte[4];
    event136[0] = -1;
    event136[1] = 2;
    event136[2] = 4;
    events[136] = event136;

    byte[] event137 = new byte[4];
    event137[0] = -1;
    event137[1] = 2;
    event137[2] = 5;
    events[137] = event137;

    byte[] event138 = new byte[4];
    event138[0] = -1;
    event138[1] = 2;
    event138[2] = 6;
    events[138] = event138;

    byte[] event139 = new byte[4];
    event139[0] = -1;
    event139[1] = 3;
    events[139] = event139;

    byte[] event140 = new byte[4];
    event140[0] = -1;
    event140[1] = 3;
    event140[2] = 1;
    events[140] = event140;

    byte[] event141 = new byte[4];
    event141[0] = -1;
    event141[1] = 3;
    event141[2] = 2;
    events[141] = event141;

    byte[] event142 = new byte[4];
    event142[0] = -1;
    event142[1] = 4;
    events[142] = event142;

    byte[] event143 = new byte[4];
    event143[0] = -1;
    event143[1] = 4;
    event143[2] = 1;
    events[143] = event143;

    byte[] event144 = new byte[4];
    event144[0] = -1;
    event144[1] = 4;
    event144[2] = 2;
    events[144] = event144;

    byte[] event145 = new byte[4];
    event145[0] = -1;
    event145[1] = 4;
    event145[2] = 3;
    events[145] = event145;

    byte[] event146 = new byte[4];
    event146[0] = -1;
    event146[1] = 4;
    event146[2] = 4;
    events[146] = event146;

    byte[] event147 = new byte[4];
    event147[0] = -1;
    event147[1] = 5;
    events[147] = event147;

    byte[] event148 = new byte[4];
    event148[0] = -1;
    event148[1] = 5;
    event148[2] = 1;
    events[148] = event148;

    byte[] event149 = new byte[4];
    event149[0] = -1;
    event149[1] = 5;
    event149[2] = 2;
    events[149] = event149;

    byte[] event150 = new byte[4];
    event150[0] = -1;
    event150[1] = 5;
    event150[2] = 3;
    events[150] = event150;

    byte[] event151 = new byte[4];
    event151[0] = -1;
    event151[1] = 6;
    events[151] = event151;

    byte[] event152 = new byte[4];
    event152[0] = -1;
    event152[1] = 6;
    event152[2] = 1;
    events[152] = event152;

    byte[] event153 = new byte[4];
    event153[0] = -1;
    event153[1] = 6;
    event153[2] = 2;
    events[153] = event153;

    byte[] event154 = new byte[4];
    event154[0] = -1;
    event154[1] = 6;
    event154[2] = 3;
    events[154] = event154;

    byte[] event155 = new byte[4];
    event155[0] = -1;
    event155[1] = 6;
    event155[2] = 4;
    events[155] = event155;

    // Records 156 to 158 resume the byte-1 value 1 group at 25, 26 and 27, after record 47 stopped
    // at 24.
    byte[] event156 = new byte[4];
    event156[0] = -1;
    event156[1] = 1;
    event156[2] = 25;
    events[156] = event156;

    byte[] event157 = new byte[4];
    event157[0] = -1;
    event157[1] = 1;
    event157[2] = 26;
    events[157] = event157;

    byte[] event158 = new byte[4];
    event158[0] = -1;
    event158[1] = 1;
    event158[2] = 27;
    events[158] = event158;

    // Record 159 is -1 in bytes 0 to 2 and 1 in byte 3, the only record with -1 in byte 1.
    byte[] event159 = new byte[4];
    event159[0] = -1;
    event159[1] = -1;
    event159[2] = -1;
    event159[3] = 1;
    events[159] = event159;

    // Record 160 continues the value-9 group at 12, and record 161 continues the value-8 group at
    // 68.
    byte[] event160 = new byte[4];
    event160[0] = -1;
    event160[1] = 9;
    event160[2] = 12;
    event160[3] = 53;
    events[160] = event160;

    byte[] event161 = new byte[4];
    event161[0] = -1;
    event161[1] = 8;
    event161[2] = 68;
    event161[3] = 52;
    events[161] = event161;

    // Record 162 continues the value-1 group at 28.
    byte[] event162 = new byte[4];
    event162[0] = -1;
    event162[1] = 1;
    event162[2] = 28;
    events[162] = event162;

    // Records 163 to 166 take the value-8 group from 69 to 72, with 54 in byte 3, as in records 1
    // to 11.
    byte[] event163 = new byte[4];
    event163[0] = -1;
    event163[1] = 8;
    event163[2] = 69;
    event163[3] = 54;
    events[163] = event163;

    byte[] event164 = new byte[4];
    event164[0] = -1;
    event164[1] = 8;
    event164[2] = 70;
    event164[3] = 54;
    events[164] = event164;

    byte[] event165 = new byte[4];
    event165[0] = -1;
    event165[1] = 8;
    event165[2] = 71;
    event165[3] = 54;
    events[165] = event165;

    byte[] event166 = new byte[4];
    event166[0] = -1;
    event166[1] = 8;
    event166[2] = 72;
    event166[3] = 54;
    events[166] = event166;

    // Record 167 holds the same four bytes as record 131, {-1, 16, -1, 0}, in a separate array, so
    // writing one leaves the other unchanged.
    byte[] event167 = new byte[4];
    event167[0] = -1;
    event167[1] = 16;
    event167[2] = -1;
    events[167] = event167;

    // Stored after all 168 records are filled, so no record is null.
    this.eventData = events;

    // Both names are compile-time string literals; nothing in either one is computed at run time.
    this.archiveName = "zhan3_android_chs";
    this.rmsName = "meltavan3_rms";

    // Written explicitly, so the starting value is visible here instead of coming silently from
    // the field default.
    this.notControl = false;

    // Indices 0 to 27 hold 28 plus the index, so index 10 holds 38. Index 28 breaks the run with
    // 30, the value at index 2. Indices 29 to 44 all hold 62.
    this.goodsIcoActionOrder = new byte[] { 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 
      38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 
      48, 49, 50, 51, 52, 53, 54, 55, 30, 62, 
      62, 62, 62, 62, 62, 62, 62, 62, 62, 62, 
      62, 62, 62, 62, 62 };

    // Built over a zero-filled 40-byte array. Index 0 is never written and reads 0, and indices 1
    // to 8 hold their own index.
    byte[] frameOrder = new byte[40];
    frameOrder[1] = 1;
    frameOrder[2] = 2;
    frameOrder[3] = 3;
    frameOrder[4] = 4;
    frameOrder[5] = 5;
    frameOrder[6] = 6;
    frameOrder[7] = 7;
    frameOrder[8] = 8;
    // -1 fills indices 9 to 11 and again 29 to 39. The count resumes at index 12 with 9, so index
    // i from 12 to 27 holds i - 3; index 20 holds 17.
    frameOrder[9] = -1;
    frameOrder[10] = -1;
    frameOrder[11] = -1;
    frameOrder[12] = 9;
    frameOrder[13] = 10;
    frameOrder[14] = 11;
    frameOrder[15] = 12;
    frameOrder[16] = 13;
    frameOrder[17] = 14;
    frameOrder[18] = 15;
    frameOrder[19] = 16;
    frameOrder[20] = 17;
    frameOrder[21] = 18;
    frameOrder[22] = 19;
    frameOrder[23] = 20;
    frameOrder[24] = 21;
    frameOrder[25] = 22;
    frameOrder[26] = 23;
    frameOrder[27] = 24;
    // Index 28 holds 2, the same as index 2, just as index 28 of goodsIcoActionOrder repeats its
    // index-2 value of 30.
    frameOrder[28] = 2;
    frameOrder[29] = -1;
    frameOrder[30] = -1;
    frameOrder[31] = -1;
    frameOrder[32] = -1;
    frameOrder[33] = -1;
    frameOrder[34] = -1;
    frameOrder[35] = -1;
    frameOrder[36] = -1;
    frameOrder[37] = -1;
    frameOrder[38] = -1;
    frameOrder[39] = -1;
    this.goodsIcoFrameOrder = frameOrder;

    // Index i holds 15 + i for i from 0 to 9.
    this.weaponIcoFrameOrder = new byte[] { 15, 16, 17, 18, 19, 20, 21, 22, 23, 24 };

    // Index i holds 25 + i for i from 0 to 17.
    this.weaponEnhanceOrder = new byte[] { 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 
      35, 36, 37, 38, 39, 40, 41, 42 };
    // Ten rows built over zero-filled 14-byte arrays, so any column a row does not write reads 0.
    // Column 3 is 31 in every row. Columns 9 to 11 of row r hold 3r, 3r + 1 and 3r + 2, so row 4
    // holds 12, 13 and 14 there.
    byte[][] qualities = new byte[10][];
    // Row 0 writes every column except 9, which is left at 0. That 0 is what the 3r rule gives for
    // row 0.
    byte[] quality0 = new byte[14];
    quality0[0] = 1;
    quality0[1] = 7;
    quality0[2] = 47;
    quality0[3] = 31;
    quality0[4] = 2;
    quality0[5] = 27;
    quality0[6] = 18;
    quality0[7] = 9;
    quality0[8] = 6;
    quality0[10] = 1;
    quality0[11] = 2;
    quality0[12] = 6;
    quality0[13] = 18;
    qualities[0] = quality0;

    // Row 1 skips columns 1, 4 and 12, so those read 0.
    byte[] quality1 = new byte[14];
    quality1[0] = 2;
    quality1[2] = 33;
    quality1[3] = 31;
    quality1[5] = 12;
    quality1[6] = 26;
    quality1[7] = 3;
    quality1[8] = 6;
    quality1[9] = 3;
    quality1[10] = 4;
    quality1[11] = 5;
    quality1[13] = 16;
    qualities[1] = quality1;

    byte[] quality2 = new byte[14];
    quality2[0] = 1;
    quality2[1] = 3;
    quality2[2] = 37;
    quality2[3] = 31;
    quality2[4] = 1;
    quality2[5] = 26;
    quality2[6] = 22;
    quality2[7] = 6;
    quality2[8] = 9;
    quality2[9] = 6;
    quality2[10] = 7;
    quality2[11] = 8;
    quality2[12] = 3;
    quality2[13] = 18;
    qualities[2] = quality2;

    // Row 3 leaves column 7 unwritten, so it is 0.
    byte[] quality3 = new byte[14];
    quality3[0] = 2;
    quality3[1] = 6;
    quality3[2] = 44;
    quality3[3] = 31;
    quality3[4] = 2;
    quality3[5] = 27;
    quality3[6] = 18;
    quality3[8] = 3;
    quality3[9] = 9;
    quality3[10] = 10;
    quality3[11] = 11;
    quality3[12] = 6;
    quality3[13] = 16;
    qualities[3] = quality3;

    // Row 4 leaves columns 0 and 4 unwritten, so both are 0.
    byte[] quality4 = new byte[14];
    quality4[1] = 1;
    quality4[2] = 33;
    quality4[3] = 31;
    quality4[5] = 12;
    quality4[6] = 26;
    quality4[7] = 1;
    quality4[8] = 4;
    quality4[9] = 12;
    quality4[10] = 13;
    quality4[11] = 14;
    quality4[12] = 1;
    quality4[13] = 20;
    qualities[4] = quality4;

    // Row 5 writes all fourteen columns, and its columns 9 to 11 are 15, 16 and 17.
    byte[] quality5 = new byte[14];
    quality5[0] = 1;
    quality5[1] = 4;
    quality5[2] = 38;
    quality5[3] = 31;
    quality5[4] = 1;
    quality5[5] = 26;
    quality5[6] = 22;
    quality5[7] = 7;
    quality5[8] = 10;
    quality5[9] = 15;
    quality5[10] = 16;
    quality5[11] = 17;
    quality5[12] = 4;
    quality5[13] = 18;
    qualities[5] = quality5;

    // Row 6 writes all fourteen columns and shares columns 1 to 8 with row 0, apart from 7 versus
    // 6 at column 12 and 16 versus 18 at column 13.
    byte[] quality6 = new byte[14];
    quality6[0] = 2;
    quality6[1] = 7;
    quality6[2] = 47;
    quality6[3] = 31;
    quality6[4] = 2;
    quality6[5] = 27;
    quality6[6] = 18;
    quality6[7] = 9;
    quality6[8] = 6;
    quality6[9] = 18;
    quality6[10] = 19;
    quality6[11] = 20;
    quality6[12] = 7;
    quality6[13] = 16;
    qualities[6] = quality6;

    // Row 7 leaves column 4 unwritten, so it is 0.
    byte[] quality7 = new byte[14];
    quality7[0] = 1;
    quality7[1] = 2;
    quality7[2] = 33;
    quality7[3] = 31;
    quality7[5] = 12;
    quality7[6] = 18;
    quality7[7] = 8;
    quality7[8] = 11;
    quality7[9] = 21;
    quality7[10] = 22;
    quality7[11] = 23;
    quality7[12] = 2;
    quality7[13] = 18;
    qualities[7] = quality7;

    // Row 8 writes all fourteen columns and has 26 at both column 5 and column 6.
    byte[] quality8 = new byte[14];
    quality8[0] = 2;
    quality8[1] = 5;
    quality8[2] = 39;
    quality8[3] = 31;
    quality8[4] = 1;
    quality8[5] = 26;
    quality8[6] = 26;
    quality8[7] = 12;
    quality8[8] = 6;
    quality8[9] = 24;
    quality8[10] = 25;
    quality8[11] = 26;
    quality8[12] = 5;
    quality8[13] = 16;
    qualities[8] = quality8;

    // Row 9 leaves column 0 unwritten, so it is 0, and its columns 9 to 11 are 27, 28 and 29.
    byte[] quality9 = new byte[14];
    quality9[1] = 8;
    quality9[2] = 50;
    quality9[3] = 31;
    quality9[4] = 2;
    quality9[5] = 27;
    quality9[6] = 22;
    quality9[7] = 2;
    quality9[8] = 5;
    quality9[9] = 27;
    quality9[10] = 28;
    quality9[11] = 29;
    quality9[12] = 8;
    quality9[13] = 20;
    qualities[9] = quality9;

    // Stored with all ten rows assigned.
    this.weaponQuality = qualities;

    // weaponModules is the two-short array {11, 12}.
    this.weaponModules = new short[] { 11, 12 };

    // Each inner literal has exactly two elements, so every row of transModules can be read at
    // indices 0 and 1.
    this.transModules = new short[][] { { 17, 29 }, { 18, 27 }, { 19, 28 }, { 20, 29 }, 
      { 21, 27 }, { 22, 28 }, { 23, 29 }, { 24, 27 }, 
      { 25, 28 }, { 26, 29 } };

    // Ten int literals, the last of which is 0.
    this.color = new int[] { 723723, 4278876, 1579541, 8897476, 
      2034177, 333394, 1117707, 11896772, 
      344402, 0 };

    // Six int slots, all left at 0.
    this.weaponEnhanceData = new int[6];
    // Eighteen two-short rows. Column 0 is 1 only in rows 0, 6 and 12, which divides the table
    // into three blocks of six rows.
    short[][] states = new short[18][];
    // Row 0 is {1, 30}. Across rows 0 to 5, column 1 runs 30, 50, 100, then 30, 50, 100 again.
    short[] state0 = new short[2];
    state0[0] = 1;
    state0[1] = 30;
    states[0] = state0;

    short[] state1 = new short[2];
    state1[1] = 50;
    states[1] = state1;

    short[] state2 = new short[2];
    state2[1] = 100;
    states[2] = state2;

    short[] state3 = new short[2];
    state3[1] = 30;
    states[3] = state3;

    short[] state4 = new short[2];
    state4[1] = 50;
    states[4] = state4;

    short[] state5 = new short[2];
    state5[1] = 100;
    states[5] = state5;

    // Row 6 is {1, 10}. Across rows 6 to 11, column 1 is 10, 30, 50, 5, 10, 30.
    short[] state6 = new short[2];
    state6[0] = 1;
    state6[1] = 10;
    states[6] = state6;

    short[] state7 = new short[2];
    state7[1] = 30;
    states[7] = state7;

    short[] state8 = new short[2];
    state8[1] = 50;
    states[8] = state8;

    short[] state9 = new short[2];
    state9[1] = 5;
    states[9] = state9;

    short[] state10 = new short[2];
    state10[1] = 10;
    states[10] = state10;

    short[] state11 = new short[2];
    state11[1] = 30;
    states[11] = state11;

    // Row 12 is {1, 50}. Across rows 12 to 17, column 1 runs 50, 100, 200 twice.
    short[] state12 = new short[2];
    state12[0] = 1;
    state12[1] = 50;
    states[12] = state12;

    short[] state13 = new short[2];
    state13[1] = 100;
    states[13] = state13;

    // This 200 is why the table is short rather than byte. A byte literal above 127 does not
    // compile without a cast, and a cast would turn 200 into -56.
    short[] state14 = new short[2];
    state14[1] = 200;
    states[14] = state14;

    short[] state15 = new short[2];
    state15[1] = 50;
    states[15] = state15;

    short[] state16 = new short[2];
    state16[1] = 100;
    states[16] = state16;

    short[] state17 = new short[2];
    state17[1] = 200;
    states[17] = state17;

    // Stored after all 18 rows are filled.
    this.weaponEnhanceState = states;

    // gameTime ends as {0, 0, 1000}, with the first two slots from the array default.
    this.gameTime = new int[3];
    this.gameTime[2] = 1000;

    // killEnemyNum ends as {0, 100000}.
    this.killEnemyNum = new int[2];
    this.killEnemyNum[1] = 100000;

    // Twenty-two two-byte rows. Every index is assigned, so none is null.
    byte[][] missions = new byte[22][];
    // Row 0 is {1, 1}, and rows 1 and 2 below are {0, 1}.
    missions[0] = new byte[] { 1, 1 };
    byte[] mission1 = new byte[2];
    mission1[1] = 1;
    missions[1] = mission1;
    byte[] mission2 = new byte[2];
    mission2[1] = 1;
    missions[2] = mission2;
    // Rows 3 to 21 each get their own zero-filled array rather than one shared array, so setting a
    // byte in one row leaves the other rows at 0.
    missions[3] = new byte[2];
    missions[4] = new byte[2];
    missions[5] = new byte[2];
    missions[6] = new byte[2];
    missions[7] = new byte[2];
    missions[8] = new byte[2];
    missions[9] = new byte[2];
    missions[10] = new byte[2];
    missions[11] = new byte[2];
    missions[12] = new byte[2];
    missions[13] = new byte[2];
    missions[14] = new byte[2];
    missions[15] = new byte[2];
    missions[16] = new byte[2];
    missions[17] = new byte[2];
    missions[18] = new byte[2];
    missions[19] = new byte[2];
    missions[20] = new byte[2];
    missions[21] = new byte[2];
    this.missionOpened = missions;

    // All 22 bytes start at 0.
    this.roomOpened = new byte[22];

    // Only index 0 is set to 1; indices 1 to 9 stay 0.
    this.weaponGet = new byte[10];
    this.weaponGet[0] = 1;

    // Built from one nested literal of four groups of ten lists. Group 3 has zero-length lists at
    // indices 4 and 9, so reading index 0 of those throws ArrayIndexOutOfBoundsException unless
    // the length is checked first. Every other list holds one to five values.
    this.bossAttack = new short[][][] { { { 80 }, { 80 }, { 120 }, { 80, 80, 80, 80 }, { 100, 80, 120 }, { 80, 100, 120 }, { 80, 120 }, { 80, 80, 80, 80 }, { 100 }, { 100, 80, 100, 80, 100 } }, { { 100 }, { 100 }, { 80, 80 }, { 100 }, { 100, 100 }, { 100 }, { 100 }, { 80, 80, 100 }, { 100 }, { 100, 100, 100 } }, { { 90 }, { 90 }, { 130 }, { 90, 90, 90, 90 }, { 130, 130 }, { 90, 90 }, { 130, 130 }, { 130 }, { 90, 90 }, { 130, 90, 90, 90 } }, { { 100 }, { 100 }, { 100 }, { 100 }, new short[0], { 100 }, { 100 }, { 100 }, { 100, 100 }, new short[0] } };

    // Fifty-three entries, each its own array. Even the zero-length entries are separate objects,
    // not one shared empty array.
    byte[][] steps = new byte[53][];
    byte[] step0 = new byte[0];
    steps[0] = step0;

    byte[] step1 = new byte[0];
    steps[1] = step1;

    byte[] step2 = new byte[0];
    steps[2] = step2;

    byte[] step3 = new byte[0];
    steps[3] = step3;

    // Three bytes with only index 1 written, giving {0, -16, 0}. As a signed byte the value stays
    // -16; masking it with 0xFF gives 240.
    byte[] step4 = new byte[3];
    step4[1] = -16;
    steps[4] = step4;

    byte[] step5 = new byte[0];
    steps[5] = step5;

    byte[] step6 = new byte[0];
    steps[6] = step6;

    byte[] step7 = new byte[0];
    steps[7] = step7;

    byte[] step8 = new byte[0];
    steps[8] = step8;

    byte[] step9 = new byte[0];
    steps[9] = step9;

    byte[] step10 = new byte[0];
    steps[10] = step10;

    byte[] step11 = new byte[0];
    steps[11] = step11;

    byte[] step12 = new byte[0];
    steps[12] = step12;

    byte[] step13 = new byte[0];
    steps[13] = step13;

    byte[] step14 = new byte[0];
    steps[14] = step14;

    byte[] step15 = new byte[0];
    steps[15] = step15;

    byte[] step16 = new byte[0];
    steps[16] = step16;

    byte[] step17 = new byte[0];
    steps[17] = step17;

    byte[] step18 = new byte[0];
    steps[18] = step18;

    byte[] step19 = new byte[0];
    steps[19] = step19;

    byte[] step20 = new byte[0];
    steps[20] = step20;

    // Length 5 with only indices 1 to 3 written, giving {0, 6, 12, 2, 0}. The trailing 0 comes
    // from the array default.
    byte[] step21 = new byte[5];
    step21[1] = 6;
    step21[2] = 12;
    step21[3] = 2;
    steps[21] = step21;

    // Starts like entry 21 with one more 2: {0, 6, 12, 2, 2, 0}.
    byte[] step22 = new byte[6];
    step22[1] = 6;
    step22[2] = 12;
    step22[3] = 2;
    step22[4] = 2;
    steps[22] = step22;

    // Seven bytes: {0, 2, 6, 12, 2, 2, 0}.
    byte[] step23 = new byte[7];
    step23[1] = 2;
    step23[2] = 6;
    step23[3] = 12;
    step23[4] = 2;
    step23[5] = 2;
    steps[23] = step23;

    byte[] step24 = new byte[0];
    steps[24] = step24;

    // Entries 25 to 30 write index 0, unlike entries 21 to 23. Entry 25 is {2, 12}, entry 26 is
    // {2, 6, 0} and entry 27 is {6, 10, 2}.
    byte[] step25 = new byte[2];
    step25[0] = 2;
    step25[1] = 12;
    steps[25] = step25;

    byte[] step26 = new byte[3];
    step26[0] = 2;
    step26[1] = 6;
    steps[26] = step26;

    byte[] step27 = new byte[3];
    step27[0] = 6;
    step27[1] = 10;
    step27[2] = 2;
    steps[27] = step27;

    // Four bytes with two written, giving {22, 8, 0, 0}. Entry 29 is {30, 10} and entry 30 is {20,
    // 0, 0, 0}.
    byte[] step28 = new byte[4];
    step28[0] = 22;
    step28[1] = 8;
    steps[28] = step28;

    byte[] step29 = new byte[2];
    step29[0] = 30;
    step29[1] = 10;
    steps[29] = step29;

    byte[] step30 = new byte[4];
    step30[0] = 20;
    steps[30] = step30;

    byte[] step31 = new byte[0];
    steps[31] = step31;

    byte[] step32 = new byte[0];
    steps[32] = step32;

    byte[] step33 = new byte[0];
    steps[33] = step33;

    byte[] step34 = new byte[0];
    steps[34] = step34;

    byte[] step35 = new byte[0];
    steps[35] = step35;

    byte[] step36 = new byte[0];
    steps[36] = step36;

    byte[] step37 = new byte[0];
    steps[37] = step37;

    byte[] step38 = new byte[0];
    steps[38] = step38;

    byte[] step39 = new byte[0];
    steps[39] = step39;

    byte[] step40 = new byte[0];
    steps[40] = step40;

    // Entry 41 is {-1, 0}, the only non-empty entry after entry 30.
    byte[] step41 = new byte[2];
    step41[0] = -1;
    steps[41] = step41;

    byte[] step42 = new byte[0];
    steps[42] = step42;

    byte[] step43 = new byte[0];
    steps[43] = step43;

    byte[] step44 = new byte[0];
    steps[44] = step44;

    byte[] step45 = new byte[0];
    steps[45] = step45;

    byte[] step46 = new byte[0];
    steps[46] = step46;

    byte[] step47 = new byte[0];
    steps[47] = step47;

    byte[] step48 = new byte[0];
    steps[48] = step48;

    byte[] step49 = new byte[0];
    steps[49] = step49;

    byte[] step50 = new byte[0];
    steps[50] = step50;

    byte[] step51 = new byte[0];
    steps[51] = step51;

    byte[] step52 = new byte[0];
    steps[52] = step52;
    // Stored after all 53 entries are assigned, so none is null.
    this.playerStep = steps;

    // Four entries, each a pair of byte lists of equal length: 4, 5, 9 and 6. In every pair the
    // second list sums to 100. For example, entry 2 gives 5 + 5 + 5 + 5 + 5 + 10 + 45 + 10 + 10 =
    // 100.
    this.roomPropData = new byte[][][] { { { 9, 10, 12, 15 }, { 70, 10, 10, 10 } }, { { 10, 11, 13, 16, 17 }, { 60, 10, 10, 10, 10 } }, { { 4, 5, 6, 7, 8, 10, 11, 14, 16 }, { 5, 5, 5, 5, 5, 10, 45, 10, 10 } }, { { 3, 4, 5, 6, 7, 8 }, { 50, 10, 10, 10, 10, 10 } } };
  }
}
