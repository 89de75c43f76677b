/*
 * Holds fixed tables of int values as public static final arrays, with no methods and no logic of
 * its own. Every non-empty array lists distinct values in strictly ascending order, and each value
 * begins with either 0x0101 or 0x7f04, so within any table the 0x0101 values always come before
 * the 0x7f04 values. Many tables share single values, runs or even their whole contents, yet each
 * field is its own array instance: two tables with equal contents compare true with Arrays.equals
 * but false with ==. The final modifier fixes each reference but not its elements, so a write
 * through a field is seen by every reader of that field. Inserting or removing an entry shifts the
 * index of every later element, so any code that reads a table by position sees different values
 * afterwards.
 */
package app.res;

/**
 * Declared final, so it cannot be subclassed; it declares no constructor, so only the implicit
 * no-argument one exists, and an instance exposes nothing the static fields do not already expose.
 */
public final class StyleableIds{

    /**
     * Twenty-nine values, all in the 0x7f04 range. Five of them, 0x7f04004e, 0x7f040055,
     * 0x7f0401c0, 0x7f040429 and 0x7f04048c, reappear in attrIdsLowerE in the same relative order,
     * and the run 0x7f0400e9 to 0x7f0400ee also appears inside attrIdsLowerF2. Because the order
     * is strictly ascending, 0x7f040429 sits at index 26 here, just after 0x7f040426 at index 25.
     */
    public static final int[] attrIdsLowerA = new int[]{
        0x7f04004e,
        0x7f040055,
        0x7f040056,
        0x7f0400e9,
        0x7f0400ea,
        0x7f0400eb,
        0x7f0400ec,
        0x7f0400ed,
        0x7f0400ee,
        0x7f040112,
        0x7f040125,
        0x7f040126,
        0x7f040141,
        0x7f0401c0,
        0x7f0401c6,
        0x7f0401cc,
        0x7f0401cd,
        0x7f0401d0,
        0x7f0401da,
        0x7f0401eb,
        0x7f04028c,
        0x7f040319,
        0x7f04035e,
        0x7f040367,
        0x7f040368,
        0x7f040426,
        0x7f040429,
        0x7f040482,
        0x7f04048c
    };

    /**
     * One value, so index 0 is the only valid index and index 1 throws
     * ArrayIndexOutOfBoundsException. The same value is the first element of both attrIdsUpperV
     * and attrIdsUpperE0.
     */
    public static final int[] attrIdsLowerB = new int[]{
        0x10100b3
    };

    /**
     * One value, which also opens attrIdsUpperB and sits at index 11 of attrIdsUpperP, after the
     * eleven smaller 0x0101 values there.
     */
    public static final int[] attrIdsLowerC = new int[]{
        0x101013f
    };

    /**
     * Empty: its length is 0, a for-each loop over it runs no iterations, and reading any index
     * throws ArrayIndexOutOfBoundsException. Each new int[]{} creates a separate instance, so this
     * array is not the same object as the empty attrIdsLowerW0, attrIdsLowerX0 or attrIdsLowerY0.
     */
    public static final int[] attrIdsLowerD = new int[]{};

    /**
     * Six values. Every one except 0x7f0400c4 also appears in attrIdsLowerA, in the same relative
     * order but at other indexes; for example, 0x7f040429 is index 4 here and index 26 there.
     */
    public static final int[] attrIdsLowerE = new int[]{
        0x7f04004e,
        0x7f040055,
        0x7f0400c4,
        0x7f0401c0,
        0x7f040429,
        0x7f04048c
    };

    /**
     * Two values. The first, 0x7f040164, is the one value missing from the run 0x7f040156 to
     * 0x7f040165 in attrIdsLowerA0.
     */
    public static final int[] attrIdsLowerF = new int[]{
        0x7f040164,
        0x7f0401db
    };

    /**
     * Eight values: a single 0x0101 value at index 0, then seven 0x7f04 values. That first value,
     * 0x10100f2, is also present in attrIdsUpperX1 and attrIdsLowerO2.
     */
    public static final int[] attrIdsLowerG = new int[]{
        0x10100f2,
        0x7f040087,
        0x7f040088,
        0x7f040281,
        0x7f040282,
        0x7f040310,
        0x7f0403a7,
        0x7f0403b2
    };

    /**
     * Six 0x0101 values with exactly the same contents and order as attrIdsUpperN1. They are still
     * two arrays, so Arrays.equals on them returns true while == returns false, and a write to one
     * leaves the other unchanged.
     */
    public static final int[] attrIdsLowerH = new int[]{
        0x101011c,
        0x1010194,
        0x1010195,
        0x1010196,
        0x101030c,
        0x101030d
    };

    /**
     * Two values. The second one, 0x1010199, is index 0 of attrIdsLowerJ and the only value of
     * attrIdsUpperO1.
     */
    public static final int[] attrIdsLowerI = new int[]{
        0x10100d0,
        0x1010199
    };

    /**
     * Four values: 0x1010199, shared with attrIdsLowerI and attrIdsUpperO1, followed by the three
     * consecutive values 0x1010449 to 0x101044b.
     */
    public static final int[] attrIdsLowerJ = new int[]{
        0x1010199,
        0x1010449,
        0x101044a,
        0x101044b
    };

    /**
     * Eight values: three 0x0101 values, then five 0x7f04 values starting at index 3. The value at
     * index 3, 0x7f040141, is also present in attrIdsLowerA, attrIdsLowerX, attrIdsLowerY,
     * attrIdsLowerB0, attrIdsLowerF0, attrIdsUpperK0, attrIdsLowerI1 and attrIdsUpperJ1.
     */
    public static final int[] attrIdsLowerK = new int[]{
        0x10100d4,
        0x101048f,
        0x1010540,
        0x7f040141,
        0x7f040166,
        0x7f040278,
        0x7f040279,
        0x7f04041f
    };

    /**
     * Four values from 0x7f040419 to 0x7f04041d that skip 0x7f04041b; that skipped value appears
     * in attrIdsUpperO0 instead.
     */
    public static final int[] attrIdsLowerL = new int[]{
        0x7f040419,
        0x7f04041a,
        0x7f04041c,
        0x7f04041d
    };

    /**
     * Two adjacent values, so index 1 holds the index 0 value plus one.
     */
    public static final int[] attrIdsLowerM = new int[]{
        0x7f040271,
        0x7f040272
    };

    /**
     * Four values: one 0x0101 value, then 0x7f0403c0 and the adjacent pair 0x7f040480 and
     * 0x7f040481.
     */
    public static final int[] attrIdsLowerN = new int[]{
        0x1010119,
        0x7f0403c0,
        0x7f040480,
        0x7f040481
    };

    /**
     * Four values: 0x1010142, which is also the third element of attrIdsUpperV1, followed by the
     * three consecutive values 0x7f04047c to 0x7f04047e.
     */
    public static final int[] attrIdsLowerO = new int[]{
        0x1010142,
        0x7f04047c,
        0x7f04047d,
        0x7f04047e
    };

    /**
     * Seven values, all in the 0x0101 range. It opens with 0x1010034, as do attrIdsLowerQ,
     * attrIdsUpperC, attrIdsLowerD2, attrIdsUpperW0 and attrIdsLowerG2, and indexes 1 to 4 hold
     * the consecutive run 0x101016d to 0x1010170.
     */
    public static final int[] attrIdsLowerP = new int[]{
        0x1010034,
        0x101016d,
        0x101016e,
        0x101016f,
        0x1010170,
        0x1010392,
        0x1010393
    };

    /**
     * Twenty-one values: 0x1010034 at index 0, then twenty 0x7f04 values. The run 0x7f040131 to
     * 0x7f040139 skips only 0x7f040135, which appears in attrIdsUpperX. The values 0x7f0401a4,
     * 0x7f0401ac, 0x7f040451 and 0x7f04046d also close attrIdsLowerA2, but here 0x7f040228 and
     * 0x7f04027b sit between them.
     */
    public static final int[] attrIdsLowerQ = new int[]{
        0x1010034,
        0x7f040048,
        0x7f040049,
        0x7f04004a,
        0x7f04004b,
        0x7f04004c,
        0x7f040131,
        0x7f040132,
        0x7f040133,
        0x7f040134,
        0x7f040136,
        0x7f040137,
        0x7f040138,
        0x7f040139,
        0x7f04018c,
        0x7f0401a4,
        0x7f0401ac,
        0x7f040228,
        0x7f04027b,
        0x7f040451,
        0x7f04046d
    };

    /**
     * One hundred twenty-five values, the longest table in the class. Two 0x0101 values, 0x1010057
     * and 0x10100ae, come first, so the first 0x7f04 value, 0x7f040009, is at index 2; 0x10100ae
     * also opens attrIdsUpperZ0. The run from 0x7f040009 to 0x7f040027 skips 0x7f040016, which
     * appears in attrIdsUpperY0, and the table ends with the unbroken run 0x7f0404e0 to
     * 0x7f0404e9.
     */
    public static final int[] attrIdsLowerR = new int[]{
        0x1010057,
        0x10100ae,
        0x7f040009,
        0x7f04000a,
        0x7f04000b,
        0x7f04000c,
        0x7f04000d,
        0x7f04000e,
        0x7f04000f,
        0x7f040010,
        0x7f040011,
        0x7f040012,
        0x7f040013,
        0x7f040014,
        0x7f040015,
        0x7f040017,
        0x7f040018,
        0x7f040019,
        0x7f04001a,
        0x7f04001b,
        0x7f04001c,
        0x7f04001d,
        0x7f04001e,
        0x7f04001f,
        0x7f040020,
        0x7f040021,
        0x7f040022,
        0x7f040023,
        0x7f040024,
        0x7f040025,
        0x7f040026,
        0x7f040027,
        0x7f04002b,
        0x7f040032,
        0x7f040033,
        0x7f040034,
        0x7f040035,
        0x7f040047,
        0x7f04006c,
        0x7f040080,
        0x7f040081,
        0x7f040082,
        0x7f040083,
        0x7f040084,
        0x7f040089,
        0x7f04008a,
        0x7f040097,
        0x7f04009e,
        0x7f0400cb,
        0x7f0400cc,
        0x7f0400cd,
        0x7f0400ce,
        0x7f0400cf,
        0x7f0400d0,
        0x7f0400d1,
        0x7f0400d8,
        0x7f0400d9,
        0x7f0400df,
        0x7f0400f6,
        0x7f040122,
        0x7f040123,
        0x7f040124,
        0x7f04012a,
        0x7f04012c,
        0x7f04013b,
        0x7f04013c,
        0x7f04013e,
        0x7f04013f,
        0x7f040140,
        0x7f0401cc,
        0x7f0401d9,
        0x7f04027d,
        0x7f04027e,
        0x7f04027f,
        0x7f040280,
        0x7f040283,
        0x7f040284,
        0x7f040285,
        0x7f040286,
        0x7f040287,
        0x7f040288,
        0x7f040289,
        0x7f04028a,
        0x7f04028b,
        0x7f04032f,
        0x7f040330,
        0x7f040331,
        0x7f04035d,
        0x7f04035f,
        0x7f04036c,
        0x7f04036e,
        0x7f04036f,
        0x7f040370,
        0x7f040390,
        0x7f040392,
        0x7f040393,
        0x7f040394,
        0x7f0403bc,
        0x7f0403bd,
        0x7f040431,
        0x7f04045c,
        0x7f04045e,
        0x7f04045f,
        0x7f040460,
        0x7f040462,
        0x7f040463,
        0x7f040464,
        0x7f040465,
        0x7f040468,
        0x7f040469,
        0x7f0404b3,
        0x7f0404b4,
        0x7f0404b5,
        0x7f0404b6,
        0x7f0404d0,
        0x7f0404e0,
        0x7f0404e1,
        0x7f0404e2,
        0x7f0404e3,
        0x7f0404e4,
        0x7f0404e5,
        0x7f0404e6,
        0x7f0404e7,
        0x7f0404e8,
        0x7f0404e9
    };

