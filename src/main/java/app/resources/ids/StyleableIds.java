/*
 * Holds fixed data and no behavior: a long block of small int constants followed by many int
 * arrays of large numbers. No method is declared, so nothing inside the class reads an array or
 * pairs a constant with one; callers use the static fields directly. The constants run from 0 to
 * 61 and many values repeat under different names, so a value means something only beside the
 * array a caller pairs it with. Every array is listed in strictly ascending order, one array is
 * empty, and the same number often recurs across several arrays at different positions.
 */
package app.resources.ids;

/**
 * Styleable attribute index constants and attribute id arrays.
 */
public final class StyleableIds {

    /**
     * Each of these is a compile-time constant, so javac copies its value into every class that
     * reads it; a changed value reaches a caller only once that caller is recompiled as well.
     * Values are not unique: indexA1, indexA3, indexF1 and indexH all hold 1, so a number cannot
     * be traced back to a single name.
     */
    public static final int indexA0   = 31;
    public static final int indexA1   = 1;
    public static final int indexA2   = 4;
    public static final int indexA3   = 1;
    /**
     * The upper-case constants ending in 4 climb by one from 21 here to 46 at indexZ4. Nothing
     * computes them, so each value in that run is set by hand.
     */
    public static final int indexA4   = 21;
    public static final int indexB0   = 32;
    public static final int indexB2   = 5;
    public static final int indexB3   = 2;
    public static final int indexB4   = 22;
    public static final int indexC0   = 33;
    public static final int indexC2   = 6;
    public static final int indexC3   = 3;
    public static final int indexC4   = 23;
    public static final int indexD0   = 34;
    public static final int indexD2   = 7;
    public static final int indexD3   = 4;
    public static final int indexD4   = 24;
    public static final int indexE0   = 35;
    public static final int indexE1   = 0;
    public static final int indexE2   = 8;
    public static final int indexE3   = 5;
    public static final int indexE4   = 25;
    public static final int indexF0   = 36;
    public static final int indexF1   = 1;
    public static final int indexF2   = 9;
    public static final int indexF3   = 6;
    public static final int indexF4   = 26;
    /**
     * indexG through indexR, with no digit, count up from 0 to 11 in letter order. indexV through
     * indexZ start again at 0 and reach 4.
     */
    public static final int indexG    = 0;
    /**
     * The upper-case constants ending in 0 step from 36 at indexF0 to 38 here, then go on to 40 at
     * indexI0.
     */
    public static final int indexG0   = 38;
    public static final int indexG1   = 2;
    public static final int indexG3   = 7;
    public static final int indexG4   = 27;
    public static final int indexH    = 1;
    public static final int indexH0   = 39;
    public static final int indexH4   = 28;
    public static final int indexI    = 2;
    public static final int indexI0   = 40;
    public static final int indexI2   = 0;
    public static final int indexI4   = 29;
    public static final int indexJ    = 3;
    public static final int indexJ2   = 1;
    public static final int indexJ4   = 30;
    public static final int indexK    = 4;
    /**
     * indexK0 through indexR0 run from 0 to 6, and indexS0 through indexZ0 restart at 0 and reach
     * 7, so the same number under two names is expected in this block.
     */
    public static final int indexK0   = 0;
    public static final int indexK4   = 31;
    public static final int indexL    = 5;
    public static final int indexL0   = 1;
    public static final int indexL2   = 0;
    public static final int indexL4   = 32;
    public static final int indexM    = 6;
    public static final int indexM0   = 2;
    public static final int indexM2   = 1;
    public static final int indexM4   = 33;
    public static final int indexN    = 7;
    public static final int indexN0   = 3;
    public static final int indexN4   = 34;
    public static final int indexO    = 8;
    public static final int indexO0   = 4;
    public static final int indexO2   = 0;
    public static final int indexO4   = 35;
    public static final int indexP    = 9;
    public static final int indexP0   = 5;
    public static final int indexP2   = 1;
    public static final int indexP3   = 0;
    public static final int indexP4   = 36;
    public static final int indexQ    = 10;
    public static final int indexQ0   = 6;
    public static final int indexQ1   = 0;
    public static final int indexQ3   = 1;
    public static final int indexQ4   = 37;
    public static final int indexR    = 11;
    public static final int indexR2   = 0;
    public static final int indexR3   = 2;
    public static final int indexR4   = 38;
    public static final int indexS0   = 0;
    public static final int indexS1   = 0;
    public static final int indexS2   = 1;
    public static final int indexS3   = 3;
    public static final int indexS4   = 39;
    public static final int indexT0   = 1;
    public static final int indexT1   = 1;
    public static final int indexT3   = 4;
    public static final int indexT4   = 40;
    public static final int indexU0   = 2;
    public static final int indexU1   = 2;
    public static final int indexU2   = 0;
    public static final int indexU3   = 5;
    public static final int indexU4   = 41;
    public static final int indexV    = 0;
    public static final int indexV0   = 3;
    public static final int indexV1   = 3;
    public static final int indexV2   = 1;
    public static final int indexV3   = 6;
    public static final int indexV4   = 42;
    public static final int indexW    = 1;
    public static final int indexW0   = 4;
    public static final int indexW1   = 4;
    public static final int indexW2   = 2;
    public static final int indexW3   = 7;
    public static final int indexW4   = 43;
    public static final int indexX    = 2;
    public static final int indexX0   = 5;
    public static final int indexX1   = 5;
    public static final int indexX3   = 8;
    public static final int indexX4   = 44;
    public static final int indexY    = 3;
    public static final int indexY0   = 6;
    public static final int indexY1   = 6;
    public static final int indexY3   = 9;
    public static final int indexY4   = 45;
    public static final int indexZ    = 4;
    public static final int indexZ0   = 7;
    public static final int indexZ1   = 7;
    public static final int indexZ3   = 10;
    public static final int indexZ4   = 46;
    /**
     * The lower-case constants ending in 0 rise by one from 5 here to 30 at indexLowerZ0, and the
     * count carries on into the upper-case run, with indexA0 = 31 through indexF0 = 36.
     */
    public static final int indexLowerA0   = 5;
    public static final int indexLowerA1   = 8;
    public static final int indexLowerA2   = 8;
    public static final int indexLowerA4   = 12;
    /**
     * The constants ending in 5 pick up where indexZ4 = 46 stops: 47 here, rising to 51 at
     * indexLowerE5, then 54 at indexLowerF5 up to 61 at indexLowerM5. No constant in this class
     * holds 52 or 53.
     */
    public static final int indexLowerA5   = 47;
    public static final int indexLowerB0   = 6;
    public static final int indexLowerB1   = 9;
    public static final int indexLowerB2   = 9;
    public static final int indexLowerB4   = 14;
    public static final int indexLowerB5   = 48;
    public static final int indexLowerC0   = 7;
    public static final int indexLowerC1   = 10;
    public static final int indexLowerC2   = 10;
    public static final int indexLowerC5   = 49;
    public static final int indexLowerD0   = 8;
    public static final int indexLowerD1   = 11;
    public static final int indexLowerD2   = 11;
    public static final int indexLowerD4   = 0;
    public static final int indexLowerD5   = 50;
    public static final int indexLowerE0   = 9;
    public static final int indexLowerE1   = 12;
    public static final int indexLowerE2   = 12;
    public static final int indexLowerE5   = 51;
    public static final int indexLowerF0   = 10;
    public static final int indexLowerF1   = 13;
    public static final int indexLowerF2   = 13;
    /**
     * From here the lower-case constants ending in 4 rise by one to 20 at indexLowerZ4, and the
     * count continues at indexA4 = 21. indexLowerD4 also holds 0, while indexLowerA4 and
     * indexLowerB4 sit outside this run at 12 and 14, the same values held by indexLowerR4 and
     * indexLowerT4.
     */
    public static final int indexLowerF4   = 0;
    public static final int indexLowerF5   = 54;
    public static final int indexLowerG0   = 11;
    public static final int indexLowerG1   = 14;
    public static final int indexLowerG2   = 14;
    public static final int indexLowerG4   = 1;
    public static final int indexLowerG5   = 55;
    public static final int indexLowerH0   = 12;
    public static final int indexLowerH1   = 15;
    public static final int indexLowerH2   = 15;
    public static final int indexLowerH4   = 2;
    public static final int indexLowerH5   = 56;
    public static final int indexLowerI0   = 13;
    public static final int indexLowerI1   = 16;
    public static final int indexLowerI2   = 16;
    public static final int indexLowerI3   = 0;
    public static final int indexLowerI4   = 3;
    public static final int indexLowerI5   = 57;
    public static final int indexLowerJ0   = 14;
    public static final int indexLowerJ2   = 19;
    public static final int indexLowerJ4   = 4;
    public static final int indexLowerJ5   = 58;
    public static final int indexLowerK0   = 15;
    public static final int indexLowerK1   = 0;
    public static final int indexLowerK2   = 20;
    public static final int indexLowerK4   = 5;
    public static final int indexLowerK5   = 59;
    public static final int indexLowerL    = 0;
    public static final int indexLowerL0   = 16;
    public static final int indexLowerL1   = 1;
    public static final int indexLowerL3   = 0;
    public static final int indexLowerL4   = 6;
    public static final int indexLowerL5   = 60;
    public static final int indexLowerM    = 1;
    public static final int indexLowerM0   = 17;
    public static final int indexLowerM3   = 1;
    public static final int indexLowerM4   = 7;
    public static final int indexLowerM5   = 61;
    public static final int indexLowerN    = 2;
    public static final int indexLowerN0   = 18;
    public static final int indexLowerN2   = 1;
    public static final int indexLowerN3   = 2;
    public static final int indexLowerN4   = 8;
    public static final int indexLowerO    = 3;
    public static final int indexLowerO0   = 19;
    public static final int indexLowerO2   = 2;
    public static final int indexLowerO3   = 3;
    public static final int indexLowerO4   = 9;
    /**
     * indexLowerO5 through indexLowerQ5 start a separate count at 0, so they do not extend the 47
     * to 61 run above.
     */
    public static final int indexLowerO5   = 0;
    public static final int indexLowerP    = 4;
    public static final int indexLowerP0   = 20;
    public static final int indexLowerP2   = 3;
    public static final int indexLowerP3   = 4;
    public static final int indexLowerP4   = 10;
    public static final int indexLowerP5   = 1;
    public static final int indexLowerQ    = 5;
    public static final int indexLowerQ0   = 21;
    public static final int indexLowerQ2   = 4;
    public static final int indexLowerQ3   = 5;
    public static final int indexLowerQ4   = 11;
    public static final int indexLowerQ5   = 2;
    public static final int indexLowerR    = 6;
    public static final int indexLowerR0   = 22;
    public static final int indexLowerR2   = 5;
    public static final int indexLowerR3   = 6;
    public static final int indexLowerR4   = 12;
    public static final int indexLowerS    = 7;
    public static final int indexLowerS0   = 23;
    public static final int indexLowerS2   = 6;
    public static final int indexLowerS3   = 7;
    public static final int indexLowerS4   = 13;
    public static final int indexLowerT0   = 24;
    public static final int indexLowerT1   = 0;
    public static final int indexLowerT2   = 7;
    public static final int indexLowerT3   = 8;
    public static final int indexLowerT4   = 14;
    public static final int indexLowerU0   = 25;
    public static final int indexLowerU1   = 1;
    public static final int indexLowerU2   = 8;
    public static final int indexLowerU3   = 9;
    public static final int indexLowerU4   = 15;
    public static final int indexLowerV    = 0;
    public static final int indexLowerV0   = 26;
    public static final int indexLowerV4   = 16;
    public static final int indexLowerW    = 1;
    public static final int indexLowerW0   = 27;
    public static final int indexLowerW2   = 0;
    public static final int indexLowerW4   = 17;
    public static final int indexLowerX0   = 28;
    public static final int indexLowerX1   = 0;
    public static final int indexLowerX2   = 1;
    public static final int indexLowerX4   = 18;
    public static final int indexLowerY0   = 29;
    public static final int indexLowerY2   = 2;
    public static final int indexLowerY4   = 19;
    public static final int indexLowerZ0   = 30;
    public static final int indexLowerZ1   = 0;
    public static final int indexLowerZ2   = 3;
    public static final int indexLowerZ3   = 0;
    public static final int indexLowerZ4   = 20;