    /**
     * Five values. Together with attrIdsUpperZ, attrIdsLowerT and attrIdsLowerU1, it covers every
     * value from 0x7f040000 to 0x7f040008, and no value is repeated across the four arrays.
     */
    public static final int[] attrIdsLowerS = new int[]{
        0x7f040000,
        0x7f040001,
        0x7f040004,
        0x7f040006,
        0x7f040007
    };

    /**
     * One value. It fills the gap between index 2 and index 3 of attrIdsLowerS, which jumps from
     * 0x7f040004 to 0x7f040006.
     */
    public static final int[] attrIdsLowerT = new int[]{
        0x7f040005
    };

    /**
     * Seven 0x7f04 values. The first one, 0x7f04004f, also opens attrIdsUpperF.
     */
    public static final int[] attrIdsLowerU = new int[]{
        0x7f04004f,
        0x7f040059,
        0x7f04005b,
        0x7f0401ce,
        0x7f0402af,
        0x7f04031c,
        0x7f0404cf
    };

    /**
     * Three values. 0x7f0403c3 at index 1 also sits at index 1 of both attrIdsUpperH and
     * attrIdsUpperI, after 0x7f0403c1.
     */
    public static final int[] attrIdsLowerV = new int[]{
        0x7f0403c2,
        0x7f0403c3,
        0x7f0403f2
    };

    /**
     * Three values. Its first and last values, 0x7f0403c1 and 0x7f0403f3, also appear in
     * attrIdsUpperH, attrIdsUpperI and attrIdsUpperG1, while 0x7f0403d4 in the middle does not
     * appear in any of those three.
     */
    public static final int[] attrIdsLowerW = new int[]{
        0x7f0403c1,
        0x7f0403d4,
        0x7f0403f3
    };

    /**
     * Eleven values, with the consecutive run 0x7f040170 to 0x7f040174 at indexes 2 to 6. Its last
     * three values match attrIdsLowerT0 exactly, so they sit at indexes 8 to 10 here and at
     * indexes 0 to 2 there.
     */
    public static final int[] attrIdsLowerX = new int[]{
        0x7f040057,
        0x7f040141,
        0x7f040170,
        0x7f040171,
        0x7f040172,
        0x7f040173,
        0x7f040174,
        0x7f0401c7,
        0x7f040327,
        0x7f040329,
        0x7f04032a
    };

    /**
     * Twelve values. It starts with the same two values as attrIdsLowerX, and it shares
     * 0x7f0401e3, 0x7f0401e8, 0x7f0401e9, 0x7f0401fa and 0x7f0402d4 with attrIdsLowerI1.
     */
    public static final int[] attrIdsLowerY = new int[]{
        0x7f040057,
        0x7f040141,
        0x7f0401e3,
        0x7f0401e6,
        0x7f0401e8,
        0x7f0401e9,
        0x7f0401ec,
        0x7f0401f8,
        0x7f0401f9,
        0x7f0401fa,
        0x7f040227,
        0x7f0402d4
    };

    /**
     * Thirteen values: 0x1010440 at index 0, then twelve 0x7f04 values. The run 0x7f040062 to
     * 0x7f04006a skips 0x7f040067, which is the only value of attrIdsLowerX1. The last pair
     * matches attrIdsUpperU0.
     */
    public static final int[] attrIdsLowerZ = new int[]{
        0x1010440,
        0x7f040057,
        0x7f040062,
        0x7f040063,
        0x7f040064,
        0x7f040065,
        0x7f040066,
        0x7f040068,
        0x7f040069,
        0x7f04006a,
        0x7f0401b1,
        0x7f040396,
        0x7f040399
    };

    /**
     * One value. Index 0 is the only valid index.
     */
    public static final int[] attrIdsUpperA = new int[]{
        0x7f040038
    };

    /**
     * Thirteen values. It opens with the adjacent pair 0x101013f and 0x1010140, which also appears
     * in attrIdsUpperP, attrIdsUpperQ, attrIdsUpperS and attrIdsLowerG2. The run 0x7f04008e to
     * 0x7f040094 skips 0x7f040091, which appears in attrIdsUpperO0.
     */
    public static final int[] attrIdsUpperB = new int[]{
        0x101013f,
        0x1010140,
        0x7f04008e,
        0x7f04008f,
        0x7f040090,
        0x7f040092,
        0x7f040093,
        0x7f040094,
        0x7f0400ef,
        0x7f0400f0,
        0x7f0400f1,
        0x7f0400f2,
        0x7f0400f3
    };

    /**
     * Forty-one values: six 0x0101 values at indexes 0 to 5, then thirty-five 0x7f04 values, so
     * the first 0x7f04 value, 0x7f04009a, is at index 6. The block 0x7f04037b, 0x7f040396,
     * 0x7f040399 recurs in attrIdsLowerF0, attrIdsUpperK0 and attrIdsUpperO0.
     */
    public static final int[] attrIdsUpperC = new int[]{
        0x1010034,
        0x1010098,
        0x10100ab,
        0x101011f,
        0x101014f,
        0x10101e5,
        0x7f04009a,
        0x7f04009b,
        0x7f04009c,
        0x7f04009d,
        0x7f04009f,
        0x7f0400a0,
        0x7f0400a1,
        0x7f0400a3,
        0x7f0400a4,
        0x7f0400a5,
        0x7f0400a6,
        0x7f0400a7,
        0x7f0400a8,
        0x7f0400a9,
        0x7f0400ae,
        0x7f0400af,
        0x7f0400b0,
        0x7f0400b2,
        0x7f0400bd,
        0x7f0400be,
        0x7f0400bf,
        0x7f0400c0,
        0x7f0400c1,
        0x7f0400c2,
        0x7f0400c3,
        0x7f04014e,
        0x7f0401c5,
        0x7f0401d1,
        0x7f0401d5,
        0x7f04037b,
        0x7f040396,
        0x7f040399,
        0x7f0403a4,
        0x7f04046a,
        0x7f04046e
    };

    /**
     * Seven values. It shares 0x7f040395 and 0x7f0403b4 with attrIdsUpperL0; that table holds
     * 0x7f040098 where this one starts with 0x7f040099.
     */
    public static final int[] attrIdsUpperD = new int[]{
        0x7f040099,
        0x7f0400aa,
        0x7f0400ab,
        0x7f0400ac,
        0x7f040395,
        0x7f0403b3,
        0x7f0403b4
    };

    /**
     * Five consecutive values, so index i holds 0x7f0400b6 plus i; index 4 holds 0x7f0400ba.
     */
    public static final int[] attrIdsUpperE = new int[]{
        0x7f0400b6,
        0x7f0400b7,
        0x7f0400b8,
        0x7f0400b9,
        0x7f0400ba
    };

    /**
     * Four values. Index 0 matches the first value of attrIdsLowerU, and indexes 1 and 2 are an
     * adjacent pair.
     */
    public static final int[] attrIdsUpperF = new int[]{
        0x7f04004f,
        0x7f0400b3,
        0x7f0400b4,
        0x7f040412
    };

    /**
     * Thirteen consecutive values, so index i holds 0x7f0402dc plus i; for example, index 12 holds
     * 0x7f0402e8.
     */
    public static final int[] attrIdsUpperG = new int[]{
        0x7f0402dc,
        0x7f0402dd,
        0x7f0402de,
        0x7f0402df,
        0x7f0402e0,
        0x7f0402e1,
        0x7f0402e2,
        0x7f0402e3,
        0x7f0402e4,
        0x7f0402e5,
        0x7f0402e6,
        0x7f0402e7,
        0x7f0402e8
    };

    /**
     * Eleven values, each also present in attrIdsUpperI. That table inserts 0x7f0403d5, 0x7f0403ff
     * and 0x7f040401 between them, so the shared values shift: 0x7f0403e2 is index 8 here but
     * index 9 there.
     */
    public static final int[] attrIdsUpperH = new int[]{
        0x7f0403c1,
        0x7f0403c3,
        0x7f0403c7,
        0x7f0403c8,
        0x7f0403c9,
        0x7f0403ca,
        0x7f0403cb,
        0x7f0403cc,
        0x7f0403e2,
        0x7f0403f3,
        0x7f040400
    };

    /**
     * Fourteen values: the eleven values of attrIdsUpperH plus three more, kept in ascending
     * order. The last three entries, 0x7f0403ff, 0x7f040400 and 0x7f040401, are consecutive.
     */
    public static final int[] attrIdsUpperI = new int[]{
        0x7f0403c1,
        0x7f0403c3,
        0x7f0403c7,
        0x7f0403c8,
        0x7f0403c9,
        0x7f0403ca,
        0x7f0403cb,
        0x7f0403cc,
        0x7f0403d5,
        0x7f0403e2,
        0x7f0403f3,
        0x7f0403ff,
        0x7f040400,
        0x7f040401
    };

    /**
     * Seventeen values. The consecutive run 0x7f040167 to 0x7f04016d sits at indexes 3 to 9, and
     * it closes with the adjacent pair 0x7f040482 and 0x7f040483 followed by 0x7f0404b2.
     */
    public static final int[] attrIdsUpperJ = new int[]{
        0x7f0400c8,
        0x7f0400c9,
        0x7f0400f4,
        0x7f040167,
        0x7f040168,
        0x7f040169,
        0x7f04016a,
        0x7f04016b,
        0x7f04016c,
        0x7f04016d,
        0x7f0402b3,
        0x7f04038b,
        0x7f04038d,
        0x7f040420,
        0x7f040482,
        0x7f040483,
        0x7f0404b2
    };

    /**
     * Two adjacent values.
     */
    public static final int[] attrIdsUpperK = new int[]{
        0x7f040231,
        0x7f040232
    };

    /**
     * Three values: two 0x0101 values, then 0x7f040039. 0x10101a5 is also index 0 of
     * attrIdsLowerQ0.
     */
    public static final int[] attrIdsUpperL = new int[]{
        0x10101a5,
        0x101031f,
        0x7f040039
    };

    /**
     * Two adjacent values.
     */
    public static final int[] attrIdsUpperM = new int[]{
        0x7f040144,
        0x7f040145
    };

    /**
     * Thirty-two values. They run unbroken from 0x7f040490 to 0x7f0404a4 at indexes 0 to 20, then
     * skip 0x7f0404a5 and continue from 0x7f0404a6 to 0x7f0404b0. Before the gap, index i holds
     * 0x7f040490 plus i; from index 21 on it holds that plus one more, so index 21 holds
     * 0x7f0404a6. attrIdsUpperF1 does include 0x7f0404a5.
     */
    public static final int[] attrIdsUpperN = new int[]{
        0x7f040490,
        0x7f040491,
        0x7f040492,
        0x7f040493,
        0x7f040494,
        0x7f040495,
        0x7f040496,
        0x7f040497,
        0x7f040498,
        0x7f040499,
        0x7f04049a,
        0x7f04049b,
        0x7f04049c,
        0x7f04049d,
        0x7f04049e,
        0x7f04049f,
        0x7f0404a0,
        0x7f0404a1,
        0x7f0404a2,
        0x7f0404a3,
        0x7f0404a4,
        0x7f0404a6,
        0x7f0404a7,
        0x7f0404a8,
        0x7f0404a9,
        0x7f0404aa,
        0x7f0404ab,
        0x7f0404ac,
        0x7f0404ad,
        0x7f0404ae,
        0x7f0404af,
        0x7f0404b0
    };

    /**
     * Four values. 0x7f04008b is also index 0 of both attrIdsUpperP0 and attrIdsUpperS0.
     */
    public static final int[] attrIdsUpperO = new int[]{
        0x1010107,
        0x7f040085,
        0x7f04008b,
        0x7f04008c
    };

    /**
     * One hundred ten values: twenty-seven 0x0101 values at indexes 0 to 26, then eighty-three
     * 0x7f04 values from index 27. It includes the runs 0x7f040190 to 0x7f0401a2, without
     * 0x7f04019d, and 0x7f040233 to 0x7f040268, without 0x7f04025d and 0x7f040260 to 0x7f040262.
     * The same runs recur in attrIdsUpperQ and attrIdsUpperS.
     */
    public static final int[] attrIdsUpperP = new int[]{
        0x10100c4,
        0x10100d0,
        0x10100dc,
        0x10100f4,
        0x10100f5,
        0x10100f7,
        0x10100f8,
        0x10100f9,
        0x10100fa,
        0x101011f,
        0x1010120,
        0x101013f,
        0x1010140,
        0x101031f,
        0x1010320,
        0x1010321,
        0x1010322,
        0x1010323,
        0x1010324,
        0x1010325,
        0x1010326,
        0x1010327,
        0x1010328,
        0x10103b5,
        0x10103b6,
        0x10103fa,
        0x1010440,
        0x7f04003e,
        0x7f04005d,
        0x7f04005e,
        0x7f04005f,
        0x7f040096,
        0x7f0400e4,
        0x7f0400e5,
        0x7f040130,
        0x7f040190,
        0x7f040191,
        0x7f040192,
        0x7f040193,
        0x7f040194,
        0x7f040195,
        0x7f040196,
        0x7f040197,
        0x7f040198,
        0x7f040199,
        0x7f04019a,
        0x7f04019b,
        0x7f04019c,
        0x7f04019e,
        0x7f04019f,
        0x7f0401a0,
        0x7f0401a1,
        0x7f0401a2,
        0x7f040233,
        0x7f040234,
        0x7f040235,
        0x7f040236,
        0x7f040237,
        0x7f040238,
        0x7f040239,
        0x7f04023a,
        0x7f04023b,
        0x7f04023c,
        0x7f04023d,
        0x7f04023e,
        0x7f04023f,
        0x7f040240,
        0x7f040241,
        0x7f040242,
        0x7f040243,
        0x7f040244,
        0x7f040245,
        0x7f040246,
        0x7f040247,
        0x7f040248,
        0x7f040249,
        0x7f04024a,
        0x7f04024b,
        0x7f04024c,
        0x7f04024d,
        0x7f04024e,
        0x7f04024f,
        0x7f040250,
        0x7f040251,
        0x7f040252,
        0x7f040253,
        0x7f040254,
        0x7f040255,
        0x7f040256,
        0x7f040257,
        0x7f040258,
        0x7f040259,
        0x7f04025a,
        0x7f04025b,
        0x7f04025c,
        0x7f04025e,
        0x7f04025f,
        0x7f040263,
        0x7f040264,
        0x7f040265,
        0x7f040266,
        0x7f040267,
        0x7f040268,
        0x7f0402f2,
        0x7f0402f3,
        0x7f040337,
        0x7f040357,
        0x7f0404c4,
        0x7f0404c6,
        0x7f0404d1
    };

    /**
     * Ninety-one values: fourteen 0x0101 values, then seventy-seven 0x7f04 values. It shares the
     * two long 0x7f04 runs with attrIdsUpperP, but it lacks 0x7f04003e and 0x7f040130 and adds
     * 0x7f0400e1, 0x7f04022a and a final 0x7f04026f. Because its 0x0101 prefix is shorter,
     * 0x7f04005d is at index 14 here.
     */
    public static final int[] attrIdsUpperQ = new int[]{
        0x10100c4,
        0x10100d5,
        0x10100d6,
        0x10100d7,
        0x10100d8,
        0x10100d9,
        0x10100dc,
        0x101011f,
        0x1010120,
        0x101013f,
        0x1010140,
        0x10103b3,
        0x10103b4,
        0x1010440,
        0x7f04005d,
        0x7f04005e,
        0x7f04005f,
        0x7f040096,
        0x7f0400e1,
        0x7f0400e4,
        0x7f0400e5,
        0x7f040190,
        0x7f040191,
        0x7f040192,
        0x7f040193,
        0x7f040194,
        0x7f040195,
        0x7f040196,
        0x7f040197,
        0x7f040198,
        0x7f040199,
        0x7f04019a,
        0x7f04019b,
        0x7f04019c,
        0x7f04019e,
        0x7f04019f,
        0x7f0401a0,
        0x7f0401a1,
        0x7f0401a2,
        0x7f04022a,
        0x7f040233,
        0x7f040234,
        0x7f040235,
        0x7f040236,
        0x7f040237,
        0x7f040238,
        0x7f040239,
        0x7f04023a,
        0x7f04023b,
        0x7f04023c,
        0x7f04023d,
        0x7f04023e,
        0x7f04023f,
        0x7f040240,
        0x7f040241,
        0x7f040242,
        0x7f040243,
        0x7f040244,
        0x7f040245,
        0x7f040246,
        0x7f040247,
        0x7f040248,
        0x7f040249,
        0x7f04024a,
        0x7f04024b,
        0x7f04024c,
        0x7f04024d,
        0x7f04024e,
        0x7f04024f,
        0x7f040250,
        0x7f040251,
        0x7f040252,
        0x7f040253,
        0x7f040254,
        0x7f040255,
        0x7f040256,
        0x7f040257,
        0x7f040258,
        0x7f040259,
        0x7f04025a,
        0x7f04025b,
        0x7f04025c,
        0x7f04025e,
        0x7f04025f,
        0x7f040263,
        0x7f040264,
        0x7f040265,
        0x7f040266,
        0x7f040267,
        0x7f040268,
        0x7f04026f
    };

    /**
     * Two values.
     */
    public static final int[] attrIdsUpperR = new int[]{
        0x7f0400e7,
        0x7f04035b
    };

    /**
     * One hundred twelve values: attrIdsUpperP plus 0x10101b5, 0x10101b6 and 0x7f04011e, minus its
     * last value 0x7f0404d1, which gives 110 + 3 - 1 = 112. The two inserted 0x0101 values push
     * every 0x7f04 entry back by two, so 0x7f04003e is index 27 in attrIdsUpperP and index 29
     * here.
     */
    public static final int[] attrIdsUpperS = new int[]{
        0x10100c4,
        0x10100d0,
        0x10100dc,
        0x10100f4,
        0x10100f5,
        0x10100f7,
        0x10100f8,
        0x10100f9,
        0x10100fa,
        0x101011f,
        0x1010120,
        0x101013f,
        0x1010140,
        0x10101b5,
        0x10101b6,
        0x101031f,
        0x1010320,
        0x1010321,
        0x1010322,
        0x1010323,
        0x1010324,
        0x1010325,
        0x1010326,
        0x1010327,
        0x1010328,
        0x10103b5,
        0x10103b6,
        0x10103fa,
        0x1010440,
        0x7f04003e,
        0x7f04005d,
        0x7f04005e,
        0x7f04005f,
        0x7f040096,
        0x7f0400e4,
        0x7f0400e5,
        0x7f04011e,
        0x7f040130,
        0x7f040190,
        0x7f040191,
        0x7f040192,
        0x7f040193,
        0x7f040194,
        0x7f040195,
        0x7f040196,
        0x7f040197,
        0x7f040198,
        0x7f040199,
        0x7f04019a,
        0x7f04019b,
        0x7f04019c,
        0x7f04019e,
        0x7f04019f,
        0x7f0401a0,
        0x7f0401a1,
        0x7f0401a2,
        0x7f040233,
        0x7f040234,
        0x7f040235,
        0x7f040236,
        0x7f040237,
        0x7f040238,
        0x7f040239,
        0x7f04023a,
        0x7f04023b,
        0x7f04023c,
        0x7f04023d,
        0x7f04023e,
        0x7f04023f,
        0x7f040240,
        0x7f040241,
        0x7f040242,
        0x7f040243,
        0x7f040244,
        0x7f040245,
        0x7f040246,
        0x7f040247,
        0x7f040248,
        0x7f040249,
        0x7f04024a,
        0x7f04024b,
        0x7f04024c,
        0x7f04024d,
        0x7f04024e,
        0x7f04024f,
        0x7f040250,
        0x7f040251,
        0x7f040252,
        0x7f040253,
        0x7f040254,
        0x7f040255,
        0x7f040256,
        0x7f040257,
        0x7f040258,
        0x7f040259,
        0x7f04025a,
        0x7f04025b,
        0x7f04025c,
        0x7f04025e,
        0x7f04025f,
        0x7f040263,
        0x7f040264,
        0x7f040265,
        0x7f040266,
        0x7f040267,
        0x7f040268,
        0x7f0402f2,
        0x7f0402f3,
        0x7f040337,
        0x7f040357,
        0x7f0404c4,
        0x7f0404c6
    };