    /**
     * Twenty-nine numbers in strictly ascending order, so the valid positions are 0 to 28;
     * position 0 reads 2130968654 and position 12 reads 2130968897. Inserting a number anywhere
     * but at the end moves every later element up one slot, so any position a caller keeps for
     * those elements would then read a different number.
     */
    public static final int[] attrListLowerA = new int[]{
            2130968654, 2130968661, 2130968662, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813,
            2130968814, 2130968850, 2130968869, 2130968870, 2130968897, 2130969024, 2130969030, 2130969036,
            2130969037, 2130969040, 2130969050, 2130969067, 2130969228, 2130969369, 2130969438, 2130969447,
            2130969448, 2130969638, 2130969641, 2130969730, 2130969740
    };
    /**
     * Single-element array whose only valid position is 0. The same value 16842931 also opens
     * attrListP1b and attrListL1.
     */
    public static final int[] attrListLowerB = new int[]{16842931};
    /**
     * 16843071 here also opens attrListT and sits at position 3 of attrListS5.
     */
    public static final int[] attrListLowerC = new int[]{16843071};
    /**
     * Holds no elements: its length is 0, a loop over it runs zero times, and reading any position
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrListLowerD = new int[]{};
    /**
     * Every number here also appears in attrListLowerA, but not always at the same position.
     * 2130968654 and 2130968661 are positions 0 and 1 in both, while 2130969024 is position 3 here
     * and position 13 there, so a position is meaningful only for the array it was counted in.
     */
    public static final int[] attrListLowerE = new int[]{2130968654, 2130968661, 2130968772, 2130969024,
            2130969641, 2130969740};
    public static final int[] attrListLowerF = new int[]{2130968932, 2130969051};
    public static final int[] attrListLowerG = new int[]{16842994, 2130968711, 2130968712,
            2130969217, 2130969218, 2130969360,
            2130969511, 2130969522};
    /**
     * Its six values match attrListI3 element for element, yet the two are separate array objects:
     * == between them is false while Arrays.equals returns true.
     */
    public static final int[] attrListLowerH = new int[]{16843036, 16843156, 16843157,
            16843158, 16843532, 16843533 };
    public static final int[] attrListLowerI = new int[]{16842960, 16843161};
    /**
     * 16843161 is position 0 here, position 1 in attrListLowerI and the only element of
     * attrListJ3b.
     */
    public static final int[] attrListLowerJ = new int[]{ 16843161,16843849, 16843850, 16843851};
    /**
     * Eight numbers, with 2130968897 at position 3. The same number is position 12 in
     * attrListLowerA, position 1 in attrListD and position 0 in attrListR1b.
     */
    public static final int[] attrListLowerK = new int[]{
            16842964, 16843919, 16844096,
            2130968897,
            2130968934, 2130969208,
            2130969209, 2130969631
    };
    public static final int[] attrListLowerT = new int[]{
            2130969625, 2130969626,
            2130969628, 2130969629};
    public static final int[] attrListLowerU = new int[]{2130969201, 2130969202};
    public static final int[] attrListLowerX = new int[]{16843033, 2130969536,
            2130969728, 2130969729};
    public static final int[] attrListLowerY = new int[]{16843074, 2130969724,
            2130969725, 2130969726};
    /**
     * Seven numbers. Its first value, 16842804, is also the first element of attrListA, attrListU,
     * attrListT2, attrListN5 and attrListS5.
     */
    public static final int[] attrListLowerZ = new int[]{16842804, 16843117, 16843118,
            16843119, 16843120, 16843666, 16843667};