    /**
     * Seven values: 0x7f0403a9 to 0x7f0403ae at indexes 0 to 5, then 0x7f0403b0. The skipped
     * 0x7f0403af appears in attrIdsLowerE2.
     */
    public static final int[] attrIdsUpperT = new int[]{
        0x7f0403a9,
        0x7f0403aa,
        0x7f0403ab,
        0x7f0403ac,
        0x7f0403ad,
        0x7f0403ae,
        0x7f0403b0
    };

    /**
     * Two values.
     */
    public static final int[] attrIdsUpperU = new int[]{
        0x7f040210,
        0x7f04041e
    };

    /**
     * Seven values. It opens with the only value of attrIdsLowerB. 0x7f04025d, 0x7f040269 and
     * 0x7f04026a are values that attrIdsUpperP's run from 0x7f040233 leaves out, around its runs
     * ending 0x7f04025c and 0x7f040268.
     */
    public static final int[] attrIdsUpperV = new int[]{
        0x10100b3,
        0x7f04022e,
        0x7f04022f,
        0x7f040230,
        0x7f04025d,
        0x7f040269,
        0x7f04026a
    };

    /**
     * Nine values: 0x7f040046, then 0x7f04010c to 0x7f040111, then 0x7f040113 and 0x7f040114. The
     * skipped 0x7f040112 appears in attrIdsLowerA.
     */
    public static final int[] attrIdsUpperW = new int[]{
        0x7f040046,
        0x7f04010c,
        0x7f04010d,
        0x7f04010e,
        0x7f04010f,
        0x7f040110,
        0x7f040111,
        0x7f040113,
        0x7f040114
    };

    /**
     * Eight values. 0x7f040135 at index 4 is the value missing from the run 0x7f040131 to
     * 0x7f040139 in attrIdsLowerQ.
     */
    public static final int[] attrIdsUpperX = new int[]{
        0x7f040043,
        0x7f040044,
        0x7f04005c,
        0x7f0400ca,
        0x7f040135,
        0x7f0401b0,
        0x7f0403bb,
        0x7f040472
    };

    /**
     * Three consecutive values, so index i holds 0x7f04011f plus i.
     */
    public static final int[] attrIdsUpperY = new int[]{
        0x7f04011f,
        0x7f040120,
        0x7f040121
    };

    /**
     * Two adjacent values. They are the part of the range 0x7f040000 to 0x7f040008 that
     * attrIdsLowerS leaves out before 0x7f040004.
     */
    public static final int[] attrIdsUpperZ = new int[]{
        0x7f040002,
        0x7f040003
    };

    /**
     * Nineteen values: two values, then 0x7f0400c6, then the run 0x7f040156 to 0x7f040163 at
     * indexes 3 to 16, then 0x7f040165 and 0x7f0402b0. The skipped 0x7f040164 appears in
     * attrIdsLowerF.
     */
    public static final int[] attrIdsLowerA0 = new int[]{
        0x7f04003c,
        0x7f04003d,
        0x7f0400c6,
        0x7f040156,
        0x7f040157,
        0x7f040158,
        0x7f040159,
        0x7f04015a,
        0x7f04015b,
        0x7f04015c,
        0x7f04015d,
        0x7f04015e,
        0x7f04015f,
        0x7f040160,
        0x7f040161,
        0x7f040162,
        0x7f040163,
        0x7f040165,
        0x7f0402b0
    };

    /**
     * Five values. The first, 0x7f040141, also appears in attrIdsLowerK and many other tables.
     */
    public static final int[] attrIdsLowerB0 = new int[]{
        0x7f040141,
        0x7f04016e,
        0x7f0401c5,
        0x7f0403a4,
        0x7f0403b1
    };

    /**
     * Two adjacent values. Index 0 equals the only value of attrIdsLowerG0.
     */
    public static final int[] attrIdsLowerC0 = new int[]{
        0x7f040060,
        0x7f040061
    };

    /**
     * Eleven values, including three short consecutive runs: 0x7f040127 to 0x7f040129, the pair
     * 0x7f04018d and 0x7f04018e, and 0x7f0403a0 to 0x7f0403a2.
     */
    public static final int[] attrIdsLowerD0 = new int[]{
        0x7f040036,
        0x7f040037,
        0x7f040127,
        0x7f040128,
        0x7f040129,
        0x7f04018d,
        0x7f04018e,
        0x7f04020e,
        0x7f0403a0,
        0x7f0403a1,
        0x7f0403a2
    };

    /**
     * Ten values, with the runs 0x7f040260 to 0x7f040262 and 0x7f04026b to 0x7f04026e. These are
     * values that attrIdsUpperP's long 0x7f04 run does not include.
     */
    public static final int[] attrIdsLowerE0 = new int[]{
        0x7f04022d,
        0x7f040260,
        0x7f040261,
        0x7f040262,
        0x7f04026b,
        0x7f04026c,
        0x7f04026d,
        0x7f04026e,
        0x7f040270,
        0x7f040275
    };

    /**
     * Seventeen values: 0x101000e at index 0, then sixteen 0x7f04 values. Indexes 12 to 15 hold
     * the block 0x7f04037b, 0x7f040396, 0x7f040399 and 0x7f0403a4, which recurs in attrIdsUpperC.
     */
    public static final int[] attrIdsLowerF0 = new int[]{
        0x101000e,
        0x7f040057,
        0x7f040058,
        0x7f04006b,
        0x7f040141,
        0x7f04014e,
        0x7f040175,
        0x7f040176,
        0x7f0401c5,
        0x7f0401cf,
        0x7f0402b2,
        0x7f040364,
        0x7f04037b,
        0x7f040396,
        0x7f040399,
        0x7f0403a4,
        0x7f0404cc
    };

    /**
     * One value, equal to index 0 of attrIdsLowerC0; the two arrays are still separate instances.
     */
    public static final int[] attrIdsLowerG0 = new int[]{
        0x7f040060
    };

    /**
     * Two values.
     */
    public static final int[] attrIdsLowerH0 = new int[]{
        0x7f0401f4,
        0x7f04027c
    };

    /**
     * Six consecutive values, 0x7f0401a5 to 0x7f0401aa. In attrIdsLowerJ0, 0x7f0401a3 sits just
     * below this run and 0x7f0401ab to 0x7f0401ad just above it.
     */
    public static final int[] attrIdsLowerI0 = new int[]{
        0x7f0401a5,
        0x7f0401a6,
        0x7f0401a7,
        0x7f0401a8,
        0x7f0401a9,
        0x7f0401aa
    };

    /**
     * Ten values: five 0x0101 values, then five 0x7f04 values from index 5.
     */
    public static final int[] attrIdsLowerJ0 = new int[]{
        0x1010532,
        0x1010533,
        0x101053f,
        0x101056f,
        0x1010570,
        0x7f0401a3,
        0x7f0401ab,
        0x7f0401ac,
        0x7f0401ad,
        0x7f0404cb
    };

    /**
     * Three values: two 0x0101 values, then 0x7f0401ae.
     */
    public static final int[] attrIdsLowerK0 = new int[]{
        0x1010109,
        0x1010200,
        0x7f0401ae
    };

    /**
     * Three 0x0101 values. attrIdsLowerM0 is this table without the middle value, so 0x10100d1 is
     * index 2 here and index 1 there.
     */
    public static final int[] attrIdsLowerL0 = new int[]{
        0x1010003,
        0x10100d0,
        0x10100d1
    };

    /**
     * Two values, matching the first and last entries of attrIdsLowerL0.
     */
    public static final int[] attrIdsLowerM0 = new int[]{
        0x1010003,
        0x10100d1
    };

    /**
     * Two adjacent values. They are exactly the two values missing from attrIdsLowerO0, so
     * together the two tables cover 0x7f04017c to 0x7f04018b with no overlap.
     */
    public static final int[] attrIdsLowerN0 = new int[]{
        0x7f04017d,
        0x7f04017e
    };

    /**
     * Fourteen values: 0x7f04017c, then the run 0x7f04017f to 0x7f04018b at indexes 1 to 13. Index
     * i holds 0x7f04017d plus i for i of 2 or more, so index 13 holds 0x7f04018b.
     */
    public static final int[] attrIdsLowerO0 = new int[]{
        0x7f04017c,
        0x7f04017f,
        0x7f040180,
        0x7f040181,
        0x7f040182,
        0x7f040183,
        0x7f040184,
        0x7f040185,
        0x7f040186,
        0x7f040187,
        0x7f040188,
        0x7f040189,
        0x7f04018a,
        0x7f04018b
    };

    /**
     * Twelve values, all in the 0x0101 range. The last four, 0x1010510 to 0x1010513, are
     * consecutive.
     */
    public static final int[] attrIdsLowerP0 = new int[]{
        0x101019d,
        0x101019e,
        0x10101a1,
        0x10101a2,
        0x10101a3,
        0x10101a4,
        0x1010201,
        0x101020b,
        0x1010510,
        0x1010511,
        0x1010512,
        0x1010513
    };

    /**
     * Two 0x0101 values. Index 0 is also index 0 of attrIdsUpperL.
     */
    public static final int[] attrIdsLowerQ0 = new int[]{
        0x10101a5,
        0x1010514
    };

    /**
     * Eight consecutive values, so index i holds 0x7f0401b7 plus i; index 7 holds 0x7f0401be.
     */
    public static final int[] attrIdsLowerR0 = new int[]{
        0x7f0401b7,
        0x7f0401b8,
        0x7f0401b9,
        0x7f0401ba,
        0x7f0401bb,
        0x7f0401bc,
        0x7f0401bd,
        0x7f0401be
    };

    /**
     * Nine values. The run 0x7f040388 to 0x7f04038a sits at indexes 5 to 7.
     */
    public static final int[] attrIdsLowerS0 = new int[]{
        0x7f04003b,
        0x7f04007f,
        0x7f0400f5,
        0x7f040109,
        0x7f040325,
        0x7f040388,
        0x7f040389,
        0x7f04038a,
        0x7f0404d3
    };

    /**
     * Three values that match the last three entries of attrIdsLowerX, at indexes 0 to 2 here and
     * 8 to 10 there.
     */
    public static final int[] attrIdsLowerT0 = new int[]{
        0x7f040327,
        0x7f040329,
        0x7f04032a
    };

    /**
     * Eighteen values: twelve 0x0101 values, including the run 0x101031f to 0x1010328, then six
     * 0x7f04 values. These six also fill indexes 10 to 15 of attrIdsLowerV0 and attrIdsUpperA0.
     */
    public static final int[] attrIdsLowerU0 = new int[]{
        0x101031f,
        0x1010320,
        0x1010321,
        0x1010322,
        0x1010323,
        0x1010324,
        0x1010325,
        0x1010326,
        0x1010327,
        0x1010328,
        0x10103fa,
        0x1010440,
        0x7f04010b,
        0x7f0401af,
        0x7f0402f2,
        0x7f0402f4,
        0x7f0404c4,
        0x7f0404c6
    };

    /**
     * Twenty values: the first sixteen match attrIdsUpperA0 entry for entry. The last four are
     * 0x7f0404d5 to 0x7f0404d8, while attrIdsUpperA0 ends 0x7f0404d4 to 0x7f0404d7. Compared with
     * attrIdsLowerU0, it lacks 0x1010320 and 0x1010321.
     */
    public static final int[] attrIdsLowerV0 = new int[]{
        0x101031f,
        0x1010322,
        0x1010323,
        0x1010324,
        0x1010325,
        0x1010326,
        0x1010327,
        0x1010328,
        0x10103fa,
        0x1010440,
        0x7f04010b,
        0x7f0401af,
        0x7f0402f2,
        0x7f0402f4,
        0x7f0404c4,
        0x7f0404c6,
        0x7f0404d5,
        0x7f0404d6,
        0x7f0404d7,
        0x7f0404d8
    };

    /**
     * Empty, like attrIdsLowerX0 and attrIdsLowerY0 below and attrIdsLowerD above. Each is its own
     * zero-length instance; its length is 0 and any index throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrIdsLowerW0 = new int[]{};

    public static final int[] attrIdsLowerX0 = new int[]{};

    public static final int[] attrIdsLowerY0 = new int[]{};

    /**
     * Twelve values, all in the 0x7f04 range. Indexes 6 to 9 hold the consecutive run 0x7f040339
     * to 0x7f04033c.
     */
    public static final int[] attrIdsLowerZ0 = new int[]{
        0x7f04010b,
        0x7f040130,
        0x7f0401af,
        0x7f04020f,
        0x7f0402f4,
        0x7f040337,
        0x7f040339,
        0x7f04033a,
        0x7f04033b,
        0x7f04033c,
        0x7f0403b5,
        0x7f0404c4
    };

    /**
     * Twenty values whose first sixteen equal those of attrIdsLowerV0. It ends with 0x7f0404d4 to
     * 0x7f0404d7, so index 16 holds 0x7f0404d4 here and 0x7f0404d5 there.
     */
    public static final int[] attrIdsUpperA0 = new int[]{
        0x101031f,
        0x1010322,
        0x1010323,
        0x1010324,
        0x1010325,
        0x1010326,
        0x1010327,
        0x1010328,
        0x10103fa,
        0x1010440,
        0x7f04010b,
        0x7f0401af,
        0x7f0402f2,
        0x7f0402f4,
        0x7f0404c4,
        0x7f0404c6,
        0x7f0404d4,
        0x7f0404d5,
        0x7f0404d6,
        0x7f0404d7
    };

    /**
     * Ten values. 0x7f0401af and 0x7f0402f4 at indexes 0 and 1 also appear in attrIdsLowerU0,
     * attrIdsLowerV0, attrIdsLowerZ0 and attrIdsUpperA0.
     */
    public static final int[] attrIdsUpperB0 = new int[]{
        0x7f0401af,
        0x7f0402f4,
        0x7f0402f5,
        0x7f0402f6,
        0x7f04031e,
        0x7f040320,
        0x7f040321,
        0x7f0404c8,
        0x7f0404c9,
        0x7f0404ca
    };

    /**
     * Sixty-eight values: nine 0x0101 values, then fifty-nine 0x7f04 values. It follows
     * attrIdsUpperP's run from 0x7f040233 but leaves out 0x7f040252, which is present in
     * attrIdsUpperP, attrIdsUpperQ, attrIdsUpperS and attrIdsLowerP1. It ends with four values not
     * in that run: 0x7f0402b1, 0x7f0402b5, 0x7f0402d9 and 0x7f0402db.
     */
    public static final int[] attrIdsUpperC0 = new int[]{
        0x10100c4,
        0x10100f4,
        0x10100f5,
        0x10100f7,
        0x10100f8,
        0x10100f9,
        0x10100fa,
        0x10103b5,
        0x10103b6,
        0x7f04005d,
        0x7f04005e,
        0x7f04005f,
        0x7f040096,
        0x7f0400e4,
        0x7f0400e5,
        0x7f040233,
        0x7f040234,
        0x7f040235,
        0x7f040236,
        0x7f040237,
        0x7f040238,
        0x7f040239,
        0x7f04023a,
        0x7f04023b,
        0x7f04023c,
        0x7f04023d,
        0x7f04023e,
        0x7f04023f,
        0x7f040240,
        0x7f040241,
        0x7f040242,
        0x7f040243,
        0x7f040244,
        0x7f040245,
        0x7f040246,
        0x7f040247,
        0x7f040248,
        0x7f040249,
        0x7f04024a,
        0x7f04024b,
        0x7f04024c,
        0x7f04024d,
        0x7f04024e,
        0x7f04024f,
        0x7f040250,
        0x7f040251,
        0x7f040253,
        0x7f040254,
        0x7f040255,
        0x7f040256,
        0x7f040257,
        0x7f040258,
        0x7f040259,
        0x7f04025a,
        0x7f04025b,
        0x7f04025c,
        0x7f04025e,
        0x7f04025f,
        0x7f040263,
        0x7f040264,
        0x7f040265,
        0x7f040266,
        0x7f040267,
        0x7f040268,
        0x7f0402b1,
        0x7f0402b5,
        0x7f0402d9,
        0x7f0402db
    };

    /**
     * Nine values: five 0x0101 values, including the run 0x1010126 to 0x1010128, then four 0x7f04
     * values.
     */
    public static final int[] attrIdsUpperD0 = new int[]{
        0x10100af,
        0x10100c4,
        0x1010126,
        0x1010127,
        0x1010128,
        0x7f040126,
        0x7f04012b,
        0x7f0402d3,
        0x7f0403a3
    };

    /**
     * Four 0x0101 values. Index 0 matches the only value of attrIdsLowerB, and indexes 1 and 2 are
     * an adjacent pair.
     */
    public static final int[] attrIdsUpperE0 = new int[]{
        0x10100b3,
        0x10100f4,
        0x10100f5,
        0x1010181
    };

    /**
     * Two adjacent 0x0101 values.
     */
    public static final int[] attrIdsUpperF0 = new int[]{
        0x10102ac,
        0x10102ad
    };

    /**
     * One value.
     */
    public static final int[] attrIdsUpperG0 = new int[]{
        0x7f0402ce
    };

    /**
     * Four consecutive values, so index i holds 0x7f040050 plus i.
     */
    public static final int[] attrIdsUpperH0 = new int[]{
        0x7f040050,
        0x7f040051,
        0x7f040052,
        0x7f040053
    };

    /**
     * Five consecutive values, so index i holds 0x7f040298 plus i.
     */
    public static final int[] attrIdsUpperI0 = new int[]{
        0x7f040298,
        0x7f040299,
        0x7f04029a,
        0x7f04029b,
        0x7f04029c
    };

    /**
     * One value, which also appears at index 2 of attrIdsLowerZ1.
     */
    public static final int[] attrIdsUpperJ0 = new int[]{
        0x1010220
    };

    /**
     * Twenty-one values: six 0x0101 values, then fifteen 0x7f04 values. Indexes 1 to 4 hold
     * 0x10101b7 to 0x10101ba, the same four values that open attrIdsUpperN0. 0x7f0400fd is the
     * value attrIdsUpperC1 leaves out of its run.
     */
    public static final int[] attrIdsUpperK0 = new int[]{
        0x10100d4,
        0x10101b7,
        0x10101b8,
        0x10101b9,
        0x10101ba,
        0x10101e5,
        0x7f040057,
        0x7f040058,
        0x7f0400fd,
        0x7f040141,
        0x7f0401d0,
        0x7f0401d2,
        0x7f0401d3,
        0x7f0401d4,
        0x7f0401d6,
        0x7f0401d7,
        0x7f04037b,
        0x7f040396,
        0x7f040399,
        0x7f040422,
        0x7f040423
    };

    /**
     * Three values. 0x7f040395 and 0x7f0403b4 also appear in attrIdsUpperD.
     */
    public static final int[] attrIdsUpperL0 = new int[]{
        0x7f040098,
        0x7f040395,
        0x7f0403b4
    };

    /**
     * Nine values: one 0x0101 value, the run 0x7f040115 to 0x7f040118, 0x7f04036d, then 0x7f0404ee
     * to 0x7f0404f0.
     */
    public static final int[] attrIdsUpperM0 = new int[]{
        0x101020d,
        0x7f040115,
        0x7f040116,
        0x7f040117,
        0x7f040118,
        0x7f04036d,
        0x7f0404ee,
        0x7f0404ef,
        0x7f0404f0
    };

    /**
     * Ten values: four consecutive 0x0101 values, then six 0x7f04 values from index 4.
     */
    public static final int[] attrIdsUpperN0 = new int[]{
        0x10101b7,
        0x10101b8,
        0x10101b9,
        0x10101ba,
        0x7f0401e4,
        0x7f0401ed,
        0x7f0401ee,
        0x7f0401f5,
        0x7f0401f6,
        0x7f0401fa
    };

    /**
     * Ten values. It ends with the same five values as attrIdsUpperK0 (0x7f04037b, 0x7f040396,
     * 0x7f040399, 0x7f040422, 0x7f040423), and 0x7f04041b fills the gap in attrIdsLowerL.
     */
    public static final int[] attrIdsUpperO0 = new int[]{
        0x10101e5,
        0x7f040091,
        0x7f04009a,
        0x7f04009c,
        0x7f04037b,
        0x7f040396,
        0x7f040399,
        0x7f04041b,
        0x7f040422,
        0x7f040423
    };

    /**
     * Two values, with the same contents as attrIdsUpperS0 but in a separate array, so == between
     * the two is false.
     */
    public static final int[] attrIdsUpperP0 = new int[]{
        0x7f04008b,
        0x7f0404cd
    };

    /**
     * Four consecutive values, so index i holds 0x7f0402d5 plus i.
     */
    public static final int[] attrIdsUpperQ0 = new int[]{
        0x7f0402d5,
        0x7f0402d6,
        0x7f0402d7,
        0x7f0402d8
    };