    /**
     * Twenty-one numbers: one small value followed by twenty large ones in ascending order.
     * Position 0 is 16842804 and the last valid position is 20.
     */
    public static final int[] attrListA = new int[]{
            16842804, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968881, 2130968882,
            2130968883, 2130968884, 2130968886, 2130968887, 2130968888, 2130968889, 2130968972, 2130968996,
            2130969004, 2130969128, 2130969211, 2130969681, 2130969709
    };
    /**
     * The largest array here: 125 numbers in sixteen rows, eight per row except the last, which
     * has five, so valid positions run from 0 to 124. Long consecutive stretches such as
     * 2130968585 to 2130968597, followed by 2130968599, make it easy to put an added number in the
     * wrong slot; the ascending order holds throughout.
     */
    public static final int[] attrListB = new int[]{
            16842839, 16842926, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
            2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968599,
            2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
            2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615,
            2130968619, 2130968626, 2130968627, 2130968628, 2130968629, 2130968647, 2130968684, 2130968704,
            2130968705, 2130968706, 2130968707, 2130968708, 2130968713, 2130968714, 2130968727, 2130968734,
            2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968792,
            2130968793, 2130968799, 2130968822, 2130968866, 2130968867, 2130968868, 2130968874, 2130968876,
            2130968891, 2130968892, 2130968894, 2130968895, 2130968896, 2130969036, 2130969049, 2130969213,
            2130969214, 2130969215, 2130969216, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223,
            2130969224, 2130969225, 2130969226, 2130969227, 2130969391, 2130969392, 2130969393, 2130969437,
            2130969439, 2130969452, 2130969454, 2130969455, 2130969456, 2130969488, 2130969490, 2130969491,
            2130969492, 2130969532, 2130969533, 2130969649, 2130969692, 2130969694, 2130969695, 2130969696,
            2130969698, 2130969699, 2130969700, 2130969701, 2130969704, 2130969705, 2130969779, 2130969780,
            2130969781, 2130969782, 2130969808, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828,
            2130969829, 2130969830, 2130969831, 2130969832, 2130969833
    };
    public static final int[] attrListC = new int[]{2130968655, 2130968665, 2130968667,
            2130969038, 2130969263, 2130969372,
            2130969807};
    /**
     * Eleven numbers. Its last three, 2130969383, 2130969385 and 2130969386, are exactly the
     * contents of attrListJ1b.
     */
    public static final int[] attrListD = new int[]{2130968663, 2130968897, 2130968944, 2130968945,
            2130968946, 2130968947, 2130968948, 2130969031,
            2130969383, 2130969385, 2130969386};
    /**
     * 2130968663 and 2130968897 open both this array and attrListD, but the remaining elements
     * differ, so the two arrays are not interchangeable.
     */
    public static final int[] attrListE = new int[]{2130968663, 2130968897, 2130969059,
            2130969062, 2130969064, 2130969065, 2130969068,
            2130969080, 2130969081, 2130969082, 2130969127, 2130969300};
    /**
     * Thirteen numbers. It ends with 2130969494 and 2130969497 at positions 11 and 12, the same
     * pair that makes up all of attrListN2.
     */
    public static final int[] attrListF = new int[]{16843840, 2130968663,
            2130968674, 2130968675, 2130968676, 2130968677,
            2130968678, 2130968680, 2130968681,
            2130968682, 2130969009, 2130969494, 2130969497};
    public static final int[] attrListS = new int[]{2130968632};
    /**
     * Thirteen numbers, led by the consecutive values 16843071 and 16843072. attrListS5 holds the
     * same two at positions 3 and 4.
     */
    public static final int[] attrListT = new int[]{ 16843071, 16843072,
            2130968718,
            2130968719,
            2130968720,
            2130968722,
            2130968723,
            2130968724,
            2130968815,
            2130968816, 2130968817,
            2130968818,
            2130968819
    };