    /**
     * Thirteen consecutive values, so index i holds 0x7f0402f8 plus i, ending at 0x7f040304.
     * attrIdsUpperT0 picks up at the next value, 0x7f040305.
     */
    public static final int[] attrIdsUpperR0 = new int[]{
        0x7f0402f8,
        0x7f0402f9,
        0x7f0402fa,
        0x7f0402fb,
        0x7f0402fc,
        0x7f0402fd,
        0x7f0402fe,
        0x7f0402ff,
        0x7f040300,
        0x7f040301,
        0x7f040302,
        0x7f040303,
        0x7f040304
    };

    /**
     * Same two values as attrIdsUpperP0, held in its own instance.
     */
    public static final int[] attrIdsUpperS0 = new int[]{
        0x7f04008b,
        0x7f0404cd
    };

    /**
     * Nine consecutive values, so index i holds 0x7f040305 plus i, ending at 0x7f04030d. It
     * continues straight on from the last value of attrIdsUpperR0.
     */
    public static final int[] attrIdsUpperT0 = new int[]{
        0x7f040305,
        0x7f040306,
        0x7f040307,
        0x7f040308,
        0x7f040309,
        0x7f04030a,
        0x7f04030b,
        0x7f04030c,
        0x7f04030d
    };

    /**
     * Two values. This pair also appears as neighbouring entries in attrIdsLowerZ, attrIdsUpperC,
     * attrIdsLowerF0, attrIdsUpperK0, attrIdsUpperO0, attrIdsUpperD1 and attrIdsLowerC2.
     */
    public static final int[] attrIdsUpperU0 = new int[]{
        0x7f040396,
        0x7f040399
    };

    /**
     * Two values. attrIdsUpperW0 holds the same pair after an extra leading 0x1010034, so each of
     * these values sits one index later there.
     */
    public static final int[] attrIdsUpperV0 = new int[]{
        0x101057f,
        0x7f04027b
    };

    /**
     * Three values: 0x1010034 at index 0, then the two values of attrIdsUpperV0 at indexes 1 and
     * 2.
     */
    public static final int[] attrIdsUpperW0 = new int[]{
        0x1010034,
        0x101057f,
        0x7f04027b
    };

    /**
     * Six 0x0101 values. Five of them also appear in attrIdsUpperY0, but 0x10101e0 does not.
     */
    public static final int[] attrIdsUpperX0 = new int[]{
        0x101000e,
        0x10100d0,
        0x1010194,
        0x10101de,
        0x10101df,
        0x10101e0
    };

    /**
     * Twenty-three values: thirteen 0x0101 values, then ten 0x7f04 values from index 13.
     * 0x7f040016, the first 0x7f04 value, is the one missing from attrIdsLowerR's opening run.
     */
    public static final int[] attrIdsUpperY0 = new int[]{
        0x1010002,
        0x101000e,
        0x10100d0,
        0x1010106,
        0x1010194,
        0x10101de,
        0x10101df,
        0x10101e1,
        0x10101e2,
        0x10101e3,
        0x10101e4,
        0x10101e5,
        0x101026f,
        0x7f040016,
        0x7f040028,
        0x7f04002a,
        0x7f04003a,
        0x7f0400e8,
        0x7f0401d6,
        0x7f0401d7,
        0x7f04031d,
        0x7f04039f,
        0x7f0404b8
    };

    /**
     * Nine values. 0x10100ae at index 0 is also the second value of attrIdsLowerR, and indexes 1
     * to 6 hold the consecutive run 0x101012c to 0x1010131.
     */
    public static final int[] attrIdsUpperZ0 = new int[]{
        0x10100ae,
        0x101012c,
        0x101012d,
        0x101012e,
        0x101012f,
        0x1010130,
        0x1010131,
        0x7f040363,
        0x7f040424
    };

    /**
     * Six consecutive values, so index i holds 0x7f0402e9 plus i.
     */
    public static final int[] attrIdsLowerA1 = new int[]{
        0x7f0402e9,
        0x7f0402ea,
        0x7f0402eb,
        0x7f0402ec,
        0x7f0402ed,
        0x7f0402ee
    };

    /**
     * Six 0x7f04 values. 0x7f04003e and 0x7f040130 at indexes 0 and 1 also appear in attrIdsUpperP
     * and attrIdsUpperS.
     */
    public static final int[] attrIdsLowerB1 = new int[]{
        0x7f04003e,
        0x7f040130,
        0x7f0402f1,
        0x7f0402f3,
        0x7f040337,
        0x7f0404c4
    };

    /**
     * Two values.
     */
    public static final int[] attrIdsLowerC1 = new int[]{
        0x7f04031f,
        0x7f040322
    };

    /**
     * Six values, all in the 0x7f04 range.
     */
    public static final int[] attrIdsLowerD1 = new int[]{
        0x7f040041,
        0x7f04010a,
        0x7f04022a,
        0x7f0402ef,
        0x7f0402f2,
        0x7f0403a5
    };

    /**
     * Two values.
     */
    public static final int[] attrIdsLowerE1 = new int[]{
        0x7f040119,
        0x7f04022b
    };

    /**
     * Three consecutive values.
     */
    public static final int[] attrIdsLowerF1 = new int[]{
        0x7f04044e,
        0x7f04044f,
        0x7f040450
    };

    /**
     * Two adjacent values.
     */
    public static final int[] attrIdsLowerG1 = new int[]{
        0x7f04030e,
        0x7f04030f
    };

    /**
     * Six consecutive values, so index i holds 0x7f040311 plus i.
     */
    public static final int[] attrIdsLowerH1 = new int[]{
        0x7f040311,
        0x7f040312,
        0x7f040313,
        0x7f040314,
        0x7f040315,
        0x7f040316
    };

    /**
     * Twenty-one values: three 0x0101 values, then eighteen 0x7f04 values. The runs 0x7f0401e7 to
     * 0x7f0401ea and 0x7f0401ed to 0x7f0401f3 sit inside them, and five values are shared with
     * attrIdsLowerY.
     */
    public static final int[] attrIdsLowerI1 = new int[]{
        0x10100d4,
        0x10100dd,
        0x101011f,
        0x7f040141,
        0x7f0401bf,
        0x7f0401e3,
        0x7f0401e5,
        0x7f0401e7,
        0x7f0401e8,
        0x7f0401e9,
        0x7f0401ea,
        0x7f0401ed,
        0x7f0401ee,
        0x7f0401ef,
        0x7f0401f0,
        0x7f0401f1,
        0x7f0401f2,
        0x7f0401f3,
        0x7f0401f7,
        0x7f0401fa,
        0x7f0402d4
    };

    /**
     * Two values.
     */
    public static final int[] attrIdsLowerJ1 = new int[]{
        0x7f0400bb,
        0x7f04044d
    };

    /**
     * Twelve values. It opens with the run 0x7f04012d to 0x7f04012f and closes with the run
     * 0x7f0404b9 to 0x7f0404bb.
     */
    public static final int[] attrIdsLowerK1 = new int[]{
        0x7f04012d,
        0x7f04012e,
        0x7f04012f,
        0x7f04027a,
        0x7f0402ac,
        0x7f0402b4,
        0x7f0402f7,
        0x7f04031b,
        0x7f040323,
        0x7f0404b9,
        0x7f0404ba,
        0x7f0404bb
    };

    /**
     * Two adjacent values.
     */
    public static final int[] attrIdsLowerL1 = new int[]{
        0x7f04033e,
        0x7f04033f
    };

    /**
     * Three values: two 0x0101 values, then 0x7f040324.
     */
    public static final int[] attrIdsLowerM1 = new int[]{
        0x1010176,
        0x10102c9,
        0x7f040324
    };

    /**
     * One value.
     */
    public static final int[] attrIdsLowerN1 = new int[]{
        0x7f040418
    };

    /**
     * Ten consecutive values, so index i holds 0x7f04028e plus i; index 9 holds 0x7f040297.
     */
    public static final int[] attrIdsLowerO1 = new int[]{
        0x7f04028e,
        0x7f04028f,
        0x7f040290,
        0x7f040291,
        0x7f040292,
        0x7f040293,
        0x7f040294,
        0x7f040295,
        0x7f040296,
        0x7f040297
    };

    /**
     * Five values: two 0x0101 values, then three 0x7f04 values. 0x7f040252 at index 2 is the value
     * that attrIdsUpperC0 leaves out of its long run.
     */
    public static final int[] attrIdsLowerP1 = new int[]{
        0x10100dc,
        0x101031f,
        0x7f040252,
        0x7f0402f2,
        0x7f0404d1
    };

    /**
     * One value.
     */
    public static final int[] attrIdsLowerQ1 = new int[]{
        0x7f0404ce
    };

    /**
     * Thirteen values: 0x7f0400bc and 0x7f0401b3, then the run 0x7f040405 to 0x7f04040f at indexes
     * 2 to 12, so index i holds 0x7f040403 plus i for i from 2.
     */
    public static final int[] attrIdsLowerR1 = new int[]{
        0x7f0400bc,
        0x7f0401b3,
        0x7f040405,
        0x7f040406,
        0x7f040407,
        0x7f040408,
        0x7f040409,
        0x7f04040a,
        0x7f04040b,
        0x7f04040c,
        0x7f04040d,
        0x7f04040e,
        0x7f04040f
    };

    /**
     * Two values.
     */
    public static final int[] attrIdsLowerS1 = new int[]{
        0x7f040326,
        0x7f04032c
    };

    /**
     * Twelve values: three 0x0101 values, then nine 0x7f04 values, starting with the run
     * 0x7f040177 to 0x7f04017b at indexes 3 to 7.
     */
    public static final int[] attrIdsLowerT1 = new int[]{
        0x10100c4,
        0x10100eb,
        0x10100f1,
        0x7f040177,
        0x7f040178,
        0x7f040179,
        0x7f04017a,
        0x7f04017b,
        0x7f04022c,
        0x7f040377,
        0x7f0403ba,
        0x7f040403
    };

    /**
     * One value, 0x7f040008. It completes the range 0x7f040000 to 0x7f040008 that is split with
     * attrIdsLowerS, attrIdsUpperZ and attrIdsLowerT.
     */
    public static final int[] attrIdsLowerU1 = new int[]{
        0x7f040008
    };

    /**
     * Thirteen values: one 0x0101 value, then twelve consecutive values from 0x7f04037c to
     * 0x7f040387. Index i for i of 1 or more holds 0x7f04037b plus i.
     */
    public static final int[] attrIdsLowerV1 = new int[]{
        0x101011d,
        0x7f04037c,
        0x7f04037d,
        0x7f04037e,
        0x7f04037f,
        0x7f040380,
        0x7f040381,
        0x7f040382,
        0x7f040383,
        0x7f040384,
        0x7f040385,
        0x7f040386,
        0x7f040387
    };

    /**
     * One value.
     */
    public static final int[] attrIdsLowerW1 = new int[]{
        0x7f0401dc
    };

    /**
     * One value, which is the value missing from attrIdsLowerZ's run 0x7f040062 to 0x7f04006a.
     */
    public static final int[] attrIdsLowerX1 = new int[]{
        0x7f040067
    };

    /**
     * One value.
     */
    public static final int[] attrIdsLowerY1 = new int[]{
        0x7f040391
    };

    /**
     * Seventeen values: four 0x0101 values, then thirteen 0x7f04 values. 0x1010220 at index 2 is
     * also the only value of attrIdsUpperJ0.
     */
    public static final int[] attrIdsLowerZ1 = new int[]{
        0x10100da,
        0x101011f,
        0x1010220,
        0x1010264,
        0x7f0400bd,
        0x7f0400e0,
        0x7f04011a,
        0x7f0401b2,
        0x7f0401d8,
        0x7f040229,
        0x7f040369,
        0x7f04036a,
        0x7f04038e,
        0x7f04038f,
        0x7f040425,
        0x7f04042d,
        0x7f0404d2
    };

    /**
     * Twenty-four values inside the range 0x7f04048d to 0x7f0404ad. It skips 0x7f040493 to
     * 0x7f040497, 0x7f04049d and 0x7f0404a3 to 0x7f0404a5, unlike attrIdsUpperN and
     * attrIdsUpperF1, which cover parts of the same range more densely.
     */
    public static final int[] attrIdsUpperA1 = new int[]{
        0x7f04048d,
        0x7f04048e,
        0x7f04048f,
        0x7f040490,
        0x7f040491,
        0x7f040492,
        0x7f040498,
        0x7f040499,
        0x7f04049a,
        0x7f04049b,
        0x7f04049c,
        0x7f04049e,
        0x7f04049f,
        0x7f0404a0,
        0x7f0404a1,
        0x7f0404a2,
        0x7f0404a6,
        0x7f0404a7,
        0x7f0404a8,
        0x7f0404a9,
        0x7f0404aa,
        0x7f0404ab,
        0x7f0404ac,
        0x7f0404ad
    };

    /**
     * Nineteen consecutive values, so index i holds 0x7f0401fb plus i; index 18 holds 0x7f04020d.
     */
    public static final int[] attrIdsUpperB1 = new int[]{
        0x7f0401fb,
        0x7f0401fc,
        0x7f0401fd,
        0x7f0401fe,
        0x7f0401ff,
        0x7f040200,
        0x7f040201,
        0x7f040202,
        0x7f040203,
        0x7f040204,
        0x7f040205,
        0x7f040206,
        0x7f040207,
        0x7f040208,
        0x7f040209,
        0x7f04020a,
        0x7f04020b,
        0x7f04020c,
        0x7f04020d
    };

    /**
     * Ten values: the run 0x7f0400f8 to 0x7f040102 without 0x7f0400fd, which appears in
     * attrIdsUpperK0. Up to index 4, index i holds 0x7f0400f8 plus i; from index 5 on, it holds
     * that plus one more.
     */
    public static final int[] attrIdsUpperC1 = new int[]{
        0x7f0400f8,
        0x7f0400f9,
        0x7f0400fa,
        0x7f0400fb,
        0x7f0400fc,
        0x7f0400fe,
        0x7f0400ff,
        0x7f040100,
        0x7f040101,
        0x7f040102
    };

    /**
     * Four values, the same as the last four entries of attrIdsUpperO0 and attrIdsUpperK0.
     */
    public static final int[] attrIdsUpperD1 = new int[]{
        0x7f040396,
        0x7f040399,
        0x7f040422,
        0x7f040423
    };

    /**
     * Nineteen values: five 0x0101 values, then fourteen 0x7f04 values, including the runs
     * 0x7f040473 to 0x7f040475, 0x7f040479 to 0x7f04047b and 0x7f0404bd to 0x7f0404c0.
     */
    public static final int[] attrIdsUpperE1 = new int[]{
        0x101000e,
        0x1010024,
        0x1010146,
        0x10102de,
        0x10102df,
        0x7f0401b4,
        0x7f0401b5,
        0x7f040225,
        0x7f040226,
        0x7f040473,
        0x7f040474,
        0x7f040475,
        0x7f040479,
        0x7f04047a,
        0x7f04047b,
        0x7f0404bd,
        0x7f0404be,
        0x7f0404bf,
        0x7f0404c0
    };

    /**
     * Twenty-five values: 0x7f040490 to 0x7f040492, then the unbroken run 0x7f04049b to
     * 0x7f0404b0. Unlike attrIdsUpperN, it includes 0x7f0404a5, but it lacks 0x7f040493 to
     * 0x7f04049a.
     */
    public static final int[] attrIdsUpperF1 = new int[]{
        0x7f040490,
        0x7f040491,
        0x7f040492,
        0x7f04049b,
        0x7f04049c,
        0x7f04049d,
        0x7f04049e,
        0x7f04049f,
        0x7f0404a0,
        0x7f0404a1,
        0x7f0404a2,
        0x7f0404a3,
        0x7f0404a4,
        0x7f0404a5,
        0x7f0404a6,
        0x7f0404a7,
        0x7f0404a8,
        0x7f0404a9,
        0x7f0404aa,
        0x7f0404ab,
        0x7f0404ac,
        0x7f0404ad,
        0x7f0404ae,
        0x7f0404af,
        0x7f0404b0
    };

    /**
     * Thirty-seven values: two 0x0101 values, then thirty-five 0x7f04 values between 0x7f0403c1
     * and 0x7f0403f4 in several runs. Among the values missing from those runs, 0x7f0403dc,
     * 0x7f0403e1, 0x7f0403e5, 0x7f0403e6 and 0x7f0403f1 appear in attrIdsLowerJ2.
     */
    public static final int[] attrIdsUpperG1 = new int[]{
        0x10100ea,
        0x10100eb,
        0x7f0403c1,
        0x7f0403c4,
        0x7f0403c5,
        0x7f0403c6,
        0x7f0403cd,
        0x7f0403ce,
        0x7f0403cf,
        0x7f0403d0,
        0x7f0403d1,
        0x7f0403d2,
        0x7f0403d3,
        0x7f0403d6,
        0x7f0403d7,
        0x7f0403d8,
        0x7f0403d9,
        0x7f0403da,
        0x7f0403db,
        0x7f0403dd,
        0x7f0403de,
        0x7f0403df,
        0x7f0403e0,
        0x7f0403e3,
        0x7f0403e4,
        0x7f0403e7,
        0x7f0403e8,
        0x7f0403e9,
        0x7f0403ea,
        0x7f0403eb,
        0x7f0403ec,
        0x7f0403ed,
        0x7f0403ee,
        0x7f0403ef,
        0x7f0403f0,
        0x7f0403f3,
        0x7f0403f4
    };

    /**
     * Two adjacent values.
     */
    public static final int[] attrIdsUpperH1 = new int[]{
        0x7f040273,
        0x7f040274
    };

    /**
     * Three consecutive values.
     */
    public static final int[] attrIdsUpperI1 = new int[]{
        0x7f0403b7,
        0x7f0403b8,
        0x7f0403b9
    };

    /**
     * Eight values: one 0x0101 value, then seven 0x7f04 values, including 0x7f040057, 0x7f040058
     * and 0x7f040141, which are also shared with attrIdsUpperK0.
     */
    public static final int[] attrIdsUpperJ1 = new int[]{
        0x101011f,
        0x7f040029,
        0x7f04003f,
        0x7f040054,
        0x7f040057,
        0x7f040058,
        0x7f040141,
        0x7f0402ad
    };

    /**
     * Five values: four 0x0101 values, then 0x7f04035e, which also appears in attrIdsLowerA and
     * attrIdsLowerF2.
     */
    public static final int[] attrIdsUpperK1 = new int[]{
        0x10100b2,
        0x1010176,
        0x101017b,
        0x1010262,
        0x7f04035e
    };

    /**
     * Three values.
     */
    public static final int[] attrIdsUpperL1 = new int[]{
        0x7f040371,
        0x7f040410,
        0x7f040411
    };

    /**
     * Two values. 0x7f0400e6 at index 1 is also index 0 of attrIdsLowerK2.
     */
    public static final int[] attrIdsUpperM1 = new int[]{
        0x10100d0,
        0x7f0400e6
    };

    /**
     * Six 0x0101 values, identical in content and order to attrIdsLowerH but held in a separate
     * instance.
     */
    public static final int[] attrIdsUpperN1 = new int[]{
        0x101011c,
        0x1010194,
        0x1010195,
        0x1010196,
        0x101030c,
        0x101030d
    };

    /**
     * One value, shared with attrIdsLowerI and attrIdsLowerJ.
     */
    public static final int[] attrIdsUpperO1 = new int[]{
        0x1010199
    };

    /**
     * One value.
     */
    public static final int[] attrIdsUpperP1 = new int[]{
        0x7f04011b
    };

    /**
     * Twenty-five values: twenty-two 0x0101 values, then three 0x7f04 values from index 22. The
     * 0x0101 part includes the runs 0x10100d5 to 0x10100d9 and 0x10100fb to 0x10100fe.
     */
    public static final int[] attrIdsUpperQ1 = new int[]{
        0x101007f,
        0x10100d5,
        0x10100d6,
        0x10100d7,
        0x10100d8,
        0x10100d9,
        0x10100de,
        0x10100e0,
        0x10100eb,
        0x10100fb,
        0x10100fc,
        0x10100fd,
        0x10100fe,
        0x1010100,
        0x1010101,
        0x1010129,
        0x101012a,
        0x101012b,
        0x1010226,
        0x10102c1,
        0x1010335,
        0x10103a5,
        0x7f0401b6,
        0x7f0401dd,
        0x7f040421
    };

    /**
     * Four consecutive values, so index i holds 0x7f04039b plus i.
     */
    public static final int[] attrIdsUpperR1 = new int[]{
        0x7f04039b,
        0x7f04039c,
        0x7f04039d,
        0x7f04039e
    };

    /**
     * Six values, all in the 0x7f04 range.
     */
    public static final int[] attrIdsUpperS1 = new int[]{
        0x7f040045,
        0x7f04032e,
        0x7f04036b,
        0x7f0403bf,
        0x7f04047f,
        0x7f0404f1
    };

    /**
     * One value.
     */
    public static final int[] attrIdsUpperT1 = new int[]{
        0x7f04042e
    };