    /**
     * Forty-one numbers, so positions 0 to 40: six small values lead, followed by thirty-five
     * large ones.
     */
    public static final int[] attrListU = new int[]{
            16842804, 16842904, 16842923,
            16843039, 16843087, 16843237, 2130968730, 2130968731, 2130968732,
            2130968733, 2130968735,
            2130968736, 2130968737, 2130968739, 2130968740,
            2130968741, 2130968742, 2130968743, 2130968744,
            2130968745, 2130968750, 2130968751,
            2130968752, 2130968754, 2130968765, 2130968766,
            2130968767, 2130968768, 2130968769,
            2130968770, 2130968771, 2130968910, 2130969029,
            2130969041, 2130969045, 2130969467, 2130969494,
            2130969497, 2130969508, 2130969706, 2130969710
    };

    public static final int[] attrListJ0 = new int[]{2130968729,
            2130968746,
            2130968747,
            2130968748, 2130969493, 2130969523, 2130969524
    };
    /**
     * Seventeen numbers, all above two billion, with valid positions 0 to 16.
     */
    public static final int[] attrListR0 = new int[]{
            2130968776,
            2130968777, 2130968820, 2130968935,
            2130968936, 2130968937, 2130968938, 2130968939, 2130968940,
            2130968941, 2130969267, 2130969483, 2130969485, 2130969632, 2130969730,
            2130969731, 2130969778
    };
    public static final int[] attrListJ1 = new int[]{
            2130969137,
            2130969138
    };
    /**
     * 16843173 is the first element of both this array and attrListI1.
     */
    public static final int[] attrListM1b = new int[]{16843173, 16843551, 2130968633};
    public static final int[] attrListN1b = new int[]{16843015, 2130968709, 2130968715, 2130968716};
    public static final int[] attrListO1b = new int[]{2130969104, 2130969630};
    public  static final int[] attrListP1b = new int[]{ 16842931, 2130969134,
            2130969135,
            2130969136,
            2130969181,
            2130969193,
            2130969194};
    public static final int[] attrListQ1 = new int[]{2130968643, 2130968644,
            2130968668,
            2130968778,
            2130968885,
            2130969008,
            2130969531,
            2130969714
    };
    public static final int[] attrListR1b = new int[]{ 2130968897,
            2130968942,
            2130969029,
            2130969508,
            2130969521
    };
    public static final int[] attrListS1 = new int[]{2130968672, 2130968673};
    /**
     * Seventeen numbers. The pair 2130969494 and 2130969497 sits at positions 13 and 14 here.
     */
    public static final int[] attrListV1 = new int[]{16842766, 2130968663, 2130968664, 2130968683, 2130968897,
            2130968910,
            2130968949,
            2130968950,
            2130969029,
            2130969039,
            2130969266,
            2130969444,
            2130969467,
            2130969494,
            2130969497,
            2130969508,
            2130969804
    };
    /**
     * Holds only 2130968672, which is also position 0 of attrListS1; the two remain separate
     * objects even though their values overlap.
     */
    public static final int[] attrListW1 = new int[]{2130968672};
    public static final int[] attrListY1 = new int[]{2130969076, 2130969212};
    /**
     * Six consecutive numbers from 2130968997 to 2130969002, so position p holds 2130968997 + p;
     * for example, position 3 is 2130969000. That formula holds only while the run stays unbroken.
     */
    public static final int[] attrListB1 = new int[]{ 2130968997,
            2130968998,
            2130968999,
            2130969000,
            2130969001,
            2130969002};
    public static final int[] attrListC1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144,
            2130968995,
            2130969003,
            2130969004,
            2130969005, 2130969803};
    public static final int[] attrListD1 = new int[]{16843017, 16843264, 2130969006};
    public static final int[] attrListH1 = new int[]{ 16843165, 16843166, 16843169, 16843170, 16843171,
            16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrListI1 = new int[]{16843173, 16844052};
    public static final int[] attrListJ1b = new int[]{2130969383, 2130969385, 2130969386};
    public static final int[] attrListK1 = new int[]{
            16842927, 16842948,
            16843046, 16843047,
            16843048, 2130968870,
            2130968875,
            2130969299,
            2130969507
    };
    public static final int[] attrListL1 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] attrListM1 = new int[]{ 16843436, 16843437};
    public static final int[] attrListN1 = new int[]{
            2130968656,
            2130968657,
            2130968658,
            2130968659
    };
    /**
     * Uses the short array-initializer form without new int[]. The result is the same kind of int
     * array, and Java allows this form only in a declaration like this one.
     */
    public static final int[] attrListO1 = {2130969240, 2130969241, 2130969242, 2130969243, 2130969244};
    public static final int[] attrListP1 = {16843296};
    /**
     * Twenty-one numbers. Positions 1 to 4 hold 16843191 to 16843194, the same four consecutive
     * values that open attrListV2.
     */
    public static final int[] attrListR1 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968663,
            2130968664, 2130968829, 2130968897,
            2130969040, 2130969042, 2130969043, 2130969044,
            2130969046, 2130969047, 2130969467, 2130969494,
            2130969497, 2130969634, 2130969635};
    public static final int[] attrListL2 = new int[]{2130968728,
            2130969493,
            2130969524};
    public static final int[] attrListM2 = new int[]{16843277, 2130968853,
            2130968854,
            2130968855,
            2130968856,
            2130969453,
            2130969838,
            2130969839,
            2130969840};
    public static final int[] attrListV2 = new int[]{
            16843191, 16843192, 16843193, 16843194, 2130969060, 2130969069, 2130969070,
            2130969077, 2130969078, 2130969082
        };
    public static final int[] attrListG2 = new int[]{16843237, 2130968721, 2130968730, 2130968732, 2130969467, 2130969494,
            2130969497,
            2130969627,
            2130969634,
            2130969635

    };
    /**
     * attrListH2 and attrListK2 hold the same two numbers in the same order but are two distinct
     * arrays, so a reference comparison between them is false.
     */
    public static final int[] attrListH2 = new int[]{2130968715, 2130969805};
    public static final int[] attrListK2 = new int[]{2130968715, 2130969805};
    public static final int[] attrListN2 = new int[]{2130969494, 2130969497};
    public static final int[] attrListQ2 = new int[]{16844159, 2130969211};
    /**
     * attrListQ2's two numbers with 16842804 placed in front, which shifts each of them one
     * position later. 2130969211 is position 1 in attrListQ2 and position 2 here.
     */
    public static final int[] attrListT2 = {16842804, 16844159, 2130969211};
    public static final int[] attrListX2 = new int[]{
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * Twenty-three numbers: thirteen small values followed by ten large ones, with valid positions
     * 0 to 22.
     */
    public static final int[] attrListY2 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130968598, 2130968616,
            2130968618, 2130968634, 2130968808, 2130969046, 2130969047,
            2130969373, 2130969503, 2130969784};

    public static final int[] attrListZ2 = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969443,
            2130969636
    };
    /**
     * Twenty-one numbers, with three small values first and eighteen large ones after.
     */
    public static final int[] attrListA3 = {16842964, 16842973, 16843039, 2130968897, 2130969023, 2130969059, 2130969061,
            2130969063, 2130969064, 2130969065, 2130969066, 2130969069, 2130969070,
            2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969079,
            2130969082, 2130969300};
    public static final int[] attrListB3 = {
            16843126, 16843465,
            2130969380
    };
    /**
     * One-element arrays like this one have only position 0 to read; the padding before the equals
     * sign is only alignment.
     */
    public static final int[] attrListC3         = {2130969624};
    public static final int[] attrListD3         = {2130969806};
    public static final int[] attrListE3         = {2130969382, 2130969388};
    /**
     * Twelve numbers. 2130968951 to 2130968955 form a consecutive run at positions 3 to 7.
     */
    public static final int[] attrListF3         = {16842948, 16842987, 16842993,
            2130968951,
            2130968952,
            2130968953,
            2130968954,
            2130968955,
            2130969132,
            2130969463,
            2130969530,
            2130969603

    };
    public static final int[] attrListG3 = {2130969052};
    public static final int[] attrListH3 = {2130968679};
    /**
     * Seventeen numbers: four small values, then thirteen large ones.
     */
    public static final int[] attrListJ3 = {16842970, 16843039, 16843296, 16843364, 2130968765,
            2130968800,
            2130968858,
            2130969010,
            2130969048,
            2130969129,
            2130969449,
            2130969450,
            2130969486,
            2130969487,
            2130969637,
            2130969645,
            2130969810

    };
    /**
     * Ten numbers: 2130968824 to 2130968828, then 2130968830 to 2130968834. Because 2130968829 is
     * skipped, position p holds 2130968824 + p only for p from 0 to 4; position 5 holds
     * 2130968830, not 2130968829.
     */
    public static final int[] attrListK3 = {
            2130968824,
            2130968825,
            2130968826,
            2130968827,
            2130968828,
            2130968830, 2130968831, 2130968832,
            2130968833, 2130968834
    };
    /**
     * Four numbers: the pair 2130969494, 2130969497 followed by 2130969634, 2130969635. attrListG2
     * and attrListR1 also end with 2130969634, 2130969635.
     */
    public static final int[] attrListV3 = {
            2130969494,
            2130969497,
            2130969634,
            2130969635
    };
    /**
     * Nineteen numbers, with valid positions 0 to 18.
     */
    public static final int[] attrListW3 = {
            16842766, 16842788, 16843078, 16843486, 16843487,
            2130969012, 2130969013, 2130969125,
            2130969126, 2130969715,
            2130969716,
            2130969717,
            2130969721,
            2130969722,
            2130969723,
            2130969789,
            2130969790,
            2130969791,
            2130969792
    };
    /**
     * Three consecutive numbers, so position p holds 2130969527 + p.
     */
    public static final int[] attrListX3 = {2130969527, 2130969528, 2130969529};
    public static final int[] attrListY3 = {16843039, 2130968617,
            2130968639,
            2130968660,
            2130968663,
            2130968664,
            2130968897,
            2130969261};
    public static final int[] attrListH3b = {16842930, 16843126, 16843131, 16843362, 2130969438};
    /**
     * Same six values, in the same order, as attrListLowerH.
     */
    public static final int[] attrListI3 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrListJ3b = {16843161};
    /**
     * Fourteen numbers: three small values, then eleven large ones.
     */
    public static final int[] attrListK3b = {16843044, 16843045, 16843074, 2130969510,
            2130969534,
            2130969647,
            2130969648,
            2130969650,
            2130969718,
            2130969719,
            2130969720,
            2130969788,
            2130969793,
            2130969794};
    /**
     * Its single number 2130969805 is also the last element of attrListH2 and attrListK2.
     */
    public static final int[] attrListL3 = {2130969805};
    public static final int[] attrListM3 = {16842754, 16842994, 16843087};
    /**
     * Twenty-five numbers. 2130969651 through 2130969672 fill positions 0 to 21 one for one, then
     * 2130969673 is skipped. As a result, 2130969674 sits at position 22 rather than 23, and the
     * last value, 2130969676, is at position 24.
     */
    public static final int[] attrListN3 = {
            2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658,
            2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666,
            2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969674, 2130969675,
            2130969676
    };
    /**
     * Sixteen numbers: twelve small values followed by four large ones.
     */
    public static final int[] attrListO3 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165,
            2130968996,
            2130969004,
            2130969681,
            2130969709
    };

    public static final int [] attrListC4          = { 2130969707};
    /**
     * Sixty-two numbers, so the valid positions run from 0 to 61; 61 is also the largest value
     * held by any index constant in this class.
     */
    public static final int [] attrListE4          = {   16842766,   16842906,   16843088,   2130968692,   2130968693,
            2130968694,   2130968695,   2130968696,   2130968697,   2130968698,
            2130968699,   2130968700,   2130968701,   2130968702,   2130968835,
            2130968836,   2130968837,   2130968838,   2130968839,   2130968840,
            2130968902,   2130968903,   2130968904,   2130968905,   2130968906,
            2130968907,   2130968911,   2130968912,   2130968913,   2130968914,
            2130968915,   2130968916,   2130968917,   2130969025,   2130969026,
            2130969027,   2130969028,   2130969032,   2130969033,   2130969034,
            2130969035,   2130969394,   2130969395,   2130969396,   2130969397,
            2130969398,   2130969432,   2130969433,   2130969434,   2130969440,
            2130969441,   2130969442,   2130969494,   2130969497,   2130969619,
            2130969620,   2130969621,   2130969622,   2130969623,   2130969642,
            2130969643,   2130969644
    };
    /**
     * Three numbers, led by the same 16842804 that opens attrListA.
     */
    public static final int [] attrListN5          = { 16842804, 2130968908, 2130968909};
    /**
     * Thirty numbers in rows of five, with valid positions 0 to 29.
     */
    public static final int [] attrListR5          = {   16842927,   16843072,   2130968710,   2130968773,   2130968775,
            2130968809,   2130968810,   2130968811,   2130968812,   2130968813,
            2130968814,   2130969228,   2130969229,   2130969262,   2130969300,
            2130969367,   2130969368,   2130969438,   2130969638,   2130969639,
            2130969640,   2130969730,   2130969732,   2130969733,   2130969734,
            2130969735,   2130969736,   2130969737,   2130969738,   2130969739     };
    public static final int [] attrListS5          = {   16842804,   16842965,   16842998,   16843071,   16843072,   16843087,   2130968663};
    public static final int [] attrListT5          = {   16842752,   16842970,   2130969384,   2130969387,   2130969712 };
    /**
     * Three numbers equal to positions 0, 6 and 7 of attrListR1.
     */
    public static final int [] attrListU5          = {   16842964, 2130968663,   2130968664 };
    /**
     * 16842948 also sits at position 1 of attrListK1 and position 0 of attrListF3.
     */
    public static final int [] attrListV5          = {   16842948};
    /**
     * 16842994 here is also position 0 of attrListLowerG and position 1 of attrListM3.
     */
    public static final int [] attrListW5          = {   16842960, 16842994, 16842995};

}