    /**
     * Twenty consecutive values, so index i holds 0x7f040211 plus i; index 19 holds 0x7f040224.
     */
    public static final int[] attrIdsUpperU1 = new int[]{
        0x7f040211,
        0x7f040212,
        0x7f040213,
        0x7f040214,
        0x7f040215,
        0x7f040216,
        0x7f040217,
        0x7f040218,
        0x7f040219,
        0x7f04021a,
        0x7f04021b,
        0x7f04021c,
        0x7f04021d,
        0x7f04021e,
        0x7f04021f,
        0x7f040220,
        0x7f040221,
        0x7f040222,
        0x7f040223,
        0x7f040224
    };

    /**
     * Fourteen values: three 0x0101 values, then eleven 0x7f04 values. 0x1010142 at index 2 is
     * also index 0 of attrIdsLowerO.
     */
    public static final int[] attrIdsUpperV1 = new int[]{
        0x1010124,
        0x1010125,
        0x1010142,
        0x7f0403a6,
        0x7f0403be,
        0x7f04042f,
        0x7f040430,
        0x7f040432,
        0x7f040476,
        0x7f040477,
        0x7f040478,
        0x7f0404bc,
        0x7f0404c1,
        0x7f0404c2
    };

    /**
     * One value. It is also the last entry of attrIdsUpperP0 and attrIdsUpperS0.
     */
    public static final int[] attrIdsUpperW1 = new int[]{
        0x7f0404cd
    };

    /**
     * Three 0x0101 values. 0x10100f2 at index 1 is also index 0 of attrIdsLowerG.
     */
    public static final int[] attrIdsUpperX1 = new int[]{
        0x1010002,
        0x10100f2,
        0x101014f
    };

    /**
     * Twenty-five values: the run 0x7f040433 to 0x7f040448 at indexes 0 to 21, then 0x7f04044a to
     * 0x7f04044c, which skips 0x7f040449. Index 22 therefore holds 0x7f04044a rather than
     * 0x7f040449.
     */
    public static final int[] attrIdsUpperY1 = new int[]{
        0x7f040433,
        0x7f040434,
        0x7f040435,
        0x7f040436,
        0x7f040437,
        0x7f040438,
        0x7f040439,
        0x7f04043a,
        0x7f04043b,
        0x7f04043c,
        0x7f04043d,
        0x7f04043e,
        0x7f04043f,
        0x7f040440,
        0x7f040441,
        0x7f040442,
        0x7f040443,
        0x7f040444,
        0x7f040445,
        0x7f040446,
        0x7f040447,
        0x7f040448,
        0x7f04044a,
        0x7f04044b,
        0x7f04044c
    };

    /**
     * One value.
     */
    public static final int[] attrIdsUpperZ1 = new int[]{
        0x7f04046f
    };

    /**
     * Sixteen values: twelve 0x0101 values, then four 0x7f04 values from index 12. Those four also
     * appear in attrIdsLowerQ, where other values sit between them.
     */
    public static final int[] attrIdsLowerA2 = new int[]{
        0x1010095,
        0x1010096,
        0x1010097,
        0x1010098,
        0x101009a,
        0x101009b,
        0x1010161,
        0x1010162,
        0x1010163,
        0x1010164,
        0x10103ac,
        0x1010585,
        0x7f0401a4,
        0x7f0401ac,
        0x7f040451,
        0x7f04046d
    };

    /**
     * One value.
     */
    public static final int[] attrIdsLowerB2 = new int[]{
        0x7f04046b
    };

    /**
     * Sixty-two values: three 0x0101 values, then fifty-nine 0x7f04 values, mostly in short
     * consecutive runs such as 0x7f040074 to 0x7f04007e at indexes 3 to 13. The pair 0x7f040396
     * and 0x7f040399 appears here as in attrIdsUpperU0.
     */
    public static final int[] attrIdsLowerC2 = new int[]{
        0x101000e,
        0x101009a,
        0x1010150,
        0x7f040074,
        0x7f040075,
        0x7f040076,
        0x7f040077,
        0x7f040078,
        0x7f040079,
        0x7f04007a,
        0x7f04007b,
        0x7f04007c,
        0x7f04007d,
        0x7f04007e,
        0x7f040103,
        0x7f040104,
        0x7f040105,
        0x7f040106,
        0x7f040107,
        0x7f040108,
        0x7f040146,
        0x7f040147,
        0x7f040148,
        0x7f040149,
        0x7f04014a,
        0x7f04014b,
        0x7f04014f,
        0x7f040150,
        0x7f040151,
        0x7f040152,
        0x7f040153,
        0x7f040154,
        0x7f040155,
        0x7f0401c1,
        0x7f0401c2,
        0x7f0401c3,
        0x7f0401c4,
        0x7f0401c8,
        0x7f0401c9,
        0x7f0401ca,
        0x7f0401cb,
        0x7f040332,
        0x7f040333,
        0x7f040334,
        0x7f040335,
        0x7f040336,
        0x7f040358,
        0x7f040359,
        0x7f04035a,
        0x7f040360,
        0x7f040361,
        0x7f040362,
        0x7f040396,
        0x7f040399,
        0x7f040413,
        0x7f040414,
        0x7f040415,
        0x7f040416,
        0x7f040417,
        0x7f04042a,
        0x7f04042b,
        0x7f04042c
    };

    /**
     * Three values: 0x1010034, then an adjacent 0x7f04 pair.
     */
    public static final int[] attrIdsLowerD2 = new int[]{
        0x1010034,
        0x7f04014c,
        0x7f04014d
    };

    /**
     * Eight values. 0x7f0403af at index 6 is the value that attrIdsUpperT leaves out, and the run
     * 0x7f040378 to 0x7f04037a sits at indexes 2 to 4.
     */
    public static final int[] attrIdsLowerE2 = new int[]{
        0x7f040276,
        0x7f040277,
        0x7f040378,
        0x7f040379,
        0x7f04037a,
        0x7f0403a8,
        0x7f0403af,
        0x7f040482
    };

    /**
     * Thirty values: two 0x0101 values, then twenty-eight 0x7f04 values. It shares the run
     * 0x7f0400e9 to 0x7f0400ee and the values 0x7f04028c, 0x7f04035e, 0x7f040426 and 0x7f040482
     * with attrIdsLowerA, and ends with the run 0x7f040484 to 0x7f04048b.
     */
    public static final int[] attrIdsLowerF2 = new int[]{
        0x10100af,
        0x1010140,
        0x7f040086,
        0x7f0400c5,
        0x7f0400c7,
        0x7f0400e9,
        0x7f0400ea,
        0x7f0400eb,
        0x7f0400ec,
        0x7f0400ed,
        0x7f0400ee,
        0x7f04028c,
        0x7f04028d,
        0x7f0402ae,
        0x7f0402d4,
        0x7f040317,
        0x7f040318,
        0x7f04035e,
        0x7f040426,
        0x7f040427,
        0x7f040428,
        0x7f040482,
        0x7f040484,
        0x7f040485,
        0x7f040486,
        0x7f040487,
        0x7f040488,
        0x7f040489,
        0x7f04048a,
        0x7f04048b
    };

    /**
     * Seven values: six 0x0101 values, then 0x7f040057. Indexes 3 and 4 hold the same pair that
     * opens attrIdsUpperB.
     */
    public static final int[] attrIdsLowerG2 = new int[]{
        0x1010034,
        0x10100d5,
        0x10100f6,
        0x101013f,
        0x1010140,
        0x101014f,
        0x7f040057
    };

    /**
     * Eleven 0x0101 values: the run 0x1010320 to 0x1010328, then 0x10103fa and 0x1010440. These
     * match attrIdsLowerU0's 0x0101 part except its first value, 0x101031f.
     */
    public static final int[] attrIdsLowerH2 = new int[]{
        0x1010320,
        0x1010321,
        0x1010322,
        0x1010323,
        0x1010324,
        0x1010325,
        0x1010326,
        0x1010327,
        0x1010328,
        0x10103fa,
        0x1010440
    };

    /**
     * Eleven values: 0x10100d0 at index 0, then ten 0x7f04 values.
     */
    public static final int[] attrIdsLowerI2 = new int[]{
        0x10100d0,
        0x7f04004d,
        0x7f0400e2,
        0x7f0400e3,
        0x7f04013d,
        0x7f04022b,
        0x7f0402f0,
        0x7f040337,
        0x7f040404,
        0x7f0404c3,
        0x7f0404c5
    };

    /**
     * Six values, five of which are values missing from attrIdsUpperG1's runs.
     */
    public static final int[] attrIdsLowerJ2 = new int[]{
        0x7f0403dc,
        0x7f0403e1,
        0x7f0403e5,
        0x7f0403e6,
        0x7f0403f1,
        0x7f0403f5
    };

    /**
     * Five values: 0x7f0400e6, shared with attrIdsUpperM1, then the consecutive run 0x7f040373 to
     * 0x7f040376.
     */
    public static final int[] attrIdsLowerK2 = new int[]{
        0x7f0400e6,
        0x7f040373,
        0x7f040374,
        0x7f040375,
        0x7f040376
    };

    /**
     * Five values: two 0x0101 values, then three 0x7f04 values.
     */
    public static final int[] attrIdsLowerL2 = new int[]{
        0x1010000,
        0x10100da,
        0x7f040328,
        0x7f04032b,
        0x7f040470
    };

    /**
     * Three values: one 0x0101 value, then the adjacent pair 0x7f040057 and 0x7f040058, which also
     * appears in attrIdsLowerF0, attrIdsUpperK0 and attrIdsUpperJ1.
     */
    public static final int[] attrIdsLowerM2 = new int[]{
        0x10100d4,
        0x7f040057,
        0x7f040058
    };

    /**
     * One value.
     */
    public static final int[] attrIdsLowerN2 = new int[]{
        0x10100c4
    };

    /**
     * Three 0x0101 values. Index 1 is shared with attrIdsLowerG and attrIdsUpperX1.
     */
    public static final int[] attrIdsLowerO2 = new int[]{
        0x10100d0,
        0x10100f2,
        0x10100f3
    };

    /**
     * Four consecutive values, so index i holds 0x7f0404ea plus i.
     */
    public static final int[] attrIdsLowerP2 = new int[]{
        0x7f0404ea,
        0x7f0404eb,
        0x7f0404ec,
        0x7f0404ed
    };

    /**
     * Seven consecutive values, so index i holds 0x7f0404d9 plus i; index 6 holds 0x7f0404df.
     */
    public static final int[] attrIdsLowerQ2 = new int[]{
        0x7f0404d9,
        0x7f0404da,
        0x7f0404db,
        0x7f0404dc,
        0x7f0404dd,
        0x7f0404de,
        0x7f0404df
    };

}
